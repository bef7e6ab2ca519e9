/*
 * Shows the image whose location arrives as the "badPath" extra and offers a way to upload it
 * again. onCreate binds the views, then asks ImageLoadNoCacheUtil to fetch the bitmap and pass it
 * back through handler, which puts it in the image view. Back finishes this screen. Re-upload
 * opens the picture editor and leaves this screen on the stack.
 */
package com.renmetra.cwzx.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.ui.upload.Edit_Picture_Activity;
import com.renmetra.cwzx.utils.ImageLoadNoCacheUtil;

public class RetakePhotoActivity extends Activity implements OnClickListener {
	private TextView tv_back;
	private Intent intentNew;
	private ImageView iv;
	private Button btn_reupload;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_retake_photo);
		initView();
		initListener();
		Intent intent = getIntent();
		String url = intent.getExtras().get("badPath").toString();
		new ImageLoadNoCacheUtil(handler).getBitmap(url, 0);
	}
	/**
	 * The field is set when the activity is built on the main thread, so the handler exists before
	 * onCreate and handles messages on the UI thread. A null bitmap leaves the view empty.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Bitmap bitmap = (Bitmap) msg.obj;
			if (bitmap != null) {
				iv.setImageBitmap(bitmap);
			}

		}
	};

	private void initListener() {
		tv_back.setOnClickListener(this);
		btn_reupload.setOnClickListener(this);
	}

	private void initView() {
		intentNew = new Intent();
		tv_back = (TextView) findViewById(R.id.retake_photo_tv_back);
		iv = (ImageView) findViewById(R.id.retake_photo_iv);
		btn_reupload = (Button) findViewById(R.id.retake_photo_btn_reupload);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retake_photo_tv_back:
			finish();
			break;
		case R.id.retake_photo_btn_reupload:
			// intentNew carries no extras, so the editor gets no path from this screen.
			intentNew.setClass(this, Edit_Picture_Activity.class);
			startActivity(intentNew);

			break;
		}

	}
}
