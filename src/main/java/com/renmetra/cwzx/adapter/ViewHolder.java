/*
 * Package-private cache of one DZJG_One_Adapter row's views, filled on inflation and stored as the
 * row's tag.
 */
package com.renmetra.cwzx.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	RelativeLayout relativeLayout;
	TextView tv_corpname;
	TextView tv_phone;
	TextView item_dzjg_one_tv_addr;
	TextView item_dzjg_one_tv_distance;
	ImageView iv_yqy;
	Button btn;
}
