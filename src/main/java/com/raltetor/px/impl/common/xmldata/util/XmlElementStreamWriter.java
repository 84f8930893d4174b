/*
 * Serializes an element tree to a StAX XMLStreamWriter by depth-first recursion. Each element
 * writes its start tag, then its attributes, then its children, then its text, then its end tag.
 * One overload uses plain names; the other chooses namespace-aware start-element and attribute
 * calls according to whether a namespace URI and prefix are present. The writer is neither flushed
 * nor closed here.
 */
package com.raltetor.px.impl.common.xmldata.util;

import com.raltetor.PlatformExpress.common.log.PxLog;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlQName;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * This service writes XmlElement to XMLStreamWriter.
 */
public class XmlElementStreamWriter
   {
   /**
    * Static and shared by every instance: a one-slot array created in the static initializer whose
    * slot is never filled in this class.
    */
   private static PxLog[] logs;
   private XMLStreamWriter writer;

   static
      {
      logs = new PxLog[1];
      }

   public static PxLog[] getLogs()
      {
      return logs;
      }

   public XmlElementStreamWriter(XMLStreamWriter writer)
      {
      this.writer = writer;
      }

   /**
    * Writes element
    *
    * @param element element
    * @throws XMLStreamException
    */
   public void writeElement(XmlElement element) throws XMLStreamException
      {
      // start element
      writer.writeStartElement(element.getName());

      // serialize attributes of element
      for (String attributeName : element.getAttributeNames())
         {
         String value = element.getAttribute(attributeName);
         // Attributes whose value is null are skipped rather than written as empty strings.
         if (value != null)
            writer.writeAttribute(attributeName, value);
         };

      // serialize the children elements
      for (XmlElement child : element.getChildElements())
         {
         // child is typed XmlElement, so this recursion stays in the plain-name overload even if
         // the child also implements XmlElementNS.
         writeElement(child);
         };

      // serialize the text value
      if (element.getValue() != null)
         writer.writeCharacters(element.getValue());

      // close element
      writer.writeEndElement();
      }

   /**
    * Writes element
    *
    * @param element element
    * @throws XMLStreamException
    */
   public void writeElement(XmlElementNS element) throws XMLStreamException
      {
      // start element
      if (element.getNamespaceURL() == null)
         writer.writeStartElement(element.getName());
      else if (element.getPrefix() == null)
         writer.writeStartElement(element.getNamespaceURL(), element.getName());
      else
         writer.writeStartElement(element.getPrefix(), element.getName(),
            element.getNamespaceURL());

      // serialize attributes of element
      for (XmlQName attribute : element.getAttributeQNames())
         {
         // The value is looked up by local name and namespace URI only, so the prefix does not
         // affect which value is found.
         String value = element.getAttribute(attribute.getLocalName(),
            attribute.getNamespaceURL());
         // A null value skips the attribute entirely, including its namespace handling below.
         if (value == null)
            continue;
         // No namespace gives an unqualified attribute, a namespace without a prefix uses the
         // three-argument form, and a namespace with a prefix uses the four-argument form,
         // mirroring the start-element choice above.
         if (attribute.getNamespaceURL() == null)
            writer.writeAttribute(attribute.getLocalName(), value);
         else if (attribute.getPrefix() == null)
            writer.writeAttribute(attribute.getNamespaceURL(),
               attribute.getLocalName(), value);
         else
            writer.writeAttribute(attribute.getPrefix(),
               attribute.getNamespaceURL(), attribute.getLocalName(), value);
         };

      // serialize the children elements
      for (XmlElementNS child : element.getChildElementsNS())
         {
         // child is typed XmlElementNS, so the recursion stays in the namespace-aware overload for
         // the whole subtree.
         writeElement(child);
         };

      // serialize the text value
      if (element.getValue() != null)
         writer.writeCharacters(element.getValue());

      // close element
      writer.writeEndElement();
      }

   }
