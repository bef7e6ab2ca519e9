/*
 * Keeps finished strokes in an offscreen bitmap and the stroke in progress in a Path. Touch events
 * build the path, and lifting the finger paints it into the bitmap. onDraw shows the bitmap with
 * the live path on top, and save writes the bitmap alone as a PNG.
 */
package com.renmetra.cwzx.activity.index.contract.coustom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad for a hand-written signature: the finger draws lines, which can be cleared or saved as a
 * PNG file.
 */
public class LinePathView extends View {

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas canvas;
    private float lastX;
    private float lastY;
    /** Whether anything has been drawn since the last clear. */
    private boolean touched;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10);
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change replaces the bitmap with a new empty one, so earlier strokes are lost.
        // Each side is at least 1 because a bitmap cannot have zero width or height.
        bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (bitmap != null) {
            c.drawBitmap(bitmap, 0, 0, null);
        }
        c.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move draws a curve to the midpoint of the last and new points, with the
                // last point as control. From (0,0) to (10,20), the curve ends at (5,10), which
                // smooths the line.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                // Only movement marks the pad as touched, so a tap without moving leaves
                // getTouched false.
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                if (canvas != null) {
                    // The finished stroke is painted into the bitmap and the path is reset, so
                    // onDraw does not draw it twice.
                    canvas.drawPath(path, paint);
                }
                path.reset();
                break;
        }
        invalidate();
        return true;
    }

    public boolean getTouched() {
        return touched;
    }

    public void clear() {
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
        }
        path.reset();
        touched = false;
        invalidate();
    }

    /**
     * A new width or color applies to the live path and to later strokes; strokes already in the
     * bitmap keep theirs.
     */
    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    /** Writes what has been drawn to {@code path} as a PNG. */
    public void save(String path) throws IOException {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        }
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the bitmap is written, so a stroke whose finger is still down is not in the
            // file, and the PNG keeps the transparent background.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
