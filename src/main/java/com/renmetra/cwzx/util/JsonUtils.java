/*
 * Turns JSON text into objects of a given class through one shared Gson instance, which is
 * thread-safe and can be reused; parseObject makes the same call.
 */
package com.renmetra.cwzx.util;

import com.google.gson.Gson;

/**
 * JSON text to beans, with Gson.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }
}
