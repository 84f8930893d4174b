/*
 * Represents a component identity made of vendor, library, name, version and type, filled in
 * directly or read from an XML stream through VLNVTReader. Equality needs the vendor, library,
 * name and type strings to match exactly, while versions are compared through VersionCompare. Hash
 * codes are cached in a static two-level map shared by all instances: first by the identity
 * without version, then by version string. Search strings and the default design version are built
 * from strings decoded once in the static initializer.
 */
package com.raltetor.px.impl.common.identifier;

import com.raltetor.PlatformExpress.common.identifier.VLNVT;
import com.raltetor.PlatformExpress.common.log.PxLog;
import com.raltetor.PlatformExpress.common.xmldata.XmlException;
import com.raltetor.px.common.utility.FileNotValidException;
import com.raltetor.px.common.utility.StringUtility;
import com.raltetor.px.common.utility.VersionCompare;
import com.raltetor.px.impl.common.utility.VLNVTReader;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/*
 * This class holds a vendor, library, name, type and version information.
 * 
 */
public class VLNVTImpl implements VLNVT
{
	/**
	 * Assigned in the static initializer from slot 2 of decodedStrings, so it is only usable after
	 * class initialization finishes.
	 */
	public static final String DEFAULT_DESIGN_VERSION;
	private String             vendor;
	private String             library;
	private String             name;
	private String             version;
	private String             type;

	// Cache of hash codes. The outer HashMap is keyed by
	// vendor/library/name/type. The inner HashMap
	// has versions as the key and maps them to their corresponding
	// hashcode.
	private static HashMap<VLNT, HashMap<String, Integer>> hashCache = new HashMap<VLNT, HashMap<String, Integer>>();

	/**
	 * Placed between the non-version identity text and the version in computeHash.
	 */
	private static final char   SEPARATOR           = ' ';

	/**
	 * Slots used here: 0 is the library prefix, 1 the vendor prefix, 2 the default design version
	 * and 3 the name prefix.
	 */
	private static final String[] decodedStrings;

	/**
	 * Walks the first encoded string chunk by chunk, taking each later chunk's length from the
	 * char just before it. When that string runs out, it switches once to a second string with key
	 * 14 and a first chunk length of 3, and the lastPart flag ends the loop after that.
	 */
	static
	{
		final String[] decoded = new String[4];
		int count = 0;
		String encoded = "";
		int length = encoded.length();
		char chunkLength = 15;
		int key = 54;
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
				key = 14;
				index = -1;
				lastPart = true;
			}
		}
		decodedStrings = decoded;
		DEFAULT_DESIGN_VERSION = decodedStrings[2];
	}

	public VLNVTImpl(String inVendor, String inLibrary, String inName,
			String inVersion, String inType)
	{
		setIdentity(inVendor, inLibrary, inName, inVersion, inType);
	}

	private void setIdentity(String inVendor, String inLibrary, String inName,
			String inVersion, String inType)
	{
		vendor = inVendor;
		library = inLibrary;
		name = inName;
		version = inVersion;
		type = inType;
	}

	/**
	 * If the reader throws, the exception propagates and no object is built.
	 */
	public VLNVTImpl(InputStream inputStream) throws FileNotValidException,
			XmlException
	{
		VLNVTReader vlnvtReader = new VLNVTReader();
		vlnvtReader.read(inputStream);
		setIdentity(vlnvtReader.getVendor(),
				vlnvtReader.getLibrary(),
				vlnvtReader.getName(),
				vlnvtReader.getVersion(),
				vlnvtReader.getType());
	}

	@Override
	public String getType()
	{
		return type;
	}

	@Override
	public String getVendor()
	{
		return vendor;
	}

	@Override
	public String getLibrary()
	{
		return library;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getVersion()
	{
		return version;
	}

	/**
	 * Uses a cast with a ClassCastException catch rather than instanceof, so any VLNVT
	 * implementation can be equal to this one.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null)
		{
			return false;
		}
		VLNVT vlnvt;
		try
		{
			vlnvt = (VLNVT) o;
		}
		catch (ClassCastException cce)
		{
			return false;
		}
		if (!equalsNoVersion(vlnvt))
		{
			return false;
		}
		if (!versionEquals(version, vlnvt.getVersion()))
		{
			return false;
		}
		return true;
	}

	/**
	 * Null fields count as equal only to null, and the version is ignored.
	 */
	public boolean equalsNoVersion(VLNVT vlnvt)
	{
		if (this == vlnvt)
		{
			return true;
		}
		if (vlnvt == null)
		{
			return false;
		}
		if (!equalsNullSafe(vendor, vlnvt.getVendor()))
		{
			return false;
		}
		if (!equalsNullSafe(library, vlnvt.getLibrary()))
		{
			return false;
		}
		if (!equalsNullSafe(name, vlnvt.getName()))
		{
			return false;
		}
		if (!equalsNullSafe(type, vlnvt.getType()))
		{
			return false;
		}
		return true;
	}

	private static boolean equalsNullSafe(String s1, String s2)
	{
		if (s1 == null)
		{
			if (s2 == null)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		return s1.equals(s2);
	}

	/**
	 * Both null gives true and one null gives false. Otherwise VersionCompare decides, so two
	 * version strings that differ in text can still be equal.
	 */
	private static boolean versionEquals(String version1, String version2)
	{
		if (version1 == null)
		{
			if (version2 == null)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		if (version2 == null)
		{
			return false;
		}

		if (VersionCompare.versionCompare(version1, version2) == 0)
		{
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{

		// Lookup order: take the per-identity map, try a direct get on the version, then scan its
		// entries, and compute and store a new hash only if both fail.
		VLNT id = new VLNT(vendor, library, name, type);
		HashMap<String, Integer> cache = hashCache.get(id);
		if (cache != null)
		{
			Integer hashCode = cache.get(version);
			if (hashCode != null)
			{
				return hashCode.intValue();
			}
			else
			{
				// In mode 0 the first entry is read before hasNext is checked
				boolean firstTime = VLNVTFactoryImpl.getMode() == 0;
				for (Iterator<Map.Entry<String, Integer>> entryIterator = cache
						.entrySet().iterator(); firstTime
						|| entryIterator.hasNext();)
				{
					Map.Entry<String, Integer> entry = entryIterator
							.next();
					String version = entry.getKey();
					if (version.equals(this.version))
					{
						return entry.getValue();
					}
					firstTime = false;
				}
				return computeHash(id, cache);
			}
		}
		// Capacity 1 because a new identity starts with a single version. computeHash fills the
		// entry before the map is published in hashCache.
		cache = new HashMap<String, Integer>(1);
		int hashCode = computeHash(id, cache);
		hashCache.put(id, cache);
		// With no current log, each newly cached identity raises the factory mode by one. This
		// decides whether later scans above read an entry before checking hasNext.
		if (PxLog.getCurrent() == null)
		{
			VLNVTFactoryImpl.setMode(VLNVTFactoryImpl.getMode() + 1);
		}
		return hashCode;
	}

	private int computeHash(VLNT id,
			HashMap<String, Integer> cache)
	{
		// Hashes the identity text, a space and then the version. For version "1.0" the hashed
		// string ends in " 1.0"; a null version appends "null".
		String str = id.toString() + SEPARATOR + this.version;
		int hashCode = str.hashCode();
		cache.put(this.version, hashCode);
		return hashCode;
	}

	@Override
	public String toString()
	{
		// Null fields print as "null", and the version comes before the type here.
		return vendor + " " + library + " " + name + " " + version + " " + type;
	}

	/**
	 * Type is not compared. If either side has a null version, the match is decided by vendor,
	 * library and name alone.
	 */
	public boolean matches(VLNVT vlnvt)
	{
		if (!StringUtility.matches(vlnvt.getVendor(), this.vendor))
		{
			return false;
		}
		if (!StringUtility.matches(vlnvt.getLibrary(), this.library))
		{
			return false;
		}
		if (!StringUtility.matches(vlnvt.getName(), this.name))
		{
			return false;
		}

		// if null versions then full matching done, otherwise
		// do version matching here
		if (vlnvt.getVersion() == null)
		{
			return true;
		}
		// no own version, so matching is done
		if (version == null)
		{
			return true;
		}
		// OK do versionCompare check
		if (VersionCompare.versionCompare(vlnvt.getVersion(), this.getVersion()) == 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns a search string built from the name, vendor and library,
	 * without the version.
	 */
	public static String getNonVersionedSearchString(VLNVT vlnvt)
	{
		// The name part always comes first. The vendor and library parts are appended only when
		// present.
		return namePrefix(vlnvt) + vendorLibraryPrefix(vlnvt);
	}

	private static String namePrefix(VLNVT vlnvt)
	{
		return decodedStrings[3] + vlnvt.getName() + "";
	}

	private static String vendorLibraryPrefix(VLNVT vlnvt)
	{
		// Each part stays empty unless StringUtility.isValidString accepts the value, so a missing
		// vendor or library adds nothing to the search string.
		String vendorPrefix = "";
		if (StringUtility.isValidString(vlnvt.getVendor()))
		{
			vendorPrefix = decodedStrings[1] + vlnvt.getVendor() + "";
		}
		String libraryPrefix = "";
		if (StringUtility.isValidString(vlnvt.getLibrary()))
		{
			libraryPrefix = decodedStrings[0] + vlnvt.getLibrary() + "";
		}
		return vendorPrefix + libraryPrefix;
	}

	/**
	 * Only a single-char chunk gets the extra XOR with 0xe before the normal decode.
	 */
	private static char[] prepareChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0xe;
		}
		return chars;
	}

	/**
	 * Each char is XORed with the key combined with a mask that cycles every 7 positions, and the
	 * result is interned.
	 */
	private static String decode(int key, char[] chars)
	{
		for (int index = 0; index < chars.length; index++)
		{
			int mask;
			switch (index % 7)
			{
				case 0:
					mask = 5;
					break;
				case 1:
					mask = 16;
					break;
				case 2:
					mask = 63;
					break;
				case 3:
					mask = 60;
					break;
				case 4:
					mask = 13;
					break;
				case 5:
					mask = 71;
					break;
				default:
					mask = 14;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
