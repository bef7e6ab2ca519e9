/*
 * Two paths shrink pictures away from the main thread. compress with a handler sends one joined
 * Base64 string back as a message, and compress with only paths writes a zip to the cache
 * directory and posts an event. Both rely on compressFile, which decodes with a power-of-two
 * sample size, scales down to the bounds and encodes JPEG at QUALITY. Results arrive through the
 * handler or EventBusHelper, never as return values, and pictures that can't be read are skipped.
 */
package com.renmetra.cwzx.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.event.EventMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.List;

/**
 * Shrinks picked pictures for upload on a worker thread and hands the result to a handler.
 *
 * Each entry of {@code groups} is one bill's comma-joined local paths. Every picture is scaled to
 * fit {@code maxWidth} x {@code maxHeight} (either orientation), saved as JPEG and Base64-encoded.
 * The pictures of a group are joined with ",", the groups with ";", and the text is sent as
 * message {@link #MSG_COMPRESSED} with the text as obj.
 */
public class ImageCompressUtil {

    /**
     * The what of the result message; the receiving handler tells this result apart from its other
     * messages by this value.
     */
    public static final int MSG_COMPRESSED = 112;
    /**
     * JPEG quality from 0 to 100 passed to Bitmap.compress.
     */
    private static final int QUALITY = 80;

    /** @param startIndex the first group to compress; the groups before it are left out */
    public static void compress(final List<String> groups, final int maxWidth, final int maxHeight,
                                final Handler handler, final int startIndex) {
        // A new thread is started per call, and it reads groups while running, so callers should
        // leave the list unchanged until the message arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder result = new StringBuilder();
                for (int i = startIndex; i < groups.size(); i++) {
                    // Separators go only between groups, so groups [a, b] give "A;B". An empty or
                    // unreadable group still keeps its place, as in "A;;B", so positions line up
                    // with the groups from startIndex on.
                    if (i > startIndex) {
                        result.append(';');
                    }
                    result.append(compressGroup(groups.get(i), maxWidth, maxHeight));
                }
                // obtainMessage ties the message to handler, so the result is handled on that
                // handler's looper thread; with startIndex at or past the list size the text is
                // empty.
                handler.obtainMessage(MSG_COMPRESSED, result.toString()).sendToTarget();
            }
        }).start();
    }

    /**
     * Shrinks the pictures at {@code paths} (1280 x 720) into one zip file of JPEGs on a worker
     * thread and posts event 1000 with the file as a {@link FileResult}; with no picture read the
     * event carries no data.
     */
    public static void compress(final List<String> paths) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A time-stamped name in the cache directory keeps separate calls from writing
                // into the same zip; the file is left in place after posting.
                File zip = new File(DZFApp.app.getCacheDir(), "upload_" + System.currentTimeMillis() + ".zip");
                int count = 0;
                try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                    for (String path : paths) {
                        // Empty paths and unreadable pictures don't use up a number, so entries
                        // run image0.jpg, image1.jpg and on with no gaps.
                        String encoded = TextUtils.isEmpty(path) ? null : compressFile(path, 1280, 720);
                        if (encoded != null) {
                            out.putNextEntry(new ZipEntry("image" + count++ + ".jpg"));
                            // compressFile returns Base64 text, so it is decoded back to JPEG
                            // bytes for the zip entry.
                            out.write(Base64.decode(encoded, Base64.NO_WRAP));
                            out.closeEntry();
                        }
                    }
                } catch (IOException e) {
                    // Any write failure counts as no pictures, so the event then carries no data
                    // even if some entries were written.
                    count = 0;
                }
                // The try-with-resources has already closed the stream, so the zip is complete by
                // the time it is posted.
                EventBusHelper.post(count == 0 ? new EventMessage(1000) : new EventMessage<>(1000, new FileResult(zip)));
            }
        }).start();
    }

    public static void compressImages(List<String> groups, int maxWidth, int maxHeight,
                                      Handler handler, int startIndex) {
        compress(groups, maxWidth, maxHeight, handler, startIndex);
    }

    private static String compressGroup(String paths, int maxWidth, int maxHeight) {
        // An empty group gives "", which still holds its slot between the ';' separators.
        if (TextUtils.isEmpty(paths)) {
            return "";
        }
        StringBuilder group = new StringBuilder();
        // Blank pieces from ",," or a trailing comma are skipped, as are unreadable files; "a,,b"
        // with b unreadable gives only a's text.
        for (String path : paths.split(",")) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            String encoded = compressFile(path, maxWidth, maxHeight);
            if (encoded == null) {
                continue;
            }
            if (group.length() > 0) {
                group.append(',');
            }
            group.append(encoded);
        }
        return group.toString();
    }

    /** The picture at {@code path} as Base64 JPEG text, or null when it can't be read. */
    static String compressFile(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels; a file that isn't a picture
        // leaves outWidth at -1 and is refused below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int longSide = Math.max(maxWidth, maxHeight);
        int shortSide = Math.min(maxWidth, maxHeight);
        int width = options.outWidth;
        int height = options.outHeight;
        // The bounds follow the picture's orientation. With 1280 and 720, a landscape 4000 x 3000
        // must fit 1280 x 720, and a portrait 3000 x 4000 must fit 720 x 1280.
        int boundW = width >= height ? longSide : shortSide;
        int boundH = width >= height ? shortSide : longSide;
        options.inSampleSize = 1;
        // Doubles the sample size only while the halved picture would still cover both bounds, so
        // the decode is never smaller than needed. For 4000 x 3000 into 1280 x 720, 2000 x 1500
        // still covers, 1000 is below 1280, so inSampleSize stays 2.
        while (width / (options.inSampleSize * 2) >= boundW && height / (options.inSampleSize * 2) >= boundH) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The decoder may return a size slightly different from width divided by the sample size,
        // so the scale below uses the bitmap's actual width and height.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Keeps the aspect ratio and never enlarges. Continuing the example, 2000 x 1500 gives
        // min(0.64, 0.48) = 0.48, so the result is 960 x 720.
        float scale = Math.min(1f, Math.min((float) boundW / bitmap.getWidth(), (float) boundH / bitmap.getHeight()));
        if (scale < 1f) {
            // Math.max(1, …) keeps a very thin picture from rounding to zero pixels, which
            // createScaledBitmap refuses.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same object when the size doesn't change, and
            // recycling it then would destroy the result.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        // Recycled once its JPEG bytes are in the stream, freeing the pixel memory before the next
        // picture is decoded.
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
