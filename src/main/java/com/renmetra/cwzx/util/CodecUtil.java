/*
 * Turns text into single-line Base64 of its UTF-8 bytes; NO_WRAP keeps line breaks out, so the
 * result can be embedded whole.
 */
package com.renmetra.cwzx.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes a text for a QR code: its UTF-8 bytes as Base64 on one line. */
public class CodecUtil {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
