/*
 * Grid adapter over a list of strings whose rows are item_album views, each image sized to one
 * fixed Point and tagged with its row position; the checkbox is only looked up and stored in the
 * holder.
 */
package com.renmetra.cwzx.adapter;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.utils.Utils;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {
	private ArrayList<String> album;
	/**
	 * Width and height in pixels applied to every image view; for example, Point(240, 240) gives
	 * 240x240 cells.
	 */
	private Point point;

	public AlbumAdapter(ArrayList<String> album, Point point) {
		this.album = album;
		this.point = point;
	}

	@Override
	public int getCount() {
		return album.size();
	}

	@Override
	public Object getItem(int arg0) {
		return album.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		
		String string = album.get(arg0);

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = Utils.inflate(R.layout.item_album);
			viewHolder.iten_album_imageView = (ImageView) convertView.findViewById(R.id.iten_album_imageView);

			// The size is set only when a view is first inflated, because point is fixed for the
			// adapter's life and recycled views already carry it.
			android.view.ViewGroup.LayoutParams layoutParams = viewHolder.iten_album_imageView.getLayoutParams();
			layoutParams.width = point.x;
			layoutParams.height = point.y;

			viewHolder.iten_album_checkBox = (CheckBox) convertView.findViewById(R.id.iten_album_checkBox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The tag is set on every call because a recycled view may still carry an earlier row's
		// position.
		viewHolder.iten_album_imageView.setTag(arg0);
		return convertView;
	}

	public class ViewHolder {
		ImageView iten_album_imageView;
		CheckBox iten_album_checkBox;
	}
}
