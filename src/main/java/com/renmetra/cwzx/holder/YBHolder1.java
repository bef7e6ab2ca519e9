/*
 * Row holder that shows the fixed item_yb1 layout; fillView sets nothing, so every bind looks the
 * same.
 */
package com.renmetra.cwzx.holder;

import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.utils.Utils;

public class YBHolder1 extends BaseHolder {

    @Override
    public void fillView() {

    }

    @Override
    public View initView() {
        View yb1 = Utils.inflate(R.layout.item_yb1);
        return yb1;
    }

}
