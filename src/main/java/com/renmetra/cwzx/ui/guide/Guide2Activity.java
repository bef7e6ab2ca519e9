/*
 * Second guide screen. A 200 ms timer counts i upward and posts each value to a main-thread
 * handler, which plays one step of a fixed sequence. Ticks 1–3 fade in the data, service and
 * number icons. Ticks 4–6 squeeze the service, data and number icons to 70% and back, and tick 6
 * cancels the timer. Both navigation hooks cancel the timer before opening the neighbouring guide
 * screen and finishing this one.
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

public class Guide2Activity extends SetupBaseActivity {
	private ImageView guide2_data;
	private ImageView guide2_service;
	private ImageView guide2_num;
	
	/**
	 * Tick counter, written only by the timer task; each value becomes a message's what code.
	 */
	private int i=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide2);
		guide2_data=(ImageView) findViewById(R.id.guide2_data);
		guide2_service=(ImageView) findViewById(R.id.guide2_service);
		guide2_num=(ImageView) findViewById(R.id.guide2_num);
		
		// The first tick comes at 200 ms and then one every 200 ms, so tick 6 arrives about 1.2 s
		// after creation.
		timer.schedule(task, 200,200);
	}
	
	@Override
	public void next_activity() {
		// Cancelling before leaving stops later ticks from animating views of a finished screen.
		closeTimer();
		Intent intent=new Intent(Guide2Activity.this,Guide3Activity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.tran_next_enter,  
				      R.anim.tran_next_exit); 
	}

	@Override
	public void pre_activity() {
		closeTimer();
		Intent intent=new Intent(this,Guide1Activity.class);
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
			 
			  ObjectAnimator anim1;
			  ObjectAnimator anim0;
			  ObjectAnimator anim2;
			  ObjectAnimator anim4;
			  ObjectAnimator anim5;
			  ObjectAnimator anim6;
			  ObjectAnimator anim04;
			  ObjectAnimator anim05;
			  ObjectAnimator anim06;
			  switch (msg.what) {
			case 1:
				anim1=ObjectAnimator.ofFloat(guide2_data, "alpha",0.0f,1.0f);
		   	    // With zero repeats the fade plays once, from alpha 0 to 1, over 200 ms.
		   	    anim1.setRepeatCount(0);
		   	    anim1.setRepeatMode(ValueAnimator.REVERSE);
		   	    anim1.setDuration(200);
		   	    anim1.start();
				break;
				
			case 2:
				anim0=ObjectAnimator.ofFloat(guide2_service, "alpha",0.0f,1.0f);
		   	    anim0.setRepeatCount(0);
		   	    anim0.setRepeatMode(ValueAnimator.REVERSE);
		   	    anim0.setDuration(200);
		   	    anim0.start();
				break;
				
			case 3:
				anim2=ObjectAnimator.ofFloat(guide2_num, "alpha",0.0f,1.0f);
				anim2.setRepeatCount(0);
				anim2.setRepeatMode(ValueAnimator.REVERSE);
				anim2.setDuration(200);
				anim2.start();
				
			     break;

			case 4:
				 
				// A single-value ofFloat animates from the view's current scale to 0.7, and one
				// REVERSE repeat brings it back, so each squeeze lasts 300 ms.
				anim5=ObjectAnimator.ofFloat(guide2_service, "scaleY", 0.7f);
				anim5.setDuration(150);
				anim5.setRepeatCount(1);
				anim5.setRepeatMode(ValueAnimator.REVERSE);
				
				anim05=ObjectAnimator.ofFloat(guide2_service, "scaleX", 0.7f);
				anim05.setDuration(150);
				anim05.setRepeatCount(1);
				anim05.setRepeatMode(ValueAnimator.REVERSE);
				anim05.start();
				anim5.start();
				break;
						
			case 5:
				anim4=ObjectAnimator.ofFloat(guide2_data, "scaleY", 0.7f);
				anim04=ObjectAnimator.ofFloat(guide2_data, "scaleX", 0.7f);
				anim4.setDuration(150);
				anim4.setRepeatCount(1);
				anim4.setRepeatMode(ValueAnimator.REVERSE);
				anim04.setDuration(150);
				anim04.setRepeatCount(1);
				anim04.setRepeatMode(ValueAnimator.REVERSE);
				anim04.start();
				anim4.start();
				break;
				
			case 6:
				anim6=ObjectAnimator.ofFloat(guide2_num, "scaleY", 0.7f);
				anim6.setDuration(150);
				anim6.setRepeatCount(1);
				anim6.setRepeatMode(ValueAnimator.REVERSE);
				anim06=ObjectAnimator.ofFloat(guide2_num, "scaleX", 0.7f);
				anim06.setDuration(150);
				anim06.setRepeatCount(1);
				anim06.setRepeatMode(ValueAnimator.REVERSE);
				anim6.start();
				anim06.start();
				
				// Tick 6 is the last step, so the timer is cancelled here.
				closeTimer();
				break;
				

			// Any value above 6 that arrives before the cancel takes hold lands here and is
			// ignored.
			default:
				break;
			}
			  
			 super.handleMessage(msg);
		}
	  };
		  
		  TimerTask task=new TimerTask() {
			@Override
			public void run() {
				// The counter is incremented before sending, so the first message carries 1 and
				// case 0 never comes.
				i++;
				Message messsage=new Message();
				messsage.what=i;
				handler.sendMessage(messsage);
			}
		};
}
