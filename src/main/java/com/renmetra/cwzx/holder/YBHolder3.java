/*
 * Shows the static item_yb3 layout as a list row; fillView binds no data, so rows never change.
 */
package com.renmetra.cwzx.holder;

import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.utils.Utils;

public class YBHolder3 extends BaseHolder {

	@Override
	public void fillView() {

	}

	@Override
	public View initView() {
		return Utils.inflate(R.layout.item_yb3);
	}

}
