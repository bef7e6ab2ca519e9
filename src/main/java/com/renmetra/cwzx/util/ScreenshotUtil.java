/*
 * Renders a laid-out view onto a white ARGB_8888 bitmap. The height is stretched to the first
 * child's, so a scroll container gives its full content.
 */
package com.renmetra.cwzx.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** Draws a view, a scroll view with the whole of its content, into a picture. */
public class ScreenshotUtil {

    public static Bitmap captureView(View view) {
        int height = view.getHeight();
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            // For a scroll view 800 px tall whose content is 2400 px tall, the bitmap is 2400 px
            // tall.
            height = Math.max(height, ((ViewGroup) view).getChildAt(0).getHeight());
        }
        // Sizes are kept at least 1 because createBitmap rejects zero, so a view that hasn't been
        // laid out gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new bitmap starts transparent, and the white fill makes areas the view doesn't paint
        // come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
