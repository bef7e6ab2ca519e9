/*
 * Shows one group's invoice-check history as a recycler list and opens the detail screen for a
 * tapped row. initData adds spacing, reads the group key from the fragment arguments and then
 * sends a single FpcyListCallback request for that key. Every row is drawn by HistoryListItem, and
 * a tap passes the row's id and zt to FpcyDetailActivity.
 */
package com.renmetra.cwzx.activity.index.fpcy.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renmetra.cwzx.activity.index.fpcy.request.FpcyListCallback;
import com.renmetra.cwzx.activity.index.fpcy.dao.FpcyListModel;
import com.renmetra.cwzx.activity.index.fpcy.detail.FpcyDetailActivity;
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.view.SpaceItemDecoration;

public class FpcyHistoryListFragment extends AbsBaseRecyclerListFragment {

    private String groupKey;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    protected void onLazyRefresh() {
        super.onLazyRefresh();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getRecyclerView().addItemDecoration(new SpaceItemDecoration(0 , 20));
        // The key must be read before loadIfReady, because the callback is built with it. If the
        // fragment was created without arguments, getArguments() is null and this line throws.
        groupKey = getArguments().getString("EXTRA_GROUP_KEY");
        loadIfReady();
    }

    private void loadIfReady() {
        RequestManager.getInstance().request(getContext(), new FpcyListCallback(this, groupKey));
    }

    @Override
    protected BaseRecyclerItem showStateChild( int viewType) {
        // The view type is ignored, so every row uses the same HistoryListItem layout. The row
        // holds this fragment so it can give Glide its context.
        return new HistoryListItem(this);
    }

    @Override
    public void onItemClick(View view, Object o, int position) {
        super.onItemClick(view, o, position);
        Context context = getContext();
        // The cast assumes every list entry is an FpcyListModel. zt is the same value that
        // HistoryListItem switches on to pick a row's state label.
        FpcyListModel itemBean = (FpcyListModel)o;
        FpcyDetailActivity.start(context , itemBean.getId() , itemBean.getZt());
    }

    @Override
    protected int getLoadMode() {
        return 1237;
    }


}
