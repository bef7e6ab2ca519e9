/*
 * Shows the company name, logo and business-license image, lets the user edit the name or pick new
 * images, and posts each change to the same usersvlt endpoint. A name edit goes from
 * changeCorpName's dialog to the label, then on commit through uploadData to processData, which
 * stores the name on rescode "0". An image pick goes through openAlbum and onActivityResult to a
 * worker thread that builds the request and posts it to handler as message 116; uploadMethod then
 * sends it and degistResult stores the returned path and caches the bitmap. The fields islogo and
 * person_picture carry the pick from openAlbum to these later steps. The field dialog holds the
 * progress dialog that each request shows and its result handler dismisses.
 */
package com.renmetra.cwzx.ui.upload;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.ui.album.AlbumUtils;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.DZFBitmapUtils;
import com.renmetra.cwzx.utils.ImageHeadUtil;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadLicense_Activity extends BaseActivity {
	private Button uploadlicense_commit;
	private TextView uploadlicense_cname;
	private ImageView uploadlicense_logo;
	private ImageView uploadlicense_license;
	private TextView uploadlicense_tv_back;
	private LinearLayout corp_info_linear_corpcer;
	private LinearLayout corp_info_linear_corplogo;
	private ImageView corp_info_iv_logo;
	private ImageView corp_info_iv_cer;
	/**
	 * Reports fetched logo bitmaps to handler; savePicData also uses it to write the logo to cache
	 * and local storage.
	 */
	private ImageHeadUtil imageHeadUtil;
	/**
	 * Same role as imageHeadUtil, but for the license image, reporting to handlerpermit.
	 */
	private ImageHeadUtil imageHeadUtilPermit;
	/**
	 * Progress dialog made by showDialog and replaced on each call; processData and dismissDialog
	 * dismiss it, so they must only run after showDialog has set it.
	 */
	private AlertDialog dialog;
	private SharedPreferences sharedPreferences;
	/**
	 * Set by openAlbum; onActivityResult, degistResult and savePicData unbox it to choose logo or
	 * license, so it must be set before any of them run.
	 */
	private Boolean islogo;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_corp_info);
		sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
		uploadlicense_commit = (Button) findViewById(R.id.uploadlicense_commit);
		uploadlicense_cname = (TextView) findViewById(R.id.uploadlicense_cname);
		// Shows the cached company name, which processData rewrites after a successful name
		// upload.
		uploadlicense_cname.setText(sharedPreferences.getString("cname", null));
		uploadlicense_logo = (ImageView) findViewById(R.id.uploadlicense_logo);
		uploadlicense_license = (ImageView) findViewById(R.id.uploadlicense_license);
		uploadlicense_tv_back = (TextView) findViewById(R.id.uploadlicense_tv_back);
		corp_info_linear_corpcer = (LinearLayout) findViewById(R.id.corp_info_linear_corpcer);
		corp_info_linear_corplogo = (LinearLayout) findViewById(R.id.corp_info_linear_corplogo);
		corp_info_iv_logo = (ImageView) findViewById(R.id.corp_info_iv_logo);
		corp_info_iv_cer = (ImageView) findViewById(R.id.corp_info_iv_cer);
	}

	@Override
	protected void initListener() {
		uploadlicense_commit.setOnClickListener(this);
		uploadlicense_cname.setOnClickListener(this);
		uploadlicense_logo.setOnClickListener(this);
		uploadlicense_license.setOnClickListener(this);
		uploadlicense_tv_back.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		// usergrade not "1" hides the commit button and both image rows; usergrade "1" with isdemo
		// "0" shows the image rows but hides commit; usergrade "1" with any other isdemo, null
		// included, shows all three.
		String usergrade = sharedPreferences.getString("usergrade", null);
		String isdemo = sharedPreferences.getString("isdemo", null);
		if (!"1".equals(usergrade)) {
			uploadlicense_commit.setVisibility(View.GONE);
			corp_info_linear_corplogo.setVisibility(View.GONE);
			corp_info_linear_corpcer.setVisibility(View.GONE);
		} else {
			if ("0".equals(isdemo)) {
				uploadlicense_commit.setVisibility(View.GONE);
				corp_info_linear_corplogo.setVisibility(View.VISIBLE);
				corp_info_linear_corpcer.setVisibility(View.VISIBLE);
			} else {
				corp_info_linear_corplogo.setVisibility(View.VISIBLE);
				corp_info_linear_corpcer.setVisibility(View.VISIBLE);
				uploadlicense_commit.setVisibility(View.VISIBLE);
			}
		}

		// Independent of usergrade: isdemo "0" disables the name label, so changeCorpName cannot
		// be opened.
		if ("0".equals(isdemo)) {
			uploadlicense_cname.setEnabled(false);
		}
		// Relies on the views and sharedPreferences that initView assigns.
		initPicture();
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.uploadlicense_tv_back: // 返回
			enterActivity(BusinessMainActivity.class);
			finish();
			break;
		case R.id.uploadlicense_cname: // 更改公司名称
			changeCorpName();
			break;
		case R.id.uploadlicense_commit: // 上传公司名称
			// showDialog must come first, because processData dismisses the field that showDialog
			// sets.
			showDialog();
			uploadData();
			break;
		case R.id.uploadlicense_logo: // 点击上传Logo
			// true marks a logo pick and false a license pick; the flag is kept in islogo for the
			// album result.
			openAlbum(true);
			break;
		case R.id.uploadlicense_license: // 上传营业执照
			openAlbum(false);
			break;
		}
	}

	@SuppressWarnings("deprecation")
	private void changeCorpName() {
		// Checks the name already on the label, not any new input; an empty label blocks the edit
		// dialog.
		if (StringUtils.isEmpty(uploadlicense_cname.getText())) {
			Utils.showToast("公司名不能为空！");
		} else {
			// This local dialog hides the field, so the progress dialog stored in the field is
			// left alone.
			final AlertDialog dialog = new AlertDialog.Builder(this).create(); // 显示界面
			View view = Utils.inflate(R.layout.dialog_dzjg);
			dialog.setView(view);
			dialog.setTitle("修改公司名称");
			final EditText dialog_dzjg_et_cname = (EditText) view.findViewById(R.id.dialog_dzjg_et_cname);
			dialog_dzjg_et_cname.setText(uploadlicense_cname.getText());
			Button dialog_dzjg_btn_cancel = (Button) view.findViewById(R.id.dialog_dzjg_btn_cancel);
			Button dialog_dzjg_btn_sure = (Button) view.findViewById(R.id.dialog_dzjg_btn_sure);
			dialog_dzjg_btn_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog_dzjg_btn_sure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Copies the edit only to the label, without an emptiness check; nothing is
					// sent until the commit button is pressed.
					Editable text = dialog_dzjg_et_cname.getText();
					uploadlicense_cname.setText(text);
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	}

	/**
	 * 上传公司名称
	 */
	private void uploadData() {
		RequestParams params = getCNameParams();
		// Same endpoint as the image uploads; the body parameters decide which of cname, permit
		// and logo is applied.
		String url = DZFApi.IP + DZFApi.PORT + "usersvlt!doAction.action";
		requestNet(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				String resultStr = arg0.result;
				processData(resultStr);
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On failure nothing is stored; the label keeps the unsent name.
				dismissDialog();
				Utils.showToast("网络请求失败");
			}
		});
	}

	protected void processData(String resultStr) {
		// Dismissed before any check so every response closes the spinner. A reply not starting
		// with "{" is dropped silently, and a JSON parse error is only logged.
		dialog.dismiss();
		if (resultStr.startsWith("{")) {
			try {
				JSONObject obj = new JSONObject(resultStr);
				String rescode = obj.optString("rescode");
				String resmsg = obj.optString("resmsg");
				// Only rescode "0" saves the label text under "cname", which initView reads next
				// time; every other code just shows resmsg.
				if ("0".equals(rescode)) {
					sharedPreferences.edit().putString("cname", uploadlicense_cname.getText().toString()).commit();
					Utils.showToast(resmsg);
				} else {
					Utils.showToast(resmsg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	protected void openAlbum(Boolean islogo) {
		this.islogo = islogo;
		// Asks AlbumUtils for exactly one image, selection mode 1, with the camera option shown.
		int maxNum = 1;
		int selectedMode = 1;
		Boolean isShowCamera = true;
		// Logo and license share one request code; islogo is what tells the two results apart.
		AlbumUtils.openAlbum(maxNum, selectedMode, isShowCamera, this, REQUEST_IMAGE_LICENSE);
	}

	private String person_picture;
	private static final int REQUEST_IMAGE_LICENSE = 3;// 相册选择图片的请求码

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent, such as from a cancelled pick, is ignored; otherwise the first path in
		// "select_result" is used.
		if (data != null) {
			if (requestCode == REQUEST_IMAGE_LICENSE && resultCode == RESULT_OK) {
				person_picture = data.getStringArrayListExtra("select_result").get(0);
				if (islogo) {
					//公司logo上传
					uploadLogoAndSaveImg();
				} else {
					//营业执照上传
					uploadLicenseAndSaveImg();
				}
			}
		}
	}

	/**
	 * 营业执照上传并保存
	 */
	private void uploadLicenseAndSaveImg() {
		showDialog();
		// Shows the chosen file in the preview at once; savePicData later reads the bitmap back
		// from this view's drawable.
		DZFBitmapUtils.setImagePicture(person_picture, getPoint(4), corp_info_iv_cer);
		// getLicenseParams runs off the main thread, and its result returns to the main thread
		// through handler.
		new Thread(inforunLicense).start();
	}

	/**
	 * 公司Logo上传并保存
	 */
	private void uploadLogoAndSaveImg() {
		showDialog();
		DZFBitmapUtils.setImagePicture(person_picture, getPoint(4), corp_info_iv_logo);
		new Thread(inforunLogo).start();
	}

	/**
	 * Message 116 carries RequestParams from either worker thread and starts the POST on the main
	 * thread; message 302 carries a Bitmap for the logo view. Other codes are ignored.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 116:
				RequestParams params = (RequestParams) msg.obj;
				String uploadHost = DZFApi.IP + DZFApi.PORT + "usersvlt!doAction.action";
				uploadMethod(params, uploadHost);
				break;
			case 302:
				Bitmap bitmap = (Bitmap) msg.obj;
				if (corp_info_iv_logo != null && bitmap != null) {
					corp_info_iv_logo.setImageBitmap(bitmap);
				}
				break;
			}
		}
	};

	/**
	 * Handles only 302, for the license view, so license uploads still go through handler's 116
	 * case.
	 */
	public Handler handlerpermit = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 302:
				Bitmap bitmap = (Bitmap) msg.obj;
				if (corp_info_iv_cer != null && bitmap != null) {
					corp_info_iv_cer.setImageBitmap(bitmap);
				}
				break;
			}
		}
	};

	private Runnable inforunLogo = new Runnable() {

		@Override
		public void run() {
			// The message comes from Android's pool and carries the params as its obj.
			RequestParams params = getLogoParams();
			Message msg = Message.obtain();
			msg.obj = params;
			msg.what = 116;
			handler.sendMessage(msg);
		}
	};

	private Runnable inforunLicense = new Runnable() {

		@Override
		public void run() {
			RequestParams params = getLicenseParams();
			Message msg = Message.obtain();
			msg.obj = params;
			msg.what = 116;
			// Uses handler rather than handlerpermit because only handler acts on 116.
			handler.sendMessage(msg);
		}
	};

	/**
	 * 上传公司公司Logo图片
	 * 
	 * @return
	 */
	private RequestParams getLogoParams() {
		RequestParams params = new RequestParams();
		String sendPhoto = null;
		// An empty path leaves sendPhoto null, and that null is what is added as the logo value.
		if (!StringUtils.isEmpty(person_picture)) {
			sendPhoto = DZFBitmapUtils.sendPhoto(person_picture);
		}
		// 公共参数
		params.addBodyParameter("phototype", ".jpg");
		params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
		params.addBodyParameter("systype", "0");
		params.addBodyParameter("operate", "206");
		params.addBodyParameter("token", sharedPreferences.getString("token", null));
		params.addBodyParameter("tcorp", sharedPreferences.getString("tcorp", null));
		params.addBodyParameter("account", sharedPreferences.getString("account", null));
		params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
		// 此次上传专用参数
		params.addBodyParameter("permit", "");
		params.addBodyParameter("cname", "");
		params.addBodyParameter("logo", sendPhoto);
		return params;
	}

	/**
	 * 上传公司公司营业执照图片参数
	 * 
	 * @return
	 */
	private RequestParams getLicenseParams() {
		RequestParams params = new RequestParams();
		String sendPhoto = null;
		if (!StringUtils.isEmpty(person_picture)) {
			sendPhoto = DZFBitmapUtils.sendPhoto(person_picture);
		}
		// 公共参数
		params.addBodyParameter("phototype", ".jpg");
		params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
		params.addBodyParameter("systype", "0");
		params.addBodyParameter("operate", "206");
		params.addBodyParameter("token", sharedPreferences.getString("token", null));
		params.addBodyParameter("tcorp", sharedPreferences.getString("tcorp", null));
		params.addBodyParameter("account", sharedPreferences.getString("account", null));
		params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
		// 此次上传专用参数
		params.addBodyParameter("permit", sendPhoto);
		params.addBodyParameter("cname", "");
		params.addBodyParameter("logo", "");
		return params;
	}

	/**
	 * 上传公司名称参数
	 * 
	 * @return
	 */
	private RequestParams getCNameParams() {
		RequestParams params = new RequestParams();
		// 公共参数
		params.addBodyParameter("phototype", ".jpg");
		params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
		params.addBodyParameter("systype", "0");
		params.addBodyParameter("operate", "206");
		params.addBodyParameter("token", sharedPreferences.getString("token", null));
		params.addBodyParameter("tcorp", sharedPreferences.getString("tcorp", null));
		params.addBodyParameter("account", sharedPreferences.getString("account", null));
		params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
		// 此次上传专用参数
		params.addBodyParameter("cname", uploadlicense_cname.getText().toString());
		params.addBodyParameter("permit", "");
		params.addBodyParameter("logo", "");
		return params;
	}

	private void initPicture() {
		// tcorp prefixes the cache keys, e.g. tcorp "A1" gives "A1logo" and "A1permit", the same
		// keys savePicData writes.
		String tcorp = sharedPreferences.getString("tcorp", null);
		imageHeadUtil = new ImageHeadUtil(handler);
		imageHeadUtilPermit = new ImageHeadUtil(handlerpermit);
		String logop = sharedPreferences.getString("logopath", null);
		String permitp = sharedPreferences.getString("permitpath", null);
		// Each download URL appends the stored server path that degistResult saved after an
		// earlier upload.
		String logopath = DZFApi.IP + DZFApi.PORT + "busiServlet!downLoadImage.action?filepath=" + logop;
		String permitpath = DZFApi.IP + DZFApi.PORT + "busiServlet!downLoadImage.action?filepath=" + permitp;
		// A non-null bitmap is shown at once; otherwise the view keeps its current image unless a
		// 302 message later reaches handler.
		Bitmap bitmap = imageHeadUtil.getBitmap(logopath, 0, tcorp + "logo");
		if (bitmap != null) {
			corp_info_iv_logo.setImageBitmap(bitmap);
		}
		Bitmap bitmap2 = imageHeadUtilPermit.getBitmap(permitpath, 0, tcorp + "permit");
		if (bitmap2 != null) {
			corp_info_iv_cer.setImageBitmap(bitmap2);
		}
	}

	// 保存已上传的图片为本地图片
	private void savePicData() {
		// Writes under the keys initPicture reads, so the next visit loads the uploaded image from
		// cache or local storage.
		String tcorp = sharedPreferences.getString("tcorp", null);
		if (islogo) {
			Drawable logo = corp_info_iv_logo.getDrawable();
			// Assumes the preview holds a BitmapDrawable, as set in uploadLogoAndSaveImg before
			// the upload.
			Bitmap bitmaplogo = ((BitmapDrawable) logo).getBitmap();
			imageHeadUtil.writeToCache(tcorp + "logo", bitmaplogo);
			imageHeadUtil.writeToLocal(tcorp + "logo", bitmaplogo);
		} else {
			Drawable license = corp_info_iv_cer.getDrawable();
			Bitmap bitmaplicense = ((BitmapDrawable) license).getBitmap();
			imageHeadUtilPermit.writeToCache(tcorp + "permit", bitmaplicense);
			imageHeadUtilPermit.writeToLocal(tcorp + "permit", bitmaplicense);
		}
	}

	/**
	 * 弹出对话框
	 */
	private void showDialog() {
		View view = Utils.inflate(R.layout.item_dialog_progress);
		view.setAlpha(50);
		dialog = new AlertDialog.Builder(this).create();
		dialog.setView(view);
		// Not cancelable, so the user cannot dismiss the spinner before the request ends.
		dialog.setCancelable(false);
		dialog.show();
	}

	private void dismissDialog() {
		dialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Both the success and failure callbacks of uploadMethod arrive here. rescode "0" saves the
	 * returned path under logopath or permitpath and caches the preview; "1" only shows resmsg.
	 * Any other code closes the dialog without a message.
	 */
	protected void degistResult(String r) {
		dismissDialog();
		if (r.startsWith("{")) {
			try {
				JSONObject jsonObject = new JSONObject(r);
				String rescode = jsonObject.optString("rescode");
				String resmsg = jsonObject.optString("resmsg");
				if ("0".equals(rescode)) {
					Utils.showToast(resmsg);
					if (islogo) {
						// The key chosen here must match what initPicture reads to build its
						// download URL.
						sharedPreferences.edit().putString("logopath", jsonObject.optString("logopath")).commit();
					} else {
						sharedPreferences.edit().putString("permitpath", jsonObject.optString("permitpath")).commit();
					}
					savePicData();
				} else if ("1".equals(rescode)) {
					Utils.showToast(resmsg);
				}

			} catch (JSONException e) {
				Utils.showToast("网络原因，上传失败");
				e.printStackTrace();
			}
		} else {
			Utils.showToast("网络原因，上传失败");
		}
	}

	protected void uploadMethod(RequestParams params, String uploadHost) {
		requestNet(HttpRequest.HttpMethod.POST, uploadHost, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String r = responseInfo.result;
				degistResult(r);

			}

			@Override
			public void onFailure(HttpException arg0, String msg) {
				// The failure text goes through the same parser; unless it starts with "{", it
				// ends in the upload-failed toast.
				String r = msg;
				degistResult(r);
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns to BusinessMainActivity and closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			enterActivity(BusinessMainActivity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
