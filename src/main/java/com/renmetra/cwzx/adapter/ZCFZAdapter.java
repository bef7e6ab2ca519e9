/*
 * Adapter that shows every item with a ZCFZHolder row; hasMore is false and onLoadMore returns
 * null, so the list never asks for further pages.
 */
package com.renmetra.cwzx.adapter;

import com.renmetra.cwzx.base.BaseHolder;
import com.renmetra.cwzx.base.MyBaseAdapter;

import java.util.List;

public class ZCFZAdapter extends MyBaseAdapter {
    public ZCFZAdapter(List list) {
        super(list);
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public BaseHolder getHolder() {

        return new ZCFZHolder();

    }

    @Override
    public List onLoadMore() {

        return null;
    }

}
