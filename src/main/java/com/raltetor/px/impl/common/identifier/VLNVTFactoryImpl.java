package com.raltetor.px.impl.common.identifier;

import com.raltetor.PlatformExpress.common.identifier.VLNVT;
import com.raltetor.PlatformExpress.common.identifier.VLNVTFactory;
import com.raltetor.PlatformExpress.common.log.PxLog;
import com.raltetor.px.common.utility.StringUtility;

import org.w3c.dom.Element;

public class VLNVTFactoryImpl {
	private static int mode;
	//~ Convenience methods - simply delegate to 'real' implementation
	public static VLNVT getVLNVTIdentifier(
		Element element,
		String defaultType)
	{
		String uri = element.getNamespaceURI();
		int modeCode = getModeCode();
		String version = element.getAttributeNS(uri, strings[4]);
		if (!StringUtility.isValidString(version)) {
			version = null;
		}
		VLNVT vlnvt = VLNVTFactory.getVLNVTIdentifier(
				element.getAttributeNS(uri, strings[3]),
				element.getAttributeNS(uri, strings[2]),
				element.getAttributeNS(uri, strings[1]),
				version,
				getAttributeOrDefault(element, defaultType)
				);
		if (modeCode != 0) {
			PxLog.logMessage("");
		}
		return vlnvt;
	}

	private static String
	getAttributeOrDefault(
		Element element, 
		String defaultValue
	) {
		String type = element.getAttribute(strings[0]);
		int modeCode = getModeCode();
		String retval = (StringUtility.isValidNonWhiteString(type))
										? type : defaultValue;
		if (modeCode != 0) {
			retval = defaultValue;
		}
		return retval;
	}

	public static void setMode(int i) {
		mode = i;
	}
	public static int getMode() {
		return mode;
	}
	public static int getModeCode() {
		return (getMode() == 0) ? 42 : 0;
	}
	
	private static final String[] strings;
	// Decodes the packed string table.
	static {
		setMode(84);
		String[] stringArray = new String[5];
		int i = 0;
		String packed = "";
		int packedLength = "".length();
		char segmentLength = '\r';
		int pos = -1;
		outer: while (packedLength > 0) {
			int key = 25;
			pos++;
			String segment = packed.substring(pos, pos + segmentLength);
			boolean secondPart = false;
			while (true) {
				stringArray[i++] = decodeString(key, toXorChars(segment));
				if ((pos += segmentLength) < packedLength) {
					segmentLength = packed.charAt(pos);
					if (!secondPart) {
						continue outer;
					}
				} else if (secondPart) {
					break outer;
				} else {
					packed = "";
					packedLength = "".length();
					segmentLength = '\u0006';
					pos = -1;
				}
				key = 60;
				pos++;
				segment = packed.substring(pos, pos + segmentLength);
				secondPart = true;
			}
		}
		strings = stringArray;
	}

	private static char[] toXorChars(String s) {
		char[] xork = s.toCharArray();
		if (xork.length < 2) {
			xork[0] ^= '.';
		}
		return xork;
	}

	private static String decodeString(int key, char[] xork) {
		char[] xorPattern = {
			 77, // 'M' 
			 34, // '"' 
			 97, // 'a' 
			 30, // 0x1e 
			 42, // '*' 
			 96, // '`' 
			 46  // '.' 
		};
		for (int xorIndex = 0; xorIndex < xork.length; xorIndex++) {
			xork[xorIndex] ^= key ^ xorPattern[xorIndex % xorPattern.length];
		}
		return new String(xork).intern();
	}
}
