/*
 * Checks the XmlWriter variants that serialize an element tree: indented, unindented, with an XML
 * declaration, and straight to a StAX XMLStreamWriter. Most tests write the three-level tree from
 * tree() into a byte stream, decode it as UTF-8 and compare the text exactly. Any change to line
 * breaks, indentation or quoting will therefore fail them.
 */
package com.raltetor.PlatformExpress.common.xmldata.support;

import static org.junit.jupiter.api.Assertions.*;

import com.raltetor.PlatformExpress.common.xmldata.XmlEditElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlEditElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.px.internal.common.xmldata.XmlFormattingWriter;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

import org.junit.jupiter.api.Test;

class XmlWriterTest
{
    /**
     * The three levels r, c and g carry one attribute, with text only in the innermost element.
     * This shows the indentation at each depth while the leaf stays on one line.
     */
    private static XmlEditElement tree()
    {
        XmlEditElement root = XmlFactory.newRootElement("r");
        root.setAttribute("a", "1");
        root.addChild("c").addChild("g").setValue("t");
        return root;
    }

    private static String write(XmlWriter writer, XmlElement element)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.write(element, out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void writerIndentsEachLevelByTheGivenSpaces() throws Exception
    {
        // Two spaces per level: c at depth 1 gets 2 spaces and g at depth 2 gets 4. A text element
        // keeps its start tag, text and end tag on one line, and no newline follows the root.
        assertEquals("<r a=\"1\">\n  <c>\n    <g>t</g>\n  </c>\n</r>",
            write(XmlWriter.newWriter(2), tree()));
        assertEquals("<r a=\"1\"><c><g>t</g></c></r>", write(XmlWriter.newWriter(false), tree()));

        StringWriter text = new StringWriter();
        XMLStreamWriter writer = new XmlFormattingWriter(
            XMLOutputFactory.newInstance().createXMLStreamWriter(text), 2);
        writer.writeStartElement("g");
        // Writing only the first character of "tu" checks that the formatting wrapper passes on
        // the offset and length of the char-array call, giving "t".
        writer.writeCharacters("tu".toCharArray(), 0, 1);
        writer.writeEndElement();
        writer.close();
        assertEquals("<g>t</g>", text.toString());
    }

    @Test
    void docWriterWritesTheDeclarationOnce()
    {
        String xml = write(XmlWriter.newDocWriter(true, null), tree());
        assertTrue(xml.startsWith("<?xml"));
        // Equal first and last indexes mean that exactly one declaration was written.
        assertEquals(xml.indexOf("<?xml"), xml.lastIndexOf("<?xml"));
        // With these arguments, each element starts a new line but no indent spaces are added.
        assertTrue(xml.endsWith("<r a=\"1\">\n<c>\n<g>t</g>\n</c>\n</r>"));
    }

    @Test
    void formattedWriteLeavesLaterCopiesIntact()
    {
        // The output is discarded. The check is that a later copy still works after a formatted
        // write.
        write(XmlWriter.newWriter(), tree());
        assertEquals("empty", XmlFactory.newCopy(XmlFactory.newRootElement("empty")).getName());
    }

    @Test
    void elementsAreWrittenToAStreamWriter() throws Exception
    {
        StringWriter plain = new StringWriter();
        XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(plain);
        XmlWriter.write(tree(), writer);
        writer.close();
        assertEquals("<r a=\"1\"><c><g>t</g></c></r>", plain.toString());

        XmlEditElementNS root = XmlFactory.newRootElementNS("root", "urn:a", "a");
        root.setAttribute("y", "urn:b", "b", "2");
        StringWriter namespaced = new StringWriter();
        XMLOutputFactory factory = XMLOutputFactory.newInstance();
        // With namespace repairing on, the stream writer declares both prefixes on the root. The
        // expected text shows that an empty element gets a separate start and end tag.
        factory.setProperty(XMLOutputFactory.IS_REPAIRING_NAMESPACES, true);
        writer = factory.createXMLStreamWriter(namespaced);
        XmlWriter.write(root, writer);
        writer.close();
        assertEquals("<a:root xmlns:a=\"urn:a\" xmlns:b=\"urn:b\" b:y=\"2\"></a:root>",
            namespaced.toString());
    }
}
