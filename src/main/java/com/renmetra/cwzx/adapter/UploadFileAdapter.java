/*
 * Shows a raw list through UploadFileHolder, passing each new holder the UploadFile_Activity;
 * hasMore returns false and onLoadMore returns null.
 */
package com.renmetra.cwzx.adapter;

import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.base.MyBaseAdapter;
import com.renmetra.cwzx.holder.UploadFileHolder;
import com.renmetra.cwzx.ui.upload.UploadFile_Activity;

import java.util.List;

public class UploadFileAdapter extends MyBaseAdapter {


    /**
     * Kept only so it can be handed to the holders.
     */
    private UploadFile_Activity activity;

    public UploadFileAdapter(UploadFile_Activity activity, List data) {
        super(data);
        this.activity = activity;

    }

    @Override
    public BaseHolder getHolder() {
        return new UploadFileHolder(activity);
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
