/*
 * Mutable XML element node whose name, namespace URI, prefix, attributes, text value, parent and
 * children all sit in one XmlTreeStorage created by the constructor. Apart from addChild, each
 * method either forwards to that storage or returns it. addChild builds a new node and passes it
 * to XmlTreeStorage.linkParentChild along with this element. The typed child lookups copy the
 * storage's lists into XmlEditElementNS arrays.
 */
package com.raltetor.px.impl.common.xmldata.struct;

import com.raltetor.PlatformExpress.common.xmldata.XmlEditElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlException;
import com.raltetor.PlatformExpress.common.xmldata.XmlQName;
import com.raltetor.px.internal.common.xmldata.AbstractEditElementNS;
import com.raltetor.px.internal.common.xmldata.XmlTreeNode;
import com.raltetor.px.internal.common.xmldata.XmlTreeStorage;

import java.util.List;

public class XmlElementStruct extends AbstractEditElementNS implements XmlTreeNode<XmlElementStruct>
   {
   /**
    * Assigned once in each constructor and never replaced, so it is the single holder of this
    * node's state.
    */
   private XmlTreeStorage<XmlElementStruct> storage;


   /**
    * Takes the local name first and the namespace URI second, which is the reverse of the order in
    * XmlElementStructFactory.newElement.
    */
   public XmlElementStruct(String localName, String nsUri, String prefix)
      {
      storage = new XmlTreeStorage<XmlElementStruct>(localName, nsUri, prefix);
      }

   /**
    * Takes a single name with no separate namespace URI or prefix.
    */
   public XmlElementStruct(String name)
      {
      storage = new XmlTreeStorage<XmlElementStruct>(name);
      }

   @Override
   public String getAttribute(String name)
      {
      return storage.getAttribute(name);
      }

   @Override
   public String getAttribute(String localName, String nsUri)
      {
      return storage.getAttribute(localName, nsUri);
      }

   @Override
   public boolean hasAttribute(String name)
      {
      return storage.hasAttribute(name);
      }

   @Override
   public boolean hasAttribute(String localName, String nsUri)
      {
      return storage.hasAttribute(localName, nsUri);
      }

   @Override
   public String[] getAttributeNames()
      {
      return storage.getAttributeNames();
      }

   @Override
   public XmlQName[] getAttributeQNames()
      {
      return storage.getAttributeQNames();
      }

   @Override
   public XmlEditElementNS getChildEditElement(String localName, String nsUri)
      {
      return storage.getChild(localName, nsUri);
      }

   @Override
   public String getName()
      {
      return storage.getName();
      }

   @Override
   public String getNamespaceURL()
      {
      return storage.getNamespaceURL();
      }

   @Override
   public String getPrefix()
      {
      return storage.getPrefix();
      }

   /**
    * The child is given the same three name parts that were passed in. The node returned is the
    * one handed to linkParentChild together with this element, so the caller can keep filling it
    * in.
    */
   @Override
   public XmlEditElementNS addChild(String localName, String nsUri, String prefix) throws XmlException
      {
      XmlElementStruct child = new XmlElementStruct(localName, nsUri, prefix);
      XmlTreeStorage.linkParentChild(this, child);
      return child;
      }

   @Override
   public XmlEditElementNS getChildEditElementNS(String name)
      {
      return storage.getChild(name);
      }

   @Override
   public XmlEditElementNS[] getChildEditElementsNS()
      {
      List<XmlElementStruct> list = storage.getChildren();
      // Passing a correctly sized XmlEditElementNS array makes the result that runtime type rather
      // than Object[]. An empty list yields an empty array, never null.
      return list.toArray(new XmlEditElementNS[list.size()]);
      }

   @Override
   public XmlEditElementNS[] getChildEditElements(String localName, String nsUri)
      {
      List<XmlElementStruct> list = storage.getChildren(localName, nsUri);
      return list.toArray(new XmlEditElementNS[list.size()]);
      }

   @Override
   public XmlEditElementNS[] getChildEditElementsNS(String name)
      {
      List<XmlElementStruct> list = storage.getChildren(name);
      return list.toArray(new XmlEditElementNS[list.size()]);
      }

   @Override
   public XmlEditElementNS getParentEditElementNS()
      {
      return storage.getParent();
      }

   @Override
   public void removeAttribute(String localName, String nsUri) throws XmlException
      {
      storage.removeAttribute(localName, nsUri);
      }

   @Override
   public void setAttribute(String localName, String nsUri,
      String prefix, String value) throws XmlException
      {
      storage.setAttribute(localName, nsUri, prefix, value);
      }

   /**
    * The cast throws ClassCastException when the child is any XmlElement other than an
    * XmlElementStruct.
    */
   @Override
   public void removeChild(XmlElement child) throws XmlException
      {
      storage.removeChild((XmlElementStruct)child);
      }

   @Override
   public void setValue(String value) throws XmlException
      {
      storage.setValue(value);
      }

   @Override
   public String getValue()
      {
      return storage.getValue();
      }

   /**
    * Returns the live storage instance required by XmlTreeNode, so changes made through it show up
    * in this element.
    */
   @Override
   public XmlTreeStorage<XmlElementStruct> getStorage()
      {
      return storage;
      }

   }
