package com.raltetor.px.internal.common.xmldata;

import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlException;

/*******************************************************************************
 * A hook to let producers of XML expose a common factory so that SaxHandler and
 * XmlInternalFactory (copy constructor) facilities can be used.
 *
 *******************************************************************************/

public interface XmlElementFactory
{

   /**
    * Creates new element
    *
    * @param parent parent element
    * @param nsUri namespace
    * @param name local name
    * @param prefix prefix
    * @param attributes attributes
    * @return new xml element
    * @throws XmlException related exception
    */
	XmlElement newElement(XmlElement parent, String nsUri, String name,
		String prefix, AttributeData[] attributes) throws XmlException;

   /**
    * Sets text of specified xml element
    *
    * @param element element
    * @param text text
    * @throws XmlException related exception
    */
	void setText(XmlElement element, String text) throws XmlException;

}
