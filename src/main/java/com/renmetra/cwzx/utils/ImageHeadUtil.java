/*
 * Looks bitmaps up by key: first in a static 16-entry memory cache, then in a file under the app's
 * cache "head" folder. On a miss it downloads the picture on a new thread, stores it at both
 * levels and posts it to the handler. A null key skips both lookups and all storing, so every call
 * downloads again.
 */
package com.renmetra.cwzx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Head pictures and logos by key: from memory, then from the app's cache directory, else loaded
 * from the URL on a thread and handed to the handler as message 302 (obj: the bitmap, arg1: the
 * position).
 */
public class ImageHeadUtil {
	public static final int LOADED = 302;
	private static final LruCache<String, Bitmap> MEMORY = new LruCache<>(16);

	private final Handler handler;

	public ImageHeadUtil(Handler handler) {
		this.handler = handler;
	}

	public Bitmap getBitmap(final String url, final int position, final String key) {
		if (key != null) {
			Bitmap bitmap = MEMORY.get(key);
			if (bitmap != null) {
				return bitmap;
			}
			File file = localFile(key);
			if (file.exists()) {
				// A file that fails to decode falls through to the download, whose result then
				// overwrites it.
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				if (bitmap != null) {
					MEMORY.put(key, bitmap);
					return bitmap;
				}
			}
		}
		new Thread(() -> {
			Bitmap bitmap = ImageLoadNoCacheUtil.download(url);
			// A failed download posts nothing, so the caller keeps whatever it already shows.
			if (bitmap == null) {
				return;
			}
			if (key != null) {
				writeToCache(key, bitmap);
				writeToLocal(key, bitmap);
			}
			Message msg = Message.obtain();
			msg.what = LOADED;
			msg.obj = bitmap;
			msg.arg1 = position;
			handler.sendMessage(msg);
		}).start();
		return null;
	}

	public void writeToCache(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			MEMORY.put(key, bitmap);
		}
	}

	public void writeToLocal(String key, Bitmap bitmap) {
		if (key == null || bitmap == null) {
			return;
		}
		// try-with-resources closes the stream; write errors are only printed, and the bitmap is
		// still delivered to the handler.
		try (FileOutputStream out = new FileOutputStream(localFile(key))) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static File localFile(String key) {
		File dir = new File(Utils.getContext().getCacheDir(), "head");
		// Creates the folder when missing on every call, ignoring the result.
		dir.mkdirs();
		// Every character other than letters, digits, "_", "." and "-" becomes "_", so key
		// "a/b?c.png" is stored as "a_b_c.png".
		return new File(dir, key.replaceAll("[^A-Za-z0-9_.-]", "_"));
	}
}
