/*
 * Shows a raw list through UploadHistoryHolder, passing each holder both the UploadHistoryActivity
 * and the ListView that displays the rows; no further rows are requested.
 */
package com.renmetra.cwzx.adapter;

import android.widget.ListView;

import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.base.MyBaseAdapter;
import com.renmetra.cwzx.holder.UploadHistoryHolder;
import com.renmetra.cwzx.ui.UploadHistoryActivity;

import java.util.List;

public class UploadHistoryAdapter extends  MyBaseAdapter{
    private ListView uploadhistory_lv;
    public UploadHistoryAdapter(List data, UploadHistoryActivity activity, ListView uploadhistory_lv) {
        super(data);
        this.activity=activity;
        this.uploadhistory_lv=uploadhistory_lv;
    }
    /**
     * Declared below the constructor but still assigned there, since field order in Java does not
     * affect assignment in a constructor.
     */
    private UploadHistoryActivity activity;

    @Override
    public BaseHolder getHolder() {
        return new UploadHistoryHolder(activity,uploadhistory_lv);
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public List onLoadMore() {
        return null;
    }
}
