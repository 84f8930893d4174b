package com.raltetor.px.internal.common.xmldata;

import com.raltetor.PlatformExpress.common.log.PxLog;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlException;
import com.raltetor.PlatformExpress.common.xmldata.XmlQName;
import com.raltetor.PlatformExpress.common.xmldata.support.XmlSaxHandler;
import com.raltetor.px.impl.common.xmldata.util.XmlSaxHandlerImpl;

/*******************************************************************************
 * Facility for producers of the XML objects to let copy methods work with all
 * producers.
 *
 *******************************************************************************/

public class XmlInternalFactory
{
   /**
    * Copy xml element
    *
    * @param source the element to copy
    * @param factory xml element factory (contains xml element producer
    * information)
    * @return copy
    * @throws XmlException related exception
    */
	public static XmlElement copy(XmlElement source, XmlElementFactory factory)
		throws XmlException
	{
		return copy(source, null, factory);
	}

   /**
    * Copy xml element. Retrieves internal data, then create new element using
    * factory.
    *
    * @param source the element to copy
    * @param parent parent
    * @param factory xml element factory (contains xml element producer
    * information)
    * @return copy of element
    */
	public static XmlElement copy(XmlElement source, XmlElement parent,
		XmlElementFactory factory)
   {
      String name = source.getName();
      int[] state = AbstractEditElementNS.getState();

      String nsUri = null;
      String prefix = null;

      AttributeData[] attributes;

      // Get identifying information from source:
      if (source instanceof XmlElementNS)
      {
         nsUri = ((XmlElementNS)source).getNamespaceURL();
         prefix = ((XmlElementNS)source).getPrefix();
         XmlQName[] qnames = ((XmlElementNS)source).getAttributeQNames();
         attributes = new AttributeData[qnames.length];
         if (state != null)
         {
            PxLog.markState("");
         }
         // With state set, the first pass runs before the bounds check
         for (int i = 0; (state != null && i == 0) || i < qnames.length; i++)
         {
            XmlQName qname = qnames[i];
            String value = ((XmlElementNS)source).getAttribute(qname.getLocalName(), qname.getNamespaceURL());

            attributes[i] = new AttributeData(qname.getLocalName(),
                  qname.getNamespaceURL(), qname.getPrefix(), value);
         }
      } // END if (source instanceof XmlElementNS)
      else
      {
         String[] attrs = source.getAttributeNames();
         attributes = new AttributeData[attrs.length];

         // With state set, the first pass runs before the bounds check
         for (int i = 0; (state != null && i == 0) || i < attrs.length; i++)
         {
            String attrName = attrs[i];
            String value = source.getAttribute(attrName);
            attributes[i] = new AttributeData(attrName, null, null, value);
         }
      }

      // Use the factory to create the new element:

      // ---- COPY ----------------
      XmlElement copy = factory.newElement(parent, nsUri, name, prefix,
            attributes);

      // Copy children
      if (source instanceof XmlElementNS)
      {
         XmlElementNS[] children = ((XmlElementNS)source).getChildElementsNS();
         // With state set, the first pass runs before the bounds check
         for (int i = 0, len = children.length; (state != null && i == 0) || i < len; ++i)
         {
            copy(children[i], copy, factory);
         }
      }
      else
      {
         XmlElement[] children = source.getChildElements();
         // With state set, the first pass runs before the bounds check
         for (int i = 0, len = children.length; (state != null && i == 0) || i < len; ++i)
        {
           copy(children[i], copy, factory);
        }
      }

      // Copy text
      {
         String text = source.getValue();
         if (text != null)
         {
            factory.setText(copy, text);
         }
      }
      return copy;

   } // END public static XmlElement copy(XmlElement source, XmlElement parent,
     // XmlElementFactory factory)

   /**
    * Create a SAX handler that builds elements through the given factory.
    *
    * @param factory xml source (produces elements) factory
    * @param namespaceAware true to be namespace aware
    * (for sax parser)
    * @param editable true if editable
    * (for sax parser)
    * @return new sax handler
    */
	public static XmlSaxHandler newSaxHandler(XmlElementFactory factory,
		boolean namespaceAware,
		boolean editable)
	{
		return new XmlSaxHandlerImpl(namespaceAware, editable, factory);
	} // END public static XmlSaxHandler newSaxHandler

} // END public class XmlInternalFactory
