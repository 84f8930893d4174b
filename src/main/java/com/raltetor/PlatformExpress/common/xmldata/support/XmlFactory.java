package com.raltetor.PlatformExpress.common.xmldata.support;

import com.raltetor.PlatformExpress.common.xmldata.XmlEditElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlEditElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlReference;
import com.raltetor.px.impl.common.xmldata.dom.XmlDomCollection;
import com.raltetor.px.impl.common.xmldata.dom.XmlDomElement;
import com.raltetor.px.impl.common.xmldata.dom.XmlDomElementFactory;
import com.raltetor.px.impl.common.xmldata.ref.XmlUnmodifiableElement;
import com.raltetor.px.impl.common.xmldata.struct.XmlElementStruct;
import com.raltetor.px.impl.common.xmldata.struct.XmlElementStructFactory;
import com.raltetor.px.internal.common.xmldata.XmlElementFactory;
import com.raltetor.px.internal.common.xmldata.XmlInternalFactory;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A factory used to create instances of XML element nodes without knowing 
 * the implementations of the interfaces.
 * 
 * @see     XmlEditElement
 * @see     XmlEditElementNS
 */

public class XmlFactory
{
    /**
     * Creates a new rooted mutable non-namespace aware element node with the 
     * specified <var>name</var>.
     * 
     * @param   name                the name of the element to create
     * 
     * @return  the new mutable element
     * 
     * @see     #newCopy(XmlElement)
     */
    
    public static XmlEditElement newRootElement(String name)
    {
        return new XmlElementStruct(name);
    }

    /**
     * Creates a new rooted namespace aware element node with the specified 
     * <var>name</var>, <var>namespaceURL</var>, and <var>prefix</var>.
     * 
     * @param   name                the name of the element 
     * @param   namespaceURL        the namespace URL of the element
     * @param   prefix              the namespace prefix of the element
     * 
     * @return  the new namespace aware element node 
     * 
     * @see     #newEditCopyNS(XmlElementNS)
     */

    public static XmlEditElementNS newRootElementNS
        (String name, String namespaceURL, String prefix)
    {
        return new XmlElementStruct(name, namespaceURL, prefix);
    }

    /**
     * Creates a new rooted non-namespace aware element node backed by a 
     * DOM document.
     * 
     * @param   name                the name of the element 
     * 
     * @return  the new element reference object
     * 
     * @see     XmlFactory#newDomRootElementNS(String, String, String)
     */
    
    public static XmlEditElement newDomRootElement(String name)
    {
        return getDomElementFactory(false).createRoot
            (null, name, null);
    }
    
    /**
     * Creates a new rooted namespace aware element node backed by a 
     * DOM document.
     * 
     * @param   name                the name of the element 
     * @param   namespaceURL        the URL of the name space for the element 
     * @param   prefix              the prefix qualifier of the element
     * 
     * @return  the new namespace aware element reference object
     * 
     * @see     XmlFactory#newDomRootElement(String)
     */
    
    public static XmlEditElementNS newDomRootElementNS
        (String name, String namespaceURL, String prefix)
    {
        return (XmlEditElementNS)getDomElementFactory(true).createRoot
            (namespaceURL, name, prefix);
    }
    
    /**
     * Creates a new element that references the specified DOM <var>element</var>.
     * 
     * @param   element             the element reference
     * 
     * @return  the new element reference object
     * 
     * @see     XmlFactory#newDomCollection(List, String)
     */
    
    public static XmlElement newDomReference(Element element)
    {
        return new XmlDomElement(element);
    }

    /**
     * Creates a new namespace aware element node that references the specified 
     * DOM <var>element</var>.
     * 
     * @param   element             the element DOM reference
     * 
     * @return  the new namespace aware element reference object
     */
    
    public static XmlElementNS newDomReferenceNS(Element element)
    {
        return new XmlDomElement(element);
    }

    /**
     * Creates a new editable element that references the specified DOM 
     * <var>element</var>.
     * 
     * @param   element             the element reference
     * 
     * @return  the new element reference object
     * 
     * @see     XmlEditElement#setValue(String)
     */
    
    public static XmlEditElement newEditDomReference(Element element)
    {
        return new XmlDomElement(element);
    }

    /**
     * Creates a new namespace aware editable element node that references the 
     * specified DOM <var>element</var>.
     * 
     * @param   element             the element DOM reference
     * 
     * @return  the new namespace aware element reference object
     * 
     * @see     XmlElement#getName()
     * @see     XmlElement#getValue()
     */
    
    public static XmlEditElementNS newEditDomReferenceNS(Element element)
    {
        return new XmlDomElement(element);
    }
    
    /**
     * Creates a non-editable reference to the <var>element</var> instance.
     * 
     * @param   element             the element to create reference from
     * 
     * @return  the new reference to the specified <var>element</var>
     * 
     * @see     XmlFactory#newDomReference(Element)
     */
    
    public static XmlElement newUnmodifiableReference(XmlElement element)
    {
        return new XmlUnmodifiableElement(element);
    }
    
    /**
     * Creates a non-editable reference to the namespace aware <var>element</var> 
     * instance.
     * 
     * @param   element             the element to create reference from
     * 
     * @return  the new reference to the specified <var>element</var>
     * 
     * @see     XmlFactory#newDomReferenceNS(Element)
     */
    
    public static XmlElementNS newUnmodifiableReferenceNS(XmlElementNS element)
    {
        return new XmlUnmodifiableElement(element);
    }

    /**
     * Creates a new collection of non-namespace aware elements referencing 
     * the <var>elementList</var> with a synthetic root node named 
     * <var>rootName</var>.
     * 
     * @param   elementList         the element list references
     * @param   rootName            the name of the synthetic root element
     * 
     * @return  the new collection element reference object
     * 
     * @see     XmlFactory#newDomCollectionNS(List, String, String, String)
     * @see     XmlFactory#newDomReference(Element)
     */
    
    public static XmlElement newDomCollection(List<Element> elementList, String rootName)
    {
        return new XmlDomCollection(rootName, null, null, elementList);
    }

    /**
     * Creates a new collection of namespace aware elements referencing 
     * the <var>elementList</var> with a synthetic namespace aware root 
     * node under the <var>namespaceURL</var> with a namespace prefix
     * <var>prefix</var>.
     * 
     * @param   elementList         the element list references
     * @param   rootName            the name of the synthetic root element
     * @param   namespaceURL        the namespace for the new collection
     * @param   prefix              the namespace prefix for the new collection
     * 
     * @return  the new collection element reference object
     * 
     * @see     XmlFactory#newDomCollection(List, String)
     * @see     XmlFactory#newDomReferenceNS(Element)
     */
    
    public static XmlElementNS newDomCollectionNS
        (List<Element> elementList, String rootName, String namespaceURL, String prefix)
    {
        return new XmlDomCollection(rootName, namespaceURL, prefix, elementList);
    }
    
    /**
     * Returns a copy of the specified <var>element</var>.  The copy is 
     * separate from the <var>element</var> and its owner tree.
     * 
     * @param   element             the element to copy
     * 
     * @return  a copy of the specified <var>element</var>
     * 
     * @see     XmlFactory#newCopyNS(XmlElementNS)
     */
    
    public static XmlElement newCopy(XmlElement element)
    {
        return XmlInternalFactory.copy(element, getElementFactory());
    }

    /**
     * Returns a namespace aware copy of the specified <var>element</var>.  The 
     * copy is separate from the <var>element</var> and its owner tree.
     * 
     * @param   element             the element to copy
     * 
     * @return  a copy of the specified <var>element</var>
     * 
     * @see     XmlFactory#newCopy(XmlElement)
     */

    public static XmlElementNS newCopyNS(XmlElementNS element)
    {
        return (XmlElementNS)XmlInternalFactory.copy(element, getElementFactory());
    }
    
    /**
     * Returns a mutable copy of the specified <var>element</var>.  The copy is 
     * separate from the <var>element</var> and its owner tree.
     * 
     * @param   element             the element to copy into editable object
     * 
     * @return  an editable copy of the specified <var>element</var>
     * 
     * @see     XmlFactory#newEditCopyNS(XmlElementNS)
     */
    
    public static XmlEditElement newEditCopy(XmlElement element)
    {
        return (XmlEditElement)XmlInternalFactory.copy(element, getElementFactory());
    }

    /**
     * Returns a mutable namespace aware copy of the specified <var>element</var>.  
     * The copy is separate from the <var>element</var> and its owner tree.
     * 
     * @param   element             the element to copy into editable object
     * 
     * @return  an editable copy of the specified <var>element</var>
     * 
     * @see     XmlFactory#newEditCopy(XmlElement)
     */

    public static XmlEditElementNS newEditCopyNS(XmlElementNS element)
    {
        return (XmlEditElementNS)XmlInternalFactory.copy(element, getElementFactory());
    }

    /**
     * Creates a new <code>XmlSaxHandler</code> for creating XML element nodes 
     * from a XML input stream.
     * 
     * @param   namespaceAware      <code>true</code> for a namespace aware 
     *                              SAX handler
     * @param   coalescing          <code>true</code> for coalescing the portions 
     *                              of a character read
     * 
     * @return  a new SAX handler for this factory
     */
    
    public static XmlSaxHandler newSaxHandler(boolean namespaceAware, boolean coalescing)
    {
        return XmlInternalFactory.newSaxHandler(getElementFactory(),namespaceAware,coalescing);
    }

    /**
     * Copies the <var>element</var> into a new non-namespace aware DOM document.
     * 
     * @param   element             the element to copy
     * 
     * @return  the owner document of the copy, or <code>null</code> if the 
     *          copy is not a DOM reference
     * 
     * @see     XmlFactory#newCopy(XmlElement)
     * @see     XmlFactory#newDomDocument(XmlElementNS)
     */

    public static Document newDomDocument(XmlElement element)
    {
        XmlElement xml =
            XmlInternalFactory.copy(element, getDomElementFactory(false));
        if (xml instanceof XmlReference)
            return ((Element)((XmlReference)xml).getDataNode()).getOwnerDocument();
        
        return null;
    }

    /**
     * Copies the <var>element</var> into a new namespace aware DOM document.
     * 
     * @param   element             the element to copy
     * 
     * @return  the owner document of the copy, or <code>null</code> if the 
     *          copy is not a DOM reference
     * 
     * @see     XmlFactory#newCopyNS(XmlElementNS)
     * @see     XmlFactory#newDomDocument(XmlElement)
     */

    public static Document newDomDocument(XmlElementNS element)
    {
        XmlElement xml =
            XmlInternalFactory.copy(element, getDomElementFactory(true));
        if (xml instanceof XmlReference)
            return ((Element)((XmlReference)xml).getDataNode()).getOwnerDocument();
        
        return null;
    }
    
    /**
     * Obtains the shared element factory, creating it on first use.
     * 
     * @return  the element factory
     */
    
    private static XmlElementFactory getElementFactory()
    {
        if (elementFactory == null)
            elementFactory = new XmlElementStructFactory();
        return elementFactory;
    }
    
    /**
     * Obtains the DOM element factory object for namespace or non-namespace 
     * based on the <var>namespaceAware</var> attribute.
     * 
     * @param   namespaceAware      <code>true</code> for a namespace aware factory
     * 
     * @return  the DOM element factory
     */
    
    private static XmlDomElementFactory getDomElementFactory(boolean namespaceAware)
    {
        if (namespaceAware)
        {
            if (domNsFactory == null)
                domNsFactory = new XmlDomElementFactory(true);
            return domNsFactory;
        }

        if (domFactory == null)
            domFactory = new XmlDomElementFactory(false);
        return domFactory;
    }
    
    public static void setConfig(String args)
    {   config = args;
    }
    
    public static String getConfig()
    {   return config;
    }
    
    private static XmlElementFactory elementFactory;
    private static XmlDomElementFactory domNsFactory;
    private static XmlDomElementFactory domFactory;
    
    static
    {   if (getConfig() == null) 
          setConfig("");
    }
    private static String config;
}
