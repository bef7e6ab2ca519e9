/*
 * A static page built through BaseActivity's initView, initListener and initData hooks. The
 * activity itself listens to the back button, and processClick closes the page when that button is
 * tapped.
 */
package com.renmetra.cwzx.ui;

import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseActivity;

/** The old function introduction page: a back button and the introduction text. */
public class Function_Introduction_Activity extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.activity_function_introduction);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.function_introduction_back).setOnClickListener(this);
	}

	/**
	 * Nothing to load: the page shows only what its layout holds.
	 */
	@Override
	protected void initData() {
	}

	@Override
	protected void processClick(View v) {
		if (v.getId() == R.id.function_introduction_back) {
			finish();
		}
	}
}
