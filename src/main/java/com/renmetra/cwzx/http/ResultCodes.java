/*
 * Codes are strings because rescode is read with optString; RequestManager treats any rescode
 * other than SUCCESS as a failure.
 */
package com.renmetra.cwzx.http;

/**
 * The {@code rescode} values the app compares against, and the codes it sets itself.
 */
public class ResultCodes {
    public static final String SUCCESS = "0";
    /**
     * SUCCESS_CODE and success are other names for the same "0".
     */
    public static final String SUCCESS_CODE = SUCCESS;
    public static final String success = SUCCESS;
    public static final String FAILURE = "1";
    /** The session's token is no longer valid: the app logs out. */
    public static final String LOGIN_EXPIRED = "-100";
    /** A code whose answer carries nothing to show. */
    public static final String EXCLUDED_CODE = LOGIN_EXPIRED;
    public static final String EXCEPTION = "-1";
    public static final String PARSE_ERROR = "-2";
}
