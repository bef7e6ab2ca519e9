/*
 * A report fragment whose load reports STATE_ERROR for any period and whose success view is null,
 * so it has no content of its own.
 */
package com.renmetra.cwzx.fragment;

import android.view.View;

import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.customcontrol.LoadingPage;

public class FiveFragment extends BaseFragment {

	@Override
	public LoadingPage.ResultState onLoad(String begin, String end) {

		return LoadingPage.ResultState.STATE_ERROR;
	}

	@Override
	public View onCreateSuccessedView() {

		return null;
	}


}
