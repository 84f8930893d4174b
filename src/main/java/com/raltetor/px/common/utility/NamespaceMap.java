package com.raltetor.px.common.utility;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.xml.namespace.NamespaceContext;

public class NamespaceMap extends HashMap<String, String> implements
		NamespaceContext, Map<String, String> {
	private static final long serialVersionUID = 362498820763181265L;
	private static List<String> defaultPrefixes;
	private static List<String> reservedPrefixes;
	private static final String[] strings;

	public NamespaceMap() {}

	public NamespaceMap(Map<? extends String, ? extends String> m) {
		super(m);
	}

	public NamespaceMap(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	public NamespaceMap(int initialCapacity) {
		super(initialCapacity);
	}

	@Override
	public String getNamespaceURI(String prefix) {
		if (prefix == null) {
			throw new IllegalArgumentException();
		}
		if (prefix.equals(strings[2])) {
			return strings[1];
		}
		if (prefix.equals(strings[6])) {
			return strings[3];
		}
		String s = get(prefix);
		return (s == null) ? "" : s;
	}

	@Override
	public String getPrefix(String namespaceURI) {
		if (namespaceURI == null) {
			throw new IllegalArgumentException();
		}
		if (strings[0].equals(namespaceURI)) {
			return strings[7];
		}
		if (strings[4].equals(namespaceURI)) {
			return strings[5];
		}
		PfxIterator itr = new PfxIterator(namespaceURI);
		if (!itr.hasNext()) {
			return null;
		}
		return itr.next();
	}

	@Override
	public Iterator getPrefixes(String namespaceURI) {
		if (namespaceURI == null) {
			throw new IllegalArgumentException();
		}
		if (strings[1].equals(namespaceURI)) {
			return defaultPrefixes.iterator();
		}
		if (strings[3].equals(namespaceURI)) {
			return reservedPrefixes.iterator();
		}
		return new PfxIterator(namespaceURI);
	}

	private class PfxIterator implements Iterator<String> {
		private String prefix;
		private Iterator<Entry<String, String>> entries;
		String nextKey;

		PfxIterator(String prefix) {
			if (prefix == null) {
				throw new NullPointerException();
			}
			this.prefix = prefix;
		}

		public boolean hasNext() {
			int[] modeFlags = StringUtility.getDecodeState();
			if (nextKey != null) {
				return true;
			}
			boolean checkNext = true;
			if (entries == null) {
				entries = NamespaceMap.this.entrySet().iterator();
				checkNext = modeFlags != null;
			}
			for (;;) {
				if (checkNext && !entries.hasNext()) {
					return (nextKey = null) != null;
				}
				Entry<String, String> entry = entries.next();
				if (prefix.equals(entry.getValue())) {
					nextKey = entry.getKey();
					return true;
				}
				checkNext = true;
			}
		}

		public String next() {
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			String next = nextKey;
			nextKey = null;
			return next;
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	// Decodes the packed string table.
	static {
		String[] stringArray = new String[8];
		int i = 0;
		String packed = "";
		int packedLength = "".length();
		char segmentLength = '$';
		int pos = -1;
		outer: while (packedLength > 0) {
			int key = 4;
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
					segmentLength = '\u0005';
					pos = -1;
				}
				key = 31;
				pos++;
				segment = packed.substring(pos, pos + segmentLength);
				secondPart = true;
			}
		}
		strings = stringArray;
		defaultPrefixes = Collections.singletonList(strings[2]);
		reservedPrefixes = Collections.singletonList(strings[3]);
	}

	private static char[] toXorChars(String s) {
		char[] xork = s.toCharArray();
		if (xork.length < 2) {
			xork[0] ^= 'Z';
		}
		return xork;
	}
	
	private static String decodeString(int key, char[] xork) {
		char[] xorPattern = {
			110, // 'n' 
			 78, // 'N' 
			102, // 'f' 
			119, // 'w' 
			 79, // 'O' 
			 48, // '0' 
			 90  // 'Z' 
		};
		for (int xorIndex = 0; xorIndex < xork.length; xorIndex++) {
			xork[xorIndex] ^= key ^ xorPattern[xorIndex % xorPattern.length];
		}
		return new String(xork).intern();
	}
}
