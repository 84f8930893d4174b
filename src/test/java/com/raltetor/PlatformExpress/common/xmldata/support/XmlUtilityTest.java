/*
 * Checks XmlUtility helpers for qualified names: reading the root element name from XML input,
 * splitting "prefix:local" strings, and building a QName from SAX attributes.
 */
package com.raltetor.PlatformExpress.common.xmldata.support;

import static org.junit.jupiter.api.Assertions.*;

import com.raltetor.PlatformExpress.common.xmldata.XmlQName;

import java.io.StringReader;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.AttributesImpl;

class XmlUtilityTest
{
    @Test
    void rootElementNameIsReadFromTheInput()
    {
        XmlQName name = XmlUtility.getRootElementName(
            new InputSource(new StringReader("<p:root xmlns:p='urn:p'><c/></p:root>")));
        assertEquals("root", name.getLocalName());
        assertEquals("urn:p", name.getNamespaceURL());
        assertEquals("p", name.getPrefix());
        // Input that is not XML gives null instead of an exception.
        assertNull(XmlUtility.getRootElementName(new InputSource(new StringReader("not xml"))));
    }

    @Test
    void qualifiedNamesSplitIntoPrefixAndLocalName()
    {
        assertEquals("p", XmlUtility.getPrefix("p:x"));
        assertNull(XmlUtility.getPrefix("x"));
        assertNull(XmlUtility.getPrefix(null));
        assertEquals("x", XmlUtility.getLocalName("x", "p:x"));
        // An empty first argument falls back to the second argument unchanged, prefix included.
        assertEquals("p:x", XmlUtility.getLocalName("", "p:x"));
        // For an unprefixed name, getQNamePrefix returns an empty string, where getPrefix returns
        // null.
        assertEquals("p", XmlUtility.getQNamePrefix("p:x"));
        assertEquals("", XmlUtility.getQNamePrefix("x"));
    }

    @Test
    void attributeQNameComesFromTheSaxAttributes()
    {
        AttributesImpl atts = new AttributesImpl();
        atts.addAttribute("urn:p", "a", "p:a", "CDATA", "1");
        assertEquals(new QName("urn:p", "a", "p"), XmlUtility.getAttributeQName(atts, 0));
        assertEquals("p", XmlUtility.getAttributeQName(atts, 0).getPrefix());
        // Index 1 is past the only attribute, and the call passes the IndexOutOfBoundsException on
        // to the caller.
        assertThrows(IndexOutOfBoundsException.class, () -> XmlUtility.getAttributeQName(atts, 1));
    }
}
