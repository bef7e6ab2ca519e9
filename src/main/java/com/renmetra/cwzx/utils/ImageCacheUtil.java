/*
 * The static cache is shared by all instances and holds at most 32 bitmaps, since each entry
 * counts as one. A miss returns null at once and starts a new download thread. Only a successful
 * download is cached and posted, so the caller hears nothing on failure, and arg1 tells it which
 * position the bitmap belongs to.
 */
package com.renmetra.cwzx.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;

/**
 * Pictures by URL, kept in memory: a known one is returned at once; otherwise it is loaded on a
 * thread and handed to the handler as message 300 (obj: the bitmap, arg1: the position).
 */
public class ImageCacheUtil {
	private static final LruCache<String, Bitmap> MEMORY = new LruCache<>(32);

	private final Handler handler;

	public ImageCacheUtil(Handler handler) {
		this.handler = handler;
	}

	public Bitmap getBitmap(final String url, final int position) {
		Bitmap cached = MEMORY.get(url);
		if (cached != null) {
			return cached;
		}
		new Thread(() -> {
			Bitmap bitmap = ImageLoadNoCacheUtil.download(url);
			if (bitmap != null) {
				MEMORY.put(url, bitmap);
				Message msg = Message.obtain();
				msg.what = ImageLoadNoCacheUtil.LOADED;
				msg.obj = bitmap;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		}).start();
		return null;
	}
}
