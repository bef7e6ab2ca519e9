/*
 * Row holder that inflates the item_report layout as its view; fillView is empty, so the bound
 * data is never written into that view.
 */
package com.renmetra.cwzx.adapter;

import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.utils.Utils;

public class ZCFZHolder extends BaseHolder {


    @Override
    public void fillView() {

    }

    @Override
    public View initView() {
        View view = Utils.inflate(R.layout.item_report);
        return view;
    }
}
