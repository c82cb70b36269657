/*
 * Stateless nick helpers. genNewNick relies on isNickExist's exact, case-sensitive match, so "cam"
 * and "Cam" count as different nicks.
 */
package com.dalvafen.device.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * Checks and makes device nicknames: no emoji, unique among the account's devices ("Name",
 * "Name(1)", "Name(2)", ...).
 */
public class NickHandleTool {

    public static boolean isContainEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            // Walking by code point tests characters beyond the basic plane whole; an unpaired
            // surrogate is tested alone and counts as emoji.
            if (isEmoji(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D
                || Character.getType(cp) == Character.SURROGATE
                || Character.getType(cp) == Character.PRIVATE_USE;
    }

    /**
     * Trims the nick and folds runs of white space into one blank.
     */
    public static String formatNick(String nick) {
        if (nick == null) {
            return null;
        }
        return nick.trim().replaceAll("\\s+", " ");
    }

    public static boolean isNickExist(String nick, List<String> nicks) {
        // A null nick or list gives false, so genNewNick then returns the nick unchanged.
        if (nick == null || nicks == null) {
            return false;
        }
        for (String n : nicks) {
            if (nick.equals(n)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The nick with the lowest "(n)" suffix that is not in the list.
     */
    public static String genNewNick(String nick, List<String> nicks) {
        if (TextUtils.isEmpty(nick) || !isNickExist(nick, nicks)) {
            return nick;
        }
        // Counting starts at 1 and rises until a suffix is free: with "Cam" and "Cam(2)" taken,
        // "Cam(1)" is returned, filling the gap.
        int n = 1;
        String candidate;
        do {
            candidate = nick + "(" + n + ")";
            n++;
        } while (isNickExist(candidate, nicks));
        return candidate;
    }
}
