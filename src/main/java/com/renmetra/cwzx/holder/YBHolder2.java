/*
 * Shows the static item_yb2 layout as a list row; fillView binds no data, so rows never change.
 */
package com.renmetra.cwzx.holder;

import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.utils.Utils;

public class YBHolder2 extends BaseHolder {

	@Override
	public void fillView() {

	}

	@Override
	public View initView() {
		View yb2 = Utils.inflate(R.layout.item_yb2);
		return yb2;
	}

}
