/*
 * Holds four strings (vendor, library, name and type). Two instances are equal when all four
 * fields match, and the hash comes from the space-joined text.
 */
package com.raltetor.px.impl.common.identifier;

/**
 * This class represents a VLNT.
 */
public class VLNT {
	private static final char SEPARATOR = ' ';
	String vendor;
	String library;
	String name;
	String type;

	VLNT(String vendor, String library, String name, String type) {
		this.vendor = vendor;
		this.library = library;
		this.name = name;
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	public String getVendor() {
		return this.vendor;
	}

	public String getLibrary() {
		return this.library;
	}

	public String getName() {
		return this.name;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null)  {
			return false;
		}
		try {
			// Any object that is not a VLNT makes this cast throw; the exception is caught and the
			// objects count as unequal.
			VLNT other = (VLNT) obj;
			return (this.vendor.equals(other.getVendor())
					&& this.library.equals(other.getLibrary())
					&& this.name.equals(other.getName())
					&& this.type.equals(other.getType()));
		} catch (ClassCastException cce) {
			return false;
		}
	}
	
	public int hashCode() {
		// Equal fields build the same joined string, so equal objects always get equal hashes.
		return toString().hashCode();
	}
	
	public String toString() {
		// Example: vendor a, library b, name c and type t give "a b c t", and a null field appears
		// as "null".
		StringBuilder s = new StringBuilder();
		s.append(this.vendor);
		s.append(SEPARATOR);
		s.append(this.library);
		s.append(SEPARATOR);
		s.append(this.name);
		s.append(SEPARATOR);
		s.append(this.type);
		return s.toString();
	}
}
