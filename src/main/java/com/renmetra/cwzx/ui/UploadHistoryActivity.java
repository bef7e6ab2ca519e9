/*
 * Shows a tabbed pager of message pages. Tab titles come from the massage string array, and
 * fragments come from MassageFactory using the map list passed in the "msg" intent extra.
 * Selecting a page records its index, shows the search icon only on page 1, and asks
 * MassageFactory.createFragment for that page's fragment before calling its show method. The
 * search icon opens a wheel dialog; the chosen time is stored through a MassageFactory instance
 * for the current page, and the last selected fragment is shown again. Both the back button and
 * the back key open BusinessMainActivity, and onDestroy clears MassageFactory's static
 * fragmentMap.
 */
package com.renmetra.cwzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.base.BaseReportActitity;
import com.renmetra.cwzx.base.MsgBaseFragment;
import com.renmetra.cwzx.customcontrol.PagerTab;
import com.renmetra.cwzx.factory.MassageFactory;
import com.renmetra.cwzx.utils.ShowWheelBottonDialog;
import com.renmetra.cwzx.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class UploadHistoryActivity extends BaseReportActitity {

	private TextView masssage_back;
	private PagerTab massage_pagerTab;
	private ViewPager report_viewpager;
	private ImageView masssage_img;
	/**
	 * Index of the last page the user selected. It starts at 0 and is changed only by
	 * onPageSelected.
	 */
	private int currentposition;
	/**
	 * Fragment for the last selected page. It is set in onPageSelected and shown again by
	 * searchView.
	 */
	private MsgBaseFragment createFragment;
	private ArrayList<Map<String, String>> pdata;
	private MassageFactory massageFactory;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_massage);
		pdata = null;
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// Unchecked cast to a list of string maps. Without an intent or extras, pdata
				// stays null and is passed as null to both the adapter and the factory.
				pdata = (ArrayList<Map<String, String>>) extras.get("msg");
			}
		}
		masssage_back = (TextView) findViewById(R.id.masssage_back);
		massage_pagerTab = (PagerTab) findViewById(R.id.massage_pagerTab);
		report_viewpager = (ViewPager) findViewById(R.id.report_viewpager);
		masssage_img = (ImageView) findViewById(R.id.masssage_img);
		massageFactory = new MassageFactory();
		MyPagerAdapter myPagerAdapter = new MyPagerAdapter(
				getSupportFragmentManager(), pdata);
		report_viewpager.setAdapter(myPagerAdapter);
		massage_pagerTab.setViewPager(report_viewpager);
	}

	@Override
	protected void initListener() {
		masssage_img.setOnClickListener(this);
		masssage_back.setOnClickListener(this);
		// 页面切换监听
		massage_pagerTab
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageSelected(int position) {
						currentposition = position;
						// Only the page at index 1 offers the time search. On every other page the
						// icon is INVISIBLE, so it still keeps its space in the layout.
						if (position == 1) {
							masssage_img.setVisibility(View.VISIBLE);
						} else {
							masssage_img.setVisibility(View.INVISIBLE);
						}
						// The fragment is obtained again from MassageFactory with the same
						// arguments the pager adapter uses, instead of being taken from the
						// ViewPager.
						createFragment = MassageFactory.createFragment(
								position, pdata, UploadHistoryActivity.this);
						createFragment.show();

					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}
				});

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.masssage_back:
			enterActivity(BusinessMainActivity.class);
			finish();
			break;
		case R.id.masssage_img:
			showShearch();
			break;
		default:
			break;
		}
	}

	/**
	 * Redisplays the last selected fragment. The time to search by has already been stored through
	 * massageFactory.setTimePra.
	 */
	public void searchView(String start) {

		createFragment.show();
	}

	private void showShearch() {
		new ShowWheelBottonDialog(this)
				.setShowBottonDialog(new ShowWheelBottonDialog.CallBack() {

					@Override
					public void regestTime(String time, String duration) {

						// The time is stored under the current page index before searchView
						// redraws the fragment, so this call has to come first.
						massageFactory.setTimePra(currentposition, time);

						searchView(time);
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Clears MassageFactory's static map so its contents do not carry over into the next
		// instance of this screen.
		MassageFactory.fragmentMap.clear();
		super.onDestroy();
	}

	/**
	 * Builds one page per entry of the massage string array, each with a fragment from
	 * MassageFactory for the given pdata.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Map<String, String>> pdata;
		private String[] stringArrays;

		public MyPagerAdapter(FragmentManager fm,
				ArrayList<Map<String, String>> pdata) {
			super(fm);
			this.pdata = pdata;
			stringArrays = Utils.getStringArray(R.array.massage);
		}

		@Override
		public Fragment getItem(int position) {
			return MassageFactory.createFragment(position, pdata,
					UploadHistoryActivity.this);
		}

		@Override
		public int getCount() {
			return stringArrays.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return stringArrays[position];
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens BusinessMainActivity and finishes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			enterActivity(BusinessMainActivity.class);
			finish();
		}
		// The event still reaches the superclass after finish, so the default back handling runs
		// as well.
		return super.onKeyDown(keyCode, event);
	}

}
