package com.raltetor.PlatformExpress.common.xmldata.support;

import com.raltetor.PlatformExpress.common.xmldata.XmlEditElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlEditElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;

import org.xml.sax.helpers.DefaultHandler;

/**
 * A handler used to parse XML data from a stream and create element or 
 * namespace elements.
 * 
 * @see     XmlElement
 * @see     XmlElementNS
 * @see     com.raltetor.PlatformExpress.common.xmldata.support.XmlFactory#newSaxHandler(boolean, boolean)
 */

public abstract class XmlSaxHandler extends DefaultHandler
{
    /**
     * Resets the handler to prepare for a new parse.
     */
    
    public abstract void reset();
    
    /**
     * Returns <code>true</code> (busy) while parsing the XML input stream into an 
     * element, <code>false</code> (idle) otherwise.
     * 
     * @return  <code>true</code> if busy parsing, <code>false</code> otherwise
     */
    
    public abstract boolean isBusy();
    
    /**
     * Obtains the parsed root element of the parsed XML stream.
     * 
     * @return  the parsed XML resulting root element (possibly <code>null</code>)
     * 
     * @see     XmlSaxHandler#getElementNS()
     */
    
    public abstract XmlElement getElement();

    /**
     * Obtains the parsed root namespace element of the parsed XML stream.
     * 
     * @return  the parsed XML resulting root element (possibly <code>null</code>)
     * 
     * @see     XmlSaxHandler#getElement()
     */
    
    public abstract XmlElementNS getElementNS();
    
    /**
     * Obtains the parsed root editable element of the parsed XML stream.
     * 
     * @return  the parsed XML resulting root element (possibly <code>null</code>)
     * 
     * @see     XmlSaxHandler#getEditElementNS()
     */
    
    public abstract XmlEditElement getEditElement();

    /**
     * Obtains the parsed root editable namespace element of the parsed XML stream.
     * 
     * @return  the parsed XML resulting root element (possibly <code>null</code>)
     * 
     * @see     XmlSaxHandler#getEditElement()
     */
    
    public abstract XmlEditElementNS getEditElementNS();

}
