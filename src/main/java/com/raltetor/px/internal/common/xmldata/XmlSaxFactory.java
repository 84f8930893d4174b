package com.raltetor.px.internal.common.xmldata;

import com.raltetor.PlatformExpress.common.xmldata.support.XmlSaxHandler;

/**
 * @category internal
 */
public class XmlSaxFactory {

	/**
	 * Creates a sax handler that builds editable elements through the given factory.
	 * 
	 * @param factory
	 *            factory used by the sax handler to creates elements.
	 * @param validating
	 *            true if XML Document need to be validated against a schema; the parser does
	 *            the validation, so the handler does not use it.
	 * @param namespaceAware
	 *            true to enable processing of namespace for qualified names.
	 * @return the new sax handler.
	 */
	public static XmlSaxHandler newSaxHandler(XmlElementFactory factory,boolean validating, boolean namespaceAware) {
		return XmlInternalFactory.newSaxHandler(factory, namespaceAware, true);
	}

}
