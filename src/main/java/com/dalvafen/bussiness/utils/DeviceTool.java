/*
 * Static helpers over device ids: regex tests for plain, common and extra-carrying codes, parsing
 * of a code's key/value tail, finding the id in a hotspot name, a check of the phone's current
 * Wi-Fi, and two password makers, one derived by MD5 and one random.
 */
package com.dalvafen.bussiness.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Device ids, device hotspots and device passwords. An ESee id is 7 to 12 digits; a code with
 * extras is the id followed by "?key=value&..."; a device's own hotspot is named "IPC" followed
 * by its id (and maybe a feature code).
 */
public class DeviceTool {

    private static final Pattern ESEE_ID = Pattern.compile("\\d{7,12}");
    /**
     * It holds the same digits as ESEE_ID but is used with find(), so an id can be picked out of
     * longer text.
     */
    private static final Pattern ID_IN_TEXT = Pattern.compile("(\\d{7,12})");
    private static final String HOTSPOT_PREFIX = "IPC";
    /**
     * The panorama device type; it shows as 180 degrees.
     */
    private static final int TYPE_PANORAMA = 46;
    /**
     * These sets leave out l, o, I, O, 0 and 1.
     */
    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String DIGITS = "23456789";
    private static final String SYMBOLS = "@#_";

    public static boolean isEseeId(String id) {
        // matches() needs the whole text to be digits: 1234567 passes, while 123456 and 12345678a
        // fail.
        return id != null && ESEE_ID.matcher(id).matches();
    }

    /**
     * Only plain ids of the common length of 9 or 10 digits are pre-connected.
     */
    public static boolean isCommonEseeId(String id) {
        // 1234567 is an id but not a common one; 123456789 is both.
        return isEseeId(id) && (id.length() == 9 || id.length() == 10);
    }

    public static boolean isExtraEseeId(String code) {
        if (code == null) {
            return false;
        }
        int q = code.indexOf('?');
        // The text before the first question mark must be an id, and an equals sign must follow
        // it: 123456789?u=a passes, while ?u=a and 123456789?x fail.
        return q > 0 && isEseeId(code.substring(0, q)) && code.indexOf('=', q) > q;
    }

    /**
     * A newer code: the device kind, "_" and the rest, e.g. "BS01_135792468"; its readers take the
     * kind before the last "_".
     */
    public static boolean isMaybeNewExtraEseeId(String code) {
        // _123 fails because the underscore must not come first; a_ passes.
        return code != null && code.lastIndexOf('_') > 0;
    }

    /**
     * The key/value extras of a code, e.g. "u" user and "p" password.
     */
    public static HashMap<String, String> getExtraPwd(String code) {
        HashMap<String, String> params = new HashMap<>();
        if (code == null) {
            return params;
        }
        int q = code.indexOf('?');
        if (q < 0) {
            return params;
        }
        for (String pair : code.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no equals sign or an empty key are skipped, only the first equals sign
            // splits, so p=a=b gives a=b, and a repeated key keeps its last value.
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /**
     * The id in a hotspot name or a code, without prefix or feature code; null when there is none.
     */
    public static String getEseeIdFromSSID(String ssid) {
        if (ssid == null) {
            return null;
        }
        Matcher matcher = ID_IN_TEXT.matcher(ssid);
        // Takes the first run of 7 to 12 digits; a longer run yields its first 12 digits, because
        // find() may match part of it.
        return matcher.find() ? matcher.group(1) : null;
    }

    public static boolean isEseeDevice(String ssid) {
        // The prefix check is case-sensitive, so ipc123456789 is not a device hotspot.
        return ssid != null && ssid.startsWith(HOTSPOT_PREFIX) && getEseeIdFromSSID(ssid) != null;
    }

    /**
     * Whether the phone is on a device's own hotspot.
     */
    public static boolean isConnectOnIPC(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return false;
        }
        WifiInfo info = manager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return false;
        }
        // Android gives the name in double quotes, which are stripped here; a hidden name such as
        // <unknown ssid> lacks the prefix and gives false.
        return isEseeDevice(info.getSSID().replace("\"", ""));
    }

    public static boolean is360Dev(int deviceType) {
        return false;
    }

    public static boolean is180Dev(int deviceType) {
        return deviceType == TYPE_PANORAMA;
    }

    /**
     * The device's own password derived from the id and the user's password: the first 10 hex
     * digits of MD5(id:password); null when either is missing.
     */
    public static String calcDevicePassword(String eseeId, String password) {
        if (eseeId == null || password == null) {
            return null;
        }
        try {
            // MD5 gives 16 bytes, or 32 hex digits, of which 10 are kept; id 123456789 with
            // password abc hashes the text 123456789:abc.
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((eseeId + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(0, 10);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String getRandomPassword(String eseeId) {
        return getRandomPassword(eseeId, 8, false);
    }

    /**
     * A random password of the length with letters and digits (and a symbol when asked).
     */
    public static String getRandomPassword(String eseeId, int length, boolean withSymbol) {
        SecureRandom random = new SecureRandom();
        StringBuilder password = new StringBuilder();
        String all = LETTERS + DIGITS;
        // The first character is always a digit and the optional symbol is always second; the rest
        // comes from letters and digits.
        password.append(DIGITS.charAt(random.nextInt(DIGITS.length())));
        if (withSymbol) {
            password.append(SYMBOLS.charAt(random.nextInt(SYMBOLS.length())));
        }
        // The password has at least 4 characters whatever the length: length 8 with a symbol gives
        // a digit, a symbol and 6 more, and length 2 still gives 4.
        while (password.length() < Math.max(length, 4)) {
            password.append(all.charAt(random.nextInt(all.length())));
        }
        return password.toString();
    }
}
