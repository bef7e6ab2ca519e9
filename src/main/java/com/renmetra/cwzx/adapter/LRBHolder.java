/*
 * Row holder that inflates item_report; because fillView is empty, each row shows the layout as
 * inflated whatever its data.
 */
package com.renmetra.cwzx.adapter;

import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.utils.Utils;

public class LRBHolder extends BaseHolder {

    @Override
    public void fillView() {
    }

    @Override
    public View initView() {
        View inflate = Utils.inflate(R.layout.item_report);

        return inflate;
    }
}
