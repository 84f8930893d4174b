/*
 * Presents a caller's list of DOM elements as the children of one made-up root that has a name,
 * namespace URL and prefix but no attributes, value or parent. The constructor keeps the list as
 * given rather than copying it, so each child query scans its contents at call time. Every child
 * lookup hands the list to XmlDomElement.select, and single-child lookups take the first match
 * through XmlDomElement.first.
 */
package com.raltetor.px.impl.common.xmldata.dom;

import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlQName;
import com.raltetor.px.internal.common.xmldata.AbstractElementNS;

import java.util.List;

import org.w3c.dom.Element;

/**
 * A read-only synthetic root element, with no attributes and no value, whose children are the
 * listed DOM elements.
 */
public class XmlDomCollection extends AbstractElementNS {
	private String rootName;
	private String namespaceURL;
	private String prefix;
	private List<Element> elements;

	public XmlDomCollection(String rootName, String namespaceURL, String prefix,
			List<Element> elements) {
		this.rootName = rootName;
		this.namespaceURL = namespaceURL;
		this.prefix = prefix;
		this.elements = elements;
	}

	@Override
	public String getName() {
		return rootName;
	}

	@Override
	public String getNamespaceURL() {
		return namespaceURL;
	}

	@Override
	public String getPrefix() {
		return prefix;
	}

	@Override
	public String getAttribute(String name) {
		return null;
	}

	@Override
	public String getAttribute(String localName, String nsUri) {
		return null;
	}

	@Override
	public boolean hasAttribute(String name) {
		return false;
	}

	@Override
	public boolean hasAttribute(String localName, String nsUri) {
		return false;
	}

	@Override
	public String[] getAttributeNames() {
		return new String[0];
	}

	@Override
	public XmlQName[] getAttributeQNames() {
		return new XmlQName[0];
	}

	@Override
	public String getValue() {
		return null;
	}

	@Override
	public XmlElementNS getParentElementNS() {
		return null;
	}

	@Override
	public XmlElementNS[] getChildElementsNS() {
		// A null name, local name and URI make select wrap every element in the list, in list
		// order.
		return XmlDomElement.select(elements, null, null, null);
	}

	@Override
	public XmlElementNS[] getChildElementsNS(String name) {
		return XmlDomElement.select(elements, name, null, null);
	}

	@Override
	public XmlElementNS[] getChildElements(String localName, String nsUri) {
		// A null nsUri matches only elements without a namespace: for a list holding <b
		// xmlns='urn:b'/>, asking for b with a null URI finds nothing.
		return XmlDomElement.select(elements, null, localName, nsUri);
	}

	@Override
	public XmlElementNS getChildElementNS(String name) {
		// Gives null when nothing matches; for two <a/> elements, the one earlier in the list is
		// returned.
		return XmlDomElement.first(XmlDomElement.select(elements, name, null, null));
	}

	@Override
	public XmlElementNS getChildElement(String localName, String nsUri) {
		return XmlDomElement.first(XmlDomElement.select(elements, null, localName, nsUri));
	}
}
