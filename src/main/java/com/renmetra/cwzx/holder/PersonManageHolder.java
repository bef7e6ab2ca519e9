/*
 * Binds one employee row of a swipeable staff list. Manager rows, where "usergrade" is "1", hide
 * the action buttons and disable the item click. Other rows show a state button, and its current
 * label decides which state code goes to activity.changePersonState. The avatar is fetched through
 * ImageLoadNoCacheUtil and delivered to the handler. The handler finds the matching image view in
 * the activity's ListView by the position tag set here. Open swipe rows are tracked in a set
 * shared across holders, so starting to open one row closes the others.
 */
package com.renmetra.cwzx.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.PersonManageAdapter;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.customcontrol.CircleImageView;
import com.renmetra.cwzx.customcontrol.SwipeLayout;
import com.renmetra.cwzx.ui.EmployeeDatail_Activity;
import com.renmetra.cwzx.ui.Persons_Manage_Acitivity;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.ImageLoadNoCacheUtil;
import com.renmetra.cwzx.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PersonManageHolder extends BaseHolder<HashMap<String, String>> {

	private TextView tv_name;
	private TextView delete;
	private TextView call;
	private LinearLayout ll_item;
	private TextView person_manage_isstop;
	private TextView person_manage_add;
	private CircleImageView person_img;
	private ImageView person_manage_hg;
	private Drawable defaultImg;
	private HashMap<String, String> data;
	public int position;
	private Persons_Manage_Acitivity activity;
	/**
	 * Passed in by the creator and shared by every holder built with it. onOpen adds to it,
	 * onClose removes from it, and closeAll empties it.
	 */
	private Set<SwipeLayout> openedItems;
	public List<HashMap<String, String>> list;
	public PersonManageAdapter adapter;
	private ImageLoadNoCacheUtil imageLoadNoCacheUtil;
	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the holder. Message 300 carries the bitmap in obj and the row position in arg1.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 300:
				// 头像加载完成，按tag找到对应条目的图片控件
				Bitmap bitmap = (Bitmap) msg.obj;
				// The lookup goes through the list instead of this holder's own view. fillView
				// resets each image's tag to its current position, so a view recycled for another
				// row no longer matches an old position, and that bitmap is dropped.
				ListView listView = PersonManageHolder.this.activity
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

	public PersonManageHolder(Persons_Manage_Acitivity acitivity,
			List<HashMap<String, String>> list,
			Set<SwipeLayout> openedItems) {
		this.activity = acitivity;
		this.list = list;
		this.openedItems = openedItems;
		imageLoadNoCacheUtil = new ImageLoadNoCacheUtil(handler);
	}

	public PersonManageHolder() {
	}

	@Override
	public void fillView() {
		data = (HashMap<String, String>) getData();
		position = getPosition();
		// Only the exact string "1" marks a manager. A missing or other value is treated as
		// ordinary staff.
		Boolean isManager = "1".equals(data.get("usergrade"));// 是否管理员

		// 管理员显示需要区别样式
		if (isManager) {
			tv_name.setText(data.get("username"));
			person_manage_hg.setVisibility(View.VISIBLE);
			person_manage_isstop.setVisibility(View.GONE);
			person_manage_add.setText("管理员");
			delete.setVisibility(View.GONE);
			call.setVisibility(View.GONE);
			// A disabled view performs no click, so tapping a manager row does not open details
			// even though initListener still sets a listener.
			ll_item.setEnabled(false);
		} else {
			// Both branches set the visibility and enabled state of the same views, because a
			// recycled view may have last shown the other kind of row.
			ll_item.setEnabled(true);
			delete.setVisibility(View.VISIBLE);
			call.setVisibility(View.VISIBLE);
			person_manage_hg.setVisibility(View.GONE);
			person_manage_isstop.setVisibility(View.VISIBLE);
			tv_name.setText(data.get("username"));
			String userstate = data.get("userstate");
			String baccount = data.get("baccount");
			String bdata = data.get("bdata");
			// userstate 1, 2 and 3 give the button labels 通过, 停用 and 启用. Any other value leaves
			// the button text unchanged from the previous bind.
			if ("1".equals(userstate)) {
				person_manage_isstop.setText("通过");
				call.setText("通过");
			} else if ("2".equals(userstate)) {
				person_manage_isstop.setText("通过");
				call.setText("停用");
			} else if ("3".equals(userstate)) {
				person_manage_isstop.setText("通过");
				call.setText("启用");
			}

			// Builds the permission summary. Only "N" means not allowed, and a missing key counts
			// as allowed. For example, baccount "N" with bdata "Y" gives "不可看报表、可上传".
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
			person_manage_add.setText(str);
		}
		// This tag is the key the handler uses to match the loaded bitmap to this row.
		person_img.setTag(position);
		// The layout's default image shows until the photo arrives, and stays without a
		// "photopath" key, as no load is started then.
		person_img.setImageDrawable(defaultImg);
		// The server address, port and servlet path are concatenated, and photopath is appended as
		// the filepath query value. The row position travels with the request so the result can be
		// matched back.
		if (data.containsKey("photopath")) {
			String photopath = data.get("photopath");
			String urlPath = DZFApi.IP + DZFApi.PORT
					+ "busiServlet!downLoadImage.action?filepath=" + photopath;

			imageLoadNoCacheUtil.getBitmap(urlPath, position);

		}

		// Runs on every bind. The listeners read the data and position fields at click time, so
		// they always act on the row last bound.
		initListener();
	}

	@Override
	public View initView() {

		View view = Utils.inflate(R.layout.item_persons_manage);

		tv_name = (TextView) view.findViewById(R.id.tv_name);
		delete = (TextView) view.findViewById(R.id.delete);
		call = (TextView) view.findViewById(R.id.call);
		ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
		person_manage_isstop = (TextView) view
				.findViewById(R.id.person_manage_isstop);
		person_manage_add = (TextView) view
				.findViewById(R.id.person_manage_add);
		person_img = (CircleImageView) view.findViewById(R.id.person_img);
		person_manage_hg = (ImageView) view.findViewById(R.id.person_manage_hg);
		defaultImg = person_img.getDrawable();

		return view;
	}

	private void initListener() {
		ll_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击条目进入详细界面
				Bundle bundle = new Bundle();
				// The whole row map goes to the detail screen under "data". HashMap is
				// Serializable, which putSerializable requires.
				bundle.putSerializable("data", data);
				activity.enterActivity(bundle, EmployeeDatail_Activity.class);
			}
		});
		// Delete always sends state code 54 for this row.
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 处理“删除”操作
				activity.changePersonState(position, 54);
			}
		});
		call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 根据按钮文字修改员工状态
				if ("通过".equals(call.getText())) {
					activity.changePersonState(position, 51);
				} else if ("停用".equals(call.getText())) {
					activity.changePersonState(position, 53);

				} else if ("启用".equals(call.getText())) {
					activity.changePersonState(position, 57);
				}
			}
		});

		// The holder's root view is cast to SwipeLayout, so the root of item_persons_manage must
		// be a SwipeLayout or the cast throws.
		SwipeLayout swipe = (SwipeLayout) view;
		swipe.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {

			@Override
			public void onStartOpen(SwipeLayout swipeLayout) {
				// Closes every row recorded as open before this one starts opening, so normally at
				// most one row stays open.
				closeAll();
			}

			@Override
			public void onStartClose(SwipeLayout swipeLayout) {

			}

			// Records the row only once it has fully opened, and onClose removes it again, so the
			// set reflects the rows that are open now.
			@Override
			public void onOpen(SwipeLayout swipeLayout) {
				// 条目打开后，把swipeLayout添加到集合中
				openedItems.add(swipeLayout);

			}

			@Override
			public void onDraging(SwipeLayout swipeLayout) {

			}

			@Override
			public void onClose(SwipeLayout swipeLayout) {
				// 条目关闭后，集合移除该swipeLayout对象
				openedItems.remove(swipeLayout);

			}
		});

	}

	// 关闭所有的条目
	public void closeAll() {
		// Each recorded row is told to close, and then the set is cleared, so it ends up empty
		// whether or not each close reports back through onClose.
		for (SwipeLayout swipeLayout : openedItems) {
			swipeLayout.close();
		}
		openedItems.clear();

	}

}
