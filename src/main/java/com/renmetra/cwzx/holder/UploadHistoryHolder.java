/*
 * Binds one upload-history row: it fills the method, memo, time and image count from a HashMap and
 * shows a thumbnail for the row's "reviewpath" from the server's download action. Images come from
 * an ImageCacheUtil built with this holder's handler. The thumbnail view is tagged with the row
 * position, so a bitmap delivered through message 300 lands only on a view still carrying that
 * tag.
 */
package com.renmetra.cwzx.holder;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.ui.UploadHistoryActivity;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.ImageCacheUtil;
import com.renmetra.cwzx.utils.Utils;

import java.util.HashMap;

public class UploadHistoryHolder extends BaseHolder<HashMap<String, String>> {
	private ImageView item_uploadhistory_pic;
	private ListView uploadhistory_lv;
	private TextView item_uploadhistory_paymethod, item_uploadhistory_zy,
			item_uploadhistory_date, item_uploadhistory_num;
	private UploadHistoryActivity activity;
	private HashMap<String, String> data;
	private ImageCacheUtil imageCacheUtil;
	private int w_screen;
	/**
	 * Searches the whole ListView by tag rather than using this holder's own view, so a recycled
	 * row now bound to another position is skipped. The tag is a boxed Integer and arg1 is boxed
	 * the same way, so the equals match in findViewWithTag works.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				Bitmap bitmap = (Bitmap) msg.obj;
				int tag = msg.arg1;
				ImageView imageview = (ImageView) uploadhistory_lv
						.findViewWithTag(tag);
				if (imageview != null && bitmap != null) {
					imageview.setImageBitmap(bitmap);
				}
				break;

			default:
				break;
			}
		};
	};

	public UploadHistoryHolder(UploadHistoryActivity mActivity,
			ListView upload_his_listview) {
		this.activity = mActivity;
		this.uploadhistory_lv = upload_his_listview;
		imageCacheUtil = new ImageCacheUtil(handler);
		@SuppressWarnings("deprecation")
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		// A third of the display width; for example, 1080 pixels gives 360.
		w_screen = display.getWidth() / 3;
	}

	@Override
	public void fillView() {
		int position = getPosition();
		item_uploadhistory_pic.setTag(position);
		// The placeholder goes in first so a recycled row does not keep the previous row's
		// picture.
		item_uploadhistory_pic.setImageResource(R.drawable.upload_history_zwf);

		data = (HashMap<String, String>) getData();

		item_uploadhistory_num.setText("共"
				+ (String) data.get("imgcounts" + "") + "上传图片");
		item_uploadhistory_paymethod.setText(data.get("paymethod"));
		item_uploadhistory_zy.setText(data.get("memo"));
		item_uploadhistory_date.setText(data.get("uploadtime"));

		// reviewpath is appended to the query as it stands.
		String filePath = DZFApi.IP + DZFApi.PORT
				+ "busiServlet!downLoadImage.action?filepath="
				+ data.get("reviewpath");
		item_uploadhistory_pic.setTag(position);
		// A non-null cached bitmap is shown at once; otherwise the placeholder remains and only
		// the handler can replace it.
		Bitmap bitMap = imageCacheUtil.getBitmap(filePath, position);
		if (bitMap != null) {
			item_uploadhistory_pic.setImageBitmap(bitMap);
		}

	}

	@Override
	public View initView() {
		View uploadhistory = Utils.inflate(R.layout.item_uploadhistory);
		item_uploadhistory_pic = (ImageView) uploadhistory
				.findViewById(R.id.item_uploadhistory_pic);
		item_uploadhistory_paymethod = (TextView) uploadhistory
				.findViewById(R.id.item_uploadhistory_paymethod);
		item_uploadhistory_zy = (TextView) uploadhistory
				.findViewById(R.id.item_uploadhistory_zy);
		item_uploadhistory_date = (TextView) uploadhistory
				.findViewById(R.id.item_uploadhistory_date);
		item_uploadhistory_num = (TextView) uploadhistory
				.findViewById(R.id.item_uploadhistory_num);

		return uploadhistory;
	}

}
