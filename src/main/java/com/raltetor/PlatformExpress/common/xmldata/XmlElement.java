package com.raltetor.PlatformExpress.common.xmldata;

/**
 * A rooted node within an XML document.  An element has methods that provide
 * access to its children, attributes and its parent.
 * <br><br>
 * This is a read-only interface to the XML tree.  An unmodifiable reference 
 * to an element can be obtained by calling 
 * {@link com.raltetor.PlatformExpress.common.xmldata.support.XmlFactory#newUnmodifiableReference(XmlElement)}.
 * 
 * @see     XmlElementNS
 * @see     XmlEditElement
 * @see     XmlEditElementNS
 */

public interface XmlElement
{
    /**
     * Obtains the value of the attribute bound to the specified <var>name</var>.
     * <br><br>
     * If no such attribute is associated with the element, or if the <var>name</var>
     * is null, then obtains <code>null</code>.
     * 
     * @param   name                the name of the attribute of interest
     * 
     * @return  the value of the attribute (possibly <code>null</code>)
     */
    
    public String getAttribute(String name);
    
    public boolean hasAttribute(String name);
    
    /**
     * Obtains all of the defined attribute names in this element.
     * <br><br>
     * If the element has no defined attributes, then obtains an empty list.
     * 
     * @return  the attribute names of this element (possibly empty)
     * 
     * @see     XmlEditElement#setAttribute(String, String)
     * @see     XmlEditElementNS#setAttribute(String, String, String, String)
     */
    
    public String[] getAttributeNames();
    
    /**
     * Obtains the child elements of this element.
     * <br><br>
     * If there are no child elements then obtains an empty array.
     * 
     * @return  the child element array (possibly empty)
     */
    
    public XmlElement[] getChildElements();
    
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
     * @see     XmlEditElement#addChild(String)
     * @see     XmlEditElementNS#addChildNS(String)
     */
    
    public XmlElement[] getChildElements(String name);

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
     * @see     XmlEditElement#addChild(String)
     * @see     XmlEditElementNS#addChildNS(String)
     */
    
    public XmlElement getChildElement(String name);

    /**
     * Obtains the parent element of this element.
     * <br><br>
     * If this element is a root element then obtains <code>null</code>.
     * 
     * @return  the parent element (possibly <code>null</code>)
     */
    
    public XmlElement getParentElement();

    /**
     * Obtains the text content associated with the element.
     * 
     * @return  the text content
     * 
     * @see     XmlEditElement#setValue(String)
     */
    
    public String getValue();

    /**
     * Obtains the name of this element.
     * 
     * @return  the name of this element
     */
    
    public String getName();

}
