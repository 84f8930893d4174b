/*
 * Builds XmlElementStruct trees for a parser. newElement makes a root when no parent is given, or
 * otherwise a child created by the parent's addChild, and then sets every parsed attribute on it.
 * setText stores character data as the element's value.
 */
package com.raltetor.px.impl.common.xmldata.struct;

import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlException;
import com.raltetor.px.internal.common.xmldata.AttributeData;
import com.raltetor.px.internal.common.xmldata.XmlElementFactory;

public class XmlElementStructFactory implements XmlElementFactory
   {
   // ===== public XmlElementFactory interface =====

   public XmlElement newElement(XmlElement parent, String nsUri,
      String localName, String defaultPrefix,
      AttributeData[] attributeList) throws XmlException
      {
      // With a parent present, both casts require it to be an XmlElementStruct. Note the argument
      // reordering: nsUri and localName arrive in that order but are passed to the element as
      // localName, nsUri.
      XmlElementStruct result =
         parent == null
         ? new XmlElementStruct(localName, nsUri, defaultPrefix)
         : (XmlElementStruct)((XmlElementStruct)parent).addChild(localName, nsUri, defaultPrefix);

      // Attributes are applied in array order, so a later entry with the same name and namespace
      // is written after an earlier one. An empty array adds none.
      for (AttributeData data : attributeList)
         result.setAttribute(data.getLocalName(), data.getNsUri(),
            data.getPrefix(), data.getValue());

      return result;
      }

   public void setText(XmlElement element, String text) throws XmlException
      {
      ((XmlElementStruct)element).setValue(text);
      }
   }
