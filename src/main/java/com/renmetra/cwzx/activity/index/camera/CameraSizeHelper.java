/*
 * Picks the preview size with the largest area among those the camera reports; getPreviewSize only
 * delegates to getBestPreviewSize.
 */
package com.renmetra.cwzx.activity.index.camera;

import android.hardware.Camera;

import java.util.List;

/** Chooses the camera's preview size. */
public class CameraSizeHelper {

    /** The largest preview size the camera offers. */
    public static Camera.Size getBestPreviewSize(Camera camera) {
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
        // Starting from the current preview size means that size is returned when no list is
        // given, and only a strictly larger area replaces it. For example 1920x1080 (2073600)
        // beats 1280x720 (921600), while an equal area keeps the earlier size.
        Camera.Size best = camera.getParameters().getPreviewSize();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    /** The preview size for recording: the same as {@link #getBestPreviewSize(Camera)}. */
    public static Camera.Size getPreviewSize(Camera camera) {
        return getBestPreviewSize(camera);
    }
}
