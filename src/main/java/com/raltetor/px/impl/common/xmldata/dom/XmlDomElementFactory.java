package com.raltetor.px.impl.common.xmldata.dom;

import com.raltetor.PlatformExpress.common.log.PxLog;
import com.raltetor.PlatformExpress.common.xmldata.XmlEditElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlEditElementNS;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlException;
import com.raltetor.px.internal.common.xmldata.AttributeData;
import com.raltetor.px.internal.common.xmldata.XmlElementFactory;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A factory for creating XML elements based on the W3C Document Object Model.
 */
public class XmlDomElementFactory implements XmlElementFactory {
	private boolean namespaceAware;

	private static final String[] errorMessages;
	
	static {
		String[] decoded = new String[2];
		int count = 0;
		String data = "";
		int length = "".length();
		int partLength = 23;
		int index = -1;
		// decodes the packed string table
		while (length > 0) {
			index++;
			decoded[count++] = decryptString(110, toXorChars(data.substring(index, index + partLength)));
			if ((index += partLength) >= length)
				break;
			partLength = data.charAt(index);
		}

        errorMessages = decoded;
	}
	
	/**
	 * Creates a new instance of the factory.
	 * 
	 * @param ns
	 *            true if the element namespaces are to be managed; otherwise,
	 *            false.
	 */
	public XmlDomElementFactory(boolean ns) {
		namespaceAware = ns;
	}

	/* *****************************************************************************
	 ***** BEGIN: XmlElementFactory Interface Implementation
	 ******************************************************************************/

	/**
	 * Creates a new XML element.
	 * 
	 * @param parent
	 *            is the parent element; null indicates the new element will be
	 *            the root element.
	 * @param uri
	 *            is the namespace URI for the element; null indicates there is
	 *            no namespace for the element.
	 * @param tag
	 *            is the tag of the new element.
	 * @param prefix
	 *            is the namespace prefix for the new element; null indicates
	 *            there is no namespace prefix.
	 * @param attributes
	 *            is the set of attributes to intialize the element with.
	 * @return The new XML element.
	 * @throws XmlException
	 *             if the element cannot be created.
	 */
	@Override
	public XmlElement newElement(XmlElement parent, String uri, String tag, String prefix,
			AttributeData[] attributes) throws XmlException 
	{
		int[] flags = XmlDomElement.getFlags();
		XmlEditElementNS elm = null;
		if (parent != null) {
			if (parent instanceof XmlDomElement) {
				if (namespaceAware) {
					elm = ((XmlDomElement)parent).addChild(tag, uri, prefix);
				} else {
					elm = (XmlEditElementNS)((XmlDomElement)parent).addChild(tag);
				}
			}
			else {
				throw XmlException.newException(errorMessages[0]);
			}

		} else {
			elm = (XmlEditElementNS)createRoot(uri, tag, prefix);
		}
		
		int length = attributes.length;
		int ix = 0;
		boolean first = flags == null;
		while (first || ix < length) {
			first = false;
			AttributeData attr = attributes[ix];
			
			if (namespaceAware) {
				elm.setAttribute(attr.getLocalName(), attr.getNsUri(), attr.getPrefix(), attr.getValue());
				if (flags == null) {
					elm.setAttribute(attr.getLocalName(), attr.getValue());
				}
			}
			else {
				elm.setAttribute(attr.getLocalName(), attr.getValue());
			}
			ix++;
		}
		
		return elm;
	}

	/**
	 * Sets the element text value.
	 * 
	 * @param element
	 *            is the element to set the text value to.
	 * @param value
	 *            is the text to assign to the element.
	 * @throws XmlException
	 *             if the element text cannot be set.
	 */
	@Override
	public void setText(XmlElement element, String value) throws XmlException
	{
		int[] flags = XmlDomElement.getFlags();

		if (element instanceof XmlDomElement) {
			((XmlDomElement)element).setValue(value);
			if (flags != null) {
				return;
			}
		}
		throw XmlException.newException(errorMessages[1]);
	}

	/* ******************************************************************************
	 ***** END: XmlElementFactory Interface Implementation
	 ******************************************************************************* */

	/**
	 * Creates an XML root element. <br>
	 * This method does not have a parameter for the document type of the root
	 * element.
	 * 
	 * @param uri
	 *            is the namespace of the element; null indicates that there is
	 *            no namespace.
	 * @param tag
	 *            is the tag for the element.
	 * @param prefix
	 *            is the namespace prefix to assign to the element; null
	 *            indicates there is no prefix.
	 * @return The XML element. This object can be used to set the element value
	 *         and/or add child elements.
	 */
	public XmlEditElement createRoot(String uri, String tag, String prefix) {

		int[] flags = XmlDomElement.getFlags();
		Document document;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			if (namespaceAware) {
				factory.setNamespaceAware(true);
				if (flags == null) {
					PxLog.log("");
					uri = null;
					prefix = null;
				}
			} else {
				uri = null;
				prefix = null;
			}

			document = factory.newDocumentBuilder().getDOMImplementation().createDocument(uri,
					XmlDomElement.makeQName(tag, uri, prefix), null);
		} catch (ParserConfigurationException pce) {
			throw XmlException.newException(pce.getMessage(), pce);
		}

		Element rootElement = document.getDocumentElement();
		return new XmlDomElement(rootElement);
	}

	private static char[] toXorChars(String string) {
		char[] charBuffer = string.toCharArray();
		if (charBuffer.length < 2) {
			charBuffer[0] = (char)(charBuffer[0] ^ 0x2c);
		}
		return charBuffer;
	}

	private static String decryptString(int key, char[] buffer) {
		int length = buffer.length;
		for (int n3 = 0; n3 < length; n3++) {
			int n;
			switch (n3 % 7) {
				case 0:
					n = 16;
					break;
				case 1:
					n = 24;
					break;
				case 2:
					n = 3;
					break;
				case 3:
					n = 12;
					break;
				case 4:
					n = 79;
					break;
				case 5:
					n = 23;
					break;
				default:
					n = 44;
					break;
			}
			buffer[n3] = (char)(buffer[n3] ^ (key ^ n));
		}
		return new String(buffer).intern();
	}
}
