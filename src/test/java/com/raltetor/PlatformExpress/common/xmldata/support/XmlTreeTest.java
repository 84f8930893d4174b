/*
 * Exercises the in-memory XML element tree built through XmlFactory: plain and namespaced roots,
 * attributes, child lookup, removal, copies and read-only views. Each test builds its own tree, so
 * the tests share no state, and namespacedTree supplies the common fixture for the copy and view
 * tests. Assertions use assertSame where the tree must hand back the very element that was added,
 * and assertEquals where only the values count.
 */
package com.raltetor.PlatformExpress.common.xmldata.support;

import static org.junit.jupiter.api.Assertions.*;

import com.raltetor.PlatformExpress.common.xmldata.XmlEditElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlEditElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlQName;

import org.junit.jupiter.api.Test;

class XmlTreeTest
{
    /** A namespaced root with a plain and a namespaced attribute and one child with text. */
    static XmlEditElementNS namespacedTree()
    {
        XmlEditElementNS root = XmlFactory.newRootElementNS("root", "urn:a", "a");
        root.setAttribute("x", "1");
        root.setAttribute("y", "urn:b", "b", "2");
        // addChild returns the new child, so its value can be set in the same expression.
        root.addChild("c", "urn:a", "a").setValue("t");
        return root;
    }

    @Test
    void inMemoryTreeReadsBackAsBuiltAndRemovesChildren()
    {
        XmlEditElement root = XmlFactory.newRootElement("root");
        root.setAttribute("a", "1");
        XmlEditElement first = root.addChild("item");
        first.setValue("one");
        root.addChild("item");
        XmlEditElement other = root.addChild("other");

        assertEquals("root", root.getName());
        assertEquals("1", root.getAttribute("a"));
        // There are three children in all: two named item and one named other.
        assertEquals(3, root.getChildElements().length);
        assertEquals(2, root.getChildElements("item").length);
        // With two children named item, the single-result lookup returns the first one added, not
        // the second.
        assertSame(first, root.getChildElement("item"));
        assertEquals("one", first.getValue());
        // A child whose value was never set reads back as null, not as an empty string.
        assertNull(other.getValue());
        assertSame(root, first.getParentElement());
        assertNull(root.getParentElement());

        // Removal detaches both ways: the parent no longer lists the child, and the child's parent
        // link is cleared.
        root.removeChild(other);
        assertNull(root.getChildElement("other"));
        assertNull(other.getParentElement());
        assertEquals(2, root.getChildElements().length);
    }

    @Test
    void namespacedRootKeepsItsNameNamespaceAndPrefix()
    {
        XmlEditElementNS root = XmlFactory.newRootElementNS("root", "urn:a", "a");
        XmlEditElementNS child = root.addChild("c", "urn:a", "a");

        assertEquals("root", root.getName());
        assertEquals("urn:a", root.getNamespaceURL());
        assertEquals("a", root.getPrefix());
        assertSame(root, child.getParentEditElementNS());
        assertSame(child, root.getChildEditElement("c", "urn:a"));
    }

    @Test
    void attributesKeepOrderAndAreReplacedAndRemovedByLocalNameAndNamespace()
    {
        // A null namespace and prefix give an unqualified root, so attributes with and without a
        // namespace can be compared on one element.
        XmlEditElementNS e = XmlFactory.newRootElementNS("e", null, null);
        e.setAttribute("a", "1");
        e.setAttribute("b", "urn:x", "x", "2");
        // This has the same local name "a" as the first attribute but lives in "urn:x", so it is
        // added as a separate attribute, not as a replacement.
        e.setAttribute("a", "urn:x", "x", "3");
        // This has the same local name as the first attribute and no namespace, so its value is
        // replaced in place and the order stays a, x:b, x:a.
        e.setAttribute("a", "4");

        // Names come back in insertion order and carry the prefix when one was given.
        assertArrayEquals(new String[] {"a", "x:b", "x:a"}, e.getAttributeNames());
        assertEquals("4", e.getAttribute("a", null));
        assertEquals("3", e.getAttribute("a", "urn:x"));
        // A bare local-name lookup finds "b" even though it is in "urn:x", and the prefixed form
        // "x:b" works too. Only the two-argument form with a null namespace leaves it out.
        assertEquals("2", e.getAttribute("b"));
        assertEquals("2", e.getAttribute("x:b"));
        assertTrue(e.hasAttribute("b", "urn:x"));
        assertFalse(e.hasAttribute("b", null));
        XmlQName b = e.getAttributeQNames()[1];
        assertEquals("b", b.getLocalName());
        assertEquals("urn:x", b.getNamespaceURL());
        assertEquals("x", b.getPrefix());

        // The one-argument removal leaves the namespaced b in place, even though the one-argument
        // getAttribute found it.
        e.removeAttribute("b");
        assertTrue(e.hasAttribute("b", "urn:x"));
        // Removing x:a by namespace and then the plain a leaves only x:b.
        e.removeAttribute("a", "urn:x");
        e.removeAttribute("a");
        assertArrayEquals(new String[] {"x:b"}, e.getAttributeNames());
        assertFalse(e.hasAttribute("a"));
    }

    @Test
    void childrenAreFoundBySimplePrefixedAndNamespacedName()
    {
        XmlEditElementNS root = XmlFactory.newRootElementNS("r", null, null);
        XmlEditElementNS a1 = root.addChild("a", "urn:1", "p");
        XmlEditElementNS a2 = root.addChild("a", "urn:2", "q");

        // Both children have the local name a. The bare name returns the first one added, while
        // the prefix "q" picks the second.
        assertSame(a1, root.getChildElementNS("a"));
        assertSame(a2, root.getChildElementNS("q:a"));
        assertEquals(2, root.getChildElementsNS("a").length);
        // The two-argument form matches on namespace, so "urn:2" picks a2 and a null namespace
        // matches neither child.
        assertSame(a2, root.getChildElement("a", "urn:2"));
        assertArrayEquals(new XmlElementNS[] {a1}, root.getChildEditElements("a", "urn:1"));
        assertNull(root.getChildElement("a", null));
        assertNull(root.getChildElementNS("b"));
    }

    @Test
    void copiesAreIndependentOfTheirSource()
    {
        XmlEditElementNS source = namespacedTree();

        // newEditCopyNS produces a separate tree. The edits below change only the copy, and the
        // source keeps x=1 and the child text "t".
        XmlEditElementNS copy = XmlFactory.newEditCopyNS(source);
        assertNotSame(source, copy);
        assertEquals("urn:a", copy.getNamespaceURL());
        assertEquals("a", copy.getPrefix());
        assertEquals("2", copy.getAttribute("y", "urn:b"));
        // Index 1 is attribute y, so the copy also keeps the attribute order and the prefix "b".
        assertEquals("b", copy.getAttributeQNames()[1].getPrefix());
        assertEquals("t", copy.getChildElement("c", "urn:a").getValue());

        copy.setAttribute("x", "changed");
        copy.getChildEditElementNS("c").setValue("u");
        assertEquals("1", source.getAttribute("x"));
        assertEquals("t", source.getChildElementNS("c").getValue());

        // The plain and read-only copy factories accept the same namespaced source. For these,
        // only the name, one attribute and the child count are checked.
        XmlElement plain = XmlFactory.newCopy(source);
        assertEquals("1", plain.getAttribute("x"));
        assertEquals(1, plain.getChildElements().length);
        assertEquals("root", XmlFactory.newCopyNS(source).getName());
        assertEquals("root", XmlFactory.newEditCopy(source).getName());
    }

    @Test
    void unmodifiableViewReadsTheTreeAndGivesNoEditableElement()
    {
        XmlEditElementNS root = namespacedTree();

        // The view reads the live tree rather than a snapshot: an attribute added to root after
        // the view was made ("late" below) is visible through it.
        XmlElementNS view = XmlFactory.newUnmodifiableReferenceNS(root);
        // Neither the view nor any element reached from it (child, parent, children array) is an
        // XmlEditElement, so no cast can turn the view back into something editable.
        assertFalse(view instanceof XmlEditElement);
        assertEquals("root", view.getName());
        assertEquals("urn:a", view.getNamespaceURL());
        assertEquals("1", view.getAttribute("x"));
        assertEquals("2", view.getAttribute("y", "urn:b"));
        // The view lists attribute names in the same order as the tree it wraps.
        assertArrayEquals(root.getAttributeNames(), view.getAttributeNames());

        XmlElementNS child = view.getChildElement("c", "urn:a");
        assertFalse(child instanceof XmlEditElement);
        assertEquals("t", child.getValue());
        assertFalse(child.getParentElement() instanceof XmlEditElement);
        assertEquals("root", child.getParentElementNS().getName());
        for (XmlElement each : view.getChildElements())
            assertFalse(each instanceof XmlEditElement);

        root.setAttribute("late", "yes");
        assertEquals("yes", view.getAttribute("late"));

        XmlElement plain = XmlFactory.newUnmodifiableReference(XmlFactory.newRootElement("p"));
        assertFalse(plain instanceof XmlEditElement);
        assertEquals("p", plain.getName());
    }
}
