/*
 * Shows a list of User beans through UploadMsgHolder, passing each holder the owning
 * UploadMassageFragment rather than an activity; hasMore returns false and onLoadMore returns
 * null.
 */
package com.renmetra.cwzx.adapter;

import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.base.MyBaseAdapter;
import com.renmetra.cwzx.bean.User;
import com.renmetra.cwzx.fragment.UploadMassageFragment;
import com.renmetra.cwzx.holder.UploadMsgHolder;

import java.util.ArrayList;
import java.util.List;

public class UploadMsgAdapter extends MyBaseAdapter {


    /**
     * Used only to build the holders.
     */
    private UploadMassageFragment fragment;

    public UploadMsgAdapter(ArrayList<User> pdata, UploadMassageFragment fragment) {
        super(pdata);
        this.fragment = fragment;

    }

    @Override
    public BaseHolder getHolder() {
        return new UploadMsgHolder(fragment);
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
