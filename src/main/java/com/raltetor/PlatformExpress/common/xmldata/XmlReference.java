package com.raltetor.PlatformExpress.common.xmldata;

/**
 * An object that references an underlying XML data node.
 * 
 * @see     XmlElement
 * @see     XmlElementNS
 */

public interface XmlReference
{
    public Object getDataNode() throws XmlException;

}
