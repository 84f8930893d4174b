package com.raltetor.px.internal.common.xmldata;

import com.raltetor.PlatformExpress.common.xmldata.XmlQName;
import com.raltetor.px.impl.common.xmldata.dom.XmlDomElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All the data of one node of an in-memory XML tree: its name, namespace URI and prefix, its
 * attributes in the order they were set, its text value, its parent and its ordered children.
 * <br><br>
 * A lookup by simple name matches a local name or a qualified (prefix:local) name; a lookup by
 * local name and namespace URI matches both.
 * 
 * @see XmlTreeNode
 */
public class XmlTreeStorage<T extends XmlTreeNode<T>> {
	private String localName;
	private String namespaceURL;
	private String prefix;
	private String value;
	private T parent;
	private List<T> children = new ArrayList<T>();
	private List<AttributeData> attributes = new ArrayList<AttributeData>();

	public XmlTreeStorage(String localName, String namespaceURL, String prefix) {
		this.localName = localName;
		this.namespaceURL = namespaceURL;
		this.prefix = prefix;
	}

	public XmlTreeStorage(String name) {
		this(name, null, null);
	}

	/**
	 * Makes <var>child</var> the last child of <var>parent</var>.
	 */
	public static <T extends XmlTreeNode<T>> void linkParentChild(T parent, T child) {
		child.getStorage().parent = parent;
		parent.getStorage().children.add(child);
	}

	public String getName() {
		return localName;
	}

	public String getNamespaceURL() {
		return namespaceURL;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public T getParent() {
		return parent;
	}

	public String getAttribute(String name) {
		for (AttributeData attribute : attributes) {
			if (matches(name, attribute.getLocalName(), attribute.getPrefix()))
				return attribute.getValue();
		}
		return null;
	}

	public String getAttribute(String localName, String nsUri) {
		int index = indexOfAttribute(localName, nsUri);
		return index < 0 ? null : attributes.get(index).getValue();
	}

	public boolean hasAttribute(String name) {
		return getAttribute(name) != null;
	}

	public boolean hasAttribute(String localName, String nsUri) {
		return indexOfAttribute(localName, nsUri) >= 0;
	}

	public String[] getAttributeNames() {
		String[] names = new String[attributes.size()];
		for (int i = 0; i < names.length; i++) {
			AttributeData attribute = attributes.get(i);
			names[i] = XmlDomElement.makeQName(attribute.getLocalName(), attribute.getNsUri(),
					attribute.getPrefix());
		}
		return names;
	}

	public XmlQName[] getAttributeQNames() {
		XmlQName[] names = new XmlQName[attributes.size()];
		for (int i = 0; i < names.length; i++) {
			AttributeData attribute = attributes.get(i);
			names[i] = new XmlQNameBase(attribute.getLocalName(), attribute.getNsUri(),
					attribute.getPrefix());
		}
		return names;
	}

	/**
	 * Replaces the value of the attribute with the same local name and namespace URI, or adds the
	 * attribute after the others.
	 */
	public void setAttribute(String localName, String nsUri, String prefix, String value) {
		AttributeData attribute = new AttributeData(localName, nsUri, prefix, value);
		int index = indexOfAttribute(localName, nsUri);
		if (index < 0)
			attributes.add(attribute);
		else
			attributes.set(index, attribute);
	}

	public void removeAttribute(String localName, String nsUri) {
		int index = indexOfAttribute(localName, nsUri);
		if (index >= 0)
			attributes.remove(index);
	}

	public List<T> getChildren() {
		return new ArrayList<T>(children);
	}

	public List<T> getChildren(String name) {
		List<T> found = new ArrayList<T>();
		for (T child : children) {
			XmlTreeStorage<T> storage = child.getStorage();
			if (matches(name, storage.localName, storage.prefix))
				found.add(child);
		}
		return found;
	}

	public List<T> getChildren(String localName, String nsUri) {
		List<T> found = new ArrayList<T>();
		for (T child : children) {
			XmlTreeStorage<T> storage = child.getStorage();
			if (Objects.equals(localName, storage.localName)
					&& Objects.equals(nsUri, storage.namespaceURL))
				found.add(child);
		}
		return found;
	}

	public T getChild(String name) {
		List<T> found = getChildren(name);
		return found.isEmpty() ? null : found.get(0);
	}

	public T getChild(String localName, String nsUri) {
		List<T> found = getChildren(localName, nsUri);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Unlinks <var>child</var> from this node, both ways; has no effect on a node that is not a
	 * child of this one.
	 */
	public void removeChild(T child) {
		if (children.remove(child))
			child.getStorage().parent = null;
	}

	private int indexOfAttribute(String localName, String nsUri) {
		for (int i = 0; i < attributes.size(); i++) {
			AttributeData attribute = attributes.get(i);
			if (Objects.equals(localName, attribute.getLocalName())
					&& Objects.equals(nsUri, attribute.getNsUri()))
				return i;
		}
		return -1;
	}

	private static boolean matches(String name, String localName, String prefix) {
		return name != null && (name.equals(localName)
				|| name.equals(XmlDomElement.makeQName(localName, null, prefix)));
	}
}
