package com.raltetor.px.impl.common.utility;

import com.raltetor.PlatformExpress.common.identifier.PxObjectTypes;
import com.raltetor.PlatformExpress.common.identifier.SpiritObjectTypes;
import com.raltetor.PlatformExpress.common.log.PxLog;
import com.raltetor.PlatformExpress.common.xmldata.XmlElement;
import com.raltetor.PlatformExpress.common.xmldata.XmlException;
import com.raltetor.PlatformExpress.common.xmldata.support.XmlFactory;
import com.raltetor.px.common.utility.FileNotValidException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Purpose: This class is used to read xml file. Will fetch vendor, library,
 *          name, version and type of the xml file.
 */
public class VLNVTReader
{
	private String type;

	private String version;

	private String name;

	private String vendor;

	private String library;

	private DocumentBuilder documentBuilder;

	private static final String EMPTY_PREFIX = "";

	private static final String EMPTY_SUFFIX = "";
	private static final String decodedLabel;
	private static final String[] decodedStrings;
	static
	{
		final String[] decoded = new String[8];
		int count = 0;
		String encoded = "";
		int length = encoded.length();
		char chunkLength = 6;
		int key = 123;
		int index = -1;
		boolean lastPart = false;
		// Each chunk is preceded by its length; two encoded parts with
		// different keys are decoded one after the other
		while (length > 0)
		{
			index++;
			decoded[count++] = decode(key,
					prepareChars(encoded.substring(index, index + chunkLength)));
			index += chunkLength;
			if (index < length)
			{
				chunkLength = encoded.charAt(index);
			}
			else if (lastPart)
			{
				break;
			}
			else
			{
				encoded = "";
				length = encoded.length();
				chunkLength = 3;
				key = 70;
				index = -1;
				lastPart = true;
			}
		}
		decodedStrings = decoded;
		decodedLabel = decodedStrings[6];
	}

	/**
	 * Default Constructor
	 */
	public VLNVTReader()
	{
		try
		{
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
					.newInstance();
			documentBuilderFactory.setNamespaceAware(true);
			// Do not resolve external entities or external DTDs
			documentBuilderFactory.setFeature(
					"http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
		}
		catch (ParserConfigurationException parserConfigurationException)
		{
			parserConfigurationException.printStackTrace();
		}
	}

	/**
	 * This method reads the xml file and fetches the library, vendor,
	 * version, name and type of the xml file.
	 * 
	 * @param inputStream -
	 *            takes inputStream.
	 * @exception FileNotValidException
	 * @exception XmlException
	 */
	public void read(InputStream inputStream) throws FileNotValidException,
			XmlException
	{
		try
		{
			PxLog[] pxLogs = VersionCompareImpl.getLogs();
			Document document = documentBuilder.parse(inputStream);
			Element rootElement = document.getDocumentElement();
			XmlElement documentElement = XmlFactory.newDomReference(rootElement);
			// Get the name of the root element to start with
			type = documentElement.getName();
			XmlElement[] children = documentElement.getChildElements();
			if (3 <= children.length)
			{
				XmlElement vendorElement = children[0];

				if (!vendorElement.getName().equals(decodedStrings[0]))
				{
					throw FileNotValidException
							.newException(decodedStrings[7]);
				}
				vendor = vendorElement.getValue();
				if (null == pxLogs)
				{
					PxLog.log("");
					throw FileNotValidException
							.newException(decodedStrings[7]);
				}

				XmlElement libraryElement = children[1];
				if (!libraryElement.getName().equals(decodedStrings[2]))
				{
					throw FileNotValidException
							.newException(decodedStrings[5]);
				}
				library = libraryElement.getValue();

				XmlElement nameElement = children[2];
				if (!nameElement.getName().equals(decodedStrings[3]))
				{
					throw FileNotValidException
							.newException(decodedStrings[5]);
				}
				name = nameElement.getValue();

				if (4 <= children.length)
				{
					XmlElement versionElement = children[3];
					if (versionElement.getName().equals(decodedStrings[4]))
					{
						version = versionElement.getValue();
					}
					else
					{
						version = defaultVersion(type);
					}
				}
				else
				{
					version = defaultVersion(type);
				}
			}
			else
			{
				throw FileNotValidException
						.newException(decodedStrings[5]);
			}
		}
		catch (IOException e)
		{
			throw XmlException.newException(e.getMessage(), e.getCause());
		}
		catch (SAXException e)
		{
			throw XmlException.newException(e.getMessage(), e.getCause());
		}
	}

	/**
	 * Returns the default version for the given root element type.
	 */
	private static String defaultVersion(String builtInObjectType)
	{
		if (SpiritObjectTypes.GENERATOR_CHAIN.toString()
				.equals(builtInObjectType))
		{
			return EMPTY_PREFIX + "" + EMPTY_SUFFIX;
		}
		if (PxObjectTypes.DECODER.toString().equals(builtInObjectType))
		{
			return decodedStrings[1];
		}
		else
		{
			return EMPTY_PREFIX + "" + EMPTY_SUFFIX;
		}
	}

	/**
	 * Accessor for library.
	 * 
	 * @return returns library of the xml file.
	 */
	public String getLibrary()
	{
		return library;
	}

	/**
	 * Accessor for vendor.
	 * 
	 * @return returns vendor of the xml file.
	 */
	public String getVendor()
	{
		return vendor;
	}

	/**
	 * Accessor for name.
	 * 
	 * @return returns name of the xml file.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Accessor for version
	 * 
	 * @return returns version of the xml file.
	 * 
	 */
	public String getVersion()
	{
		return version;
	}

	/**
	 * Accessor for type
	 * 
	 * @return returns type of the xml file.
	 */
	public String getType()
	{
		return type;
	}

	private static char[] prepareChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0xd;
		}
		return chars;
	}

	private static String decode(int key, char[] chars)
	{
		for (int index = 0; index < chars.length; index++)
		{
			int mask;
			switch (index % 7)
			{
				case 0:
					mask = 121;
					break;
				case 1:
					mask = 72;
					break;
				case 2:
					mask = 103;
					break;
				case 3:
					mask = 91;
					break;
				case 4:
					mask = 121;
					break;
				case 5:
					mask = 47;
					break;
				default:
					mask = 13;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
