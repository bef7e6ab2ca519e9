/*
 * Inflates the business_servo_fragment layout and shows it; loadData is empty, so no data is
 * loaded.
 */
package com.renmetra.cwzx.activity.business.fragment;

import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseShowFragment;

public class BusinessServoFragment extends BaseShowFragment {
    @Override
    public View createView() {
        View view=View.inflate(activity,R.layout.business_servo_fragment,null);

        return view;
    }

    @Override
    protected void loadData() {

    }
}
