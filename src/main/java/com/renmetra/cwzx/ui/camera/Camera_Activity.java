/*
 * Shows a live back-camera preview on a SurfaceView and saves each shot as a UUID-named JPEG under
 * StringUtils.APP_ROOT. Every saved absolute path is collected in pictureArr, with a thumbnail of
 * the latest shot and a count on the add button. onResume opens the camera and, if the surface
 * already exists, runs the MySurfaceHolder setup directly; otherwise the holder callback
 * registered in initListener does it once the surface appears. onPause releases the camera. The
 * add button returns the path list to the caller as "picturedata" with result code 103.
 */
package com.renmetra.cwzx.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.ui.upload.Edit_Picture_Activity;
import com.renmetra.cwzx.utils.DZFBitmapUtils;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Camera_Activity extends BaseActivity {
	private SurfaceView camera_surfaceview;
	private Camera mCamera;
	private ImageView camera_imageView, camera_takepicture;
	private TextView camera_pictruenum;
	private FrameLayout camera_progressContainer;
	private ArrayList<String> pictureArr;
	/**
	 * Set when a capture starts and cleared at the end of the JPEG callback or in onPause, so taps
	 * during a capture are ignored.
	 */
	private boolean mTakingPicture = false;
	/**
	 * The progress overlay appears at the shutter moment and is hidden again when the JPEG data
	 * arrives.
	 */
	private Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {
			showProgress();
		}
	};
	private Camera.PictureCallback mJpegCallback = new Camera.PictureCallback() {

		public void onPictureTaken(byte[] data, Camera camera) {
			hideProgress();
			String imagename = UUID.randomUUID().toString() + ".jpg";
			File root = new File(StringUtils.APP_ROOT);
			// The folder is created only when external storage is mounted; otherwise a toast
			// appears and the later write fails, leaving success false. mkdir creates only the
			// last directory level.
			if (!root.exists()) {
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					root.mkdir();
				} else {
					Utils.showToast("SD卡不可用");
				}
			}
			File imagefile = new File(root, imagename);
			if (imagefile.exists())
				imagefile.delete();
			try {
				imagefile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Stays true only if opening, writing and closing the stream all succeed; only then is
			// the path recorded and the thumbnail updated.
			Boolean success = true;
			FileOutputStream os = null;
			try {
				os = new FileOutputStream(imagefile);
				os.write(data);
			} catch (Exception e) {
				e.printStackTrace();
				success = false;
			} finally {
				try {
					if (os != null) {
						os.close();
					}
				} catch (Exception e2) {
					success = false;
				}
			}
			if (success) {
				// The media scanner broadcast makes the new file visible to gallery apps.
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri contentUri = Uri.fromFile(imagefile);
				mediaScanIntent.setData(contentUri);
				sendBroadcast(mediaScanIntent);
				pictureArr.add(imagefile.getAbsolutePath());
				// Recycles the previous thumbnail bitmap before replacing it.
				cleanImageView(camera_imageView);
				// Thumbnail side is one sixth of the display width, e.g. 1080 px wide gives a 180
				// x 180 request.
				int destwith = getWindowManager().getDefaultDisplay().getWidth() / 6;
				camera_imageView.setImageBitmap(DZFBitmapUtils.getImageThumbnail(imagefile.getAbsolutePath(),
						destwith,destwith));
				camera_pictruenum.setText("添加（" + pictureArr.size() + "）");
				camera_pictruenum.setEnabled(true);
			}
			// takePicture stops the preview, so it is restarted here whether or not saving
			// succeeded.
			camera.startPreview();
			mTakingPicture = false;
		}
	};
	Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			if (success) {
				camera.setOneShotPreviewCallback(null);
			}
		}
	};

	@Override
	protected void initView() {
		setContentView(R.layout.activity_camera);
		camera_progressContainer = (FrameLayout) findViewById(R.id.camera_progressContainer);
		camera_imageView = (ImageView) findViewById(R.id.camera_imageView);
		camera_takepicture = (ImageView) findViewById(R.id.camera_takepicture);
		camera_pictruenum = (TextView) findViewById(R.id.camera_pictruenum);
		camera_surfaceview = (SurfaceView) findViewById(R.id.camera_surfaceview);
	}

	@Override
	protected void initListener() {
		camera_takepicture.setOnClickListener(this);
		camera_pictruenum.setOnClickListener(this);
		// The list is created here, before any click or picture callback can add to or send it.
		pictureArr = new ArrayList<String>();
		hideProgress();
		SurfaceHolder surfaceHolder = camera_surfaceview.getHolder();
		// Push buffers were required for camera preview surfaces on old Android versions.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		MySurfaceHolder mySurfaceHolder = new MySurfaceHolder();
		surfaceHolder.addCallback(mySurfaceHolder);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.camera_takepicture:
			// Does nothing when the camera failed to open or a capture is still running.
			if (mCamera != null && !mTakingPicture) {
				mTakingPicture = true;
				mCamera.takePicture(mShutterCallback, null, mJpegCallback);
			}
			break;
		case R.id.camera_pictruenum:
			Intent intent = new Intent(Camera_Activity.this, Edit_Picture_Activity.class);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("picturedata", pictureArr);
			intent.putExtras(bundle);
			setResult(103, intent);
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Camera.open(int) exists from API 9; older devices use the no-argument open.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
			} else {
				mCamera = Camera.open();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			mCamera = null;
		}
		SurfaceHolder holder = camera_surfaceview.getHolder();
		// After a pause the surface may still be valid, so surfaceCreated would not fire again;
		// the setup is invoked by hand with the current view size.
		if (mCamera != null && holder.getSurface() != null && holder.getSurface().isValid()) {
			MySurfaceHolder callback = new MySurfaceHolder();
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.UNKNOWN, camera_surfaceview.getWidth(),
					camera_surfaceview.getHeight());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing on pause frees the camera for other apps; null makes later callbacks skip it.
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
		mTakingPicture = false;
	}

	public class MySurfaceHolder implements SurfaceHolder.Callback {

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			if (mCamera != null) {
				try {
					mCamera.setPreviewDisplay(holder);
					mCamera.setDisplayOrientation(getPreviewDregree(Camera_Activity.this));
					mCamera.startPreview();
				} catch (Exception e) {
					e.printStackTrace();
					// If the preview cannot be attached, the camera is released and nulled so no
					// further calls reach it.
					mCamera.release();
					mCamera = null;
				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

			if (mCamera != null) {

				Camera.Parameters parameters = mCamera.getParameters();
				// The "rotation" parameter tags saved JPEGs with the same degree used for the
				// preview.
				parameters.set("rotation", getPreviewDregree(Camera_Activity.this));
				// Width and height are not used for the choice; both preview and picture get the
				// largest supported area.
				Camera.Size previewSize = getBestSupportedSize(parameters.getSupportedPreviewSizes(), width, height);
				parameters.setPreviewSize(previewSize.width, previewSize.height);
				Camera.Size pictureSize = getBestSupportedSize(parameters.getSupportedPictureSizes(), width, height);
				parameters.setPictureSize(pictureSize.width, pictureSize.height);
				parameters.setPictureFormat(PixelFormat.JPEG);
				parameters.setJpegQuality(100);
				// Continuous picture focus is set only when the device lists it.
				if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
					parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				}
				// The preview is stopped before applying parameters, since the preview size may
				// change.
				mCamera.stopPreview();
				mCamera.setParameters(parameters);
				mCamera.startPreview();
			}

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Only stops the preview; the camera itself is released in onPause.
			if (mCamera != null) {
				mCamera.stopPreview();
			}
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		cleanImageView(camera_imageView);
	}

	public Camera.Size getBestSupportedSize(List<Camera.Size> sizes, int width, int height) {
		// Starts from the first size, so an empty list throws, and a tie keeps the earlier size.
		// E.g. 640x480 (307200) against 1920x1080 (2073600) returns 1920x1080.
		Camera.Size bestSize = sizes.get(0);
		int largestArea = bestSize.width * bestSize.height;
		for (Camera.Size s : sizes) {
			int area = s.width * s.height;
			if (area > largestArea) {
				bestSize = s;
				largestArea = area;
			}
		}
		return bestSize;
	}

	/**
	 * Maps display rotation to camera degrees, e.g. ROTATION_0 gives 90 and ROTATION_270 gives
	 * 180. Any other value keeps 0.
	 */
	public int getPreviewDregree(Camera_Activity activity) {
		int rotateDgree = 0;
		int rotaing = activity.getWindowManager().getDefaultDisplay().getRotation();
		switch (rotaing) {
		case Surface.ROTATION_0:
			rotateDgree = 90;
			break;
		case Surface.ROTATION_90:
			rotateDgree = 0;
			break;
		case Surface.ROTATION_180:
			rotateDgree = 270;
			break;
		case Surface.ROTATION_270:
			rotateDgree = 180;
			break;
		}
		return rotateDgree;
	}

	private void showProgress() {
		camera_progressContainer.setVisibility(View.VISIBLE);
	}

	private void hideProgress() {
		camera_progressContainer.setVisibility(View.GONE);
	}

	public void cleanImageView(ImageView imageView) {
		// Only bitmap drawables are recycled. The view is then cleared so it never draws a
		// recycled bitmap.
		if (imageView.getDrawable() instanceof BitmapDrawable) {
			BitmapDrawable bmpDraw = (BitmapDrawable) imageView.getDrawable();
			Bitmap bmp = bmpDraw.getBitmap();
			bmp.recycle();
			imageView.setImageDrawable(null);
		}
	}
}
