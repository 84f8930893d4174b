/*
 * Builds a library element with two book children, writes it to a byte buffer and prints the text.
 * It then parses those same bytes back with a SAX handler and prints the root name and book count.
 * The last line prints an identifier that VLNVTFactory builds from four strings.
 */
import com.raltetor.PlatformExpress.common.identifier.VLNVTFactory;
import com.raltetor.PlatformExpress.common.xmldata.XmlEditElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.support.XmlFactory;
import com.raltetor.PlatformExpress.common.xmldata.support.XmlSaxHandler;
import com.raltetor.PlatformExpress.common.xmldata.support.XmlWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.SAXParserFactory;

/**
 * Stands in for the library's caller: builds a small tree, writes it, parses it back and prints
 * an identifier.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        XmlEditElement root = XmlFactory.newRootElement("library");
        root.setAttribute("owner", "acme");
        XmlEditElement book = root.addChild("book");
        book.setAttribute("id", "1");
        book.setValue("XML in practice");
        // The second book gets only a value and no id, so the tree holds one book with an
        // attribute and one without.
        root.addChild("book").setValue("Versions explained");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlWriter.newWriter().write(root, out);
        System.out.println(out.toString("UTF-8"));

        XmlSaxHandler handler = XmlFactory.newSaxHandler(true, true);
        // The default SAXParserFactory is not namespace aware, so the handler receives element
        // names as written; the parser reads back exactly the bytes printed above.
        SAXParserFactory.newInstance().newSAXParser()
            .parse(new ByteArrayInputStream(out.toByteArray()), handler);
        XmlElement parsed = handler.getElement();
        // Two books were added, so a round trip that keeps both prints a count of 2.
        System.out.println("parsed " + parsed.getName() + " with "
            + parsed.getChildElements("book").length + " books");

        System.out.println(VLNVTFactory.getComponentIdentifier("acme", "lib", "cpu", "1.0"));
    }
}
