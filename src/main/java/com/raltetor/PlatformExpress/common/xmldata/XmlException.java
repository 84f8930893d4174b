package com.raltetor.PlatformExpress.common.xmldata;

/**
 * Thrown when an XML element cannot be read, built or changed.  It is unchecked, so the element
 * methods that throw it need not declare it.
 */
public class XmlException extends RuntimeException {
    private XmlException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public static XmlException newException(String msg) {
        return new XmlException(msg, null);
    }

    public static XmlException newException(String msg, Throwable t) {
        return new XmlException(msg, t);
    }
}
