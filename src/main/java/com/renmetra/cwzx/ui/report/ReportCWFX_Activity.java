/*
 * Shows the pages named in the report_cwfx string array as tabs over a ViewPager, under the stored
 * company name. The fragments are supplied by a FragmentFactoryCWFX that holds the time TextView.
 * A picked time goes to the factory with myPagerAdapter.i, and then searchView is called on the
 * adapter. The choose button switches to one of six report screens and finishes this one. The
 * static fragmentMap is cleared on destroy.
 */
package com.renmetra.cwzx.ui.report;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseReportActitity;
import com.renmetra.cwzx.customcontrol.PagerTab;
import com.renmetra.cwzx.factory.FragmentFactoryCWFX;
import com.renmetra.cwzx.utils.MyPagerAdapter;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.ShowReportPop;
import com.renmetra.cwzx.utils.ShowWheelBottonDialog;
import com.renmetra.cwzx.utils.ShowWheelBottonDialogN;
import com.renmetra.cwzx.utils.Utils;

public class ReportCWFX_Activity extends BaseReportActitity {
	private TextView reportcwfx_choose, reportcwfx_back, reportcwfx_time, reportboss_back;
	private ImageView reportcwfx_search;
	private MyPagerAdapter myPagerAdapter;
	private ViewPager report_viewpager;
	private PagerTab report_pagerTab;
	public FragmentFactoryCWFX factory;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_reportcwfx);
		reportcwfx_choose = (TextView) findViewById(R.id.reportcwfx_choose);
		reportcwfx_search = (ImageView) findViewById(R.id.reportcwfx_search);
		reportcwfx_back = (TextView) findViewById(R.id.reportcwfx_back);
		report_pagerTab = (PagerTab) findViewById(R.id.report_pagerTab);
		report_viewpager = (ViewPager) findViewById(R.id.report_viewpager);
		// 公司名称
		TextView reportcwfx_corpname = (TextView) findViewById(R.id.reportcwfx_corpname);
		// The name is empty when "cname" is not stored.
		reportcwfx_corpname.setText(SharedPreferencesUitl.getStringData(
				"cname", ""));
		// 日期
		reportcwfx_time = (TextView) findViewById(R.id.reportcwfx_time);
		factory = new FragmentFactoryCWFX(reportcwfx_time);
		myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
				report_pagerTab, factory,
				Utils.getStringArray(R.array.report_cwfx));
		report_viewpager.setAdapter(myPagerAdapter);
		report_pagerTab.setViewPager(report_viewpager);
	}

	@Override
	protected void initListener() {
		reportcwfx_choose.setOnClickListener(this);
		reportcwfx_search.setOnClickListener(this);
		reportcwfx_back.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.reportcwfx_back:
			finish();
			break;
		case R.id.reportcwfx_choose:
			showChoose();
			break;
		case R.id.reportcwfx_search:
			showSearch();
			break;
		}
	}

	private void showSearch() {
		// A label containing "月" gets the picker whose callback supplies both a time and its
		// display text. Any other label gets the picker that returns only a time.
		Boolean wherechar = reportcwfx_time.getText().toString().contains("月");
		if (wherechar) {
			ShowWheelBottonDialog wheelBottonDialog = new ShowWheelBottonDialog(
					this);
			wheelBottonDialog.setShowBottonDialog(new ShowWheelBottonDialog.CallBack() {
				@Override
				public void regestTime(String time, String reTimeStr) {
					factory.setTimePra(myPagerAdapter.i, time, null, reTimeStr);
					myPagerAdapter.searchView();
				}
			});
		} else {
			ShowWheelBottonDialogN wheelBottonDialogN = new ShowWheelBottonDialogN(
					this);
			wheelBottonDialogN.setShowBottonDialogN(new ShowWheelBottonDialogN.NCallBack() {
				@Override
				public void regestTime(String time) {
					// The display text is built here by appending "年", so a picked time T is shown
					// as "T年". Both branches pass null as the end time.
					factory.setTimePra(myPagerAdapter.i, time, null, (time + "年"));
					myPagerAdapter.searchView();

				}
			});
		}

	}

	private void showChoose() {
		ShowReportPop popupWindow = new ShowReportPop(this, reportcwfx_choose);
		popupWindow.setReportPopListener(new ShowReportPop.ReportPopListener() {

			@Override
			public void callBack(int position) {
				switch (position) {
				case 0:
					enterActivity(ReportBoss_Activity.class);
					finish();
					break;
				case 1:
					enterActivity(ReportZJLS_Activity.class);
					finish();
					break;
				case 2:
					enterActivity(ReportZCFZ_Activity.class);
					finish();
					break;
				case 3:
					enterActivity(ReportMX_Activity.class);
					finish();
					break;
				case 4:
					enterActivity(ReportLRB_Activity.class);
					finish();
					break;
				case 5:
					// Position 5 is this same screen, so it starts a new instance and finishes the
					// current one.
					enterActivity(ReportCWFX_Activity.class);
					finish();
					break;
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Clearing the static map keeps its cached entries from outliving this activity.
		FragmentFactoryCWFX.fragmentMap.clear();
		super.onDestroy();
	}
}
