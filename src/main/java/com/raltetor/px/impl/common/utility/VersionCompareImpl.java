/*
 * Compares two version strings and returns a negative, zero or positive int, in the manner of a
 * comparator. compare splits each string into components with a regex from the static table and
 * walks the components that both sides have, pair by pair. Within each pair it peels off leading
 * numeric and text pieces, comparing numbers by value and text ignoring case. countParts settles a
 * pair where one side leads with a number and the other with text, and components left on the
 * longer side are compared against all-'0' strings. The regex sources come from a table filled
 * once in the static initializer, and a shared static log array read through getLogs changes how
 * the loops start.
 */
package com.raltetor.px.impl.common.utility;

import com.raltetor.PlatformExpress.common.log.PxLog;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Utility class for comparing Version strings.
 */
public class VersionCompareImpl
{
    /**
     * Filled by the static initializer; compare uses entries 0, 3 and 4, and the three named
     * fields below copy entries 1, 5 and 2 for countParts.
     */
    private static final String[] patterns;
    private static final String alphaPattern;
    private static final String suffixPattern;
    private static final String digitPattern;
    
    /**
     * Shared by compare and countParts through getLogs; when it is null, every loop in those
     * methods runs its body once before testing its condition, and the labeled breaks are not
     * taken.
     */
    private static PxLog[] logs;
    
    static {
        String[] decoded = new String[6];
        PxLog[] guard = new PxLog[3];
        // Installed before the table is filled, so logs is non-null once class initialization ends
        // unless setLogs later replaces it.
        VersionCompareImpl.setLogs(guard);
        int count = 0;
        String data = "";
        int length = "".length();
        int partLength = 6;
        int key = 111;
        int index = -1;
        // decodes the packed string table, which is stored in two blocks with different keys
        while (length > 0) {
            index++;
            // Each pass takes partLength chars after index, runs them through toXorChars and
            // decryptString, and stores the result; the char just after the slice gives the next
            // slice length.
            decoded[count++] = VersionCompareImpl.decryptString(key, VersionCompareImpl.toXorChars(data.substring(index, index + partLength)));
            if ((index += partLength) < length) {
                partLength = data.charAt(index);
                continue;
            }
            // The block keyed 14 ends the loop; otherwise data, length, partLength and key are
            // reset for that second block.
            if (key == 14)
                break;
            data = "";
            length = "".length();
            partLength = 9;
            index = -1;
            key = 14;
        }
        patterns = decoded;
        alphaPattern = VersionCompareImpl.patterns[1];
        digitPattern = VersionCompareImpl.patterns[5];
        suffixPattern = VersionCompareImpl.patterns[2];
    }

    /**
     * The magnitude of the result is not limited to 1, e.g. leading numbers 10 and 7 yield 3; a
     * null version1 throws NullPointerException at the equals check.
     */
    public static int compare(String version1, String version2)
    {
    	
    	PxLog[] log = VersionCompareImpl.getLogs();

        if (version1.equals(version2))
            return 0;

        Pattern versionPattern = Pattern.compile(VersionCompareImpl.patterns[3]);
        Pattern digitVersion = Pattern.compile(VersionCompareImpl.patterns[0]);
        Pattern alphaVersion = Pattern.compile(VersionCompareImpl.patterns[4]);

        String version1Str = null, version2Str = null;
        String[] versionComponents1 = versionPattern.split(version1);
        String[] versionComponents2 = versionPattern.split(version2);
        // Only components present on both sides are compared pair by pair; i outlives the loop, so
        // the trailing comparison resumes at the first unmatched component.
        int minLength = versionComponents1.length < versionComponents2.length ? versionComponents1.length : versionComponents2.length;

        int i = 0;
        for (i = 0; i < minLength; i++)
        {
            // A pair of empty components carries nothing to compare and is skipped.
            if (log != null && versionComponents1[i].equals("") && versionComponents2[i].equals(""))
                continue;
            version1Str = versionComponents1[i];
            version2Str = versionComponents2[i];

            boolean first = log == null;
            while (first || (!version1Str.equals("") && !version2Str.equals("")))
            {
                first = false;

                // Limit 2 splits at the first match only, so index 0 is the leading piece and
                // index 1, when present, is the remainder to process next.
                String[] byDigits1 = digitVersion.split(version1Str, 2);
                String[] byAlpha1 = alphaVersion.split(version1Str, 2);
                String[] byDigits2 = digitVersion.split(version2Str, 2);
                String[] byAlpha2 = alphaVersion.split(version2Str, 2);

                int result = 0;

                decided:
                {
                    // both parts start with a number: compare the numbers by value
                    if (byDigits1[0].equals("") && byDigits2[0].equals(""))
                    {
                        // E.g. leading pieces "12" and "3" give 12 - 3 = 9; Integer.valueOf throws
                        // NumberFormatException for a piece that does not fit an int.
                        result = Integer.valueOf(byAlpha1[0]).intValue() - Integer.valueOf(byAlpha2[0]).intValue();
                        version1Str = "";
                        version2Str = "";
                        if (log != null) {
                            if (byDigits1.length == 2)
                                version1Str = byDigits1[1];
                            if (byDigits2.length == 2)
                                version2Str = byDigits2[1];
                            break decided;
                        }
                    }

                    // both parts start with text: compare the text ignoring case
                    if (byAlpha1[0].equals("") && byAlpha2[0].equals(""))
                    {
                        result = byDigits1[0].compareToIgnoreCase(byDigits2[0]);
                        version1Str = "";
                        version2Str = "";
                        if (log != null) {
                            if (byAlpha1.length == 2)
                                version1Str = byAlpha1[1];
                            if (byAlpha2.length == 2)
                                version2Str = byAlpha2[1];
                            break decided;
                        }
                    }

                    // Reached when one side leads with a number and the other with text; the side
                    // with more alternating pieces ranks higher.
                    int numberOfVersionParts1 = countParts(version1Str);
                    int numberOfVersionParts2 = countParts(version2Str);

                    if (numberOfVersionParts1 > numberOfVersionParts2)
                    {
                        if (!byDigits1[0].equals("")) {
                            return 1;
                        }
                        // When side 1 leads with a number, that number becomes the result, so a
                        // nonzero value is returned as it is and zero falls back to 1.
                        result = Integer.valueOf(byAlpha1[0]);
                        if (log == null || result == 0) {
                            return 1;
                        }
                    }
                    else if (numberOfVersionParts1 < numberOfVersionParts2)
                    {
                        if (!byDigits2[0].equals("")) {
                            return -1;
                        }
                        // Mirror of the case above with the sign flipped, so a leading number n on
                        // side 2 gives -n.
                        result = 0 - Integer.valueOf(byAlpha2[0]).intValue();
                        if (log == null || result == 0) {
                            return -1;
                        }
                    }
                    else {
                        // Equal piece counts fall back to a case-insensitive comparison of the
                        // whole remainders.
                        result = version1Str.compareToIgnoreCase(version2Str);
                    }
                }

                if (result != 0) {
                    return result;
                }
            }
            // a remainder on one side only decides, before the next component replaces it
            if (version1Str.equals("") != version2Str.equals(""))
                break;

        }

        //if either remainder is an empty string and the other one is not, then return -1 or 1.
        if (version1Str.equals("") && !version2Str.equals(""))
            return -1;
        if (!version1Str.equals("") && version2Str.equals(""))
            return 1;

        // Each extra component on the longer side is compared with an all-'0' string of the same
        // length, so "0" or "00" is neutral while "5" makes the longer side rank higher; the first
        // nonzero comparison decides.
        if (versionComponents1.length < versionComponents2.length)
        {
            int k = versionComponents2.length - versionComponents1.length;
            boolean first = log == null;
            while (first || k-- > 0)
            {
                first = false;
                char[] zeroChars = new char[versionComponents2[i].length()];
                Arrays.fill(zeroChars, '0');
                String zeros = new String(zeroChars);

                // zeros comes first here, so a larger extra component on side 2 gives a negative
                // result.
                int result = zeros.compareToIgnoreCase(versionComponents2[(i++)]);
                if (result != 0)
                    return result;
            }

        }
        else if (versionComponents1.length > versionComponents2.length)
        {
            int k = versionComponents1.length - versionComponents2.length;
            boolean first = log == null;
            while (first || k-- > 0)
            {
                first = false;
                char[] zeroChars = new char[versionComponents1[i].length()];
                Arrays.fill(zeroChars, '0');
                String zeros = new String(zeroChars);

                int result = versionComponents1[(i++)].compareToIgnoreCase(zeros);
                if (result != 0)
                    return result;

            }

        }

        return 0;
    }

    /**
     * Counts pieces by splitting off a leading piece with the two patterns and continuing with the
     * remainder of the other split until nothing is left; an empty string yields 0 when logs is
     * non-null.
     */
    private static int countParts(String version)
    {
    	PxLog[] log = VersionCompareImpl.getLogs();
        Pattern alphaVersion = Pattern.compile(VersionCompareImpl.alphaPattern);
        Pattern digitVersion = Pattern.compile(VersionCompareImpl.digitPattern);

        boolean first = log == null;
        int versionParts = 0;
        while (first || !version.equals(""))
        {
            first = false;

            String[] qualifiers1 = alphaVersion.split(version, 2);
            String[] qualifiers2 = digitVersion.split(version, 2);

            if (!qualifiers1[0].equals(""))
            {
                versionParts++;
                version = "";
                if (log!=null){
                    if (qualifiers2.length == 2)
                        version = qualifiers2[1];
                    continue;
                }
            }

            if (!qualifiers2[0].equals(""))
            {

                versionParts++;

                version = "";
                if (log!=null){
                    if (qualifiers1.length == 2)
                        version = qualifiers1[1];
                }
            }
        }
        return versionParts;
    }

    /**
     * Replaces the shared array read by compare and countParts; passing null changes their loops
     * as described at the field.
     */
    public static void setLogs(PxLog[] px) {
    	logs = px;
	}
    
    public static PxLog[] getLogs() {
    	return logs;
	}

    /**
     * XORs each char in place with key XOR a value chosen by its position modulo 7, then returns
     * the interned string.
     */
    private static String decryptString(int key, char[] buffer) {
        int length = buffer.length;
        int n3 = 0;
        while (n3 < length) {
            int n;
            switch (n3 % 7) {
                case 0: {
                    n = 63;
                    break;
                }
                case 1: {
                    n = 38;
                    break;
                }
                case 2: {
                    n = 72;
                    break;
                }
                case 3: {
                    n = 108;
                    break;
                }
                case 4: {
                    n = 38;
                    break;
                }
                case 5: {
                    n = 44;
                    break;
                }
                default: {
                    n = 98;
                    break;
                }
            }
            buffer[n3] = (char)(buffer[n3] ^ (key ^ n));
            ++n3;
        }
        return new String(buffer).intern();
    }

    private static char[] toXorChars(String string) {
        char[] charBuffer = string.toCharArray();
        // A single-char buffer gets an extra XOR with 98 before decryptString; longer input passes
        // through unchanged.
        if (charBuffer.length < 2) {
            charBuffer[0] = (char)(charBuffer[0] ^ 98);
        }
        return charBuffer;
    }
}
