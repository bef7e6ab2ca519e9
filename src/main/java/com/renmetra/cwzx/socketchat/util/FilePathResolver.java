/*
 * Turns a picked Uri into a file path. A file Uri gives its path directly. Any other Uri is
 * queried through the content resolver for the media DATA column. The Uri's own path is the
 * fallback when the query throws or finds no row, and a null Uri gives null.
 */
package com.renmetra.cwzx.socketchat.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** The file path behind a picked content address. */
public class FilePathResolver {

    public static String getPath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // For a content Uri this is the Uri's path part, which need not name a file on disk.
        return uri.getPath();
    }
}
