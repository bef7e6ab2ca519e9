/*
 * Returns null both as its success view and as its load result, so it gives the BaseFragment
 * loading flow neither content nor a state of its own.
 */
package com.renmetra.cwzx.fragment;

import android.view.View;

import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.customcontrol.LoadingPage;

public class SIXFragment extends BaseFragment {
    @Override
    public View onCreateSuccessedView() {
        return null;

    }

    @Override
    public LoadingPage.ResultState onLoad(String beginDate, String finalDate) {
        return null;
    }

}
