/*
 * Backs the news list of a home page. Callers hand it rows through setList or setData, and getView
 * fills one item layout per row. setList and setData are the same setter under two names, and
 * getList and getData are the same getter; both getters return the live list, not a copy.
 */
package com.renmetra.cwzx.activity.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.fragment.dao.NewsListDao;
import com.renmetra.cwzx.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The news rows under the news tabs of a home page: title, source, date and picture.
 */
public class NewsListAdapter extends BaseAdapter {

    private final Context context;
    private List<NewsListDao.RowsBean> list = new ArrayList<>();

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<NewsListDao.RowsBean> list) {
        // Null becomes an empty list, so callers can pass null to clear the rows.
        this.list = list == null ? new ArrayList<NewsListDao.RowsBean>() : list;
        notifyDataSetChanged();
    }

    public List<NewsListDao.RowsBean> getList() {
        return list;
    }

    public void setData(List<NewsListDao.RowsBean> data) {
        setList(data);
    }

    public List<NewsListDao.RowsBean> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NewsListDao.RowsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.tabs_news_list_item, null);
        }
        NewsListDao.RowsBean row = getItem(position);
        ((TextView) convertView.findViewById(R.id.news_item_title)).setText(row.getTitle());
        ((TextView) convertView.findViewById(R.id.news_item_source)).setText(row.getSource());
        ((TextView) convertView.findViewById(R.id.news_item_date)).setText(row.getPubdate());
        ImageView image = (ImageView) convertView.findViewById(R.id.news_item_image);
        // A row without a picture hides the image view. The else branch makes the view visible
        // again, because a recycled view may have been hidden for an earlier row.
        if (TextUtils.isEmpty(row.getImgurl())) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            // The same gray resource is passed for both fallback arguments of ImageLoader.
            ImageLoader.loadImage(row.getImgurl(), image, R.color.color_gray_default, R.color.color_gray_default);
        }
        return convertView;
    }
}
