package com.raltetor.PlatformExpress.common.xmldata;

/**
 * A mutable namespace qualified element node within an XML tree.
 * 
 * @see     XmlEditElement
 * @see     XmlElementNS     
 */

public interface XmlEditElementNS extends XmlEditElement, XmlElementNS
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
    
    public XmlEditElementNS addChildNS(String name) throws XmlException;

    /**
     * Adds a new child element with the specified element <var>localName</var> to 
     * the namespace represented by <var>namespaceURL</var> with the specified 
     * namespace qualifier <var>prefix</var>.
     * 
     * @param   localName           the local name of the new sub-element
     * @param   namespaceURL        the namespace associated with the <var>localName</var>
     * @param   prefix              the namespace qualifier associated with the <var>localName</var>
     * 
     * @return  the new child element
     * 
     * @throws  XmlException        if the <var>localName</var> is null or invalid
     */
    
    public XmlEditElementNS addChild(String localName, String namespaceURL, String prefix)
        throws XmlException;
    
    /**
     * Updates an existing attribute with the specified attribute <var>localName</var> 
     * belonging to the namespace represented by <var>namespaceURL</var> to have the
     * specified <var>value</var>.  If no such attribute exists then adds a new 
     * attribute <var>localName</var> to <var>namespaceURL</var> with the new 
     * <var>value</var>.
     * 
     * @param   localName           the name of the attribute without its prefix
     * @param   namespaceURL        the namespace of the attribute 
     * @param   prefix              the prefix of the attribute
     * @param   value               the value for the attribute
     * 
     * @throws  XmlException        if the <var>value</var> is null or invalid
     */

    public void setAttribute
        (String localName, String namespaceURL, String prefix, String value) throws XmlException;

    /**
     * Removes the attribute <var>localName</var> belonging to the namespace 
     * represented by <var>namespaceURL</var> from this element. If the named
     * attribute doesn't exist in the same namespace, then has no effect.
     *
     * @param   localName           the local name of the attribute to remove
     * @param   namespaceURL        the namespace of the attribute 
     * 
     * @throws  XmlException        if the <var>localName</var> is null or invalid
     */
    
    public void removeAttribute(String localName, String namespaceURL) throws XmlException;

    /**
     * Obtains the editable child elements of this element.
     * <br><br>
     * If there are no child elements then obtains an empty array.
     * 
     * @return  the editable child element array (possibly empty)
     * 
     * @see     XmlElementNS#getChildElementsNS()
     */
    
    public XmlEditElementNS[] getChildEditElementsNS();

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
     * @see     XmlElementNS#getChildElementsNS(String)
     */
    
    public XmlEditElementNS[] getChildEditElementsNS(String name);

    /**
     * Obtains the editable child elements of this element in the specified 
     * <var>namespaceURL</var> having the specified <var>localName</var>.
     * <br><br>
     * If there is no child element with the specified namespace and <var>localName</var>, 
     * then obtains an empty array.
     * 
     * @param   localName           the local name of the child element of interest
     * @param   namespaceURL        the namespace of child element of interest
     * 
     * @return  the editable child elements (possibly empty)
     * 
     * @see     XmlElementNS#getChildElements(String, String)
     */
    
    public XmlEditElementNS[] getChildEditElements(String localName, String namespaceURL);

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
     * @see     XmlElementNS#getChildElementNS(String)
     */
    
    public XmlEditElementNS getChildEditElementNS(String name);

    /**
     * Obtains the editable child element with the specified ns <var>localName</var>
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
     * @see     XmlElementNS#getChildElement(String, String)
     */
    
    public XmlEditElementNS getChildEditElement(String localName, String namespaceURL);
    
    /**
     * Obtains the editable parent element of this element.
     * <br><br>
     * If this element is a root element then obtains <code>null</code>.
     * 
     * @return  the editable parent element (possibly <code>null</code>)
     * 
     * @see     XmlElementNS#getParentElementNS()
     */

    public XmlEditElementNS getParentEditElementNS();

}
