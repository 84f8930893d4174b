/*
 * Wraps one W3C DOM element so it can be read and edited through the namespace-aware element API;
 * no data is cached, so each call reads or changes the DOM node directly. Child queries collect
 * the direct Element children with childElements, then filter and wrap them with select, and
 * single lookups take the first result. Each returned child or parent is a new wrapper, so two
 * wrappers of one node are distinct objects.
 */
package com.raltetor.px.impl.common.xmldata.dom;

import com.raltetor.PlatformExpress.common.xmldata.XmlEditElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlException;
import com.raltetor.PlatformExpress.common.xmldata.XmlQName;
import com.raltetor.PlatformExpress.common.xmldata.XmlReference;
import com.raltetor.PlatformExpress.common.xmldata.support.XmlUtility;
import com.raltetor.px.internal.common.xmldata.AbstractEditElementNS;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * An editable, namespace-aware element over one W3C DOM element: every read and every edit goes
 * to that element.
 */
public class XmlDomElement extends AbstractEditElementNS implements XmlReference {
	private static int[] flags = new int[1];

	private Element element;

	public XmlDomElement(Element element) {
		this.element = element;
	}

	public static int[] getFlags() {
		return flags;
	}

	/**
	 * Gives the qualified name prefix:tag when a prefix is given, else the tag.
	 */
	public static String makeQName(String tag, String uri, String prefix) {
		// For tag root and prefix a this gives a:root; a null or empty prefix gives root.
		return (prefix == null || prefix.length() == 0) ? tag : prefix + ":" + tag;
	}

	@Override
	public Object getDataNode() {
		return element;
	}

	@Override
	public String getName() {
		// DOM's getLocalName is null for elements created without namespace awareness, so the node
		// name is passed as well.
		return XmlUtility.getLocalName(element.getLocalName(), element.getNodeName());
	}

	@Override
	public String getNamespaceURL() {
		return element.getNamespaceURI();
	}

	@Override
	public String getPrefix() {
		return element.getPrefix();
	}

	@Override
	public String getAttribute(String name) {
		// Element.getAttribute gives an empty string for a missing attribute, so the node is
		// looked up instead, and a missing attribute gives null.
		Attr attribute = element.getAttributeNode(name);
		return attribute == null ? null : attribute.getValue();
	}

	@Override
	public String getAttribute(String localName, String nsUri) {
		Attr attribute = element.getAttributeNodeNS(nsUri, localName);
		return attribute == null ? null : attribute.getValue();
	}

	@Override
	public boolean hasAttribute(String name) {
		return element.hasAttribute(name);
	}

	@Override
	public boolean hasAttribute(String localName, String nsUri) {
		return element.hasAttributeNS(nsUri, localName);
	}

	@Override
	public String[] getAttributeNames() {
		XmlQName[] qnames = getAttributeQNames();
		String[] names = new String[qnames.length];
		for (int i = 0; i < names.length; i++)
			names[i] = makeQName(qnames[i].getLocalName(), qnames[i].getNamespaceURL(),
					qnames[i].getPrefix());
		return names;
	}

	@Override
	public XmlQName[] getAttributeQNames() {
		return DomQName.getAttributes(element);
	}

	@Override
	public void setAttribute(String localName, String nsUri, String prefix, String value)
			throws XmlException {
		// The prefix becomes part of the qualified name, so name y with prefix b is stored as b:y
		// in nsUri.
		element.setAttributeNS(nsUri, makeQName(localName, nsUri, prefix), value);
	}

	@Override
	public void removeAttribute(String localName, String nsUri) throws XmlException {
		element.removeAttributeNS(nsUri, localName);
	}

	@Override
	public XmlEditElementNS addChild(String localName, String nsUri, String prefix)
			throws XmlException {
		// The child is created by the element's own document, since DOM only appends nodes of the
		// same document, and it goes after all existing children.
		Element child = element.getOwnerDocument().createElementNS(nsUri,
				makeQName(localName, nsUri, prefix));
		element.appendChild(child);
		return new XmlDomElement(child);
	}

	@Override
	public void removeChild(XmlElement child) throws XmlException {
		// child must be an XmlDomElement that wraps a direct child of this element; both the cast
		// and the DOM call rely on that.
		element.removeChild(((XmlDomElement)child).element);
	}

	@Override
	public XmlEditElementNS[] getChildEditElementsNS() {
		return select(childElements(element), null, null, null);
	}

	@Override
	public XmlEditElementNS[] getChildEditElementsNS(String name) {
		return select(childElements(element), name, null, null);
	}

	@Override
	public XmlEditElementNS[] getChildEditElements(String localName, String nsUri) {
		return select(childElements(element), null, localName, nsUri);
	}

	@Override
	public XmlEditElementNS getChildEditElementNS(String name) {
		return first(getChildEditElementsNS(name));
	}

	@Override
	public XmlEditElementNS getChildEditElement(String localName, String nsUri) {
		return first(getChildEditElements(localName, nsUri));
	}

	@Override
	public XmlEditElementNS getParentEditElementNS() {
		Node parent = element.getParentNode();
		// The root element's parent is the Document node, not an Element, so the root gives null.
		return parent instanceof Element ? new XmlDomElement((Element)parent) : null;
	}

	/**
	 * Gives the element's own text, or null when it has no text children.
	 */
	@Override
	public String getValue() {
		StringBuilder text = null;
		// Only direct Text children count; for <r>old<c/>er</r> this gives older, and text inside
		// c is ignored.
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Text) {
				if (text == null)
					text = new StringBuilder();
				text.append(((Text)node).getData());
			}
		}
		return text == null ? null : text.toString();
	}

	/**
	 * Replaces the element's own text children with <var>value</var>; child elements stay.
	 */
	@Override
	public void setValue(String value) throws XmlException {
		Node node = element.getFirstChild();
		while (node != null) {
			// The next sibling is read before the removal, because a removed node has no siblings
			// and the walk would stop early.
			Node next = node.getNextSibling();
			if (node instanceof Text)
				element.removeChild(node);
			node = next;
		}
		// The new text goes after any child elements: <r>old<c/>er</r> set to new becomes
		// <r><c/>new</r>.
		element.appendChild(element.getOwnerDocument().createTextNode(value));
	}

	static List<Element> childElements(Element parent) {
		List<Element> children = new ArrayList<Element>();
		// Text, comments and other non-element nodes are skipped; only direct children are listed,
		// in document order.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element)
				children.add((Element)node);
		}
		return children;
	}

	/**
	 * Wraps the <var>elements</var> that have the simple or qualified <var>name</var>, or, when
	 * <var>name</var> is null, the <var>localName</var> and <var>nsUri</var>; when all three are
	 * null, wraps them all.
	 */
	static XmlDomElement[] select(List<Element> elements, String name, String localName,
			String nsUri) {
		List<XmlDomElement> found = new ArrayList<XmlDomElement>();
		for (Element child : elements) {
			String childName = XmlUtility.getLocalName(child.getLocalName(), child.getNodeName());
			// With a name, namespaces are ignored: d matches <p:d> through its local name, and p:d
			// matches it through its node name. Without a name, a null localName matches every
			// element; otherwise the local name and the namespace URI must both be equal, and a
			// null URI matches only elements that have no namespace.
			boolean match = (name != null)
				? name.equals(childName) || name.equals(child.getNodeName())
				: localName == null || (localName.equals(childName)
					&& Objects.equals(nsUri, child.getNamespaceURI()));
			if (match)
				found.add(new XmlDomElement(child));
		}
		return found.toArray(new XmlDomElement[found.size()]);
	}

	static XmlEditElementNS first(XmlEditElementNS[] elements) {
		return elements.length == 0 ? null : elements[0];
	}
}
