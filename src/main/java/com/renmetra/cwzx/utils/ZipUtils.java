/*
 * Packs selected images into one zip archive on a background thread. Each image is downsampled
 * against the screen size and re-encoded as JPEG until it is at most 100 KB. The images are
 * written into a fresh timestamp-named folder under DZFApi.APP_ROOT, the folder is zipped beside
 * it, and the zip path is posted to the caller's Handler.
 */
package com.renmetra.cwzx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

	/**
	 * Each list element is a "#"-separated group of image paths. The result arrives only through
	 * the handler, as a message with what 112 and the zip path in obj.
	 */
	public static void getZip(final List<String> allImageList, final int screenH, final int screenW, final Handler handler) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				File root = new File(DZFApi.APP_ROOT);
				if (!root.exists()) {
					// 根目录不存在先创建根目录
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						root.mkdir();
					} else
						Utils.showToast("根目录获取失败");
				}

				Date date = new Date();
				String folderName = DateFormatUtils.format.format(date);
				String folderPath = DZFApi.APP_ROOT + File.separator + folderName;
				File folder = new File(folderPath);
				// A leftover folder of the same name is removed with its contents, so the archive
				// holds only this run's images.
				if (folder.exists()) {
					deleteDir(folder);
				}
				folder.mkdir();
				for (int i = 0; i < allImageList.size(); i++) {
					String[] strings = allImageList.get(i).split("#");
					int j = 1;
					for (String imageUrl : strings) {
						// The group number i+1 and the position j inside the group are formatted
						// through DZFApi's df and df1 to name each file.
						String zipPathName = DZFApi.df.format((i + 1)) + "-" + DZFApi.df1.format(j) + ".jpg";
						j++;
						File file = new File(folderPath, zipPathName);
						if (file.exists()) {
							file.delete();
						}
						try {
							file.createNewFile();

						} catch (IOException e) {

							e.printStackTrace();
						}
						final BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(imageUrl, options);
						int height = options.outHeight;
						int width = options.outWidth;
						int inSimpleSize = 1;
						if (height > screenH || width > screenW) {
							// Ratios use integer division before rounding, and the smaller one
							// wins. For example, a 2000 by 4000 image with screenW and screenH of
							// 1000 gives ratios 2 and 4, so inSampleSize is 2.
							int heighrRatio = Math.round(height / screenH);
							int widthRatio = Math.round(width / screenW);
							if (heighrRatio > widthRatio) {
								inSimpleSize = widthRatio;
							} else {
								inSimpleSize = heighrRatio;
							}
						}
						options.inSampleSize = inSimpleSize;
						options.inJustDecodeBounds = false;
						Bitmap bm = BitmapFactory.decodeFile(imageUrl, options);
						// An unreadable image leaves no file behind and is skipped, and its number
						// in the sequence stays unused.
						if (bm == null) {
							file.delete();
							continue;
						}
						ByteArrayOutputStream baso = new ByteArrayOutputStream();
						int quality = 100;
						bm.compress(Bitmap.CompressFormat.JPEG, quality, baso);
						// Size is checked in whole kilobytes; each pass over 100 KB retries 10
						// quality points lower, such as 100, then 90, then 80.
						while (baso.toByteArray().length / 1024 > 100) {
							baso.reset();
							quality = quality - 10;
							bm.compress(Bitmap.CompressFormat.JPEG, quality, baso);
						}
						try {
							FileOutputStream fos = new FileOutputStream(file);
							fos.write(baso.toByteArray());
							fos.flush();
							fos.close();

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				String zipName = DateFormatUtils.format1.format(date) + ".zip";
				String zipPath = DZFApi.APP_ROOT + File.separator + zipName;
				// The zip sits next to the image folder and is named from the same timestamp
				// through a second format.
				ZipFolder(folderPath, zipPath);
				Message message = handler.obtainMessage();
				message.obj = zipPath;
				message.what = 112;
				handler.sendMessage(message);
			}
		}).start();

	}

	/**
	 * Deletes children first and stops at the first failure; it returns true only if everything,
	 * including dir itself, was deleted.
	 */
	public static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/**
	 * 文件压缩
	 * 
	 * @param srcFileString
	 *            要压缩的文件或文件夹
	 * @param zipFileString
	 *            压缩完成的.zip文件的路径
	 */

	public static void ZipFolder(String srcFileString, String zipFileString) {
		// Entries are named relative to the source's parent, so every entry path begins with the
		// source folder's own name.
		try {
			// 创建Zip包
			ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));

			// 打开要输出的文件
			File file = new File(srcFileString);

			// 压缩
			ZipFiles(file.getParent() + File.separator, file.getName(), outZip);

			// 完成。关闭
			outZip.finish();
			outZip.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 压缩文件 */
	private static void ZipFiles(String folderString, String fileString, ZipOutputStream zipOutputSteam) {

		if (zipOutputSteam == null)
			return;
		try {
			File file = new File(folderString + fileString);
			if (file.isFile()) {
				ZipEntry zipEntry = new ZipEntry(fileString);
				zipOutputSteam.putNextEntry(zipEntry);

				// 写入文件的内容
				FileInputStream inputStream = new FileInputStream(file);
				byte[] buffer = new byte[4096];
				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					zipOutputSteam.write(buffer, 0, len);
				}
				inputStream.close();
				zipOutputSteam.closeEntry();
			}

			// 因为文件夹下面可以有文件或者文件夹，所以需要递归。文件夹需要在zip包中真实的创建
			if (file.isDirectory()) {
				String fileList[] = file.list();

				// 需要创建这样一个ZipEntry。在显示的时候可以是一个空的文件夹
				if (fileList.length <= 0) {
					// An empty directory still gets an entry whose name ends in the separator, so
					// it survives in the archive.
					ZipEntry zipEntry = new ZipEntry(fileString + File.separator);
					zipOutputSteam.putNextEntry(zipEntry);
					zipOutputSteam.closeEntry();
				}

				// 如果有子文件夹和子文件，继续递归
				for (int i = 0; i < fileList.length; i++) {
					ZipFiles(folderString, fileString + File.separator + fileList[i], zipOutputSteam);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
