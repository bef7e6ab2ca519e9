package com.renmetra.cwzx.activity.index.sign.item;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renmetra.cwzx.R;

import java.io.File;
import java.util.List;

/** The check-in's pictures, followed by one cell that adds a picture. */
public class SignAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<String> images;

    public SignAdapter(Activity activity, List<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.sign_pic_grid_item_, null);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.signPicIv);
        if (position < images.size()) {
            Glide.with(activity).load(new File(images.get(position))).into(image);
        } else {
            image.setImageResource(R.mipmap.worklog_list_add_icon);
        }
        return convertView;
    }
}
