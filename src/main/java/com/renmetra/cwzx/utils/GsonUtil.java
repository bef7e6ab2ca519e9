/*
 * Parses JSON into the given class with a new default Gson on each call.
 */
package com.renmetra.cwzx.utils;

import com.google.gson.Gson;

public class GsonUtil {

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
