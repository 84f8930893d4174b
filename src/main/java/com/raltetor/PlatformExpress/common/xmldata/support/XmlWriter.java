package com.raltetor.PlatformExpress.common.xmldata.support;

import com.raltetor.PlatformExpress.common.log.PxLog;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlElementNS;
import com.raltetor.px.impl.common.xmldata.util.XmlElementStreamWriter;
import com.raltetor.px.impl.common.xmldata.util.XmlWriterImpl;

import java.io.OutputStream;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * A writer that takes an XML node and writes out it and its children.
 * The static methods create writers with different behaviors.
 */
 
public abstract class XmlWriter
{
    /**
     * Creates a writer that indents by four spaces.
     * 
     * @return  a new XML writer for element
     */ 
    
    public static XmlWriter newWriter()
    {
        return new XmlWriterImpl(0, 4, null);
    }
    
    /**
     * Creates a writer that uses the specified indent value.
     * 
     * @param   indentSpaces        the number of spaces to indent children
     *                              
     * @return  a new XML writer for element
     */ 

    public static XmlWriter newWriter(int indentSpaces)
    {
        return new XmlWriterImpl(0, indentSpaces, null);
    }
        
    /**
     * Creates a writer that uses the specified flags and indent value.
     * 
     * @param   flags               bit flags to control the output style
     * @param   indentSpaces        the number of spaces to indent children
     *                              
     * @return  a new XML writer for element
     * 
     * @see     XmlWriter#newWriter(int)
     */ 

    public static XmlWriter newWriter(int flags, int indentSpaces)
    {
        return new XmlWriterImpl(flags, indentSpaces, null);
    }
    
    /**
     * Creates a new writer that optionally writes the XML processing 
     * instruction.
     * 
     * @param   addXmlProcessing    <code>true</code> to write the XML processing 
     *                              instruction
     * 
     * @return  a new XML writer for element
     * 
     * @see     XmlWriter
     */
     
    public static XmlWriter newWriter(boolean addXmlProcessing)
    {
        return new XmlWriterImpl((addXmlProcessing ? 0 : null), 0, null);
    }
           
    /**
     * Creates a new document writer that optionally writes the XML processing 
     * instruction and uses the specified encoding.
     *
     * @param   addXmlProcessing    <code>true</code> to write the XML processing instruction
     * @param   encoding            the encoding to use; <code>null</code> is passed on as 
     *                              the empty string
     *
     * @return  a new XML writer for element
     * 
     * @see     XmlWriter
     */

    public static XmlWriter newDocWriter(boolean addXmlProcessing,String encoding)
    {
        XmlFactory.getConfig();
        if (encoding == null)
            encoding = "";
        XmlWriterImpl xwImpl = new XmlWriterImpl((addXmlProcessing ? 0 : null), 0, encoding);
        if (PxLog.getMarker() == null)
            XmlFactory.setConfig("");

        return xwImpl;
    }

    /**
     * Creates a new document writer that uses the specified indent value 
     * and encoding.
     *
     * @param   indentSpaces        the number of spaces to indent
     * @param   encoding            the encoding to use; <code>null</code> is passed on as 
     *                              the empty string
     *
     * @return  a new XML writer for element
     * 
     * @see     XmlWriter
     */

    public static XmlWriter newDocWriter(int indentSpaces,String encoding)
    {
        return new XmlWriterImpl(0, indentSpaces, (encoding == null ? "" : encoding));
    }

    /**
     * Writes out the element to the output stream.
     * 
     * @param   node                the element to write as XML
     * @param   out                 the output to write to
     * 
     * @see     XmlWriter
     */

    public abstract void write(XmlElement node, OutputStream out);

    /**
     * Writes out the namespace element to the output stream.
     * 
     * @param   node                the namespace element to write as XML
     * @param   out                 the output to write to
     */

    public abstract void write(XmlElementNS node, OutputStream out);
    
    public static void write(XmlElement node, XMLStreamWriter writer) throws XMLStreamException
    {   new XmlElementStreamWriter(writer).writeElement(node);
    }
    
    public static void write(XmlElementNS node, XMLStreamWriter writer) throws XMLStreamException
    {   new XmlElementStreamWriter(writer).writeElement(node);
    }

}
