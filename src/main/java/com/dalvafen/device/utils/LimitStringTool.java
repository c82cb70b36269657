/*
 * Weights each code point of a string and compares the total against a limit.
 */
package com.dalvafen.device.utils;

/**
 * Counts the length of names: a character outside Latin-1 (Chinese, for instance) counts as two,
 * so the limit holds for the width of the name.
 */
public class LimitStringTool {

    public static int getCount(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); ) {
            // Stepping by code point makes a character made of two chars add 2 rather than 4;
            // "ab中" counts 1+1+2 = 4, and null counts 0.
            int cp = text.codePointAt(i);
            count += cp <= 0xFF ? 1 : 2;
            i += Character.charCount(cp);
        }
        return count;
    }

    public static boolean isMoreThanLimitCount(String text, int limit) {
        return getCount(text) > limit;
    }
}
