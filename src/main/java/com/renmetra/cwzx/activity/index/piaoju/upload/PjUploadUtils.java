/*
 * Static helpers for the bill upload form. They edit and count picture path lists, read trimmed
 * texts and amounts from views, and build the JSON strings sent as upload parameters. Server
 * pictures are matched by prefixing AppConfig.IMG_BASE_URL to their imagePath, since the kept list
 * holds full URLs.
 */
package com.renmetra.cwzx.activity.index.piaoju.upload;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.AppConfig;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;

/**
 * Helpers of the bill form: the picture lists, the form texts and the upload parameters.
 */
public class PjUploadUtils {

    /** imageState of a picture that the agency returned and that waits for a new one. */
    public static final String STATE_RETURNED = "1";

    /**
     * Removes only the first equal entry; a null list is ignored.
     */
    public static void removePath(List<String> paths, String path) {
        if (paths != null) {
            paths.remove(path);
        }
    }

    /** How many of the kept server pictures are returned ones. */
    public static int countPending(List<Map<String, String>> images, List<String> remotePaths) {
        int count = 0;
        if (images == null || remotePaths == null) {
            return 0;
        }
        for (Map<String, String> image : images) {
            // For example, an image with imageState "1" and imagePath "a.jpg" counts only if
            // remotePaths holds IMG_BASE_URL + "a.jpg", so a returned picture the user deleted is
            // not counted.
            if (STATE_RETURNED.equals(image.get("imageState"))
                    && remotePaths.contains(AppConfig.IMG_BASE_URL + image.get("imagePath"))) {
                count++;
            }
        }
        return count;
    }

    /** The paths joined with ",", the way the compressor reads one bill's pictures. */
    public static String joinPaths(List<String> paths) {
        return paths == null ? "" : TextUtils.join(",", paths);
    }

    public static String getText(TextView view) {
        // view must not be null; surrounding spaces are trimmed.
        return view.getText().toString().trim();
    }

    /** The amount as typed, without a trailing point. */
    public static String getMoney(EditText edit) {
        String money = getText(edit);
        // "12." gives "12" and "." gives an empty string; only one trailing point is cut.
        return money.endsWith(".") ? money.substring(0, money.length() - 1) : money;
    }

    /** The keys of the server pictures that are kept, as a JSON array. */
    public static String buildImageParam(List<Map<String, String>> images, List<String> remotePaths) {
        JSONArray keys = new JSONArray();
        if (images != null && remotePaths != null) {
            for (Map<String, String> image : images) {
                // Keys come out in the order of images, for example ["k1","k2"]; with no match or
                // a null list the result is "[]".
                if (remotePaths.contains(AppConfig.IMG_BASE_URL + image.get("imagePath"))) {
                    keys.put(image.get("imageKey"));
                }
            }
        }
        return keys.toString();
    }

    /** One bill's value as the one-element JSON array the upload takes. */
    public static String toParam(String value) {
        // "x" gives ["x"] and null gives [""].
        return new JSONArray().put(value == null ? "" : value).toString();
    }
}
