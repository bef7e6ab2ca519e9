/*
 * Adapts a list of image paths to ImageViews for a grid. Each cell is inflated from
 * worklog_image_item or reused, and Picasso loads the server image at AppConfig.IMAGE_BASE_URL
 * followed by the path.
 */
package com.renmetra.cwzx.activity.index.worklog.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.util.ResourceUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** The pictures of one check-in. */
public class ImageGridAdapter extends BaseAdapter {
    private final ArrayList<String> paths;
    /**
     * Used only as Picasso's context for loading.
     */
    private final Context context;

    public ImageGridAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is. The layout's root must be an ImageView, or
        // the cast throws.
        ImageView view = convertView != null ? (ImageView) convertView
                : (ImageView) ResourceUtils.inflate(R.layout.worklog_image_item);
        // An empty path loads nothing, so no request is made for the bare base URL.
        if (!paths.get(position).isEmpty()) {
            Picasso.with(context).load(AppConfig.IMAGE_BASE_URL + paths.get(position)).into(view);
        }
        return view;
    }
}
