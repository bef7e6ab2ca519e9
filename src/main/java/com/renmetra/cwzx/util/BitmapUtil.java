/*
 * Converts pictures between Base64 text, files and Bitmap objects, and saves bitmaps to the app's
 * external pictures directory. Each method reports failure through its return value, null, "" or
 * false, instead of throwing.
 */
package com.renmetra.cwzx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /** Decodes Base64 image text; null when it is no image. */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            // Malformed Base64 throws and is caught below; bytes that are no image make
            // decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** The picture of a file; the same as {@link #getBitmap(String)}. */
    public static Bitmap loadBitmap(String path) {
        return getBitmap(path);
    }

    /** The picture as Base64 JPEG text; "" for none. */
    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // JPEG at quality 80 is lossy and has no alpha channel, so transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the text on a single line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The file at the path, or null when there is none. */
    public static java.io.File getImageFile(String path) {
        if (path == null) {
            return null;
        }
        java.io.File file = new java.io.File(path);
        // A directory or a missing path gives null.
        return file.isFile() ? file : null;
    }

    /** The picture of a file; null when it is none. */
    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Saves the bitmap as a PNG in the app's pictures folder; false when it can't. */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        // An existing file with the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value is ignored for lossless PNG.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
