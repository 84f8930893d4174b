package com.raltetor.PlatformExpress.common.identifier;

/**
 * The SPIRIT object types; each one's string form is the local name of its document root element.
 */
public enum SpiritObjectTypes
{
    COMPONENT("component"),
    DESIGN("design"),
    BUS_DEFINITION("busDefinition"),
    ABSTRACTION_DEF("abstractionDefinition"),
    GENERATOR_CHAIN("generatorChain");

    private static int[] flags;
    private final String rootElementName;

    private SpiritObjectTypes(String rootElementName)
    {   this.rootElementName = rootElementName;
    }

    @Override
    public String toString()
    {   return rootElementName;
    }

    public static void setFlags(int[] newFlags)
    {   flags = newFlags;
    }

    public static int[] getFlags()
    {   return flags;
    }
}
