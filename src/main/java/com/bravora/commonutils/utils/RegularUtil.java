package com.bravora.commonutils.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of texts the user enters (passwords, names, mail) and of values from devices.
 */
public class RegularUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern ANGLE = Pattern.compile("[<>]");
    /**
     * Characters a device password cannot hold: quotes, backslash, &, %, +, spaces.
     */
    private static final Pattern UNSUPPORTED_SPECIAL = Pattern.compile("[\"'\\\\&%+\\s]");
    /**
     * What a device password may hold: printable ASCII.
     */
    private static final Pattern DEV_PWD = Pattern.compile("^[\\x21-\\x7E]*$");
    private static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9_]");
    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");
    private static final Pattern MAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern BASE64 = Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$");

    public static boolean isContainChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    public static boolean isContainAngle(String str) {
        return str != null && ANGLE.matcher(str).find();
    }

    public static boolean isContainUnsupportedSpecialChar(String str) {
        return str != null && UNSUPPORTED_SPECIAL.matcher(str).find();
    }

    /**
     * Any character other than letters, digits and "_".
     */
    public static boolean isContainSpecialChar(String str) {
        return str != null && SPECIAL.matcher(str).find();
    }

    public static boolean isDevPwdMatchCorrect(String str) {
        return str != null && DEV_PWD.matcher(str).matches();
    }

    /**
     * Only characters that survive URL encoding and decoding unchanged in a query (printable
     * ASCII without the ones that have a meaning there).
     */
    public static boolean isURLEncodeSupport(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 0x20 || c > 0x7E || c == '#' || c == '?'
                    || c == '+' || c == '%' || c == '&') {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumberPure(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    public static boolean checkMailFormat(String mail) {
        return mail != null && MAIL.matcher(mail).matches();
    }

    public static boolean isBase64(String str) {
        return !TextUtils.isEmpty(str) && BASE64.matcher(str).matches();
    }

    /**
     * Whether bit number index (0 the lowest) of value is set.
     */
    public static boolean binaryValue(int value, int index) {
        return ((value >> index) & 1) == 1;
    }
}
