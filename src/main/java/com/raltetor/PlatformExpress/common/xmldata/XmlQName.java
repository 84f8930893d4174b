package com.raltetor.PlatformExpress.common.xmldata;

/**
 * A qualified name consisting of a local name and an optional
 * namespace and namespace qualifier.
 */

public interface XmlQName
{
    /**
     * Obtains the local name of this qualified name.
     * 
     * @return  the local name of this qualified name
     */
    
    public String getLocalName();

    /**
     * Obtains the namespace URL of this qualified name.
     * 
     * @return  the namespace URL of this qualified name
     */
    
    public String getNamespaceURL();
    
    /**
     * Obtains the namespace qualifier or prefix of this qualified name.
     * 
     * @return  the namespace qualifier component of this qualified name
     */
    
    public String getPrefix();
    
}
