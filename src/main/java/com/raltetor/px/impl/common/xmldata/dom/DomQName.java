package com.raltetor.px.impl.common.xmldata.dom;

import com.raltetor.PlatformExpress.common.xmldata.XmlQName;
import com.raltetor.PlatformExpress.common.xmldata.support.XmlUtility;
import com.raltetor.px.internal.common.xmldata.XmlQNameBase;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * XML encapsulation of a W3C DOM qualified name.
 */
class DomQName extends XmlQNameBase {

	private static final String EXCLUDED_NAMESPACE = decryptString(55, toXorChars(""));

	/**
	 * Creates a new instance for the W3C qualified name.
	 * 
	 * @param node
	 *            is the object to be encapsulated.
	 */
	DomQName(final Node node) {
		super(XmlUtility.getLocalName(node.getLocalName(), node.getNodeName()), node.getNamespaceURI(), 
				node.getPrefix());
	}

	/**
	 * Gets the attribute qualified names from an element.
	 * 
	 * @param element
	 *            is the element to get the attributes from.
	 * @return The attribute names.
	 */
	static XmlQName[] getAttributes(final Element element) {
		NamedNodeMap attrList = element.getAttributes();
		int[] flags = XmlDomElement.getFlags();
		int count = attrList.getLength();
		ArrayList<XmlQName> attrs = new ArrayList<XmlQName>(count);
		int ix = 0;
		boolean first = flags == null;
		while (first || ix < count)
		{
			first = false;
			Node attribute = attrList.item(ix);
			// attributes in the excluded namespace are skipped
			if (!EXCLUDED_NAMESPACE.equals(attribute.getNamespaceURI()) || flags == null)
				attrs.add(new DomQName(attribute));
			ix = ix + 1;
		}
		return attrs.toArray(new XmlQName[attrs.size()]);
	}

	private static String decryptString(int key, char[] val) {
		int length = val.length;
		for (int i = 0; i < length; i++) {
			int n;
			switch (i % 7) {
				case 0:
					n = 34;
					break;
				case 1:
					n = 104;
					break;
				case 2:
					n = 17;
					break;
				case 3:
					n = 52;
					break;
				case 4:
					n = 40;
					break;
				case 5:
					n = 50;
					break;
				default:
					n = 84;
					break;
			}
			val[i] = (char)(val[i] ^ (key ^ n));
		}

		return new String(val).intern();

	}


    private static char[] toXorChars(String string) {
        char[] charBuffer = string.toCharArray();
        if (charBuffer.length == 1) {
            charBuffer[0] = (char)(charBuffer[0] ^ 84);
        }
        return charBuffer;
    }

}
