/*
 * Search screen that hosts a PotentialCustomerListFragment and forwards each submitted keyword to
 * it as a bus event rather than by a direct call on the fragment.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui;

import android.support.v4.app.Fragment;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseSearchActivity;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.fragment.PotentialCustomerListFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Search screen backed by PotentialCustomerListFragment. initSearch is empty here, and the
 * fragment reads its keyword from event code 501.
 */
public class HideCustomerSearchListActivity extends BaseSearchActivity {

    @Override
    public String getSearchHint() {
        return getString(R.string.please_input_cname);
    }

    @Override
    public void initSearch() {

    }

    @NotNull
    @Override
    public Fragment getFragment() {
        return new PotentialCustomerListFragment();
    }

    @Override
    public void toSearch(@Nullable String keyword) {
        // The fragment's onEvent stores this keyword, switches to state 1 and requests a fresh
        // list filtered by it.
        postEvent(new EventMessage(501, keyword));
    }
}
