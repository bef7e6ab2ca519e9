/*
 * Shows the boss report as tabbed ViewPager pages under the company name stored as "cname". Pages
 * come from a FragmentFactoryBoss that is given the time TextView. A picked time is passed to that
 * factory along with myPagerAdapter.i, and then searchView is called on the adapter. The choose
 * button opens a popup that starts one of six report screens and finishes this one. The factory's
 * static fragmentMap is cleared when the activity is destroyed.
 */
package com.renmetra.cwzx.ui.report;

import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseReportActitity;
import com.renmetra.cwzx.customcontrol.PagerTab;
import com.renmetra.cwzx.factory.FragmentFactoryBoss;
import com.renmetra.cwzx.utils.MyPagerAdapter;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.ShowReportPop;
import com.renmetra.cwzx.utils.ShowWheelBottonDialog;
import com.renmetra.cwzx.utils.ShowWheelSE;
import com.renmetra.cwzx.utils.Utils;

public class ReportBoss_Activity extends BaseReportActitity {
	private TextView reportboss_time, reportboss_choose, reportboss_back;
	private ImageView reportboss_search;
	private ViewPager report_viewpager;
	private PagerTab report_pagerTab;
	private SharedPreferences sharedPreferences;
	private FragmentFactoryBoss fragmentFactoryBoss;
	MyPagerAdapter myPagerAdapter;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_reportboss);
		sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
		// 初始化公司名字
		TextView reportboss_corpname = (TextView) findViewById(R.id.reportboss_corpname);
		reportboss_corpname.setText(sharedPreferences.getString("cname", ""));
		reportboss_time = (TextView) findViewById(R.id.reportboss_time);
		reportboss_choose = (TextView) findViewById(R.id.reportboss_choose);
		reportboss_search = (ImageView) findViewById(R.id.reportboss_search);
		reportboss_back = (TextView) findViewById(R.id.reportboss_back);
		report_pagerTab = (PagerTab) findViewById(R.id.report_pagerTab);

		report_viewpager = (ViewPager) findViewById(R.id.report_viewpager);
		fragmentFactoryBoss = new FragmentFactoryBoss(reportboss_time);
		// The tab titles come from the report_boss string array.
		myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
				report_pagerTab, fragmentFactoryBoss,
				Utils.getStringArray(R.array.report_boss));
		report_viewpager.setAdapter(myPagerAdapter);
		report_pagerTab.setViewPager(report_viewpager);
	}

	@Override
	protected void initListener() {
		reportboss_choose.setOnClickListener(this);
		reportboss_search.setOnClickListener(this);
		reportboss_back.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.reportboss_back:
			finish();
			break;
		case R.id.reportboss_choose:
			showPopupWindow();
			break;
		case R.id.reportboss_search:
			showmDialog();
			break;
		}
	}

	/**
	 * 自定义单选对话框
	 */
	private void showPopupWindow() {
		ShowReportPop reportPop = new ShowReportPop(this, reportboss_search);
		reportPop.setReportPopListener(new ShowReportPop.ReportPopListener() {

			@Override
			public void callBack(int position) {
				switch (position) {
				case 0:
					// Position 0 is this same screen, so a new instance starts and the current one
					// finishes.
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
					enterActivity(ReportCWFX_Activity.class);
					finish();
					break;
				}
			}
		});
	}

	/**
	 * 选择时间的对话框
	 */
	private void showmDialog() {
		// The current time label decides the picker. With a "-" in the label, the start/end picker
		// passes both bounds. Otherwise the single-time picker passes the end as null.
		boolean where = reportboss_time.getText().toString().contains("-");
		if (where) {
			ShowWheelSE wheelSE = new ShowWheelSE(this);
			wheelSE.setShowBottonDialog(new ShowWheelSE.SECallBack() {

				@Override
				public void regestTime(String timeStart, String timeEnd,
						String reTimeStr) {
					fragmentFactoryBoss.setTimePra(myPagerAdapter.i,
							timeStart, timeEnd, reTimeStr);
					myPagerAdapter.searchView();
				}
			});
		} else {
			ShowWheelBottonDialog bottonDialog = new ShowWheelBottonDialog(this);
			bottonDialog.setShowBottonDialog(new ShowWheelBottonDialog.CallBack() {
				@Override
				public void regestTime(String time, String reTimeStr) {
					fragmentFactoryBoss
							.setTimePra(myPagerAdapter.i, time, null, reTimeStr);
					myPagerAdapter.searchView();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		// fragmentMap is static, so its entries would outlive this activity unless they are
		// cleared here.
		FragmentFactoryBoss.fragmentMap.clear();
		super.onDestroy();
	}
}
