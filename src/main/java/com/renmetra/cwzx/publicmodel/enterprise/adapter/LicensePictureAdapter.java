/*
 * Shows each LicensesBean as its licence kind with a picture that Glide loads, reusing rows
 * through a tagged ViewHolder. setData replaces the rows and treats null as an empty list.
 */
package com.renmetra.cwzx.publicmodel.enterprise.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.publicmodel.enterprise.dao.LicensesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per licence: its kind and its picture.
 */
public class LicensePictureAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<LicensesBean> items = new ArrayList<>();

    public LicensePictureAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clearing first means a null list leaves the adapter empty instead of keeping the old rows.
     */
    public void setData(List<LicensesBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LicensesBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_license_picture, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_license_name);
            holder.pictureIv = (ImageView) convertView.findViewById(R.id.iv_license_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LicensesBean bean = items.get(position);
        holder.nameTv.setText(bean.getLicenseTypeDesc());
        String url = bean.getLicenseUrl();
        // A bare file path is served by the image download action.
        if (url != null && !url.startsWith("http")) {
            // For example, a url of "a/b.jpg" becomes AppConfig.IMAGE_URL followed by "a/b.jpg". A
            // url starting with "https" also starts with "http" and stays as it is.
            url = AppConfig.IMAGE_URL + url;
        }
        // Glide is bound to the activity, so the load follows the activity's lifecycle. The
        // placeholder shows until the picture arrives. Loading into the same ImageView replaces
        // the earlier request of a reused row.
        Glide.with(activity).load(url).placeholder(R.drawable.banner_default).into(holder.pictureIv);
        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;
        ImageView pictureIv;
    }
}
