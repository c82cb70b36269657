/*
 * Rejects null and any length outside 6..31, then scans once, rejecting any character outside
 * printable ASCII without the space and needing at least one letter and one digit.
 */
package com.bravora.commonutils.utils;

/**
 * The rule of device passwords: 6 to 31 printable characters, with letters and digits.
 */
public class CheckPassword {

    public static boolean checkPasswordRule(String password) {
        if (password == null || password.length() < 6 || password.length() > 31) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // Within this range isLetter and isDigit match only ASCII; symbols pass but count as
            // neither, so "abc12!" is accepted and "abcdef" is not.
            if (c < 0x21 || c > 0x7E) {
                return false;
            }
            if (Character.isLetter(c)) {
                hasLetter = true;
            } else if (Character.isDigit(c)) {
                hasDigit = true;
            }
        }
        return hasLetter && hasDigit;
    }
}
