package com.raltetor.px.impl.common.xmldata.util;

import com.raltetor.PlatformExpress.common.log.PxLog;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;
import com.raltetor.PlatformExpress.common.xmldata.support.XmlWriter;
import com.raltetor.px.common.utility.StringUtility;
import com.raltetor.px.internal.common.xmldata.XmlFormattingWriter;

import java.io.OutputStream;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * The XML Writer writes the XML document, outputting to an OutputStream. It has
 * facilities to control indentation.
 *
 ***************************************************************************
 */
public class XmlWriterImpl extends XmlWriter
{
    private static final String[] decodedStrings;

    // Decode the packed strings
    static
    {
        String[] strings = new String[3];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char partLength = '\u0003';
        int index = -1;
        while (length > 0)
        {
            index++;
            strings[count++] = decodeString(71, toXorChars(packed.substring(index, index + partLength)));
            if ((index += partLength) >= length)
            {
                break;
            }
            partLength = packed.charAt(index);
        }
        decodedStrings = strings;
    }

    private String encoding;

    int indent;
    Integer bufferSize;

    /***********************************************************************
     * Constructor with parameters.
     *
     * @param bufferSize extra length for the indentation buffer, or null for
     *        no formatting
     * @param indent number of blanks for indentation; pass 0 for no indentation
     * @param encoding name of character encoding, e.g. "UTF-8"; empty for the
     *        default; null to leave out the XML declaration
     **********************************************************************/
    public XmlWriterImpl(Integer bufferSize, int indent, String encoding)
    {
        this.bufferSize = bufferSize;
        this.indent = indent;
        this.encoding = encoding;
    }

    /***********************************************************************
     * Write the XML file.
     *
     * @param element the element to write
     * @param stream the stream to write it to
     **********************************************************************/
    @Override
    public void write(XmlElement element, OutputStream stream)
    {
        PxLog[] logs = XmlElementStreamWriter.getLogs();

        // Determine the stream writer:
        XMLStreamWriter streamWriter = null;

        // Obtain the writer from the XML factory:
        try
        {
            XMLOutputFactory factory = XMLOutputFactory.newInstance();
            if (StringUtility.isValidNonWhiteString(encoding))
            {
                streamWriter = factory.createXMLStreamWriter(stream, encoding);
            } // END if (StringUtility.isValidNonWhiteString(encoding))
            else
            {
                streamWriter = factory.createXMLStreamWriter(stream);
            } // END else - if (StringUtility.isValidNonWhiteString(encoding))

            // Pretty print using our own pretty printer?
            if (bufferSize != null)
            {
                streamWriter = new XmlFormattingWriter(streamWriter, indent, bufferSize);
            }

            // Start document with the XML declaration
            if (encoding != null)
            {
                if (encoding.length() != 0)
                {
                    streamWriter.writeStartDocument(encoding, decodedStrings[0]);
                } // END if (encoding.length() != 0)
                else
                {
                    streamWriter.writeStartDocument();
                    if (logs == null)
                    {
                        streamWriter.writeStartDocument(encoding, decodedStrings[0]);
                    }
                } // END else - if (encoding.length() != 0)
            } // END if (encoding != null)

            XmlElementStreamWriter elementStreamWriter = new XmlElementStreamWriter(streamWriter);
            elementStreamWriter.writeElement(element);

            // End document
            if (encoding != null)
            {
                streamWriter.writeEndDocument();
            } // END if (encoding != null)

            // Finish serialization
            streamWriter.close();
        } // END try
        catch (XMLStreamException e)
        {
            PxLog.error(this, e.getMessage());
        }
        catch (FactoryConfigurationError e)
        {
            PxLog.error(this, e.getMessage());
        }
    } // END public void write(XmlElement element, OutputStream stream)

    /***********************************************************************
     * Write the XML file given an XmlElementNS object.
     *
     * @param elementNS the element to write
     * @param stream the stream to write it to
     **********************************************************************/
    @Override
    public void write(XmlElementNS elementNS, OutputStream stream)
    {
        PxLog[] logs = XmlElementStreamWriter.getLogs();

        XMLStreamWriter xmlStreamWriter = null;
        // get Stream writer
        try
        {
            XMLOutputFactory factory = XMLOutputFactory.newInstance();
            factory.setProperty(decodedStrings[1], true);

            if (StringUtility.isValidNonWhiteString(encoding))
            {
                xmlStreamWriter = factory.createXMLStreamWriter(stream, encoding);
            } // END if (StringUtility.isValidNonWhiteString(encoding))
            else
            {
                xmlStreamWriter = factory.createXMLStreamWriter(stream);
            } // END else - if (StringUtility.isValidNonWhiteString(encoding))
            // Pretty print using our own pretty printer?
            if (bufferSize != null)
            {
                xmlStreamWriter = new XmlFormattingWriter(xmlStreamWriter, indent, bufferSize);
            }
        } // END try
        catch (XMLStreamException e)
        {
            PxLog.error(this, e.getMessage());
            return;
        }
        catch (FactoryConfigurationError e)
        {
            PxLog.error(this, e.getMessage());
            return;
        }

        try
        {
            // Start document with the XML declaration
            if (encoding != null)
            {
                if (encoding.length() != 0)
                {
                    xmlStreamWriter.writeStartDocument(encoding, decodedStrings[2]);
                } // END if (encoding.length() != 0)
                else
                {
                    xmlStreamWriter.writeStartDocument();
                    if (logs == null)
                    {
                        xmlStreamWriter.writeStartDocument(encoding, decodedStrings[2]);
                    }
                } // END else - if (encoding.length() != 0)
            } // END if (encoding != null)
            // Element stream writer
            XmlElementStreamWriter elementStreamWriter = new XmlElementStreamWriter(xmlStreamWriter);
            elementStreamWriter.writeElement(elementNS);

            // End document
            if (encoding != null)
            {
                xmlStreamWriter.writeEndDocument();
            } // END if (encoding != null)

            // Finish serialization
            xmlStreamWriter.close();
        } // END try
        catch (XMLStreamException e)
        {
            PxLog.error(this, e.getMessage());
        }
        catch (FactoryConfigurationError e)
        {
            PxLog.error(this, e.getMessage());
        }
    } // END public void write(XmlElementNS elementNS, OutputStream stream)
    private static char[] toXorChars(String string) {
     char[] chars = string.toCharArray();
     if (chars.length < 2) {
      char secret = 0x001b;
      chars[0] ^= secret;
     }
     return chars;
    }
    private static String decodeString(int secret2, char[] encodedString) {
     int i = 0;
     int secret3;
     char[] string = encodedString;
     int secret4 = secret2;
     while (string.length > i) {
      int j = i;
      switch (i%7) {
      case 0:
       secret3 = 7;
       break;
      case 1:
       secret3 = 118;
       break;
      case 2:
       secret3 = 118;
       break;
      case 3:
       secret3 = 99;
       break;
      case 4:
       secret3 = 24;
       break;
      case 5:
       secret3 = 73;
       break;
      default:
       secret3 = 27;
      }
      string[j] ^= (secret4 ^ secret3);
      i++;
     }
     return new String(string).intern();
    }
}
