/*
 * Downloads a picture over HTTP on a fresh thread for every call, with no cache, and hands it to
 * the handler given at construction. getBitmap starts the thread and returns at once, download
 * fetches the URL after AppConfig.resolve and decodes the whole body, and the thread sends a
 * LOADED message only when that gives a bitmap.
 */
package com.renmetra.cwzx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.renmetra.cwzx.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture from its URL on a thread, each time anew, and hands it to the handler as
 * message 300 (obj: the bitmap, arg1: the position).
 */
public class ImageLoadNoCacheUtil {
	public static final int LOADED = 300;

	private final Handler handler;

	public ImageLoadNoCacheUtil(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Always returns null. The caller gets the picture only from the LOADED message, whose arg1 is
	 * the position passed here so it can be matched to its row.
	 */
	public Bitmap getBitmap(final String url, final int position) {
		new Thread(() -> {
			Bitmap bitmap = download(url);
			if (bitmap != null) {
				Message msg = Message.obtain();
				msg.what = LOADED;
				msg.obj = bitmap;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		}).start();
		return null;
	}

	static Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(AppConfig.resolve(url)).openConnection();
			conn.setConnectTimeout(15000);
			// Any status but 200, a failed connection, a read error or a body BitmapFactory cannot
			// decode gives null, and then no message is sent.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				// The whole body is buffered in memory before decoding.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				byte[] bytes = out.toByteArray();
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		} catch (Exception e) {
			return null;
		}
	}
}
