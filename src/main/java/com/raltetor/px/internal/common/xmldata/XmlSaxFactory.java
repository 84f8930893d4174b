package com.raltetor.px.internal.common.xmldata;

import com.raltetor.PlatformExpress.common.xmldata.support.XmlSaxHandler;

/**
 * @category internal
 */
public class XmlSaxFactory {

	/**
	 * Intended to create a sax handler that can create elements.
	 * Not implemented; always returns null.
	 * 
	 * @param factory
	 *            factory used by the sax handler to creates elements.
	 * @param validating
	 *            true if XML Document need to be validated against a schema.
	 * @param namespaceAware
	 *            true to enable processing of namespace for qualified names.
	 * @return always null.
	 */
	public static XmlSaxHandler newSaxHandler(XmlElementFactory factory,boolean validating, boolean namespaceAware) {
		// Callers get null for every argument combination and must not dereference the result.
		return null;
	}

}
