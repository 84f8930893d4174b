/*
 * Checks XmlSaxHandler as built by XmlFactory, and by XmlSaxFactory with a DOM element factory:
 * the tree it builds from parse events, which text it keeps, its busy state while an element is
 * open, and which of its getters give the tree.
 */
package com.raltetor.PlatformExpress.common.xmldata.support;

import static org.junit.jupiter.api.Assertions.*;

import com.raltetor.PlatformExpress.common.xmldata.XmlEditElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlReference;
import com.raltetor.px.impl.common.xmldata.dom.XmlDomElementFactory;
import com.raltetor.px.internal.common.xmldata.XmlSaxFactory;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.xml.sax.helpers.AttributesImpl;

class XmlSaxTest
{
    private static void parse(String xml, XmlSaxHandler handler) throws Exception
    {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness makes the parser report namespace URIs, which the last test's lookup
        // under urn:r needs.
        factory.setNamespaceAware(true);
        factory.newSAXParser()
            .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
    }

    @Test
    void saxHandlerBuildsTheTreeAndResets() throws Exception
    {
        XmlSaxHandler handler = XmlFactory.newSaxHandler(true, true);
        parse("<root a='1'><item id='x'>one</item><item>two</item></root>", handler);

        XmlEditElementNS root = handler.getEditElementNS();
        assertEquals("root", root.getName());
        assertEquals("1", root.getAttribute("a"));
        XmlElement[] items = root.getChildElements("item");
        assertEquals(2, items.length);
        assertEquals("x", items[0].getAttribute("id"));
        assertEquals("one", items[0].getValue());
        assertEquals("two", items[1].getValue());
        // The child's parent is the very root object the handler returned, not a copy.
        assertSame(root, items[1].getParentElement());
        assertFalse(handler.isBusy());

        handler.reset();
        // After reset, the handler no longer holds the parsed tree.
        assertNull(handler.getElement());
    }

    @Test
    void saxHandlerKeepsLeafTextAndDropsWhitespaceBetweenChildren() throws Exception
    {
        XmlSaxHandler handler = XmlFactory.newSaxHandler(true, true);
        // The line breaks and indents between children are dropped, so r has no value. The lone
        // space inside a is kept as a's text, and the x before c stays as b's value.
        parse("<r>\n  <a> </a>\n  <b>x<c/></b>\n</r>", handler);

        XmlElement r = handler.getElement();
        assertNull(r.getValue());
        assertEquals(" ", r.getChildElement("a").getValue());
        assertEquals("x", r.getChildElement("b").getValue());
        assertNull(r.getChildElement("b").getChildElement("c").getValue());
    }

    @Test
    void saxHandlerIsBusyWhileAnElementIsOpen() throws Exception
    {
        XmlSaxHandler handler = XmlFactory.newSaxHandler(false, false);
        // Events are fed directly, with no parser; the element stays open, and the handler busy,
        // until the matching endElement.
        handler.startElement("", "r", "r", new AttributesImpl());
        assertTrue(handler.isBusy());
        handler.endElement("", "r", "r");
        assertFalse(handler.isBusy());
        assertEquals("r", handler.getElement().getName());
        // With both flags false, only getElement gives the tree; the namespace-aware and editable
        // getters give null.
        assertNull(handler.getElementNS());
        assertNull(handler.getEditElement());
    }

    @Test
    void saxFactoryHandlerBuildsThroughTheGivenFactory() throws Exception
    {
        XmlSaxHandler handler = XmlSaxFactory.newSaxHandler(new XmlDomElementFactory(true), false, true);
        parse("<r xmlns='urn:r'><c>t</c></r>", handler);

        XmlEditElementNS root = handler.getEditElementNS();
        assertTrue(root instanceof XmlReference);
        // The default namespace urn:r also applies to c, so c is found under urn:r.
        assertEquals("urn:r", root.getNamespaceURL());
        assertEquals("t", root.getChildElement("c", "urn:r").getValue());
    }
}
