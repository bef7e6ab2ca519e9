/*
 * Shows account records in a recycler list and opens a record's detail screen when a row is
 * tapped. Each request is an AccountsListTask built from the filter fields (keyword, start and end
 * TypeItem, year, month), which search stores and loadIfReady reuses. In normal mode the list
 * loads from initData and again on lazy load. In search mode it sets state 3 and waits for event
 * 2019, which carries AccountsSearchParams. Event 2020 reloads with whatever filters were last
 * stored.
 */
package com.renmetra.cwzx.modelxwwy.accounts.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.accounts.task.AccountsListTask;
import com.renmetra.cwzx.modelxwwy.accounts.bean.AccountsRecord;
import com.renmetra.cwzx.modelxwwy.accounts.bean.AccountsSearchParams;
import com.renmetra.cwzx.modelxwwy.accounts.item.AccountsItem;
import com.renmetra.cwzx.modelxwwy.accounts.ui.DetailActivity;
import com.renmetra.cwzx.modelxwwy.financial.item.TypeItem;

public class AccountsFragment extends AbsBaseRecyclerListFragment {
    /**
     * Read once from the "isSearch" argument in initData, and false when there are no arguments;
     * it decides whether event 2019 is acted on.
     */
    private boolean searching;

    @Override
    protected int getLoadMode() {
        return 1237;
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadIfReady();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        registerEventBus();

        if (getArguments() != null) {
            searching = getArguments().getBoolean("isSearch",false);
        }

        if (searching){
            setState(3);
        }else {
            loadIfReady();
        }
    }

    @Override
    protected BaseRecyclerItem showStateChild(int viewType) {
        return new AccountsItem(this);
    }

    @Override
    public void onItemClick(View v, Object data, int position) {
        super.onItemClick(v, data, position);
        // Guards against a position past the end of the current data, such as a tap that arrives
        // after the list shrank; the cast assumes every data entry is an AccountsRecord.
        if (getData() != null && getData().size() > position) {
            AccountsRecord record = (AccountsRecord) getData().get(position);
            DetailActivity.start(getActivity(), record.getCustomerId(), record.getYear(), record.getMonth(), record.getId());
        }
    }

    /**
     * Filters start as an empty keyword, no items, and year and month 0; loads use these until
     * search replaces them.
     */
    private String keyword = "";
    private TypeItem startItem = null;
    private TypeItem endItem = null;
    private int year = 0;
    private int month = 0;

    public void search(String keyword, TypeItem startItem, TypeItem endItem, int year, int month) {
        this.keyword = keyword;
        this.startItem = startItem;
        this.endItem = endItem;
        this.year = year;
        this.month = month;

        // Switches to state 1 before queuing the request; the new filters stay stored so later
        // reloads repeat this search.
        setState(1);
        RequestManager.execute(new AccountsListTask(this, keyword,startItem,endItem,year,month));
    }

    private void loadIfReady() {
        RequestManager.execute(new AccountsListTask(this, keyword,startItem,endItem,year,month));
    }

    @Override
    public void onEvent(EventMessage msg) {
        super.onEvent(msg);
        // Search events are ignored outside search mode, and the payload is cast to
        // AccountsSearchParams without a check; event 2020 reloads in either mode.
        if (msg.getCode() == 2019 && searching) {
            AccountsSearchParams params = (AccountsSearchParams) msg.getData();
            search(params.getKeyword(),params.getStartItem(),params.getEndItem(),params.getYear(),params.getMonth());
        } else if (msg.getCode() == 2020){
            loadIfReady();
        }
    }
}
