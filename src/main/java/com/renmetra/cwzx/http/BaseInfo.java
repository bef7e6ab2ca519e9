/*
 * Plain holder filled by Parse.parseZxkjResult; msg and message always carry the same text, and
 * json and data point to the same object.
 */
package com.renmetra.cwzx.http;

import org.json.JSONObject;

/**
 * One parsed backend answer for the Kotlin screens: the {@code rescode} as code, the
 * {@code resmsg} text as msg and message, and the whole JSON object as json and data.
 */
public class BaseInfo {
    public String code;
    public String msg;
    public String message;
    public JSONObject json;
    public JSONObject data;
}
