/*
 * Encodes text into a size x size QR matrix with ZXing, copies it pixel by pixel into an ARGB
 * bitmap, and reports through the callback on the calling thread. Any exception goes to onFailure
 * instead of out of the method.
 */
package com.renmetra.cwzx.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/** Makes a square QR code picture of a text. */
public class QrCodeUtil {

    public interface QrCodeCallback {
        void onSuccess(Bitmap code);

        void onFailure();
    }

    public static void createQrCode(String content, int size, QrCodeCallback callback) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // The UTF-8 hint keeps non-Latin text intact; MARGIN 1 narrows the white border to one
            // module, where ZXing's default is 4.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            // Empty content or a negative size makes encode throw, which ends in onFailure; ZXing
            // scales the matrix to the requested size.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index: pixel (x, y) goes to y * size + x, matching setPixels with
                    // a stride of size.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            callback.onSuccess(bitmap);
        } catch (Exception e) {
            callback.onFailure();
        }
    }
}
