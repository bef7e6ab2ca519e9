package com.renmetra.cwzx.ui.wheel;

/**
 * 滚轮滚动监听器接口
 */
public interface OnWheelScrollListener {
	/**
	 * 滚动开始回调方法
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * 滚动结束后回调方法
	 */
	void onScrollingFinished(WheelView wheel);
}
