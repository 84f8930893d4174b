/*
 * Gives an XmlElementNS the plain XmlElement read methods by forwarding each one to its
 * NS-suffixed counterpart, so a subclass implements only the namespace-aware lookups for children
 * and parent.
 */
package com.raltetor.px.internal.common.xmldata;

import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;

/********************************************************************************
 * Implement common non-namespace-aware methods in terms of namespace-aware ones.
 *
 *******************************************************************************/
public abstract class AbstractElementNS
	implements XmlElementNS
{
	//=====================================================================
	// Implementation of methods required by Element
	//---------------------------------------------------------------------

	@Override
	public XmlElement[] getChildElements()
	{
		// The XmlElementNS array is returned as XmlElement[] with no conversion, since Java arrays
		// are covariant.
		return getChildElementsNS();
	}

	@Override
	public XmlElement getChildElement(String localname)
	{
		return getChildElementNS(localname);
	}

	@Override
	public XmlElement[] getChildElements(String childName)
	{
		return getChildElementsNS(childName);
	}

	@Override
	public XmlElement getParentElement()
	{
		return getParentElementNS();
	}

}
