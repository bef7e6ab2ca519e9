/*
 * Read-only version of the staff row. It uses the same manager check, permission summary and
 * avatar loading as the editable list, but has no action buttons, listeners or swipe handling. The
 * avatar is requested through ImageLoadNoCacheUtil, and the handler places it into whichever image
 * view in the activity's ListView carries the matching position tag.
 */
package com.renmetra.cwzx.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.PersonManageAdapter;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.customcontrol.CircleImageView;
import com.renmetra.cwzx.ui.Persons_Manage_pt_Acitivity;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.ImageLoadNoCacheUtil;
import com.renmetra.cwzx.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class PersonManagePtHolder extends BaseHolder<HashMap<String, String>> {

	private TextView tv_name_pt;
	private TextView person_manage_isstop_pt;
	private TextView person_manage_add_pt;
	private CircleImageView person_img_pt;
	private ImageView person_manage_hg_pt;
	private Drawable defaultImg;
	private HashMap<String, String> data;
	public int position;
	private Persons_Manage_pt_Acitivity activity;
	public List<HashMap<String, String>> list;
	public PersonManageAdapter adapter;
	private ImageLoadNoCacheUtil imageLoadNoCacheUtil;
	/**
	 * Runs on the looper of the thread that builds the holder. Message 300 carries the bitmap in
	 * obj and the row position in arg1.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				// 头像加载完成，按tag找到对应条目的图片控件
				Bitmap bitmap = (Bitmap) msg.obj;
				// Matches by tag in the activity's list. A row that has scrolled away or been
				// rebound to another position yields null, and the bitmap is skipped.
				ListView listView = PersonManagePtHolder.this.activity
						.getListView();
				int pos = msg.arg1;
				ImageView imageView = (ImageView) listView.findViewWithTag(pos);
				if (imageView != null && bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
				break;
			default:
				break;
			}
		}
	};

	public Boolean isstop = true;

	public PersonManagePtHolder(Persons_Manage_pt_Acitivity acitivity,
								List<HashMap<String, String>> list) {
		this.activity = acitivity;
		this.list = list;
		imageLoadNoCacheUtil = new ImageLoadNoCacheUtil(handler);
	}

	public PersonManagePtHolder() {
	}

	@Override
	public void fillView() {
		data = (HashMap<String, String>) getData();
		position = getPosition();

		// Only the exact string "1" marks a manager. Anything else, including a missing key, takes
		// the staff branch.
		Boolean isManager = "1".equals(data.get("usergrade"));// 是否管理员

		// 管理员显示需要区别样式
		if (isManager) {
			tv_name_pt.setText(data.get("username"));
			person_manage_hg_pt.setVisibility(View.VISIBLE);
			person_manage_isstop_pt.setVisibility(View.GONE);
			person_manage_add_pt.setText("管理员");
		} else {
			// Both branches set the visibility of the badge and the state view, because a recycled
			// view may have shown the other kind of row. The state view's text is never set here,
			// so it keeps the layout's text.
			tv_name_pt.setText(data.get("username"));
			String stopState = data.get("userstate");
			person_manage_hg_pt.setVisibility(View.GONE);
			person_manage_isstop_pt.setVisibility(View.VISIBLE);
			String baccount = data.get("baccount");
			String bdata = data.get("bdata");

			// Only "N" means not allowed. For example, baccount "Y" with bdata "N" gives
			// "可看报表、不可上传".
			StringBuffer stringBuffer = new StringBuffer();
			if ("N".equals(baccount)) {
				stringBuffer.append("不可看报表");
			} else {
				stringBuffer.append("可看报表");
			}

			if ("N".equals(bdata)) {
				stringBuffer.append("、不可上传");
			} else {
				stringBuffer.append("、可上传");
			}
			String str = stringBuffer.toString();
			person_manage_add_pt.setText(str);
		}
		// The handler uses this tag to find this image when the download finishes.
		person_img_pt.setTag(position);
		// Resets to the default from the layout so a recycled row does not keep showing the
		// previous person's photo while the new one loads, or when no "photopath" exists.
		person_img_pt.setImageDrawable(defaultImg);
		if (data.containsKey("photopath")) {
			String photopath = data.get("photopath");
			String urlPath = DZFApi.IP + DZFApi.PORT
					+ "busiServlet!downLoadImage.action?filepath=" + photopath;

			imageLoadNoCacheUtil.getBitmap(urlPath, position);

		}

	}

	@Override
	public View initView() {

		View view = Utils.inflate(R.layout.item_persons_manage_pt);

		tv_name_pt = (TextView) view.findViewById(R.id.tv_name_pt);
		person_manage_isstop_pt = (TextView) view
				.findViewById(R.id.person_manage_isstop_pt);
		person_manage_hg_pt = (ImageView) view
				.findViewById(R.id.person_manage_hg_pt);
		person_manage_add_pt = (TextView) view
				.findViewById(R.id.person_manage_add_pt);
		person_img_pt = (CircleImageView) view.findViewById(R.id.person_img_pt);
		// Captured before any bitmap is set, so it is the layout's own default image, reused by
		// every later bind.
		defaultImg = person_img_pt.getDrawable();
		return view;
	}

}
