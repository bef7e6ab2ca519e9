/*
 * Static picture helpers. setImagePicture goes through getImageThumbnail, which samples the file
 * down by a power of two and then crops it to the exact size. sendPhoto decodes the file whole,
 * and toText compresses it to a quality-80 JPEG and encodes that as single-line Base64.
 */
package com.renmetra.cwzx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

/**
 * Pictures of the old screens: a local picture scaled into an image view, thumbnails, and a
 * picture as the text the old backend takes (Base64 of a JPEG).
 */
public class DZFBitmapUtils {

	/** Shows the picture at {@code path} in the view, scaled down to about the point's size. */
	public static void setImagePicture(String path, Point point, ImageView imageView) {
		// Nothing is set when the file can't be decoded, so the view keeps what it showed before.
		Bitmap bitmap = getImageThumbnail(path, point.x, point.y);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	public static Bitmap extractThumbnail(Bitmap bitmap, int width, int height) {
		return ThumbnailUtils.extractThumbnail(bitmap, width, height);
	}

	public static Bitmap getImageThumbnail(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the dimensions into options; no pixels are loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		// Doubles the sample size while the halved image still covers the target: 4000x3000 into
		// 500x400 moves scale from 1 to 2 to 4, then stops because 3000/8 is below 400. The decode
		// is then 1000x750.
		while (width > 0 && height > 0 && options.outWidth / (scale * 2) >= width
				&& options.outHeight / (scale * 2) >= height) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		// A non-positive target size skips both sampling and cropping and returns the full decode;
		// an unreadable file returns null.
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		// Scales and center-crops the sampled bitmap to exactly width by height.
		return ThumbnailUtils.extractThumbnail(bitmap, width, height);
	}

	/** The picture at {@code path} as Base64 text of a JPEG, or null when it can't be read. */
	public static String sendPhoto(String path) {
		return toText(BitmapFactory.decodeFile(path));
	}

	static String toText(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		// NO_WRAP keeps the text on one line with no line breaks.
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
