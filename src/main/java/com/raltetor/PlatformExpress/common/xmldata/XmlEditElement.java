package com.raltetor.PlatformExpress.common.xmldata;

/**
 * A rooted mutable element node within an XML tree.  An editable element has 
 * methods that provide access to its children, attributes and its parent.
 * 
 * @see     XmlElement
 * @see     XmlEditElementNS
 */

public interface XmlEditElement extends XmlElement
{
    /**
     * Adds a new child element with the specified <var>name</var>.
     * 
     * @param   name                the name of the new child element
     * 
     * @return  the new child element
     * 
     * @throws  XmlException        if the <var>name</var> is null or invalid
     */
    
    public XmlEditElement addChild(String name) throws XmlException;

    /**
     * Removes the specified element <var>child</var> from the children of 
     * this element.
     * 
     * @param   child               the element to remove
     * 
     * @throws  XmlException        if the <var>child</var> is invalid
     * 
     * @see     XmlElement#getChildElement(String)
     */
    
    public void removeChild(XmlElement child) throws XmlException;

    /**
     * Updates an existing attribute <var>name</var> to have the specified
     * <var>value</var>.  If no such attribute exists then adds a new attribute
     * <var>name</var> with the new <var>value</var>.
     * 
     * @param   name                the qualified name of the attribute 
     * @param   value               the value for the attribute
     * 
     * @throws  XmlException        if the <var>value</var> is null or invalid
     */

    public void setAttribute(String name, String value) throws XmlException;
    
    /**
     * Removes the attribute <var>name</var> from this element.  If the named
     * attribute doesn't exist then has no effect.
     *
     * @param   name                the name of the attribute to remove
     * 
     * @throws  XmlException        if the <var>name</var> is null or invalid
     */
    
    public void removeAttribute(String name) throws XmlException;
    
    /**
     * Sets the text <var>value</var> of this element.
     * 
     * @param   value               the new value of the element
     * 
     * @throws  XmlException        if the <var>value</var> is null or invalid
     */
    
    public void setValue(String value) throws XmlException;

    /**
     * Obtains the editable child elements of this element.
     * <br><br>
     * If there are no child elements then obtains an empty array.
     * 
     * @return  the editable child element array (possibly empty)
     * 
     * @see     XmlElement#getChildElements()
     */
    
    public XmlEditElement[] getChildEditElements();

    /**
     * Obtains the editable child elements of this element that have the 
     * specified <var>name</var>.
     * <br><br>
     * If there is no child element with the specified <var>name</var>, then 
     * obtains an empty array.
     * 
     * @param   name                the element name(s) of interest
     * 
     * @return  all editable elements having the specified <var>name</var>
     *          or an empty array if there is no such child
     * 
     * @see     XmlElement#getChildElements(String)
     */
    
    public XmlEditElement[] getChildEditElements(String name);

    /**
     * Obtains the first editable child element with the specified simple 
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
    
    public XmlEditElement getChildEditElement(String name);

    /**
     * Obtains the editable parent element of this element.
     * <br><br>
     * If this element is a root element then obtains <code>null</code>.
     * 
     * @return  the editable parent element (possibly <code>null</code>)
     * 
     * @see     XmlElement#getParentElement()
     */

    public XmlEditElement getParentEditElement();

}
