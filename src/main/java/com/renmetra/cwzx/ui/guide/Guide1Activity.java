/*
 * First guide screen. Each window focus change slides the big cloud 400 px left over two seconds.
 * 500 ms after creation, a timer posts one message to a main-thread handler. The handler starts
 * the house bobbing and cancels the timer. Moving forward opens the second guide screen, and
 * moving back just finishes this one.
 */
package com.renmetra.cwzx.ui.guide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.renmetra.cwzx.R;

import java.util.Timer;
import java.util.TimerTask;

public class Guide1Activity extends SetupBaseActivity {
	 private ImageView guide1_house;
	 private ImageView guide1_bigcloud;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide1);
		guide1_house=(ImageView) findViewById(R.id.guide1_house);
		guide1_bigcloud=(ImageView) findViewById(R.id.guide1_bigcloud);
		// Only the first tick matters, because handling its message cancels the timer.
		timer.schedule(task, 500,500);
	}
	  
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, whether focus is gained or lost, so each change starts a new
		// cloud slide from 0 to -400.
		animatorStart();
		super.onWindowFocusChanged(hasFocus);
	}
	 
	@Override
	public void next_activity() {
		Intent intent=new Intent(Guide1Activity.this,Guide2Activity.class);
	    startActivity(intent);
		finish();
		overridePendingTransition(R.anim.tran_next_enter,  
	               R.anim.tran_next_exit); 
	}

	@Override
	public void pre_activity() {
		finish();
	}

	/**
	 * 背景云朵动画1
	 */
	public void  animatorStart(){
    	  ObjectAnimator anim=ObjectAnimator.ofFloat(guide1_bigcloud, "translationX",0f,-400f) ;
      	  anim.setDuration(2000);
      	  anim.start();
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
			  switch (msg.what) {
			case 0:
				animatorStart2();
				timer.cancel();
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
			// The TimerTask runs on the timer's own thread, so it only sends a message; the
			// handler, built on the main thread, touches the views.
			Message messsage=new Message();
			messsage.what=0;
			handler.sendMessage(messsage);
		}
	};


	/**
	 * 房子摆动动画
	 */
	protected void animatorStart2() {
		ObjectAnimator anim=ObjectAnimator.ofFloat(guide1_house, "translationY",0f,-50f);
		anim.setDuration(500);
		// With 999 repeats in REVERSE mode, the house moves 50 px up and back down, each half
		// taking 500 ms.
		anim.setRepeatCount(999);
		anim.setRepeatMode(ValueAnimator.REVERSE);
		anim.start();
	}

	
}
