/*
 * Binds a raw list through DetermineContractHolder, giving each holder the
 * Determine_Contract_Activity, and reports that no further rows are to be loaded.
 */
package com.renmetra.cwzx.adapter;

import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.base.MyBaseAdapter;
import com.renmetra.cwzx.holder.DetermineContractHolder;
import com.renmetra.cwzx.ui.Determine_Contract_Activity;

import java.util.List;

public class DetermineContractAdatper extends MyBaseAdapter {

    /**
     * Kept only so it can be passed to every holder that getHolder creates.
     */
    private Determine_Contract_Activity activity;

    public DetermineContractAdatper(List data, Determine_Contract_Activity activity) {
        super(data);
        this.activity = activity;
    }

    @Override
    public BaseHolder getHolder() {
        return new DetermineContractHolder(activity);
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public List onLoadMore() {
        return null;
    }
}
