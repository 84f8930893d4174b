package com.raltetor.px.common.utility;

import com.raltetor.PlatformExpress.common.log.PxLog;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.regex.Pattern;

/**
 * This class is a collection of methods for manipulating strings.
 */
public abstract class StringUtility {
    /**
     * The newline string.
     */
    public static final String newline;

    private static int[] decodeState;

    private static final String[] constants;

    static {
        String[] decoded = new String[9];
        int count = 0;
        int[] state = new int[5];
        setDecodeState(state);

        // The constants are stored in two blobs of chunks. The first chunk length is known, each
        // following length is the character right after the previous chunk.
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '\u0003';
        int key = 59;
        int pos = -1;
        while (blobLength > 0) {
            pos++;
            decoded[count++] = decodeString(key, toXorChars(blob.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) < blobLength) {
                chunkLength = blob.charAt(pos);
                continue;
            }
            if (key == 112) {
                break;
            }
            blob = "";
            blobLength = "".length();
            chunkLength = '\u000e';
            key = 112;
            pos = -1;
        }
        constants = decoded;
        newline = constants[7] == null ? null : System.getProperty(constants[7]);
    }

    // Unit suffixes; the suffix at index i stands for 1024 to the power of i + 1.
    private static char[] unitSuffixes = new char[] {};

    /**
     * Converts the specified number range to a number of bits.
     * 
     * @param range Maximum value for the range.
     * 
     * @return Number of bits required to hold the range.
     */
    public static int convertRangeToBits(long range) {
        /*
         * Calculate the number of bits required to hold range.
         */
        BigInteger bigRange = BigInteger.valueOf(range);

        return bigRange.bitLength();
    }

    /**
     * Converts the specified number of bits to a number range.
     * 
     * @param bits Number of bits.
     * 
     * @return Range for the number of bits.
     */
    public static int convertBitsToRange(long bits) {
        BigInteger bigRange = new BigInteger("");
        return bigRange.pow((int) bits).intValue();
    }

    /**
     * This method takes a string of the form "number unit" and converts it to the appropriate long
     * value. The unit string is not case sensitive and optional. If a unit is not specified, the
     * number is assumed to be the actual value.
     * 
     * @param str The string to be converted.
     * 
     * @return long value
     * 
     * @throws NumberFormatException
     */
    public static long convertEngrStringToLong(String str) throws NumberFormatException {
        String trimmed = str.trim().toUpperCase();

        if (trimmed.length() > 0) {
            char unit = trimmed.charAt(trimmed.length() - 1);
            for (int u = 0; u < unitSuffixes.length; u++) {
                if (unit == unitSuffixes[u]) {
                    long total = Long.valueOf(trimmed.substring(0, trimmed.length() - 1).trim());
                    for (int i = u; i >= 0; i--) {
                        total *= 1024;
                    }
                    return total;
                }
            }
            return Long.decode(trimmed);
        }
        return Long.decode(trimmed);
    }

    /**
     * This method returns the BigInteger representation of the specified string. A leading prefix
     * selects a hexadecimal or octal number, and a trailing unit suffix multiplies the number.
     * 
     * @param num - String to convert to BigInteger object.
     * 
     * @return BigInteger object.
     * 
     * @throws NumberFormatException
     */
    public static BigInteger convertEngrStringToBigInt(String num) throws NumberFormatException {
        // Trim the spaces from off the string.
        String str = num.trim();
        int radix = 10;
        str = str.toUpperCase();
        if (str.startsWith(constants[4])) {
            radix = 16;
            str = str.substring(2);
        } else {
            if (str.startsWith("")) {
                radix = 16;
                str = str.substring(1);
            } else if (str.startsWith("")) {
                radix = 8;
                str = str.substring(1);
            }
        }

        // If the string is only a prefix.
        if (str.length() == 0) {
            return BigInteger.ZERO;
        }

        char unit = str.charAt(str.length() - 1);
        for (int u = 0; u < unitSuffixes.length; u++) {
            if (unit == unitSuffixes[u]) {
                String number = str.substring(0, str.length() - 1).trim();
                // If the string has only one suffix character.
                if (number.length() == 0) {
                    return BigInteger.ZERO;
                }
                BigInteger bigNum = new BigInteger(number, radix);
                BigInteger bigUnit = new BigInteger(constants[2]);
                for (int i = u; i >= 0; i--) {
                    bigNum = bigNum.multiply(bigUnit);
                }
                return bigNum;
            }
        }
        return new BigInteger(str, radix);
    }

    /**
     * This method takes a number and converts it to a string that uses the largest unit suffix
     * which divides the number evenly. This method most likely finds its use in formatting values
     * for display purposes.
     * 
     * @param bytes The number which you want converted.
     * 
     * @return The engineering format version of the number.
     */
    public static String convertLongToEngrString(long bytes) {
        long multiple = 1024;
        long lastMult = 1;
        int u = 0;

        StringBuffer returnValue = new StringBuffer(50);
        StringBuffer unit = new StringBuffer(1);
        if (getDecodeState() == null) {
            PxLog.log("");
        }

        while (bytes / multiple >= lastMult) {
            lastMult *= 1024;
            u++;
        }

        if (bytes % lastMult == 0 && lastMult != 1) {
            bytes /= lastMult;
            unit.append(unitSuffixes[u - 1]);
        }

        returnValue.append(Long.toString(bytes));
        if (unit.length() > 0) {
            returnValue.append(unit);
        }
        return returnValue.toString();
    }

    // -------------- Utility methods dealing with white space.

    /**
     * The indent routine is used to indent part of a multi-line string. This string is used to
     * insert the indentation for a particular level, passed in as a parameter.
     * 
     * @param indentLevel Number of levels to indent
     * 
     * @return String of the indentation.
     */
    public static String indent(int indentLevel) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < indentLevel; i++) {
            sb.append(constants[1]);
        }
        return sb.toString();
    }

    /**
     * Formats and creates a hexadecimal string based on the passed long. The string will be padded
     * with leading zeroes if necessary.
     * 
     * @param value The number to be formatted in hex
     * 
     * @param digits The number of digits required in the output
     * 
     * @return formatted hex value
     */
    public static String hexFormat(long value, int digits) {
        String val = Long.toHexString(value).toUpperCase();

        StringBuffer sb = new StringBuffer(constants[8]);
        for (int i = digits - val.length(); i-- > 0;) {
            sb.append('0');
        }
        sb.append(val);
        return sb.toString();
    }

    // Methods dealing with verilog strings

    /**
     * Converts a String object representing a number to a Verilog source language literal.
     * 
     * @param str a number string as accepted by {@link #convertEngrStringToLong(String)}
     * 
     * @param totalBits total number of bits available to store the number
     *        (e.g. 4 for 4 bits or 16 for 16 bits)
     * 
     * @return Verilog formatted representation of the string.
     */
    public static String numToVerilog(String str, int totalBits) throws NumberFormatException {
        return numToVerilog(convertEngrStringToLong(str), totalBits);
    }

    /**
     * Converts a long to a Verilog source language literal of the given width.
     * 
     * @param num number to convert
     * 
     * @param totalBits total number of bits available to store the number
     * 
     * @return string containing the number encoded in the requested format
     */
    public static String numToVerilog(long num, int totalBits) {
        StringBuffer hex_value = new StringBuffer();
        if (totalBits == 0) {
            totalBits = 1;
        }
        // widths of at least 8 bits that are a multiple of 4 are written in hex
        if (totalBits >= 8 && (totalBits % 4) == 0) {
            for (int i = 0; i < (totalBits / 4); i++) {
                long hex_dgt = (num >> (i * 4)) & 0xF;
                hex_value.insert(0, Long.toHexString(hex_dgt));
            }
            hex_value.insert(0, new StringBuilder(String.valueOf(totalBits)).append(constants[6])
                .toString());
        } else {
            /*
             * Do it a bit at a time.
             */
            for (int i = 0; i < totalBits; i++) {
                long bit_value = (num >> i) & 1; //NOPMD
                hex_value.insert(0, bit_value); //NOPMD
            }
            hex_value.insert(0, new StringBuilder(String.valueOf(totalBits)).append(constants[5])
                .toString());
        }
        return hex_value.toString();
    }

    /**
     * Converts a String object representing a number to a Vhdl source language hex literal.
     * 
     * @param strvalue a number string as accepted by {@link #convertEngrStringToLong(String)}
     * 
     * @return Vhdl formatted hex number representation of the string.
     */
    public static String numToVhdlHex(String strvalue) {
        return new StringBuilder(constants[0]).append(
            Long.toHexString(convertEngrStringToLong(strvalue))).append("").toString();
    }

    /**
     * Converts a string to a vhdl binary bit string of width totalbits.
     * 
     * @param strvalue the number to be converted
     * 
     * @param totalBits total number of bits to be used to represent the value
     * 
     * @return the vhdl bit representation of the number passed in
     */
    public static String numToVhdlBin(String strvalue, int totalBits) {
        String bitString = "";
        if (isValidString(strvalue) && totalBits > 0) {
            long value = StringUtility.convertEngrStringToLong(strvalue);
            bitString = new StringBuilder("").append(longToBinStr(value, totalBits)).append("")
                .toString();
        }
        return bitString;
    }

    /**
     * Converts a string to a vhdl binary bit string of width totalBits - numBits. Used to handle
     * value attributes which should be smaller then the full width of the field.
     * 
     * @param value the number to be converted
     * 
     * @param totalBits total number of bits of the field
     * 
     * @param numBits number of bit positions left out of the width; if this is greater then
     *        {@code totalBits} an empty string is returned
     * 
     * @return the vhdl bit representation of the number passed in
     */
    public static String numToVhdlBin(String value, int totalBits, int numBits) {
        String bitString = "";

        if (isValidString(value) && totalBits >= numBits) {
            long num_value = StringUtility.convertEngrStringToLong(value);
            String binVal = longToBinStr(num_value, totalBits - numBits);
            bitString = padBinaryString(binVal, totalBits - numBits);
        }
        return bitString;
    }

    /**
     * Surrounds a vhdl binary string with the delimiters chosen by its number of bits.
     * 
     * @param binaryString binary string to pad
     * 
     * @param totalBits number of bit string positions
     * 
     * @return the delimited binary string
     */
    private static String padBinaryString(String binaryString, int totalBits) {
        String baseFormat = (totalBits < 2) ? "" : "";
        return new StringBuilder(String.valueOf(baseFormat)).append(binaryString).append(baseFormat)
            .toString();
    }

    /**
     * Takes a long which is not necessarily multiple of 4 bits and converts to binary.
     * 
     * @param num_value the number to convert
     * 
     * @param totalBits the number of bits to use for the conversion
     * 
     * @return the binary string representation of the number num_val
     */
    public static String longToBinStr(long num_value, int totalBits) {
        StringBuffer bitString = new StringBuffer("");
        int numBits = Math.min(Math.max(totalBits, 1), 64);
        for (int i = 0; i < numBits; i++) {
            long bit_value = (num_value >> i) & 1;
            bitString.append(bit_value == 0 ? "" : "");
        }
        return bitString.reverse().toString();
    }

    // Method for determining the validity of passed objects.

    /**
     * Determines whether or not a string is valid.
     * 
     * @param checkString string to validate
     * 
     * @return true if the string is not null, not empty and not only whitespace
     */
    public static boolean isValidNonWhiteString(final String checkString) {
        return isValidString(checkString) && isValidString(checkString.trim());
    }

    /**
     * Determines whether or not a string is valid.
     * 
     * @param checkString string to validate
     * 
     * @return true if the string is not null and not empty
     */
    public static boolean isValidString(String checkString) {
        return (checkString != null) && (checkString.length() > 0);
    }

    /**
     * Returns the spaces needed to pad a string (or the last line of a multi-line string) to width
     * slots.
     * 
     * @param strvalue input string value
     * 
     * @param slots width to pad to
     * 
     * @return padding spaces
     */
    public static String pad(String strvalue, int slots) {
        StringBuffer sb = new StringBuffer();
        int maxChars = strvalue.length();

        // check for multi-line string
        int pos = strvalue.lastIndexOf(newline);
        if (pos != -1 && (strvalue.substring(pos).length() > 1)) {
            maxChars = strvalue.substring(pos + 1).length();
        }
        for (int i = maxChars; i < slots; i++) {
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Searches a string array for a match a given string. Default to case_insensitive
     * 
     * @param list nonempty string array
     * 
     * @param string nonempty string
     * 
     * @return The index of the string array where string was found, -1 if not found
     */
    public static int findInStringArray(String[] list, String string) {
        return findInStringArray(list, string, false);
    }

    /**
     * Searches a string array for a match a given string.
     * 
     * @param list nonempty string array
     * 
     * @param string nonempty string
     * 
     * @param caseSensitive true for case sensitive
     * 
     * @return The index of the string array where string was found, -1 if not found
     */
    public static int findInStringArray(String[] list, String string, boolean caseSensitive) {
        if ((list == null) || (list.length == 0) || (string == null)) {
            return -1;
        }

        for (int i = 0; i < list.length; i++) {
            if (caseSensitive && string.equals(list[i])) {
                return i;
            }
            if (!caseSensitive && string.equalsIgnoreCase(list[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This method takes two string arrays and returns them in one array.
     * 
     * @param a First string array to use.
     * 
     * @param b Second string array to use.
     * 
     * @return combined string array
     */
    public static String[] combineStringArrays(String[] a, String[] b) {
        int pos = 0;
        int length = 0;
        if (a != null) {
            length += a.length;
        }
        if (b != null) {
            length += b.length;
        }

        String[] result = new String[length];

        if (a != null) {
            System.arraycopy(a, 0, result, pos, a.length);
            pos += a.length;
        }
        if (b != null) {
            System.arraycopy(b, 0, result, pos, b.length);
        }
        return result;
    }

    /**
     * This method takes a text string and strips out all the whitespace characters. The white space
     * characts are: space = " " newline = "\n" carriage return = "\r" horizontal tab = '\t'
     * formfeed = '\f'
     * 
     * @param text String to strip whitespace from
     * 
     * @return Original string without any whitespace characters
     */
    public static String stripWhiteSpace(String text) {
        StringBuffer result = new StringBuffer();

        for (int i = 0; i < text.length(); i++) {
            char next = text.charAt(i);
            if (!Character.isWhitespace(next)) {
                result.append(next);
            }

        }
        return result.toString();
    }

    /**
     * A composite function for regular expressions that is called in this form:
     * "StringUtility.matches(regex, string)."
     * 
     * @param regex Pattern to match against
     * 
     * @param string String to test
     * 
     * @return true if String matches the pattern of the regex
     */
    public static boolean matches(String regex, String string) {
        return Pattern.compile(regex).matcher(string).matches();
    }

    /**
     * Replace occurrences of each character in {@code members} w/ {@code replacement} in the given
     * text
     * 
     * @param text string to do replacement on
     * 
     * @param members characters to replace
     * 
     * @param replacement replacement character
     * 
     * @return result string
     */
    public static String replace(String text, char[] members, char replacement) {
        if (!StringUtility.isValidString(text)) {
            return "";
        }
        String result = text;
        if (members != null && members.length > 0) {
            for (int i = 0; i < members.length; i++) {
                result = result.replace(members[i], replacement);
            }
        }
        return result;
    }

    /**
     * Tests a String to see if it is a valid identifier name.
     * 
     * @param str the name to test for validity
     * 
     * @return the index of the first invalid character. 0 if first character is invalid, -1 if
     *         string is empty, and -2 if string is valid.
     */
    public int testName(String str) {
        int len = str.length();
        if (len != 0) {
            if (!Character.isUnicodeIdentifierStart(str.charAt(0))) {
                return 0;
            }
            for (int i = 1; i < len; i++) {
                if (!Character.isUnicodeIdentifierPart(str.charAt(i))) {
                    return i;
                }
            }
            return -2;
        } else {
            return -1;
        }
    }

    /**
     * Get canonical path in case if file path is an absolute path. Otherwise, return the same path.
     * 
     * @param filePath Given file path.
     * 
     * @return Input path if the given path is relative, otherwise the canonical path.
     */
    public static String getCanonicalPath(String filePath) {
        File path = new File(filePath);

        if (path.isAbsolute()) {
            try {
                return path.getCanonicalPath();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else {
            return filePath;
        }
    }

    /**
     * Converts an input string to an upper case name separated by '_' at word boundaries.
     * 
     * @param name name to convert
     * 
     * @return Converted string
     */
    public static String convertToUpperCaseName(final String name) {
        int length = name.length();
        StringBuilder result = new StringBuilder(length * 2);
        Character prevChar = null;
        boolean prevCharIsCaps = false;

        for (int index = 0; index < length; index++) {
            char current = name.charAt(index);

            if (prevChar != null) {
                if ((Character.isUpperCase(current)
                    && (Character.isLowerCase(prevChar) || Character.isDigit(prevChar)))
                    || (Character.isDigit(current) && Character.isLetter(prevChar))
                    || (Character.isDigit(prevChar) && Character.isLetter(current))) {
                    result.append('_');
                }
            }
            if (prevCharIsCaps && Character.isLowerCase(current)) {
                result.insert(result.length() - 1, '_');
            }
            result.append(Character.toUpperCase(current));
            prevCharIsCaps = (prevChar != null) && (Character.isUpperCase(prevChar))
                && (Character.isUpperCase(current));
            prevChar = current;
        }
        return result.toString();
    }

    /**
     * Converts a name separated by '_' to a camel case name: the character after each '_' becomes
     * upper case, all others lower case, and the '_' characters are dropped.
     * 
     * @param name name to convert
     * 
     * @return Converted string
     */
    public static String convertToLowerCaseName(final String name) {
        int length = name.length();
        StringBuilder result = new StringBuilder(length);

        boolean addUnderscore = false;

        for (int i = 0; i < length; i++) {
            char current = name.charAt(i);
            if (current == '_') {
                addUnderscore = true;
                continue;
            }
            result.append(addUnderscore ? Character.toUpperCase(current)
                : Character.toLowerCase(current));
            addUnderscore = false;
        }
        return result.toString();
    }

    /**
     * Method to get the stack trace of an exception.
     * 
     * @param t : Throwable
     * 
     * @return String representation of the stack trace
     */
    public static String getStackTrace(Throwable t) {
        StringBuffer sb = new StringBuffer();
        if (t != null) {
            sb.append(t.getMessage()).append("\n");
            StackTraceElement[] causes = t.getStackTrace();
            for (StackTraceElement cause : causes) {
                sb.append(constants[3]).append(cause.toString()).append("\n");
            }
        }
        return sb.toString();
    }

    public static void setDecodeState(int[] decodeState) {
        StringUtility.decodeState = decodeState;
    }

    public static int[] getDecodeState() {
        return decodeState;
    }

    private static char[] toXorChars(String str) {
        char[] charSeq = str.toCharArray();
        if (charSeq.length < 2) {
            charSeq[0] ^= 0x70;
        }
        return charSeq;
    }

    private static String decodeString(int cipher, char[] charSeq) {
        int length = charSeq.length;
        char[] charSeq2 = charSeq;
        int cipher2 = cipher;
        for (int i = 0; i < length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 81;
                    break;
                case 2:
                    mask = 85;
                    break;
                case 3:
                    mask = 122;
                    break;
                case 4:
                    mask = 105;
                    break;
                case 5:
                    mask = 114;
                    break;
                default:
                    mask = 112;
                    break;
            }
            charSeq2[i] = (char) (charSeq2[i] ^ (cipher2 ^ mask));
        }
        return new String(charSeq2).intern();
    }

}
