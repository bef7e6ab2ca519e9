/*
 * Lists received tickets with paging, in either plain or search mode. Page size is 10. A lazy
 * refresh passes the id of the last loaded TicketModel as the second request argument, while lazy
 * load, retries and events pass an empty id. In search mode nothing loads until an event with code
 * 30007 supplies the keyword, and code 30009 reloads in either mode. Tapping a row opens
 * TicketReceiveDetailActivity with the row's company id and ticket number.
 */
package com.renmetra.cwzx.modelxwwy.ticket.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.ticket.request.TicketReceivedRequest;
import com.renmetra.cwzx.modelxwwy.ticket.item.TicketReceivedListItem;
import com.renmetra.cwzx.modelxwwy.ticket.model.TicketModel;
import com.renmetra.cwzx.modelxwwy.ticket.ui.TicketReceiveDetailActivity;

import java.util.List;

public class TicketReceivedListFragment extends AbsBaseRecyclerListFragment {

    /**
     * 是否是源自搜索
     */
    private boolean searchMode;
    /**
     * Text of the last 30007 event; it is sent only when searchMode is set.
     */
    private String keyword;

    @Override
    protected int getLoadMode() {
        return 1236;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        registerEventBus();
        // The page size is set before the first request is sent.
        setPageSize(10);
        if (getArguments() != null) {
            searchMode = getArguments().getBoolean("isSearch", false);
        }
        if (searchMode) {
            setState(3);
        } else {
            RequestManager.send(new TicketReceivedRequest(this, keyword, ""));
        }
    }

    @Override
    protected BaseRecyclerItem showStateChild(int state) {
        return new TicketReceivedListItem();
    }

    @Override
    protected void onLazyRefresh() {
        super.onLazyRefresh();
        List data = getData();
        // Needs at least one loaded item, because it reads the id of the last element in
        // getData().
        RequestManager.send(new TicketReceivedRequest(this, searchMode ? keyword : "", ((TicketModel) data.get(data.size() - 1)).getId()));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // An empty id asks for the list from its start, the same request that retries and events
        // send.
        RequestManager.send(new TicketReceivedRequest(this, searchMode ? keyword : "", ""));
    }

    @Override
    public void onDataLoaded(List data) {
        super.onDataLoaded(data);
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        super.onItemClick(view, data, position);
        TicketReceiveDetailActivity.start(getContext(), ((TicketModel) data).getCorpkId(), ((TicketModel) data).getTicketNo());
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        //模糊搜索
        if (event.getCode() == 30007 && searchMode) {
            setState(1);
            keyword = event.getData().toString();
            RequestManager.send(new TicketReceivedRequest(this, searchMode ? keyword : "", ""));
        } else if (event.getCode() == 30009) {
            // Code 30009 reloads in both modes, keeping the current keyword.
            setState(1);
            RequestManager.send(new TicketReceivedRequest(this, searchMode ? keyword : "", ""));
        }
    }

    @Override
    protected void onNoNetworkClick(View view) {
        super.onNoNetworkClick(view);
        setState(1);
        // Retry sets state 1 and resends the first-page request.
        RequestManager.send(new TicketReceivedRequest(this, searchMode ? keyword : "", ""));
    }

    @Override
    protected void onErrorRetry(View view) {
        super.onErrorRetry(view);
        setState(1);
        RequestManager.send(new TicketReceivedRequest(this, searchMode ? keyword : "", ""));
    }

}
