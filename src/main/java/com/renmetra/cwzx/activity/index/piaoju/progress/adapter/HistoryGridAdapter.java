/*
 * Feeds a grid with the pictures of one bill group. Each cell loads its picture through Glide and
 * shows a state label only for pictures whose state equals PjUploadUtils.STATE_RETURNED.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.piaoju.dao.PjProgressDetailModel;
import com.renmetra.cwzx.activity.index.piaoju.upload.PjUploadUtils;

import java.util.List;

/**
 * The pictures of one uploaded bill; returned ones are marked.
 */
public class HistoryGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<PjProgressDetailModel.ChildrenBean> items;

    public HistoryGridAdapter(Context context, List<PjProgressDetailModel.ChildrenBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PjProgressDetailModel.ChildrenBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh cell is inflated; a recycled one is refilled below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.index_item_history_grid, parent, false);
        }
        PjProgressDetailModel.ChildrenBean item = items.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.historyGridIv);
        TextView stateTv = (TextView) convertView.findViewById(R.id.historyGridStateTv);
        // The stored path is appended to the fixed base URL, and the placeholder shows while the
        // picture loads.
        Glide.with(context).load(AppConfig.IMAGE_BASE_URL + item.getImagePath()).centerCrop()
                .placeholder(R.drawable.upload_history_zwf).into(imageView);
        // The constant is compared first, so a null state hides the label; setting GONE explicitly
        // clears a label left over on a recycled cell.
        stateTv.setVisibility(PjUploadUtils.STATE_RETURNED.equals(item.getImageState()) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
