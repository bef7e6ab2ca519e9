/*
 * Decodes local image files on a single background thread, shrinking them toward a requested size,
 * and keeps up to 32 bitmaps in an LRU cache keyed by path in the one shared instance.
 * loadNativeImage returns a cached bitmap at once. Otherwise it returns null, and the callback
 * later receives the bitmap on the main thread.
 */
package com.renmetra.cwzx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pictures from local files, scaled down to a size and kept in memory: a known one is returned at
 * once; otherwise it is decoded on a thread and handed to the callback on the main thread.
 */
public class NativeImageLoader {

	public interface NativeImageCallBack {
		void onImageLoader(Bitmap bitmap, String path);
	}

	private static final NativeImageLoader INSTANCE = new NativeImageLoader();

	private final LruCache<String, Bitmap> cache = new LruCache<>(32);
	/**
	 * One worker, so decodes run one at a time in the order they were asked for.
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(1);
	private final Handler main = new Handler(Looper.getMainLooper());

	private NativeImageLoader() {
	}

	public static NativeImageLoader getInstance() {
		return INSTANCE;
	}

	public Bitmap loadNativeImage(final String path, final Point size, final NativeImageCallBack callBack) {
		Bitmap cached = cache.get(path);
		if (cached != null) {
			return cached;
		}
		pool.execute(() -> {
			// A null size passes 0 and 0, so the sample stays 1 and the file decodes at full size.
			final Bitmap bitmap = decode(path, size == null ? 0 : size.x, size == null ? 0 : size.y);
			// A file that cannot be decoded gives null; nothing is cached and the callback is
			// never called.
			if (bitmap != null) {
				cache.put(path, bitmap);
				main.post(() -> callBack.onImageLoader(bitmap, path));
			}
		});
		return null;
	}

	private static Bitmap decode(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		if (width > 0 && height > 0) {
			// Doubles the sample while one more halving still leaves both sides at least the
			// target. For 4000x3000 toward 1000x700, sample 2 gives 2000x1500 and sample 4 gives
			// 1000x750. Sample 8 would give a width of 500, so the result is 4.
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
