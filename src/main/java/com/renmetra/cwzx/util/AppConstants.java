/*
 * String codes naming the purpose of an SMS verification code: login, registration or phone
 * binding.
 */
package com.renmetra.cwzx.util;

/**
 * App-wide constants: the purposes of an SMS verification code.
 */
public class AppConstants {

    public static final String SMS_TYPE_LOGIN = "1";
    public static final String SMS_TYPE_REGISTER = "2";
    public static final String SMS_TYPE_BIND_PHONE = "3";
}
