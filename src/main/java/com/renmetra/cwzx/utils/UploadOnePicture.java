/*
 * Takes the bitmap an ImageView currently shows and turns it into text with DZFBitmapUtils.toText.
 * A view with no drawable, or with a drawable that is not a BitmapDrawable, gives null.
 */
package com.renmetra.cwzx.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The picture an image view shows, as the text the old backend takes (see DZFBitmapUtils).
 */
public class UploadOnePicture {

	public static String sendPhoto(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		if (!(drawable instanceof BitmapDrawable)) {
			return null;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		return DZFBitmapUtils.toText(bitmap);
	}
}
