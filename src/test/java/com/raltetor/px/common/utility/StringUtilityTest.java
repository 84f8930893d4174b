/*
 * Covers StringUtility conversions and text helpers: bit widths, number parsing and printing,
 * validity checks, array search and merge, pattern matching, name checks, canonical paths, and
 * conversion between camel-case and upper-case names.
 */
package com.raltetor.px.common.utility;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StringUtilityTest
{
    @Test
    void numbersConvertToBitsLongsAndText()
    {
        // This is the number of bits needed to hold the value: 255 fits in 8 bits, while 256 needs
        // 9.
        assertEquals(8, StringUtility.convertRangeToBits(255));
        assertEquals(9, StringUtility.convertRangeToBits(256));
        // Surrounding spaces are trimmed and a 0x prefix parses as hexadecimal, so 0x10 gives 16.
        assertEquals(16, StringUtility.convertEngrStringToLong(" 0x10 "));
        assertEquals(42, StringUtility.convertEngrStringToLong("42"));
        assertThrows(NumberFormatException.class, () -> StringUtility.convertEngrStringToLong("x"));
        assertEquals("1000", StringUtility.convertLongToEngrString(1000));
        // 2^60 + 1 is printed in full decimal, which checks that large long values are not cut
        // short.
        assertEquals("1152921504606846977", StringUtility.convertLongToEngrString((1L << 60) + 1));
    }

    @Test
    void validStringsAreNonEmptyAndNonWhite()
    {
        assertFalse(StringUtility.isValidString(null));
        assertFalse(StringUtility.isValidString(""));
        // A single space passes isValidString but fails isValidNonWhiteString, which needs at
        // least one non-white character.
        assertTrue(StringUtility.isValidString(" "));
        assertFalse(StringUtility.isValidNonWhiteString(" "));
        assertTrue(StringUtility.isValidNonWhiteString(" a"));
    }

    @Test
    void arraysAreSearchedAndCombined()
    {
        String[] list = {"Alpha", "beta"};
        // The two-argument search ignores case. Passing true makes it case-sensitive, so "alpha"
        // no longer matches "Alpha".
        assertEquals(0, StringUtility.findInStringArray(list, "alpha"));
        assertEquals(-1, StringUtility.findInStringArray(list, "alpha", true));
        assertEquals(1, StringUtility.findInStringArray(list, "beta", true));
        assertEquals(-1, StringUtility.findInStringArray(null, "beta"));
        assertArrayEquals(new String[] {"Alpha", "beta", "c"},
            StringUtility.combineStringArrays(list, new String[] {"c"}));
        // A null first array yields the contents of the second.
        assertArrayEquals(list, StringUtility.combineStringArrays(null, list));
    }

    @Test
    void textIsStrippedMatchedAndReplaced()
    {
        assertEquals("abc", StringUtility.stripWhiteSpace(" a\tb\nc "));
        assertTrue(StringUtility.matches("c.u", "cpu"));
        // The whole string must match, so "cpus" fails against "c.u".
        assertFalse(StringUtility.matches("c.u", "cpus"));
        assertEquals("a.b.c", StringUtility.replace("a-b_c", new char[] {'-', '_'}, '.'));
        assertEquals("a-b", StringUtility.replace("a-b", null, '.'));
        // A null character set leaves the input unchanged, and a null source gives an empty
        // string.
        assertEquals("", StringUtility.replace(null, new char[] {'-'}, '.'));
    }

    @Test
    void testNameGivesTheFirstInvalidPosition()
    {
        // testName is an instance method, so an anonymous subclass is created to call it.
        StringUtility utility = new StringUtility() {};
        // The expected values read as follows: -2 for a fully valid name, the index of the first
        // bad character otherwise (0 for a leading digit, 1 for the dash), and -1 for the empty
        // name.
        assertEquals(-2, utility.testName("a1_b"));
        assertEquals(0, utility.testName("1a"));
        assertEquals(1, utility.testName("a-b"));
        assertEquals(-1, utility.testName(""));
    }

    @Test
    void canonicalPathOnlyForAbsolutePaths(@TempDir File dir) throws Exception
    {
        // A relative path comes back unchanged, while an absolute one is resolved, so dir/x/..
        // becomes dir.
        assertEquals("a/../b", StringUtility.getCanonicalPath("a/../b"));
        String roundabout = dir.getPath() + File.separator + "x" + File.separator + "..";
        assertEquals(dir.getCanonicalPath(), StringUtility.getCanonicalPath(roundabout));
    }

    @Test
    void namesConvertBetweenCamelAndUpperCase()
    {
        assertEquals("FOO_BAR", StringUtility.convertToUpperCaseName("fooBar"));
        // A run of capitals stays together, and the break comes before the last capital that
        // starts a new word, so HTMLParser gives HTML_PARSER. Digits are split off as their own
        // word, so v2x gives V_2_X.
        assertEquals("HTML_PARSER", StringUtility.convertToUpperCaseName("HTMLParser"));
        assertEquals("ABC_123", StringUtility.convertToUpperCaseName("abc123"));
        assertEquals("V_2_X", StringUtility.convertToUpperCaseName("v2x"));
        assertEquals("fooBar", StringUtility.convertToLowerCaseName("FOO_BAR"));
    }
}
