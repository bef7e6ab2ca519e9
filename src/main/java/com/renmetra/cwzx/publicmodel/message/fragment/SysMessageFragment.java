/*
 * A lazily loaded list of MessageItem rows. Its lazy load and refresh hooks only call the base
 * class. initData adds row spacing and sets a state view with an empty icon and the text "暂无消息"
 * ("no messages").
 */
package com.renmetra.cwzx.publicmodel.message.fragment;

import android.os.Bundle;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.publicmodel.message.item.MessageItem;
import com.renmetra.cwzx.view.SpaceItemDecoration;

public class SysMessageFragment extends AbsBaseRecyclerListFragment {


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

        getRecyclerView().addItemDecoration(new SpaceItemDecoration(0, 2));
        // Sets the state view to the empty-message icon with the text "no messages".
        setStateWithMessage(2,R.drawable.msg_empty_icon,"暂无消息");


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
    protected boolean isLazyLoad() {
        // Returning true asks the base class to load this list lazily.
        return true;
    }


}
