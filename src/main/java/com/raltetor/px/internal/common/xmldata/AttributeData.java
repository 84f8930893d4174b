package com.raltetor.px.internal.common.xmldata;

import com.raltetor.PlatformExpress.common.xmldata.support.XmlUtility;

import org.xml.sax.Attributes;

/*******************************************************************************
 * Models XML producer internal information about attributes (namespace, name).
 *
 *******************************************************************************/

public class AttributeData
{
   private String localName;
   private String nsUri; // namespace uri
   private String prefix;
   private String value;

   /**************************************************************************
    * Get local name.
    *
    * @return String
    *************************************************************************/
   public String getLocalName()
   {
      return localName;
   }

   /**************************************************************************
    * Get namespace Uri.
    *
    * @return String
    *************************************************************************/
   public String getNsUri()
   {
      return nsUri;
   }

   /**************************************************************************
    * Get value.
    *
    * @return value
    *************************************************************************/
   public String getValue()
   {
      return value;
   }

   /**************************************************************************
    * Get prefix.
    *
    * @return String
    *************************************************************************/
   public String getPrefix()
   {
      return prefix;
   }

   /**************************************************************************
    * Build attribute data.
    *
    * @param localName name without prefix
    * @param nsUri namespace
    * @param prefix prefix
    * @param value attribute value
    *************************************************************************/
   AttributeData(String localName, String nsUri, String prefix, String value)
   {
      this.localName = localName;
      this.nsUri = nsUri;
      this.prefix = prefix;
      this.value = value;
   }

   /**************************************************************************
    * Build attribute data
    *
    * @param atts attribute list
    * @param i index
    *************************************************************************/
   public AttributeData(Attributes atts, int i)
   {
      String localName = atts.getLocalName(i);
      String qname = atts.getQName(i);
      this.nsUri = atts.getURI(i);
      this.localName = XmlUtility.getLocalName(localName, qname);
      this.prefix = XmlUtility.getPrefix(qname);
      this.value = atts.getValue(i);
   }

}
