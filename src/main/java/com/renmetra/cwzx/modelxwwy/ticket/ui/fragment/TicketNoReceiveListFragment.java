/*
 * Lists tickets not yet received, either directly or as the target of a search. Without the
 * "isSearch" argument it requests the list at once; in search mode it waits until an event with
 * code 30006 supplies the keyword. Each reload (lazy load, code 30009, a no-network tap or an
 * empty-state tap) sends a TicketNoReceiveRequest, which carries the keyword only in search mode.
 * Tapping a row opens TicketReceiveDetailActivity with the row's company id and ticket number.
 */
package com.renmetra.cwzx.modelxwwy.ticket.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.ticket.request.TicketNoReceiveRequest;
import com.renmetra.cwzx.modelxwwy.ticket.item.TicketNoReceiveListItem;
import com.renmetra.cwzx.modelxwwy.ticket.model.TicketModel;
import com.renmetra.cwzx.modelxwwy.ticket.ui.TicketReceiveDetailActivity;

import java.util.List;

/**
 * <p>
 * 未接收列表的Fragment
 */

public class TicketNoReceiveListFragment extends AbsBaseRecyclerListFragment {

    /**
     * 是否是源自搜索
     */
    private boolean searchMode;
    /**
     * Text of the last 30006 event; it is sent only when searchMode is set.
     */
    private String keyword;

    @Override
    protected int getLoadMode() {
        return 1234;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        RequestManager.send(new TicketNoReceiveRequest(this, searchMode ? keyword : ""));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        registerEventBus();
        if (getArguments() != null) {
            searchMode = getArguments().getBoolean("isSearch", false);
        }
        if (searchMode) {
            // Search mode sets state 3 and sends no request until a keyword arrives.
            setState(3);
        } else {
            RequestManager.send(new TicketNoReceiveRequest(this, ""));
        }
    }

    @Override
    protected BaseRecyclerItem showStateChild(int state) {
        // Every row uses TicketNoReceiveListItem, whatever the state.
        return new TicketNoReceiveListItem();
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
        // Rows hold TicketModel data; the cast relies on that.
        TicketReceiveDetailActivity.start(getContext(), ((TicketModel) data).getCorpkId(), ((TicketModel) data).getTicketNo());
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        //模糊搜索
        if (event.getCode() == 30006 && searchMode) {
            setState(1);
            keyword = event.getData().toString();
            RequestManager.send(new TicketNoReceiveRequest(this, searchMode ? keyword : ""));
        } else if (event.getCode() == 30009) {
            setState(1);
            RequestManager.send(new TicketNoReceiveRequest(this, searchMode ? keyword : ""));
        }
    }

    @Override
    protected void onNoNetworkClick(View view) {
        super.onNoNetworkClick(view);
        setState(1);
        RequestManager.send(new TicketNoReceiveRequest(this, searchMode ? keyword : ""));
    }

    @Override
    protected void onEmptyClick(View view) {
        super.onEmptyClick(view);
        setState(1);
        RequestManager.send(new TicketNoReceiveRequest(this, searchMode ? keyword : ""));
    }
}
