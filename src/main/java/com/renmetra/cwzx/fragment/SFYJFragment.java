/*
 * Shows a toast message on the main thread and reports an empty load state, and inflates a chart
 * layout as its success view.
 */
package com.renmetra.cwzx.fragment;

import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.customcontrol.LoadingPage;
import com.github.mikephil.charting.charts.LineChart;
import com.renmetra.cwzx.utils.Utils;

public class SFYJFragment extends BaseFragment {
	private LineChart mChart;

	@Override
	public LoadingPage.ResultState onLoad(String beginDate, String finalDate) {
		Utils.runInMainThread(new Runnable() {
			@Override
			public void run() {
				Utils.showToast("功能开发中...");
			}
		});
		// STATE_EMPTY is returned without any network request.
		return LoadingPage.ResultState.STATE_EMPTY;
	}



	@Override
	public View onCreateSuccessedView() {
		View inflate = Utils.inflate(R.layout.activity_linechart);
		return inflate;
	}
}
