package com.raltetor.PlatformExpress.common.identifier;

/**
 * The product's own object types; each one's string form is the local name of its document root
 * element.
 */
public enum PxObjectTypes
{
    DECODER("decoder");

    private final String rootElementName;

    private PxObjectTypes(String rootElementName)
    {   this.rootElementName = rootElementName;
    }

    @Override
    public String toString()
    {   return rootElementName;
    }
}
