/*
 * Last guide screen. A timer fires 50 ms after creation and then every 300 ms, posting i mod 4 to
 * a main-thread handler, which shows between one and four wifi bars in a repeating cycle. The
 * login and register buttons cancel the timer, open their screen and finish this one. The back
 * hook returns to the second guide screen, and the forward hook does nothing.
 */
package com.renmetra.cwzx.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.ui.Login_Activity;
import com.renmetra.cwzx.ui.Registered_info_Activity;

import java.util.Timer;
import java.util.TimerTask;

public class Guide3Activity extends SetupBaseActivity {
	private EditText et_safenum;// 安全码编辑框

	private ImageView guide3_wifi1;
	private ImageView guide3_wifi2;
	private ImageView guide3_wifi3;
	private ImageView guide3_wifi4;
	private int i=0;

	
	private ImageView  register_button;//注册按钮
	private ImageView  login_button;//登录按钮


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide3);
		guide3_wifi1=(ImageView) findViewById(R.id.guide3_wifi1);
		guide3_wifi2=(ImageView) findViewById(R.id.guide3_wifi2);
		guide3_wifi3=(ImageView) findViewById(R.id.guide3_wifi3);
		guide3_wifi4=(ImageView) findViewById(R.id.guide3_wifi4);

		register_button=(ImageView) findViewById(R.id.register_button);
		login_button=(ImageView) findViewById(R.id.login_button);

		
		login_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Without this cancel, the Timer thread would keep posting wifi frames after the
				// screen finishes.
				closeTimer();
				Intent intent = new Intent(Guide3Activity.this, Login_Activity.class);
				startActivity(intent); 
	            finish();
			}
		});
		
		register_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeTimer();
				Intent intent = new Intent(Guide3Activity.this, Registered_info_Activity.class);
				startActivity(intent); 
	            finish();
			}
		});
		
		
		
		
		// The first frame comes at 50 ms and a new one every 300 ms, so a full four-frame cycle
		// takes 1.2 s.
		timer.schedule(task, 50,300);
		
	}
	
	
	/**
	 * Left empty, so moving forward has no effect; leaving goes through the login or register
	 * buttons.
	 */
	@Override
	public void next_activity() {
	}

	@Override
	public void pre_activity() {
		closeTimer();
		Intent intent=new Intent(Guide3Activity.this,Guide2Activity.class);
		startActivity(intent);
	    finish();
	    overridePendingTransition(R.anim.tran_pre_enter,  
	               R.anim.tran_pre_exit); 
	}
	
	
	Timer timer=new Timer();
	public void closeTimer(){
		if (timer!=null) {
			timer.cancel();
		}
	}
	
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Each case sets all four bars, so a frame never depends on the one shown before it.
			switch (msg.what) {
			case 0:
				guide3_wifi1.setVisibility(View.VISIBLE);
				guide3_wifi2.setVisibility(View.INVISIBLE);
				guide3_wifi3.setVisibility(View.INVISIBLE);
				guide3_wifi4.setVisibility(View.INVISIBLE);
				break;
				
			case 1:
				guide3_wifi1.setVisibility(View.VISIBLE);
				guide3_wifi2.setVisibility(View.VISIBLE);
				guide3_wifi3.setVisibility(View.INVISIBLE);
				guide3_wifi4.setVisibility(View.INVISIBLE);
				break;
				
			case 2:
				guide3_wifi1.setVisibility(View.VISIBLE);
				guide3_wifi2.setVisibility(View.VISIBLE);
				guide3_wifi3.setVisibility(View.VISIBLE);
				guide3_wifi4.setVisibility(View.INVISIBLE);
				break;
			case 3:
				guide3_wifi1.setVisibility(View.VISIBLE);
				guide3_wifi2.setVisibility(View.VISIBLE);
				guide3_wifi3.setVisibility(View.VISIBLE);
				guide3_wifi4.setVisibility(View.VISIBLE);
				break;
				
				
			default:
				break;
			}
			 
			super.handleMessage(msg);
		}
	};
	
	TimerTask task=new TimerTask() {
		@Override
		public void run() {
			i++;
			Message messsage=new Message();
			// i%4 keeps the code between 0 and 3; since i is 1 on the first tick, frames run 1, 2,
			// 3, 0, showing two, three, four, then one bar.
			messsage.what=i%4;
			handler.sendMessage(messsage);
		}
	};

}
