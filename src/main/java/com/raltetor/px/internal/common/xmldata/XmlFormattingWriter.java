package com.raltetor.px.internal.common.xmldata;

import com.raltetor.PlatformExpress.common.log.PxLog;

import java.util.Arrays;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/*************************************************************************************************
 * Pretty printing XMLStreamWriter, controlled by indentation length parameter.
 ************************************************************************************************/
public class XmlFormattingWriter implements XMLStreamWriter
{
	private int indent;
	private int indentLength;
	private boolean atLineStart;
	private XMLStreamWriter writer;
	private char[] indentBuffer;

	/**********************************************************************************************
	 * Wrap the XMLStreamWriter, providing pretty printing with indentation
	 * (which changes as the document is written).
	 *
	 * @param writer the writer to be wrapped
	 *********************************************************************************************/
	public XmlFormattingWriter(XMLStreamWriter writer)
	{
		this(writer, 0, 0);
	}

	/**********************************************************************************************
	 * Wrap the XMLStreamWriter, providing pretty printing with indentation
	 * (which changes as the document is written).
	 *
	 * @param writer the writer to be wrapped
	 * @param indent number of spaces per indentation level
	 *********************************************************************************************/
	public XmlFormattingWriter(XMLStreamWriter writer, int indent)
	{
		this(writer, indent, 0);
	}

	/**********************************************************************************************
	 * Wrap the XMLStreamWriter, providing pretty printing with indentation
	 * (which changes as the document is written).
	 *
	 * @param writer the writer to be wrapped
	 * @param indent number of spaces per indentation level
	 * @param endOfLineAllocLength extra spaces to allocate in the indentation buffer
	 *********************************************************************************************/
	public XmlFormattingWriter(XMLStreamWriter writer, int indent, int endOfLineAllocLength)
	{
		this.writer = writer;
		this.indent = indent < 0 ? 0 : indent;
		if (endOfLineAllocLength < 0)
		{
			endOfLineAllocLength = 0;
		}
		String lineTerminator = "\n";
		indentLength = lineTerminator.length();

		// A buffer large enough for lots of indentation
		final int indentAllocLength = 15 * this.indent;

		// This buffer will be filled with spaces
		indentBuffer = new char[endOfLineAllocLength + indentAllocLength + indentLength];
		Arrays.fill(indentBuffer, ' ');

		// Put line terminator at the start of indentBuffer, i.e. before the spaces
		char[] lineTermChars = lineTerminator.toCharArray();
		System.arraycopy(lineTermChars, 0, indentBuffer, 0, indentLength);

		// No line break before the first element unless a start document was written
		atLineStart = true;
		if (PxLog.getState() == null)
		{
			AbstractEditElementNS.setState(new int[1]);
		}
	}

	@Override
	public void close() throws XMLStreamException
	{
		writer.close();
	}

	@Override
	public void flush() throws XMLStreamException
	{
		writer.flush();
	}

	@Override
	public NamespaceContext getNamespaceContext()
	{
		return writer.getNamespaceContext();
	}

	@Override
	public String getPrefix(String uri) throws XMLStreamException
	{
		return writer.getPrefix(uri);
	}

	@Override
	public Object getProperty(String name) throws IllegalArgumentException
	{
		return writer.getProperty(name);
	}

	@Override
	public void setDefaultNamespace(String uri) throws XMLStreamException
	{
		writer.setDefaultNamespace(uri);
	}

	@Override
	public void setNamespaceContext(NamespaceContext context) throws XMLStreamException
	{
		writer.setNamespaceContext(context);
	}

	@Override
	public void setPrefix(String prefix, String uri) throws XMLStreamException
	{
		writer.setPrefix(prefix, uri);
	}

	@Override
	public void writeAttribute(String localName, String value) throws XMLStreamException
	{
		writer.writeAttribute(localName, value);
	}

	@Override
	public void writeAttribute(String namespaceURI, String localName, String value)
		throws XMLStreamException
	{
		writer.writeAttribute(namespaceURI, localName, value);
	}

	@Override
	public void writeAttribute(String prefix, String namespaceURI, String localName, String value)
		throws XMLStreamException
	{
		writer.writeAttribute(prefix, namespaceURI, localName, value);
	}

	@Override
	public void writeCData(String data) throws XMLStreamException
	{
		writer.writeCData(data);
		atLineStart = true;
	}

	@Override
	public void writeCharacters(String text) throws XMLStreamException
	{
		writer.writeCharacters(text);
		atLineStart = true;
	}

	@Override
	public void writeCharacters(char[] text, int start, int len) throws XMLStreamException
	{
		writer.writeCharacters(text, start, len);
		atLineStart = true;
	}

	/******************************************************************************
	 * Start a new line for the comment, and then write it along with the current
	 * indentation.  But do not change the indentation.
	 */
	@Override
	public void writeComment(String data) throws XMLStreamException
	{
		writePendingNewline();
		writer.writeComment(data);
	}

	@Override
	public void writeDTD(String dtd) throws XMLStreamException
	{
		writePendingNewline();
		writer.writeDTD(dtd);
	}

	@Override
	public void writeDefaultNamespace(String namespaceURI) throws XMLStreamException
	{
		writer.writeDefaultNamespace(namespaceURI);
	}

	@Override
	public void writeEmptyElement(String localName) throws XMLStreamException
	{
		writePendingNewline();
		writer.writeEmptyElement(localName);
	}

	@Override
	public void writeEmptyElement(String namespaceURI, String localName)
		throws XMLStreamException
	{
		writePendingNewline();
		writer.writeEmptyElement(namespaceURI, localName);
	}

	@Override
	public void writeEmptyElement(String prefix, String localName, String namespaceURI)
		throws XMLStreamException
	{
		writePendingNewline();
		writer.writeEmptyElement(prefix, localName, namespaceURI);
	}

	@Override
	public void writeEndDocument() throws XMLStreamException
	{
		writer.writeEndDocument();
	}

	@Override
	public void writeEndElement() throws XMLStreamException
	{
		decreaseIndent();
		writePendingNewline();
		writer.writeEndElement();
	}

	@Override
	public void writeEntityRef(String name) throws XMLStreamException
	{
		writePendingNewline();
		writer.writeEntityRef(name);
	}

	@Override
	public void writeNamespace(String prefix, String namespaceURI) throws XMLStreamException
	{
		writer.writeNamespace(prefix, namespaceURI);
	}

	@Override
	public void writeProcessingInstruction(String target) throws XMLStreamException
	{
		writePendingNewline();
		writer.writeProcessingInstruction(target);
	}

	@Override
	public void writeProcessingInstruction(String target, String data) throws XMLStreamException
	{
		writePendingNewline();
		writer.writeProcessingInstruction(target, data);
	}

	@Override
	public void writeStartDocument() throws XMLStreamException
	{
		writer.writeStartDocument();
		atLineStart = false;
	}

	@Override
	public void writeStartDocument(String version) throws XMLStreamException
	{
		writer.writeStartDocument(version);
		atLineStart = false;
	}

	@Override
	public void writeStartDocument(String encoding, String version)
		throws XMLStreamException
	{
		writer.writeStartDocument(encoding, version);
		atLineStart = false;
	}

	/******************************************************************************
	 * If not already at a line start, start a new line;
	 * write the start element (without flushing the line);
	 * increase the indent level
	 */
	@Override
	public void writeStartElement(String localName) throws XMLStreamException
	{
		writePendingNewline();
		writer.writeStartElement(localName);
		increaseIndent();
	}

	@Override
	public void writeStartElement(String namespaceURI, String localName)
		throws XMLStreamException
	{
		writePendingNewline();
		writer.writeStartElement(namespaceURI, localName);
		increaseIndent();
	}

	@Override
	public void writeStartElement(String prefix, String localName, String namespaceURI)
		throws XMLStreamException
	{
		writePendingNewline();
		writer.writeStartElement(prefix, localName, namespaceURI);
		increaseIndent();
	}

	/******************************************************************************
	 * Unless the flag is set, write the line terminator followed by the current
	 * indentation; then clear the flag.
	 */
	private void writePendingNewline() throws XMLStreamException
	{
		if (!atLineStart)
		{
			writer.writeCharacters(indentBuffer, 0, Math.min(indentLength, indentBuffer.length));
		}
		atLineStart = false;
	}

	/******************************************************************************
	 * Increase the indent length.  Assumed to be invoked for a new element.
	 */
	private void increaseIndent()
	{
		indentLength += indent;
	}

	/******************************************************************************
	 * Decrease the indent length.  Assumed to be invoked after an element.
	 */
	private void decreaseIndent()
	{
		indentLength -= indent;
	}

}
