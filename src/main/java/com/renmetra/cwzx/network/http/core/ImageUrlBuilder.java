/*
 * Turns a stored image path into a download URL and reads the signed-in user's id and name from
 * preferences.
 */
package com.renmetra.cwzx.network.http.core;

import android.text.TextUtils;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.util.SpUtil;

/**
 * Full URLs of the images the management screens show from a stored path.
 */
public class ImageUrlBuilder {

    public static String getImageUrl(String path) {
        // Null, empty and already absolute http or https paths come back unchanged. Any other path
        // is appended as filepath exactly as given, without encoding.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return AppConfig.baseUrl + "/app/busiServlet!downLoadImage.action?filepath=" + path;
    }

    /**
     * buildUrl and getIconUrl return the same result as getImageUrl.
     */
    public static String buildUrl(String path) {
        return getImageUrl(path);
    }

    public static String getIconUrl(String path) {
        return getImageUrl(path);
    }

    /** The signed-in user's id, as the login saved it. */
    public static String getUserId() {
        // Returns an empty string when nothing was saved.
        return SpUtil.getString("account_id", "");
    }

    /** The signed-in user's name, as the login saved it. */
    public static String getUserName() {
        return SpUtil.getString("user_name", "");
    }
}
