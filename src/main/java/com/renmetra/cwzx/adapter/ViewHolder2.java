/*
 * Serves the same role for DZJG_Three_Adapter rows, with a check image in place of the button.
 */
package com.renmetra.cwzx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder2 {
	TextView tv_corpname;
	ImageView item_dzjg_three_img_check;
	TextView tv_phone;
	TextView tv_addr;
	TextView tv_distance;
}
