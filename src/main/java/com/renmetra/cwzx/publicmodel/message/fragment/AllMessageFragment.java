/*
 * Lists message summaries as MessageItem rows. A request goes to RequestManager with a
 * MessageUpdateListener tied to this fragment both on every resume and on lazy load. Tapping a row
 * opens MessageDetailListActivity with that message's sysType and typeCode in a bundle.
 */
package com.renmetra.cwzx.publicmodel.message.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.message.MessageDetailListActivity;
import com.renmetra.cwzx.publicmodel.message.listener.MessageUpdateListener;
import com.renmetra.cwzx.publicmodel.message.bean.MessageBean;
import com.renmetra.cwzx.publicmodel.message.item.MessageItem;
import com.renmetra.cwzx.util.log.Logger;
import com.renmetra.cwzx.view.SpaceItemDecoration;

public class AllMessageFragment extends AbsBaseRecyclerListFragment {


    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so the list is requested again after returning from the
        // detail screen.
        RequestManager.getInstance().request(getActivity(),new MessageUpdateListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Adds spacing between rows once, when the fragment's data is set up.
        getRecyclerView().addItemDecoration(new SpaceItemDecoration(0, 2));

    }

    @Override
    protected BaseRecyclerItem showStateChild(int viewType) {
        return new MessageItem();
    }

    @Override
    protected int getLoadMode() {
        return 1236;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        RequestManager.getInstance().request(getActivity(),new MessageUpdateListener(this));
    }

    @Override
    protected void onLazyRefresh() {
        super.onLazyRefresh();
        Logger.log("!!!!!!!!!!!!!!!!");
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        super.onItemClick(view, data, position);


        // Rows are built by MessageItem, so each row's data is a MessageBean; other data types
        // would throw ClassCastException here.
        MessageBean messageBean = (MessageBean) data;

        Bundle bundle = new Bundle();
        // The detail screen reads these two keys to know which message category to list.
        bundle.putString("sysType",messageBean.getSysType());
        bundle.putString("typeCode",messageBean.getTypeCode());

        navigateWithBundle(MessageDetailListActivity.class,bundle);
    }
}
