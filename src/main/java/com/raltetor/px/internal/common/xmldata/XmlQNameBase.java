package com.raltetor.px.internal.common.xmldata;

import com.raltetor.PlatformExpress.common.xmldata.XmlQName;

/**
 * Template implementation for class XmlQName.
 */
public class XmlQNameBase implements XmlQName {
	private String localName;
	private String namespaceURL;
	private String prefix;
	
	/**
	 * Constructs a new qualified name.
	 * The prefix is only kept when a namespace URL is given.
	 * 
	 * @param localName
	 * @param namespaceURL
	 * @param prefix
	 */
	public XmlQNameBase(String localName, String namespaceURL, String prefix) {
		this.localName = localName;
		this.namespaceURL = namespaceURL;
		// A null namespace leaves the prefix null whatever was passed, so a prefix never exists
		// without a namespace.
		if (namespaceURL!= null)
			this.prefix = prefix;
	}
	/**
	 * Constructs a new qualified name.
	 * 
	 * @param localName
	 */
	public XmlQNameBase(String localName) {
		this.localName = localName;
	}
	
	@Override
	public String getLocalName() {
		return this.localName;
	}

	@Override
	public String getNamespaceURL() {
		return this.namespaceURL;
	}

	/**
	 * @return prefix for namespace.
	 */
	@Override
	public String getPrefix() {
		return prefix;
	}

	@Override
	public boolean equals(Object anotherObject) {
		// Prefix is not compared: names differing only in prefix are equal, matching hashCode,
		// which also ignores it.
		if (anotherObject instanceof XmlQName) {
			XmlQName other = (XmlQName)anotherObject;
			if (this.localName == null) {
				return other.getLocalName() == null;
			}
			if (this.localName.equals(other.getLocalName())) {
				if (this.namespaceURL == null) {
					return other.getNamespaceURL() == null;
				}
				return this.namespaceURL.equals(other.getNamespaceURL());
			}
		}

		return false;
	}

	@Override
	public int hashCode() {
		if (this.localName == null)
			return 0;
		if (this.namespaceURL == null) {
			return this.localName.hashCode();
		} else {
			// Concatenation keeps equal names hashing alike; for example "ab"+"c" and "a"+"bc"
			// also collide, which is allowed.
			return (this.localName + this.namespaceURL).hashCode();
		}
	}

}
