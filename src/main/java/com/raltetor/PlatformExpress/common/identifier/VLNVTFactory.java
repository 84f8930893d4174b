/*
 * Builds VLNVT identifiers by passing vendor, library, name, version and type strings, or an XML
 * stream, to VLNVTImpl. The typed helpers take the type from a SpiritObjectTypes constant. The
 * design helper reads vendor, library and version from a string table that the static initializer
 * decodes once at class load; the vendor comes from a system property lookup. Some helpers also
 * read or set shared SpiritObjectTypes flags and the PxLog marker around the build.
 */
package com.raltetor.PlatformExpress.common.identifier;

import com.raltetor.PlatformExpress.common.log.PxLog;
import com.raltetor.PlatformExpress.common.xmldata.XmlException;
import com.raltetor.px.common.utility.FileNotValidException;
import com.raltetor.px.impl.common.identifier.VLNVTImpl;

import java.io.InputStream;

public final class VLNVTFactory
{
    public static VLNVT getVLNVTIdentifier(
        String vendor, String library, String name, String version, 
        String type)
    {
        return new VLNVTImpl(vendor, library, name, version, type);
    }

    public static VLNVT getVLNVTIdentifier(InputStream xmlContent) throws FileNotValidException, XmlException 
    {
        // The checked exceptions declared here come from the VLNVTImpl constructor.
        return new VLNVTImpl(xmlContent);
    }

    public static VLNVT getComponentIdentifier(
        String vendor, String library, String name, String version)
    {
        return getVLNVTIdentifier(vendor, library, name, version, SpiritObjectTypes.COMPONENT.toString());
    }

    public static VLNVT getDesignIdentifier(String name)
    {
        // Flags are read before the build; if the array is non-null, the PxLog marker is set to
        // the empty string afterwards.
        int[] flags = SpiritObjectTypes.getFlags();
        // Only name comes from the caller: table entry 1 is the system property key for vendor,
        // entry 2 is the library and entry 0 is the version.
        VLNVT identifier = getVLNVTIdentifier(System.getProperty(decodedStrings[1]), decodedStrings[2], name, decodedStrings[0], SpiritObjectTypes.DESIGN.toString());
        if (flags != null)
            PxLog.setMarker("");
        return identifier;
    }
    
    public static VLNVT getBusDefinitionIdentifier(
        String vendor, String library, String name, String version)
    {
        return getVLNVTIdentifier(vendor, library, name, version, SpiritObjectTypes.BUS_DEFINITION.toString());
    }

    public static VLNVT getAbstractionDefIdentifier(
        String vendor, String library, String name, String version)
    {
        // The returned flags are discarded; if no PxLog marker is set after the build, the flags
        // are replaced by a zero-filled four-element array.
        SpiritObjectTypes.getFlags();
        VLNVT identifier = getVLNVTIdentifier(vendor, library, name, version, SpiritObjectTypes.ABSTRACTION_DEF.toString());
        if (PxLog.getMarker() == null)
            SpiritObjectTypes.setFlags(new int[4]);
        return identifier;
    }
    
    public static void setLogs(PxLog[] args)
    {   logs = args;
    }
    
    public static PxLog[] getLogs()
    {   return logs;
    }
    
    private static PxLog[] logs;
    private static final String[] decodedStrings;

    // Decodes the string table; after the first entry, each entry is
    // preceded by a char holding its length.
    static {
        // Decoded entries fill these three slots in order, and decodedStrings takes the array once
        // the loop ends.
        String[] strings = new String[3];
        int count = 0;
        PxLog[] logArray = new PxLog[5];
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 3;
        // Starting at -1 lets the ++pos at the loop top land on index 0 for the first chunk and,
        // for later chunks, step past the length char.
        int pos = -1;
        setLogs(logArray);
        while (packedLength > 0) {
            ++pos;
            String decoded = decode(59, toCharArray(packed.substring(pos, pos + chunkLength)));
            strings[count++] = decoded;
            pos += chunkLength;
            if (pos >= packedLength) {
              break;
            }
            // The char after a chunk is read as the next chunk's length.
            chunkLength = packed.charAt(pos);
        }
        decodedStrings = strings;
    }
    /**
     * When a chunk has fewer than two chars, its first char is also XORed with 0x12 before
     * decoding.
     */
    private static char[] toCharArray(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        if (length < 2) {
          chars[0] ^= '\u0012';
        }
        return chars;
    }
    /**
     * XORs each char in place with key ^ mask, and the mask cycles through seven values by index %
     * 7; for key 59, indices 0 and 7 both use 59 ^ 8 = 51. Interning the result makes equal
     * entries share one instance.
     */
    private static String decode(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
          int mask;
          switch(index % 7) {
            case 0:
              mask = 8;
              break;
            case 1:
              mask = 15;
              break;
            case 2:
              mask = 5;
              break;
            case 3:
              mask = '\u006b';
              break;
            case 4:
              mask = '\u006d';
              break;
            case 5:
              mask = '\\';
              break;
            default:
              mask = 18;
          }
          chars[index] = (char)(chars[index] ^ (key ^ mask));
        }
        return(new String(chars)).intern();
    }
}
