/*
 * Settings screen that sends each registered tap to another screen or action: notification
 * settings, feedback, system messages, feature introduction, sharing, cache clearing and logout.
 * Cache clearing asks for confirmation, then a background thread steps a progress dialog upward
 * and posts each step to handler. handler deletes the app cache directory when the step numbered
 * 100 arrives. Logout wipes the shared preferences before opening the login screen. Both the back
 * label and the back key open BusinessMainActivity and finish this screen.
 */
package com.renmetra.cwzx.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.renmetra.cwzx.utils.showBottonDialog;

import java.io.File;
import java.util.HashMap;

public class Setting_Activity extends BaseActivity {
	// 声明控件
	private TextView setting_back;
	private Button setting_exit;
	private LinearLayout setting_notification;
	private LinearLayout setting_feedback;
	private LinearLayout setting_function_introduction;
	private LinearLayout setting_clean_cache;
	private LinearLayout setting_recommend_to_friends;
	private LinearLayout setting_system_message;
	/**
	 * Holds the confirm dialog from clearMemory so that both of its button listeners can dismiss
	 * it.
	 */
	private  AlertDialog builder;
	/** 进度条*/
	private ProgressDialog mProgressDialog;
	/**进度*/
	private int progress = 0;

	@Override
	protected void initView() {
		// 连接页面
		setContentView(R.layout.activity_setting);
		// 连接控件（头部）
		setting_back = (TextView) findViewById(R.id.setting_back);
		setting_exit = (Button) findViewById(R.id.setting_exit);
		setting_notification = (LinearLayout) findViewById(R.id.setting_notification);
		setting_feedback = (LinearLayout) findViewById(R.id.setting_feedback);
		setting_function_introduction = (LinearLayout) findViewById(R.id.setting_function_introduction);
		setting_clean_cache = (LinearLayout) findViewById(R.id.setting_clean_cache);
		setting_recommend_to_friends = (LinearLayout) findViewById(R.id.setting_recommend_to_friends);
		setting_system_message = (LinearLayout) findViewById(R.id.setting_system_message);
	}

	@Override
	protected void initListener() {
		// 设置监听器
		setting_back.setOnClickListener(this);
		setting_exit.setOnClickListener(this);
		setting_notification.setOnClickListener(this);
		setting_feedback.setOnClickListener(this);
		setting_function_introduction.setOnClickListener(this);
		setting_clean_cache.setOnClickListener(this);
		setting_recommend_to_friends.setOnClickListener(this);
		setting_system_message.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}
	@Override
	protected void processClick(View v) {
		// Ids not listed here fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.setting_back:// 点击返回后跳转到主页面
			enterActivity(BusinessMainActivity.class);
			finish();
			break;
		case R.id.setting_notification:// 点击通知设置后跳转到通知设置
			enterActivity(Notification_setting_Activity.class);
			break;
		case R.id.setting_feedback:// 跳转到意见反馈
			enterActivity(Feedback_Activity.class);
			break;
		case R.id.setting_system_message://系统消息
			systemMessage();
			
			break;
		case R.id.setting_function_introduction:// 跳转功能介绍
			enterActivity(Function_Introduction_Activity.class);
			break;
		case R.id.setting_recommend_to_friends:// 推荐给好友
			recommendToFriends();
			break;
		case R.id.setting_clean_cache:// 清理缓存
			clearMemory();
			break;
		case R.id.setting_exit:// 退出登录
			showExitDialog();
			break;
		}
	}
	
	private void systemMessage() {
		enterActivity(SystemMessageActivity.class);
	}
	
	/** 弹框确认后清除缓存*/
	private void clearMemory() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_button, null);
		view.setBackgroundResource(R.drawable.rounded_delete);
		builder = new AlertDialog.Builder(this).create();
		builder.setView(view);
		// 对话框是否可以取消
		builder.setCancelable(true);
		// The buttons get their listeners after show. Taps are dispatched on the UI thread only
		// after this method returns, so none arrive before the listeners are set.
		builder.show();
		// 初始化控件
		Button btn_confirm = (Button) view.findViewById(R.id.dialog_button_confirm);
		Button btn_cancel = (Button) view.findViewById(R.id.dialog_button_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		
		btn_confirm.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Reset first: a finished run leaves progress at 101, which would skip the loop
				// below.
				progress=0;
				builder.dismiss();
				mProgressDialog = new ProgressDialog(Setting_Activity.this);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mProgressDialog.setMessage("正在清除...");
				mProgressDialog.setCancelable(true);
				mProgressDialog.setProgress(100);
				mProgressDialog.show();
				new Thread(){
					public void run() {
						try {
							// Each pass shows the current value, then increments it and sends the
							// new value. The message carrying 100 goes out in the pass that shows
							// 99, and the loop ends after sending 101, about 101 × 100 ms ≈ 10 s
							// in all.
							while(progress<=100){
								mProgressDialog.setProgress(progress++);
								Message msg=Message.obtain();
								msg.arg1=progress;
								handler.sendMessage(msg);
								Thread.sleep(100);
							}
							// Closes the progress dialog once the count passes 100; the catch
							// closes it at once if the sleep is interrupted.
							mProgressDialog.cancel();
						} catch (InterruptedException e) {
							mProgressDialog.cancel();
						}};
					}.start();
			}
		});
				
	}

	// 进度到100时删除缓存目录
	private Handler handler=new Handler(){
		// The handler is created while the activity is constructed on the main thread, so this
		// method and the delete run on that thread.
		@Override
		public void handleMessage(Message msg) {
			// Only the message carrying 100 triggers the toast and delete; every earlier one and
			// the final 101 do nothing, so the delete runs once per confirmed clean.
			if (msg.arg1==100) {
				Utils.showToast("清除缓存完成");
				File cacheDir = Utils.getContext().getCacheDir();
				// Removes everything under the cache directory and then the directory itself.
				deleteFile(cacheDir);
			}
		}};
	
	/**
	 * Walks depth first: a directory's children are deleted before the directory, since a
	 * non-empty directory cannot be removed. A path that no longer exists is left alone.
	 */
	public void deleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}
			file.delete();
		}
	}

	/**
	 * Initialises ShareSDK, fills a OnekeyShare with the title, text, image and links, then opens
	 * its platform picker.
	 */
	private void recommendToFriends() {
		 ShareSDK.initSDK(this);
		 OnekeyShare oks = new OnekeyShare();
		 oks.disableSSOWhenAuthorize(); 
		 // title标题
		 oks.setTitle(getString(R.string.share));
		 // titleUrl是标题的网络链接
		 oks.setTitleUrl("http://www.share.example/m5/");
		 // text是分享文本
		 oks.setText("财税助手");
		 // 图片的网络地址
		 oks.setImageUrl("http://gdown.baidu.com/img/0/512_512/42d03fec49d4ae16b971ee43e4ddcd19.png");
		 // url链接
		 oks.setUrl("http://www.share.example/m5/");
		 // comment是对这条分享的评论
		 oks.setComment("评论文本");
		 // site是分享此内容的网站名称
		 oks.setSite(getString(R.string.app_name));
		 // siteUrl是分享此内容的网站地址
		 oks.setSiteUrl("http://www.share.example/m5/");
		 // 启动分享GUI
		 oks.show(this);
		 // The listener is attached after show. Only onError does anything, logging the throwable
		 // under the tag "test".
		 oks.setCallback(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int arg1, Throwable arg2) {
				String arg3= arg2.toString();
				Log.i("test", "OnError"+arg3);				
			}
			@Override
			public void onComplete(Platform platform, int arg1,
					HashMap<String, Object> arg2) {
				
			}
			@Override
			public void onCancel(Platform arg0, int arg1) {
				
			}
		});
	}
	/**
	 * Builds the logout sheet. Its cancel button is handed to showBottonDialog, and only the
	 * logout button gets a listener here.
	 */
	private void showExitDialog() {
		View view = getLayoutInflater().inflate(R.layout.setting_exit_dialog, null);
		Button setting_exit_dialog_cancel = (Button) view.findViewById(R.id.setting_exit_dialog_cancel);
		Button setting_exit_dialog_tc = (Button) view.findViewById(R.id.setting_exit_dialog_tc);
		setting_exit_dialog_tc.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// 清除sp里面所有的内容
				SharedPreferencesUitl.getSharedPreferences().edit().clear().commit();
				enterActivity(Login_Activity.class);
				finish();
			}
		});
		// 创建一个自定义dialog，参数分别为当前环境、要显示的视图（一般为自定义布局）、取消事件的按钮
		showBottonDialog dialog = new showBottonDialog(this, view,setting_exit_dialog_cancel);
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens MainActivity and finishes this screen. Every key still goes on to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			enterActivity(BusinessMainActivity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
