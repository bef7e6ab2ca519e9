/*
 * Downloads an image over HTTP on a worker thread and decodes it into a Bitmap. When a file name
 * is given, it also saves the bitmap as a JPEG in the photo cache. It then posts to a Handler that
 * puts the bitmap into the ImageView given to the constructor. The worker and the Handler
 * communicate only through the mBitmap, mFileName and imgPath fields, so overlapping getBitmap
 * calls overwrite each other's state.
 */
package com.renmetra.cwzx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownLoad {

	private final static String TAG = "IcsTestActivity";

	/**
	 * Written by the worker thread and read by connectHanlder on the Handler's thread.
	 */
	private Bitmap mBitmap;
	private ImageView mImageView;
	private String mFileName;
	private String mSaveMessage;
	private String imgPath;

	private static final String ALBUM_PATH = Environment
			.getDataDirectory().getAbsolutePath() + "/download_test/";

	public ImageDownLoad(ImageView imgview) {
		mImageView = imgview;
	}

	/**
	 * Saves the current mBitmap under mFileName and records a success or failure text in
	 * mSaveMessage.
	 */
	private Runnable saveFileRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				saveFile(mBitmap, mFileName);
				mSaveMessage = "图片保存成功！";
			} catch (IOException e) {
				mSaveMessage = "图片保存失败！";
				e.printStackTrace();
			}
		}
	};

	/**
	 * 获取图
	 */
	public void getBitmap(ImageView imgview, String path, String filename) {
		mFileName = filename;
		imgPath = path;
		new Thread(connectNet).start();
	}

	/**
	 * 联网的进程
	 */
	private Runnable connectNet = new Runnable() {
		@Override
		public void run() {

			try {

				byte[] data = getImage(imgPath);
				// When the server answered other than 200, no bitmap is decoded, but the message
				// below is still sent. The handler then updates the view only if mBitmap is
				// non-null.
				if (data != null) {
					// get image data ok, now we get the image :-)
					mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

					// The file is saved only for a non-empty name. A null or empty name just
					// displays the image.
					if (mFileName != null && mFileName.length() > 0) {
						saveFile(mBitmap, mFileName);
					}
				}

                // The Handler was created without a Looper argument, so it runs on the thread that
                // constructed this object. That thread must therefore be a Looper thread such as
                // the main thread.
                connectHanlder.sendEmptyMessage(0);

				Log.d(TAG, "set image ...");
			} catch (Exception e) {
				if (e.getMessage() != null)
					Log.e(ImageDownLoad.class.toString(), e.getMessage());
				Log.e(ImageDownLoad.class.toString(), "图片获取失败");
				e.printStackTrace();
			}
		}
	};

	/**
	 * 接收后台联网的handler
	 */
	private Handler connectHanlder = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Log.d(TAG, "display image");

			if (mBitmap != null) {

				mImageView.setImageBitmap(mBitmap);
			}
		}

	};

	/**
	 * Connects with a 5000 ms timeout. The whole body is returned only for status 200; any other
	 * status gives null.
	 */
	public byte[] getImage(String path) throws Exception {

		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		InputStream inStream = conn.getInputStream();
		if (conn.getResponseCode() == 200) {
			byte[] data = readStream(inStream);
			return data;
		}
		return null;
	}

	/**
	 * Returns the open stream for status 200 and null otherwise. The caller reads and closes the
	 * stream.
	 */
	public InputStream getImageStream(String path) throws Exception {

		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() == 200) {
			return conn.getInputStream();
		}
		return null;
	}

	/**
	 * Reads in chunks of up to 1024 bytes until read returns -1. A 2500-byte body, for example,
	 * arrives as at most 1024, 1024 and 452 bytes. The input stream is closed afterwards.
	 */
	public static byte[] readStream(InputStream inStream) throws Exception {

		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}

		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * 保存bitmap 为文件
	 */
	public void saveFile(Bitmap bm, String fileName) throws IOException {
		File file = new File(DZFApi.PHTOT_ROOT);
		if (!file.exists()) {
			file.mkdirs();
		}
		File jpgfile = new File(DZFApi.PHTOT_ROOT, fileName);
		if (!jpgfile.exists()) {
			jpgfile.delete();
		}
		// A failed createNewFile is only logged. If the file still cannot be opened, the
		// FileOutputStream below throws IOException to the caller.
		try {
			jpgfile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(jpgfile));
		bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();

	}
}
