package com.renmetra.cwzx.network.http.core;

import android.text.TextUtils;

import com.renmetra.cwzx.AppConfig;

/**
 * Full URLs of the images the management screens show from a stored path.
 */
public class ImageUrlBuilder {

    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return AppConfig.baseUrl + "/app/busiServlet!downLoadImage.action?filepath=" + path;
    }

    public static String getIconUrl(String path) {
        return getImageUrl(path);
    }
}
