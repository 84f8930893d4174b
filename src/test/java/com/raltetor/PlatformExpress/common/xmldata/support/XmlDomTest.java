/*
 * Checks the DOM-backed parts of XmlFactory: roots built with or without namespaces, wrappers over
 * parsed DOM elements, own-text values, synthetic collections, copying a tree into a DOM document,
 * and the DOM factory's refusal of elements that are not DOM-backed. Most tests edit through the
 * element API and then read the underlying DOM nodes directly to confirm that the edits reached
 * them.
 */
package com.raltetor.PlatformExpress.common.xmldata.support;

import static org.junit.jupiter.api.Assertions.*;

import com.raltetor.PlatformExpress.common.xmldata.XmlEditElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlEditElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlException;
import com.raltetor.PlatformExpress.common.xmldata.XmlReference;
import com.raltetor.px.impl.common.xmldata.dom.XmlDomElementFactory;
import com.raltetor.px.internal.common.xmldata.AttributeData;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

class XmlDomTest
{
    private static Element parse(String xml) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // The DOM fills in local names and namespace URIs only when namespace aware, and the
        // namespaced lookups below compare both.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
            .getDocumentElement();
    }

    @Test
    void namespacedDomRootEditsLandInTheDomNode()
    {
        XmlEditElementNS root = XmlFactory.newDomRootElementNS("root", "urn:a", "a");
        root.setAttribute("x", "1");
        root.setAttribute("y", "urn:b", "b", "2");
        XmlEditElementNS child = root.addChild("c", "urn:a", "a");
        child.setValue("text");

        // getDataNode hands back the DOM element itself, so the asserts read the real node rather
        // than the wrapper.
        Element dom = (Element)((XmlReference)root).getDataNode();
        assertEquals("a:root", dom.getTagName());
        assertEquals("urn:a", dom.getNamespaceURI());
        assertEquals("1", dom.getAttribute("x"));
        assertEquals("2", dom.getAttributeNS("urn:b", "y"));
        // No text was set on root, so its first child node is the c element.
        Element c = (Element)dom.getFirstChild();
        assertEquals("urn:a", c.getNamespaceURI());
        assertEquals("text", c.getTextContent());
        assertEquals("root", child.getParentElementNS().getName());

        root.removeAttribute("y", "urn:b");
        assertFalse(dom.hasAttributeNS("urn:b", "y"));
        root.removeChild(child);
        // c was root's only child node, so removing it leaves none.
        assertFalse(dom.hasChildNodes());
    }

    @Test
    void plainDomRootEditsLandInTheDomNode()
    {
        XmlEditElement root = XmlFactory.newDomRootElement("root");
        root.setAttribute("a", "1");
        root.addChild("c").setValue("v");

        Element dom = (Element)((XmlReference)root).getDataNode();
        // A root built without namespaces has no namespace URI in the DOM.
        assertNull(dom.getNamespaceURI());
        assertEquals("1", dom.getAttribute("a"));
        assertEquals("v", dom.getElementsByTagName("c").item(0).getTextContent());
        root.removeAttribute("a");
        assertFalse(dom.hasAttribute("a"));
    }

    @Test
    void wrappedDomElementReadsAndEditsTheElement() throws Exception
    {
        Element e = parse("<r xmlns:p='urn:p' a='1' p:b='2'><c>t</c><p:d/></r>");

        XmlElementNS ref = XmlFactory.newDomReferenceNS(e);
        assertEquals("r", ref.getName());
        assertEquals("1", ref.getAttribute("a"));
        assertEquals("2", ref.getAttribute("b", "urn:p"));
        // The qualified name p:b also finds the namespaced attribute.
        assertEquals("2", ref.getAttribute("p:b"));
        assertEquals(2, ref.getChildElements().length);
        assertEquals("t", ref.getChildElement("c").getValue());
        assertNotNull(ref.getChildElement("d", "urn:p"));
        assertNotNull(ref.getChildElementNS("p:d"));
        // d is in urn:p, so a lookup with a null URI finds nothing.
        assertNull(ref.getChildElement("d", null));
        // The parent of a document element is the Document node, which is not an element, so no
        // parent element is expected.
        assertNull(ref.getParentElement());
        assertEquals("r", XmlFactory.newDomReference(e).getName());

        XmlEditElementNS edit = XmlFactory.newEditDomReferenceNS(e);
        edit.setAttribute("a", "9");
        // Edits through this wrapper land in the parsed element e itself, as the next two asserts
        // confirm.
        edit.getChildEditElementNS("c").setValue("u");
        assertEquals("9", e.getAttribute("a"));
        assertEquals("u", e.getElementsByTagName("c").item(0).getTextContent());

        XmlFactory.newEditDomReference(e).addChild("n");
        assertEquals(1, e.getElementsByTagName("n").getLength());
    }

    @Test
    void domValueIsTheOwnTextAndSettingItKeepsChildElements() throws Exception
    {
        XmlEditElement r = XmlFactory.newEditDomReference(parse("<r>old<c/>er</r>"));
        // The text nodes old and er on either side of c join into older; c has no text, so its
        // value is null rather than an empty string.
        assertEquals("older", r.getValue());
        assertNull(r.getChildElement("c").getValue());

        r.setValue("new");
        assertEquals("new", r.getValue());
        // Setting the value replaced only the text, so c is still there.
        assertEquals(1, r.getChildElements().length);
    }

    @Test
    void domCollectionListsTheElementsAsChildren() throws Exception
    {
        // There is no whitespace between the children, so every child node is an Element and the
        // cast below holds.
        Element r = parse("<r><a/><b xmlns='urn:b'/><a/></r>");
        List<Element> list = new ArrayList<Element>();
        for (Node n = r.getFirstChild(); n != null; n = n.getNextSibling())
            list.add((Element)n);

        XmlElement all = XmlFactory.newDomCollection(list, "all");
        assertEquals("all", all.getName());
        assertEquals(3, all.getChildElements().length);
        // Two of the three elements are named a.
        assertEquals(2, all.getChildElements("a").length);
        assertEquals(0, all.getAttributeNames().length);
        assertNull(all.getValue());
        assertNull(all.getParentElement());

        XmlElementNS ns = XmlFactory.newDomCollectionNS(list, "all", "urn:c", "c");
        assertEquals("urn:c", ns.getNamespaceURL());
        assertEquals("c", ns.getPrefix());
        assertNotNull(ns.getChildElement("b", "urn:b"));
        // b is declared in urn:b, so a null URI does not find it.
        assertNull(ns.getChildElement("b", null));
    }

    @Test
    void domDocumentCopiesTheTreeWithOrWithoutNamespaces()
    {
        XmlEditElementNS root = XmlTreeTest.namespacedTree();

        Element nsRoot = XmlFactory.newDomDocument(root).getDocumentElement();
        assertEquals("urn:a", nsRoot.getNamespaceURI());
        assertEquals("a:root", nsRoot.getTagName());
        assertEquals("1", nsRoot.getAttribute("x"));
        assertEquals("t", nsRoot.getElementsByTagNameNS("urn:a", "c").item(0).getTextContent());

        // Casting to XmlElement selects the overload that, by these asserts, copies the tree
        // without namespaces: a plain root tag and no URI.
        Document plain = XmlFactory.newDomDocument((XmlElement)root);
        assertNull(plain.getDocumentElement().getNamespaceURI());
        assertEquals("root", plain.getDocumentElement().getTagName());
        assertEquals("t", plain.getElementsByTagName("c").item(0).getTextContent());
    }

    @Test
    void domFactoryRefusesElementsThatAreNotDomBacked()
    {
        XmlDomElementFactory factory = new XmlDomElementFactory(true);
        XmlEditElement foreign = XmlFactory.newRootElement("p");
        // foreign comes from newRootElement rather than a DOM-backed factory method, so both calls
        // are expected to fail with XmlException.
        assertThrows(XmlException.class,
            () -> factory.newElement(foreign, null, "c", null, new AttributeData[0]));
        assertThrows(XmlException.class, () -> factory.setText(foreign, "t"));
    }
}
