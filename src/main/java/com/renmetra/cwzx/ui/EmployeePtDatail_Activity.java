/*
 * Shows a read-only profile of one employee passed in the launching Intent. initData takes the
 * HashMap extra under data and copies username, job, tel, qq and email into their fields when
 * present. It also loads the avatar from photopath through ImageCacheUtil, and the handler sets
 * the image when a what-300 message arrives. Both the back view and the Back key start
 * BusinessMainActivity and finish this screen.
 */
package com.renmetra.cwzx.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.customcontrol.CircleImageView;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.ImageCacheUtil;

import java.util.HashMap;

/**
 * 此Activity用于显示员工具体信息
 * 
 * 
 */

public class EmployeePtDatail_Activity extends BaseActivity {

	private TextView addemployee_pt_back;
	private CircleImageView addemployee_pt_head;
	private EditText addemployee_pt_name;
	private EditText addemployee_pt_position;
	private EditText addemployee_pt_phone;
	private EditText addemployee_pt_email;
	/**
	 * Set only from the Intent extra; both initData methods need it to be non-null.
	 */
	private HashMap<String,String> data;
	/**
	 * A message with what 300 must carry a Bitmap in obj; it is applied only when both the view
	 * and the bitmap exist.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 300:
				Bitmap bitmap= (Bitmap) msg.obj;
				if(addemployee_pt_head!=null&&bitmap!=null)
				addemployee_pt_head.setImageBitmap(bitmap);
				break;

			default:
				break;
			}
		};
	};

	private EditText addemployee_pt_qq;
	/**
	 * 初始化View
	 * 
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.employeedetail_pt_activity);
		addemployee_pt_back=(TextView)findViewById(R.id.addemployee_pt_back);
		addemployee_pt_head=(CircleImageView)findViewById(R.id.addemployee_pt_head);
		addemployee_pt_name=(EditText) findViewById(R.id.addemployee_pt_name);
		addemployee_pt_position=(EditText) findViewById(R.id.addemployee_pt_position);
		addemployee_pt_phone=(EditText) findViewById(R.id.addemployee_pt_phone);
		addemployee_pt_email=(EditText) findViewById(R.id.addemployee_pt_email);
		addemployee_pt_qq=(EditText) findViewById(R.id.addemployee_pt_qq);
		addemployee_pt_email=(EditText) findViewById(R.id.addemployee_pt_email);
	}

	/**
	 * 初始化监听事件
	 * 
	 */
	@Override
	protected void initListener() {
		addemployee_pt_back.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Intent intent=getIntent();
		if(intent!=null){
			Bundle bundle=intent.getExtras();
			if(bundle!=null){
				// Without a HashMap under the key data, data stays null and the lookups below
				// cannot run.
				data= (HashMap<String, String>) bundle.getSerializable("data");
			}
		}
		initData(data);	
		if(data.containsKey("photopath")){
			String photopath=data.get("photopath");	
			// photopath is appended as the filepath query value of the image download action, on
			// the same server as the other requests.
			String filePath = DZFApi.IP+DZFApi.PORT+"busiServlet!downLoadImage.action?filepath=" + photopath;
			ImageCacheUtil imageCacheUtil = new ImageCacheUtil(handler);
			Bitmap bitmap = imageCacheUtil.getBitmap(filePath, 0);
			// A bitmap returned right away is shown at once; otherwise only the handler's what-300
			// path can set the avatar.
			if (bitmap != null) {
				addemployee_pt_head.setImageBitmap(bitmap);
			}	
		}
	}

	/**
	 * 处理View的监听事件
	 * 
	 * @parm View 当前点击的那个view
	 */
	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.addemployee_pt_back:
			// Starts BusinessMainActivity explicitly instead of relying on the back stack.
			enterActivity(BusinessMainActivity.class);
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * The Back key returns to MainActivity and finishes this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The key event still reaches the default handler after this screen finishes.
			enterActivity(BusinessMainActivity.class);
			finish();
		}
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each field is filled only if its key exists, so absent keys leave the layout's own text in
	 * place.
	 */
	private void initData(HashMap<String,String> hashMap) {	
		if(hashMap.containsKey("username")){
			addemployee_pt_name.setText(hashMap.get("username"));
		}
		if(hashMap.containsKey("job")){
			addemployee_pt_position.setText(hashMap.get("job"));
		}
		if(hashMap.containsKey("tel")){
			addemployee_pt_phone.setText(hashMap.get("tel"));
		}
		if(hashMap.containsKey("qq")){
			addemployee_pt_qq.setText(hashMap.get("qq"));
		}
		if(hashMap.containsKey("email")){
			addemployee_pt_email.setText(hashMap.get("email"));
		}
	}
}
