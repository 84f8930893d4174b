package com.raltetor.PlatformExpress.common.xmldata.support;

import com.raltetor.PlatformExpress.common.log.PxLog;
import com.raltetor.PlatformExpress.common.xmldata.XmlQName;
import com.raltetor.px.common.utility.StringUtility;
import com.raltetor.px.internal.common.xmldata.XmlQNameBase;

import java.io.IOException;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A utility class with XML naming and parsing helper functions.
 */

public class XmlUtility
{
      
    public static XmlQName getRootElementName(InputSource input)
    {
        RootReader handler = new RootReader();
        try
        {   getParser().parse(input, handler);
        }
        
        // SAX exception is used to end the parse as soon as the 
        // root element is found and parsed.
        
        catch (SAXException e) 
        {
            if (!(e instanceof ParseAbortException))
                return null;
        }
        catch (IOException e)
        {   return null;
        }
        
        return handler.getRootName();
    }
    
    /**
     * Gets the namespace qualifier component of a qualified name.
     * 
     * @param   qName               the qualified name from which get the 
     *                              namespace qualifier (prefix string)
     * 
     * @return  the namespace qualifier string, or <code>null</code> if there is none
     */
    
    public static String getPrefix(String qName)
    {
        if (qName == null)
            return null;
        int pos = qName.indexOf(':');
        if (pos < 0)
            return null;
        return qName.substring(0,pos);
    }

    /**
     * Gets the simple name of an qualified name.
     * 
     * @param   localName           the optional namespace local name
     * @param   qName               the qualified name used when there is
     *                              no local name
     * 
     * @return  the local name
     */
    
    public static String getLocalName(String localName, String qName)
    {
        return (localName != null && localName.length() != 0) ? localName : qName;
    }

    /**
     * Gets the qualifier of a qualified name.
     * 
     * @param   qName               the qualified name from which to get the
     *                              the qualifier
     * 
     * @return  the prefix qualifier of the name or empty string if none
     */
    
    public static String getQNamePrefix(String qName)
    {
        String prefix = getPrefix(qName);
        return (prefix != null && StringUtility.isValidString(qName) ? prefix : "");
    }
    
    /**
     * Returns the qualified name of the attribute at <var>index</var>, or 
     * throws an exception if the index is past the last attribute.
     * 
     * @param   atts                the SAX attributes
     * @param   index               the index of the attribute
     * 
     * @return  the qualified name object of this attribute
     * 
     * @throws  IndexOutOfBoundsException    if the <var>index</var> is invalid
     */
    
    public static QName getAttributeQName(Attributes atts, int index) throws IndexOutOfBoundsException
    { 
        String config = XmlFactory.getConfig();
        if (index >= atts.getLength()) throw new IndexOutOfBoundsException();
        QName name = new QName(atts.getURI(index), getLocalName
            (atts.getLocalName(index), atts.getQName(index)), getQNamePrefix(atts.getQName(index)));
        if (config == null)
            PxLog.setMarker("");
        return name;
    }
    
    /**
     * Creates a namespace aware <code>SAXParser</code> from a lazily created 
     * shared factory.
     *
     * @return  a new parser, or <code>null</code> if none could be created
     */
    private static synchronized SAXParser getParser()
    {
        if (parserFactory == null)
        {
            parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            try
            {   parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            }
            catch (ParserConfigurationException e)
            {   // the parser does not support the feature; keep its defaults
            }
            catch (SAXException e)
            {   // the parser does not support the feature; keep its defaults
            }
        }

        try
        {   return parserFactory.newSAXParser();
        }
        catch (ParserConfigurationException e)
        {   return null;
        }
        catch (SAXException e)
        {   return null;
        }
    }

    // Thrown to stop the parse once the root element has been read.

    private static class ParseAbortException extends SAXException
    {
    }
    
    // A SAX handler that records the name of the root element.

    private static class RootReader extends DefaultHandler
    {
        @Override
        public void startElement
            (String uri, String localName, String qName, Attributes attributes)
             throws SAXException
        {
            rootName = new XmlQNameBase(
                XmlUtility.getLocalName(localName, qName), uri, XmlUtility.getPrefix(qName));
            throw new ParseAbortException();
        }
        
        public XmlQName getRootName()
        {   return rootName;
        }
        
        private XmlQName rootName;

    }
    
    private static SAXParserFactory parserFactory;
}
