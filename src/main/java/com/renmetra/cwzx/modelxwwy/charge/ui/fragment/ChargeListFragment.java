/*
 * Drives the paged charge list. It requests the first page by keyword and fetches further pages by
 * using the last loaded record's ts as a cursor. It reloads when certain event-bus codes arrive
 * and opens the detail screen for a tapped row. In search mode the first load is skipped at start
 * and waits for a keyword event instead.
 */
package com.renmetra.cwzx.modelxwwy.charge.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.event.EventCenter;
import com.renmetra.cwzx.modelxwwy.charge.item.ChargeItem;
import com.renmetra.cwzx.modelxwwy.charge.model.ChargeData;
import com.renmetra.cwzx.modelxwwy.charge.request.ChargeRequest;
import com.renmetra.cwzx.modelxwwy.charge.ui.ChargeDetailActivity;
import com.renmetra.cwzx.net.http.client.RequestClient;

/**
 * 收费管理主界面
 */
public class ChargeListFragment extends AbsBaseRecyclerListFragment {
    //用来判断，从搜索界面跳转过来
    private boolean isSearch;
    //过滤条件
    private String keyword = "";

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadList(keyword);
    }

    @Override
    protected void onLazyRefresh() {
        super.onLazyRefresh();
        // Nothing is requested when the list is empty. Otherwise, the last item's ts together with
        // the current keyword selects the next page.
        if (getData() != null && getData().size() > 0) {
            ChargeData data = (ChargeData) getData().get(getData().size() - 1);
            requestPage(data.getTs(), keyword);
        }
    }

    private void requestPage(String ts, String filter) {
        RequestClient.send(new ChargeRequest(this, ts, filter));
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for events here so that codes 2018 and 2025 reach onEvent.
        registerEventBus();
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean("isSearch", false);
        }
        // In search mode no request is sent here, and the list stays in state 3 until a 2018 event
        // supplies a keyword.
        if (isSearch) {
            setState(3);
        } else {
            loadList(keyword);
        }
    }

    @Override
    protected BaseRecyclerItem showStateChild(int viewType) {
        return new ChargeItem();
    }

    @Override
    public void onEvent(EventCenter event) {
        super.onEvent(event);
        // Code 2018 only counts in search mode; it replaces the keyword and then reloads. Code
        // 2025 reloads in either mode and keeps the current keyword.
        if (event.getCode() == 2018 && isSearch) {
            keyword = event.getData().toString();
            loadList(keyword);
        } else if (event.getCode() == 2025) {
            loadList(keyword);
        }
    }

    @Override
    protected int getLoadMode() {
        return 1236;
    }

    private void loadList(String keyword) {
        RequestClient.send(new ChargeRequest(this, keyword));
    }


    @Override
    public void onItemClick(View itemView, Object data, int position) {
        super.onItemClick(itemView, data, position);
        // The size check skips a position that lies beyond the current data, and startWithId also
        // ignores rows whose chargeid1 is empty.
        if (getData() != null && getData().size() > position) {
            ChargeData chargeData = (ChargeData) getData().get(position);
            ChargeDetailActivity.startWithId(getActivity(), chargeData.getChargeid1());
        }
    }
}
