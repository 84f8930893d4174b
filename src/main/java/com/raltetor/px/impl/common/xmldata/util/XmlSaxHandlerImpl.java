/*
 * SAX content handler that builds an element tree through an XmlElementFactory as parse events
 * arrive. startElement creates each element under the element on top of a stack and pushes it;
 * endElement pops it and applies buffered character data as its text. The text buffer is cleared
 * at every start and end tag, so only text between consecutive tags is considered. After parsing,
 * the root stays in a field, the getters expose it typed according to the namespaceAware and
 * editable flags, and reset clears all parse state.
 */
package com.raltetor.px.impl.common.xmldata.util;

import com.raltetor.PlatformExpress.common.xmldata.XmlEditElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlEditElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;
import com.raltetor.PlatformExpress.common.xmldata.support.XmlSaxHandler;
import com.raltetor.PlatformExpress.common.xmldata.support.XmlUtility;
import com.raltetor.px.internal.common.xmldata.AttributeData;
import com.raltetor.px.internal.common.xmldata.XmlElementFactory;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XmlSaxHandlerImpl extends XmlSaxHandler
   {
   /**
    * The root element, set by the first startElement that sees an empty stack.
    */
   private XmlElement element;
   private Stack<XmlElement> elementStack;
   /**
    * Text collected since the last start or end tag, or null when no characters arrived.
    */
   private StringBuilder textBuffer;

   private boolean namespaceAware;
   private boolean editable;

   private XmlElementFactory factory;

   public XmlSaxHandlerImpl(boolean namespaceAware, boolean editable, XmlElementFactory factory)
      {
      super();

      this.namespaceAware = namespaceAware;
      this.editable = editable;
      this.factory = factory;
      }

   @Override
   public XmlEditElement getEditElement()
      {
      // The cast assumes the factory builds elements implementing XmlEditElement; otherwise it
      // throws ClassCastException.
      return editable ? (XmlEditElement)element : null;
      }

   @Override
   public XmlEditElementNS getEditElementNS()
      {
      return editable && namespaceAware ? (XmlEditElementNS)element : null;
      }

   @Override
   public XmlElement getElement()
      {
      return element;
      }

   @Override
   public XmlElementNS getElementNS()
      {
      return namespaceAware ? (XmlElementNS)element : null;
      }

   @Override
   public boolean isBusy()
      {
      // True only while at least one element is open. After the root's end tag, the stack is empty
      // but the root is still held.
      return elementStack != null && !elementStack.isEmpty();
      }

   @Override
   public void reset()
      {
      elementStack = null;
      element = null;
      textBuffer = null;
      }

   @Override
   public void characters(char[] ch, int start, int length) throws SAXException
      {
      // The buffer is created lazily, so null means no text has been seen, not just empty text.
      if (textBuffer == null)
         textBuffer = new StringBuilder();

      textBuffer.append(ch, start, length);
      }

   @Override
   public void endElement(String uri, String localName, String qName) throws SAXException
      {
      // Ignores end tags that arrive before any start tag or after reset.
      if (elementStack == null)
         return;

      // This local shadows the root field and refers to the element being closed.
      XmlElement element = elementStack.pop();

      // process buffered character data
      if (textBuffer != null && element.getValue() == null)
         {
         // Example: for <a>  </a>, a has no children, so its value becomes two spaces. For
         // <a><b/>\n</a>, the newline is dropped because a has a child.
         String textValue = textBuffer.toString();

         // Only the first text chunk to be set is kept: for <p>Hi<b/>there</p>, p gets "Hi" at
         // <b>'s start, and "there" is discarded because p already has a value.
         if (textValue.length() > 0)
            {
            // ignore empty text if element contains other elements
            if (textValue.trim().length() > 0 || element.getChildElements().length == 0)
               factory.setText(element, textValue);
            };
         };

      // clear text buffer
      textBuffer = null;
      }

   public void startElement(String uri, String localName, String qName, Attributes atts)
      throws SAXException
      {
      if (elementStack == null)
         elementStack = new Stack<XmlElement>();

      // get attributes
      int count = atts.getLength();
      AttributeData[] attrs = new AttributeData[count];
      for (int i = 0; i < count; i++)
         {
         // Each attribute is copied out now, because a SAX Attributes object is only valid during
         // this callback.
         attrs[i] = new AttributeData(atts, i);
         };

      // obtain element name
      String name = XmlUtility.getLocalName(localName, qName);
      // The prefix comes from the qualified name and is handed to the factory as the default
      // prefix.
      String prefix = XmlUtility.getPrefix(qName);

      XmlElement newElement;
      if (elementStack.isEmpty())
         {
         // An empty stack means this is a root, so any later root after the stack empties replaces
         // the field.
         newElement = factory.newElement(null, uri, name, prefix, attrs);
         element = newElement;
         }
      else
         {
         XmlElement parent = elementStack.peek();
         newElement = factory.newElement(parent, uri, name, prefix, attrs);

         // process character data
         if (textBuffer != null && parent.getValue() == null)
            {
            // Text that came before this child belongs to the parent. Whitespace-only text is
            // dropped here, so indentation between sibling tags never becomes a value.
            String textValue = textBuffer.toString();

            if (textValue.trim().length() > 0)
               factory.setText(parent,textValue);
            };
         // Cleared even when the text was not used, so it cannot be applied to the new child.
         textBuffer = null;
         };

      // Pushed after creation, so characters and nested elements that follow attach to this
      // element until its endElement pops it.
      elementStack.push(newElement);
      }
   }
