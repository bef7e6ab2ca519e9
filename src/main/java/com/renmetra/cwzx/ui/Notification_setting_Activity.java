package com.renmetra.cwzx.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

/**
 * 推送通知设置
 */
public class Notification_setting_Activity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	private TextView notification_setting;// 退出
	private ToggleButton tb_isRev;// 是否接收推送，true接收，默认true
	private SharedPreferences preferences;
	private boolean flag;

	@Override
	protected void initView() {

		setContentView(R.layout.activity_notification_setting);
		notification_setting = (TextView) findViewById(R.id.notification_setting);
		tb_isRev = (ToggleButton) findViewById(R.id.notification_setting_tb_isRev);
		preferences = SharedPreferencesUitl.getSharedPreferences();
	}

	@Override
	protected void initListener() {

		notification_setting.setOnClickListener(this);
		tb_isRev.setOnCheckedChangeListener(this);
		flag = preferences.getBoolean("isRev", true);
		tb_isRev.setChecked(flag);
	}

	@Override
	protected void initData() {

	}

	/**
	 * 处理点击事件
	 *
	 * @param view
	 */
	@Override
	protected void processClick(View view) {
		switch (view.getId()) {
		case R.id.notification_setting:
			finish();
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (tb_isRev.isChecked()) {
			preferences.edit().putBoolean("isRev", true).commit();
			JPushInterface.resumePush(this);
		} else {
			JPushInterface.stopPush(this);
			preferences.edit().putBoolean("isRev", false).commit();
		}
	}
}
