/*
 * Creates an ImageView for each page on demand, adds it to the pager's container and returns the
 * view itself as the page key, which isViewFromObject compares by identity. Glide loads each
 * picture from one of three sources, chosen by the path and the optional prefix. destroyItem
 * removes that same view, so pages the pager drops leave the container.
 */
package com.renmetra.cwzx.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * Pages of full-screen pictures. A picture is a URL or a local path; with a URL prefix, paths
 * that are not URLs are taken as relative to it.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> paths;
    private final String urlPrefix;

    public ImagePagerAdapter(Context context, List<String> paths) {
        this(context, paths, null);
    }

    public ImagePagerAdapter(Context context, List<String> paths, String urlPrefix) {
        this.context = context;
        this.paths = paths;
        this.urlPrefix = urlPrefix;
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        String path = paths.get(position);
        // Any path starting with "http", which also covers "https", is loaded as given, even when
        // a prefix is set.
        if (path != null && path.startsWith("http")) {
            Glide.with(context).load(path).into(imageView);
        } else if (urlPrefix != null && !urlPrefix.isEmpty()) {
            Glide.with(context).load(urlPrefix + path).into(imageView);
        } else {
            // With no prefix, or an empty one, a path that is not a URL is read as a file on the
            // device.
            Glide.with(context).load(new File(path)).into(imageView);
        }
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
