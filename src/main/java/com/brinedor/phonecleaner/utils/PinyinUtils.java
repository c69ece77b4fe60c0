/*
 * Sorts characters into types and maps Chinese ones to a pinyin initial through their GB2312 code.
 */
package com.brinedor.phonecleaner.utils;

/**
 * Sorts characters for the app list index: digits, Chinese characters (by the first letter of
 * their pinyin), Latin letters, and the rest.
 */
public class PinyinUtils {

    public enum CharType {
        NUM, CHINESE, ALPHABET, ELSE
    }

    /**
     * GB2312 area/position codes where each pinyin initial starts; the level-1 characters of
     * GB2312 (codes 1601-5589) are ordered by pinyin.
     */
    private static final int[] SECTION_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
            3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] SECTION_LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K',
            'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    /**
     * c must not be null, because the comparisons unbox it.
     */
    public static CharType getCharType(Character c) {
        if (c >= '0' && c <= '9') {
            return CharType.NUM;
        }
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return CharType.ALPHABET;
        }
        // Only this range counts as CHINESE; any character outside it is ELSE.
        if (c >= '\u4e00' && c <= '\u9fa5') {
            return CharType.CHINESE;
        }
        return CharType.ELSE;
    }

    /**
     * Upper-case first letter of the character's pinyin; '#' when GB2312 does not order it by
     * pinyin (rare characters).
     */
    public static char getPinyinInitial(Character c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            // A character GB2312 cannot encode does not give two bytes, so it falls through to
            // '#'.
            if (bytes.length == 2) {
                // Each byte minus 160 gives the area and the position: bytes 0xB0 0xA1 give
                // (176-160)*100 + (161-160) = 1601, the start of 'A'.
                int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
                // SECTION_STARTS has one more entry than SECTION_LETTERS; its last value closes
                // the 'Z' range, so i + 1 stays in bounds. The letters I, U and V are absent
                // because no pinyin syllable starts with them.
                for (int i = 0; i < SECTION_LETTERS.length; i++) {
                    if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                        return SECTION_LETTERS[i];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return '#';
    }
}
