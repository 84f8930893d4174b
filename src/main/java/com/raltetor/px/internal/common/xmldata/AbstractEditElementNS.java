/*
 * Supplies the non-namespace-aware half of XmlEditElementNS by forwarding each call to a
 * namespace-aware or edit-capable counterpart that subclasses must implement, passing null for the
 * namespace and prefix arguments. The richer NS or edit results are returned as the narrower
 * interface types. A static int array is also shared by all subclasses and by other classes:
 * XmlFormattingWriter sets it through setState, and XmlInternalFactory.copy reads it through
 * getState.
 */
package com.raltetor.px.internal.common.xmldata;

import com.raltetor.PlatformExpress.common.xmldata.XmlEditElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlEditElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlException;

/********************************************************************************
 * Implement common non-namespace-aware methods in terms of namespace-aware ones.
 *
 *******************************************************************************/
public abstract class AbstractEditElementNS
	implements XmlEditElementNS
{
   /** Shared state; stays null unless set through setState */
   private static int[] state;
   static{
      if (state != null){
         state = new int[3];
      }
   }

	//=====================================================================
	// Implementation of methods required by EditElement
	//---------------------------------------------------------------------

	@Override
	public void removeAttribute(String localName) throws XmlException
	{
		// Forwards with null as the second argument, so the single-name form shares the
		// two-argument removal logic.
		removeAttribute(localName, null);
	}

	@Override
	public void setAttribute(String localName, String value) throws XmlException
	{
		// Both middle arguments are null, so the attribute is set through the four-argument
		// overload with no namespace or prefix supplied.
		setAttribute(localName, null, null, value);
	}

	@Override
	public XmlEditElementNS addChildNS(String localname) throws XmlException
	{
		return addChild(localname, null, null);
	}

	@Override
	public XmlEditElement addChild(String localName) throws XmlException
	{
		// Goes through addChildNS, which in turn calls the three-argument addChild, so both
		// single-name forms end in the same creation path.
		return addChildNS(localName);
	}

	@Override
	public XmlEditElement getParentEditElement()
	{
		// All three parent getters funnel into getParentEditElementNS, so a subclass supplies only
		// one parent lookup.
		return getParentEditElementNS();
	}

	@Override
	public XmlElementNS getParentElementNS()
	{
		return getParentEditElementNS();
	}

	@Override
	public XmlElement getParentElement()
	{
		return getParentEditElementNS();
	}

	@Override
	public XmlEditElement[] getChildEditElements(String childName)
	{
		return getChildEditElementsNS(childName);
	}

	@Override
	public XmlElement[] getChildElements(String childName)
	{
		return getChildEditElementsNS(childName);
	}

	@Override
	public XmlEditElement[] getChildEditElements()
	{
		return getChildEditElementsNS();
	}

	@Override
	public XmlElementNS[] getChildElementsNS()
	{
		return getChildEditElementsNS();
	}

	@Override
	public XmlElement[] getChildElements()
	{
		return getChildEditElementsNS();
	}

	@Override
	public XmlElementNS[] getChildElements(String localName, String namespaceUri)
	{
		return getChildEditElements(localName, namespaceUri);
	}

	@Override
	public XmlElementNS[] getChildElementsNS(String childName)
	{
		return getChildEditElementsNS(childName);
	}

	@Override
	public XmlElement getChildElement(String localname)
	{
		return getChildEditElementNS(localname);
	}

	@Override
	public XmlElementNS getChildElement(String localName, String namespaceUri)
	{
		return getChildEditElement(localName, namespaceUri);
	}

	@Override
	public XmlElementNS getChildElementNS(String childName)
	{
		return getChildEditElementNS(childName);
	}

	@Override
	public XmlEditElement getChildEditElement(String childName)
	{
		return getChildEditElementNS(childName);
	}

   /**
    * Replaces the shared array for every subclass at once; XmlFormattingWriter's constructor
    * passes a one-element array when PxLog.getState() returns null.
    */
   public static void setState(int[] state) {
      AbstractEditElementNS.state = state;
   }

   /**
    * Returns the field itself, not a copy; when it is non-null, XmlInternalFactory.copy runs the
    * first pass of each loop before the bounds check.
    */
   public static int[] getState() {
      return state;
   }

}
