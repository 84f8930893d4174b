package com.raltetor.PlatformExpress.common.xmldata;

/**
 * A rooted namespace qualified node within an XML document.  An element 
 * has methods that provide access to its children, attributes, namespaces 
 * and its parent.
 * <br><br>
 * An element has a namespace (URL) and an optional namespace qualifier 
 * (prefix).
 * <br><br>
 * This is a read-only interface to the XML tree.  An unmodifiable reference 
 * to an element can be obtained by calling 
 * {@link com.raltetor.PlatformExpress.common.xmldata.support.XmlFactory#newUnmodifiableReferenceNS(XmlElementNS)}.
 * 
 * @see     XmlElement
 * @see     XmlEditElement
 * @see     XmlEditElementNS
 */

public interface XmlElementNS extends XmlElement
{
    /**
     * Obtains the value of the namespace qualified attribute bound to the 
     * specified attribute name <var>localName</var> from the namespace 
     * represented by <var>namespaceURL</var>.
     * <br><br>
     * If no such attribute is associated with the element then obtains 
     * <code>null</code>.
     * 
     * @param   localName           the local name of the attribute of interest
     * @param   namespaceURL        the URL of the attribute namespace
     * 
     * @return  the value of the attribute (possibly <code>null</code>)
     */
    
    public String getAttribute(String localName, String namespaceURL);
    
    public boolean hasAttribute(String localName, String namespaceURL);
    
    /**
     * Obtains the qualified names of all of the defined attributes in this 
     * element.
     * <br><br>
     * If the element has no defined attributes, then obtains an empty array.
     * 
     * @return  the attribute names of this element (possibly empty)
     * 
     * @see     XmlEditElement#setAttribute(String, String)
     * @see     XmlEditElementNS#setAttribute(String, String, String, String)
     */
    
    public XmlQName[] getAttributeQNames();
    
    /**
     * Obtains the namespace associated with the element.
     * 
     * @return  the namespace associated with the element
     */
    
    public String getNamespaceURL();
    
    /**
     * Obtains the namespace qualifier or prefix associated with the element.
     * 
     * @return  the namespace prefix associated with the element
     */
    
    public String getPrefix();
    
    /**
     * Obtains the child elements of this element.
     * <br><br>
     * If there are no child elements then obtains an empty array.
     * 
     * @return  the child element array (possibly empty)
     * 
     * @see     XmlElement#getChildElements()
     */
    
    public XmlElementNS[] getChildElementsNS();
    
    /**
     * Obtains the child elements of this element that have the specified 
     * <var>name</var>.
     * <br><br>
     * If there is no child element with the specified <var>name</var>, then 
     * obtains an empty array.
     * 
     * @param   name                the element name(s) of interest
     * 
     * @return  all elements having the specified <var>name</var>
     *          or an empty array if there is no such child
     * 
     * @see     XmlElement#getChildElements(String)
     */
    
    public XmlElementNS[] getChildElementsNS(String name);

    /**
     * Obtains the child elements of this element in the specified 
     * <var>namespaceURL</var> having the specified <var>localName</var>.
     * <br><br>
     * If there is no child element with the specified namespace and <var>localName</var>, 
     * then obtains an empty array.
     * 
     * @param   localName           the local name of the child elements of interest
     * @param   namespaceURL        the namespace of child elements of interest
     * 
     * @return  the child elements (possibly empty)
     * 
     * @see     XmlElement#getChildElements(String)
     */
    
    public XmlElementNS[] getChildElements(String localName, String namespaceURL);
    
    /**
     * Obtains the first child element with the specified simple 
     * or qualified element <var>name</var>.
     * <br><br>
     * If there is no child element with the specified <var>name</var>, then 
     * obtains <code>null</code>.
     * 
     * @param   name                the name of the element of interest
     * 
     * @return  the child element (possibly <code>null</code>)
     * 
     * @see     XmlElement#getChildElement(String)
     */
    
    public XmlElementNS getChildElementNS(String name);

    /**
     * Obtains the first child element with the specified ns <var>localName</var> 
     * and ns <var>namespaceURL</var>.
     * <br><br>
     * If there is no child element with the specified ns <var>localName</var> 
     * or <var>namespaceURL</var>, then obtains a <code>null</code>.
     * 
     * @param   localName           the element name of interest
     * @param   namespaceURL        the namespace of the element of interest
     * 
     * @return  the child element (possibly <code>null</code>)
     * 
     * @see     XmlElement#getChildElement(String)
     * @see     XmlElementNS#getChildElementNS(String)
     */
    
    public XmlElementNS getChildElement(String localName, String namespaceURL);
    
    /**
     * Obtains the parent ns element of this element.
     * <br><br>
     * If this element is a root element then obtains <code>null</code>.
     * 
     * @return  the parent ns element (possibly <code>null</code>)
     * 
     * @see     XmlElement#getParentElement()
     */

    public XmlElementNS getParentElementNS();

}
