/*
 * Shows the personal-profile form with an edit toggle and an address row. Tapping the edit label
 * switches between edit and view mode by showing or hiding the save button. The address row opens
 * Info_BaiduMap_Activity.
 */
package com.renmetra.cwzx.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.ui.baidumap.Info_BaiduMap_Activity;
import com.renmetra.cwzx.utils.Utils;

/**
 * 我的个人资料
 */
public class Individual_data_activity extends BaseActivity {
	private TextView individual_data_edit ;
	private Button individual_data_preserve ;
	private EditText individual_data_position ;
	private EditText individual_data_name ;
	private EditText individual_data_corpname ;
	private EditText individual_data_phone ;
	private EditText individual_data_qq ;
	private EditText individual_data_email ;
	private EditText individual_data_remarks ;
	private LinearLayout individual_data_addr ; //地址
	/**
	 * True while the save button is visible. Only showPreserveBtn and hidePreserveBtn change it,
	 * which keeps the flag and the button in step.
	 */
	private Boolean initial_value = false ; //是否处于编辑状态
	@Override
	protected void initView() {
		setContentView(R.layout.activity_individual_data);
		individual_data_position = (EditText) findViewById(R.id.individual_data_position);
		individual_data_name = (EditText) findViewById(R.id.individual_data_name);
		individual_data_corpname = (EditText) findViewById(R.id.individual_data_corpname);
		individual_data_phone = (EditText) findViewById(R.id.individual_data_phone);
		individual_data_qq = (EditText) findViewById(R.id.individual_data_qq);
		individual_data_email = (EditText) findViewById(R.id.individual_data_email);
		individual_data_remarks = (EditText) findViewById(R.id.individual_data_remarks);
		individual_data_addr = (LinearLayout) findViewById(R.id.individual_data_addr);

		individual_data_edit = (TextView) findViewById(R.id.individual_data_edit);
		individual_data_preserve = (Button) findViewById(R.id.individual_data_preserve);


	}

	@Override
	protected void initListener() {
		// Only the address row and the edit label get click listeners here.
		individual_data_addr.setOnClickListener(this);
		individual_data_edit.setOnClickListener(this);

		//提示信息
		Utils.hideEditTextHint(individual_data_position);
		Utils.hideEditTextHint(individual_data_name);
		Utils.hideEditTextHint(individual_data_corpname);
		Utils.hideEditTextHint(individual_data_phone);
		Utils.hideEditTextHint(individual_data_qq);
		Utils.hideEditTextHint(individual_data_email);
		Utils.hideEditTextHint(individual_data_remarks);

	}

	@Override
	protected void initData() {
		getCurrentPositon();

	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.individual_data_edit: //修改或编辑个人资料
			isShowOrHide();
			break;
		case R.id.individual_data_addr: //获取当前地址
			enterActivity(Info_BaiduMap_Activity.class);
			break;

		default:
			break;
		}
	}
	/**
	 * 点击编辑时，显示保存按钮
	 */
	private void isShowOrHide(){
		// The first tap (flag false) sets the label to action_editting and shows the button. The
		// next tap restores action_edit and hides it, so taps alternate between the two states.
		if(!initial_value) { //初始值为false,
			individual_data_edit.setText(R.string.action_editting);
			showPreserveBtn();
		} else {
			individual_data_edit.setText(R.string.action_edit);
			hidePreserveBtn(); //初始值为true,则隐藏按钮，
		}

	}
	/**
	 * 显示保存按钮
	 */
	private void showPreserveBtn(){
		individual_data_preserve.setVisibility(View.VISIBLE);
		initial_value = true ;
	}
	/**
	 * 隐藏保存按钮
	 */
	private void hidePreserveBtn(){
		// GONE rather than INVISIBLE, so the hidden button takes no layout space.
		individual_data_preserve.setVisibility(View.GONE);
		initial_value = false ;
	}

	private void getCurrentPositon(){

	}
}
