/*
 * Decodes Base64 text and writes the bytes to a file, reporting any failure as false instead of
 * throwing.
 */
package com.renmetra.cwzx.util;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

/**
 * File helpers.
 */
public class FileUtils {

    /** Writes Base64 file content to the file; false when it can't be decoded or written. */
    public static boolean writeBase64(String base64, File file) {
        // The stream is opened before decoding, so a bad string still creates or empties the file
        // before false is returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(base64, Base64.NO_WRAP));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
