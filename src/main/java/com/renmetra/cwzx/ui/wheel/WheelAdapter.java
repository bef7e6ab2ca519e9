package com.renmetra.cwzx.ui.wheel;

/**
 * 适配器接口
 */

public interface WheelAdapter {
	/**
	 * 获取项目数目
	 */
	int getItemsCount();

	/**
	 * 获取项目
	 */
	String getItem(int index);

	/**
	 * 获取项目的最大长度
	 */
	int getMaximumLength();
}
