// Stand-in for the scanner SDK com.cylaria.scanqrlib (vendored; these classes were missing).
package com.cylaria.scanqrlib.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Barcode format groups for the decode modes.
 */
public final class DecodeFormats {
    public static final List<BarcodeFormat> PRODUCT_FORMATS = Collections.unmodifiableList(Arrays.asList(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14));
    public static final List<BarcodeFormat> ONE_D_FORMATS = Collections.unmodifiableList(Arrays.asList(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
            BarcodeFormat.ITF, BarcodeFormat.CODABAR));
    public static final List<BarcodeFormat> QR_CODE_FORMATS = Collections.singletonList(BarcodeFormat.QR_CODE);
    public static final List<BarcodeFormat> ALL_FORMATS;

    static {
        List<BarcodeFormat> all = new ArrayList<>(ONE_D_FORMATS);
        all.addAll(QR_CODE_FORMATS);
        all.add(BarcodeFormat.DATA_MATRIX);
        ALL_FORMATS = Collections.unmodifiableList(all);
    }

    private DecodeFormats() {
    }
}
