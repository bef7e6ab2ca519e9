/*
 * Checks user input against fixed patterns for 11-digit mobile numbers, e-mail addresses and
 * passwords; the extra method names forward to the same three checks.
 */
package com.renmetra.cwzx.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of mobile numbers, e-mail addresses and passwords typed by the user.
 */
public class PhoneValidator {

    /**
     * Eleven digits: a 1, then 3 to 9, then nine more; 13812345678 passes, while 12812345678 and
     * 1381234567 fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 6 to 16 letters or digits, as the refusal messages say. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    public static boolean isMobile(String mobile) {
        // Mobile numbers and e-mail addresses are trimmed before matching, so surrounding spaces
        // pass; passwords are not trimmed, so a space in one fails.
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isMobile(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isMobile(phone);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    public static boolean isPasswordValid(String password) {
        return isValidPassword(password);
    }
}
