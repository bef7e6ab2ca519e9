package com.renmetra.cwzx.ui.wheel;

/**
 * 当滚轮值更改时回调
 */
public interface OnWheelChangedListener {
	/**
	 * 回调方法
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
