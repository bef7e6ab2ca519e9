/*
 * Shows the images of one upload group. The group id comes from the launching intent's extras and
 * is posted to the server together with stored account details. The JSON reply becomes a list of
 * groups, and each group is a list of maps holding a creation time and a full download URL. A
 * ListView shows one row per group, and each row holds a grid whose adapter fills its cells
 * through an ImageCacheUtil and a Handler. A progress dialog appears when the request starts and
 * is hidden on failure or when the reply is processed.
 */
package com.renmetra.cwzx.ui.netload;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.customcontrol.NoScrollGridView;
import com.renmetra.cwzx.view.dialogprogress.SpotsDialog;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.ImageCacheUtil;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPictures_Activity extends BaseActivity {
	private TextView history_picture_back;
	private ListView history_picture_lv;
	private ArrayList<String> lists = new ArrayList<String>();
	/**
	 * Created on the first show and reused for later requests.
	 */
	private SpotsDialog spotsDialog;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_history_picture);
		history_picture_back = (TextView) findViewById(R.id.history_picture_back);
		history_picture_lv = (ListView) findViewById(R.id.history_picture_lv);
	}

	@Override
	protected void initListener() {
		history_picture_back.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Intent mIntent = getIntent();
		String imagegroupid = null;
		// If there is no intent, no extras or no "imagegroupid" string, no request is sent, so the
		// list stays empty and the dialog never appears.
		if (mIntent == null) {
			return;
		}
		Bundle extras = mIntent.getExtras();
		if (extras != null) {
			imagegroupid = extras.getString("imagegroupid");
		}
		if (imagegroupid != null) {
			getData(imagegroupid);
		}
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.history_picture_back:
			finish();
			break;
		}
	}

	/**
	 * 获取数据
	 */
	public void getData(String imagegroupid) {
		// onFailure hides the dialog, and so does the start of processData, so both callback paths
		// close it.
		showDialogProgress();
		RequestParams params = preParams(imagegroupid);
		requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT
				+ "uploadServlet!doImageHis.action", params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String resultStr = arg0.result;
						processData(resultStr);
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						hideDialogProgress();
						Utils.showToast(arg1);
					}
				});
	}

	/**
	 * 处理返回数据
	 * 
	 * @param resultStr
	 */
	private void processData(String resultStr) {
		hideDialogProgress();
		// A body that does not start with "{" is shown as a toast instead of being parsed.
		if (resultStr.startsWith("{")) {
			try {
				JSONObject object = new JSONObject(resultStr);
				String rescode = object.getString("rescode");
				// resmsg is read as an array before rescode is compared, so a reply whose resmsg
				// is not an array goes to the catch block and only prints the stack trace.
				JSONArray jsonarr = object.getJSONArray("resmsg");
				if ("0".equals(rescode)) {
					// The outer list has one entry per resmsg element. Each inner list has one map
					// per element of that group's children array.
					ArrayList<ArrayList<HashMap<String, String>>> mArrayList = new ArrayList<ArrayList<HashMap<String, String>>>();
					for (int i = 0; i < jsonarr.length(); i++) {
						ArrayList<HashMap<String, String>> arrayListForEveryGridView = new ArrayList<HashMap<String, String>>();
						JSONArray jsonarr2 = jsonarr.getJSONObject(i)
								.getJSONArray("children");
						for (int j = 0; j < jsonarr2.length(); j++) {
							HashMap<String, String> hashMap = new HashMap<String, String>();
							JSONObject object3 = jsonarr2.getJSONObject(j);
							String createdOn = object3.get("createdOn")
									.toString();
							// Example: an imagePath of "a/b.jpg" becomes DZFApi.IP + DZFApi.PORT +
							// "busiServlet!downLoadImage.action?filepath=a/b.jpg". The path is
							// appended as it is, with no URL encoding.
							String imagePath = DZFApi.IP
									+ DZFApi.PORT
									+ "busiServlet!downLoadImage.action?filepath="
									+ object3.get("imagePath").toString();
							hashMap.put("createdOn", createdOn);
							hashMap.put("imagePath", imagePath);
							arrayListForEveryGridView.add(hashMap);
						}

						mArrayList.add(arrayListForEveryGridView);
					}
					// An empty resmsg array sets no adapter and shows no message.
					if (mArrayList.size() != 0) {
						degistData(mArrayList);
					}
				} else {
					// When rescode is not "0", the code itself is shown in the toast.
					Utils.showToast(rescode);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			Utils.showToast(resultStr);
		}
	}

	// 准备请求参数
	private RequestParams preParams(String imagegroupid) {
		// If a preference is not stored, account, account_id or corp is sent as null.
		SharedPreferences sharedPreferences = SharedPreferencesUitl
				.getSharedPreferences();
		RequestParams params = new RequestParams();
		params.addBodyParameter("systype", "0");
		params.addBodyParameter("account",
				sharedPreferences.getString("account", null));
		params.addBodyParameter("account_id",
				sharedPreferences.getString("account_id", null));
		params.addBodyParameter("corp",
				sharedPreferences.getString("corp", null));
		params.addBodyParameter("imageparams", imagegroupid);
		return params;
	}

	/**
	 * 操作数据处理
	 * 
	 * @param mArrayList
	 */
	private void degistData(
			ArrayList<ArrayList<HashMap<String, String>>> mArrayList) {
		// Each processed reply builds a new adapter that replaces any earlier one.
		ListViewAdapter mListViewAdapter = new ListViewAdapter(mArrayList,
				this);
		history_picture_lv.setAdapter(mListViewAdapter);
	}

	/**
	 * Gives each group its own row, and each row's grid is backed by a separate GridViewAdapter.
	 */
	public class ListViewAdapter extends BaseAdapter {
		/**
		 * 每一个grideview的数据
		 */
		private ArrayList<ArrayList<HashMap<String, String>>> mArrayList;
		private HistoryPictures_Activity historyPictures_Activity;

		public ListViewAdapter(
				ArrayList<ArrayList<HashMap<String, String>>> mArrayList,
				HistoryPictures_Activity historyPictures_Activity) {
			this.mArrayList = mArrayList;
			this.historyPictures_Activity = historyPictures_Activity;
		}

		@Override
		public int getCount() {
			return mArrayList == null ? 0 : mArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return mArrayList == null ? null : mArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// The holder is stored as the row's tag, so recycled rows skip the findViewById
			// lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(historyPictures_Activity)
						.inflate(R.layout.item_historypic_gridview, null);
				holder = new ViewHolder();
				holder.history_grideview = (NoScrollGridView) convertView
						.findViewById(R.id.history_grideview);
				holder.history_grideview_text = (TextView) convertView
						.findViewById(R.id.history_grideview_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Groups are numbered from one, so position 0 shows "第1组".
			holder.history_grideview_text.setText("第" + (position + 1) + "组");
			if (mArrayList != null && holder.history_grideview != null) {
				// Every bind builds a new GridViewAdapter with its own ImageCacheUtil and Handler,
				// including when a recycled row is rebound.
				GridViewAdapter mGridViewAdapter = new GridViewAdapter(
						holder.history_grideview, historyPictures_Activity,
						mArrayList.get(position));
				holder.history_grideview.setAdapter(mGridViewAdapter);
			}
			return convertView;
		}

		public class ViewHolder {
			TextView history_grideview_text;
			GridView history_grideview;
		}
	}

	public class GridViewAdapter extends BaseAdapter {
		private HistoryPictures_Activity historyPictures_Activity;
		private ArrayList<HashMap<String, String>> arrayList;
		private GridView history_grideview;
		private ImageCacheUtil imageCacheUtil;

		/**
		 * This field initializer runs before the constructor body, so the handler already exists
		 * when it is passed to ImageCacheUtil.
		 */
		private Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 300: {
					Bitmap bitmap = (Bitmap) msg.obj;
					// arg1 carries a grid position. findViewWithTag compares with equals, so the
					// autoboxed int matches the Integer.valueOf(position) tag set in getView.
					int tag = msg.arg1;
					ImageView imageview = (ImageView) history_grideview
							.findViewWithTag(tag);
					// If no cell currently carries that position's tag, the bitmap is dropped.
					if (imageview != null && bitmap != null)
						imageview.setImageBitmap(bitmap);

				}
					break;
				}
			};
		};

		public GridViewAdapter(GridView history_grideview,
				HistoryPictures_Activity historyPictures_Activity,
				ArrayList<HashMap<String, String>> arrayList) {
			this.historyPictures_Activity = historyPictures_Activity;
			this.arrayList = arrayList;
			this.history_grideview = history_grideview;
			imageCacheUtil = new ImageCacheUtil(handler);
		}

		@Override
		public int getCount() {
			return arrayList == null ? 0 : arrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return arrayList == null ? null : arrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HashMap<String, String> hashMap = arrayList.get(position);
			ViewHolder holderView;
			if (convertView == null) {
				convertView = LayoutInflater.from(historyPictures_Activity)
						.inflate(R.layout.item_history_img, null);
				holderView = new ViewHolder();
				holderView.item_history_image = (ImageView) convertView
						.findViewById(R.id.item_history_image);
				// The size from getPoint(4) is applied only when a cell is inflated. Recycled
				// cells keep the layout params they got at that time.
				Point point = getPoint(4);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						point.x, point.y);
				holderView.item_history_image.setLayoutParams(layoutParams);
				convertView.setTag(holderView);
			} else {
				holderView = (ViewHolder) convertView.getTag();
			}
			// Resetting to the placeholder on every bind keeps a recycled cell from showing the
			// image of its previous position.
			holderView
					.item_history_image
					.setImageResource(R.drawable.upload_history_zwf);
			// The tag is updated on every bind so that the handler's lookup finds the cell now
			// showing this position.
			holderView.item_history_image.setTag(Integer.valueOf(position));
			Bitmap bitmap = imageCacheUtil.getBitmap(hashMap.get("imagePath"),
					position);
			// A non-null bitmap is shown at once. Otherwise the placeholder stays until the
			// handler sets an image on the cell tagged with this position.
			if (bitmap != null) {
				holderView.item_history_image.setImageBitmap(bitmap);
			}
			return convertView;
		}

		public class ViewHolder {
			ImageView item_history_image;
		}
	}

	private void showDialogProgress() {
		if (spotsDialog == null)
			spotsDialog = new SpotsDialog(this);
		spotsDialog.show();
	}

	public void hideDialogProgress() {
		// Does nothing if no dialog was ever created.
		if (spotsDialog != null)
			spotsDialog.dismiss();
	}

}
