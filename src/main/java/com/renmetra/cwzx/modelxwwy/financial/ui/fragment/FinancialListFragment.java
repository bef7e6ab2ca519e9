/*
 * Shows a paged list of financial items, loaded through FinancialListRequest with name and type
 * filters kept in fields. Reloads and retries reuse them. A first-page load asks for loadLimit
 * items from offset 0; a next-page load asks for PAGE_SIZE items after the last item's sortId. In
 * search mode nothing loads until an EventMessage with code 2017 brings FinancialSearchParams;
 * otherwise an unfiltered request starts at once. A FinancialRefreshEvent from EventBus resets the
 * limit and reloads.
 */
package com.renmetra.cwzx.modelxwwy.financial.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.financial.api.FinancialListRequest;
import com.renmetra.cwzx.modelxwwy.financial.item.FinancialItem;
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialItemData;
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialRefreshEvent;
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialSearchParams;
import com.renmetra.cwzx.modelxwwy.financial.ui.FinancialDetailActivity;

import org.greenrobot.eventbus.Subscribe;

public class FinancialListFragment extends AbsBaseRecyclerListFragment {
    public static final int PAGE_SIZE = 20;// 每一页展示几条数据

    /**
     * Grows by PAGE_SIZE with each next-page load and is reset by a lazy load or a refresh event.
     * Retry keeps it: after two next-page loads it is 60, so a retry asks for 60 items.
     */
    private int loadLimit = PAGE_SIZE;// 用于分页的展示
    private String filterName = "", filterType = "";
    private boolean isSearch;

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadLimit = PAGE_SIZE;
        loadFirstPage(filterName,filterType);
    }

    @Override
    protected int getLoadMode() {
        return 1236;
    }

    /**
     * The request uses PAGE_SIZE and a sortId cursor; loadLimit only tracks the total. For
     * example, if the last item's sortId is 57, it asks for "57", "20".
     */
    @Override
    protected void onLazyRefresh() {
        super.onLazyRefresh();
        loadLimit += PAGE_SIZE;
        // Continue after the id of the last loaded item, or from 0 when nothing is loaded yet
        loadNextPage(getData() == null || getData().size() == 0 ? 0L
                : ((FinancialItemData) getData().get(getData().size() - 1)).getSortId().longValue(),
                filterName,filterType);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration must come first so the @Subscribe refresh handler receives events.
        registerEventBus();
        if (getArguments() != null) {
            isSearch = getArguments().getBoolean("isSearch", false);
        }
        if (isSearch) {
            setState(3);
        } else {
            RequestManager.execute(new FinancialListRequest(this));
        }
    }

    /**
     * Every view type uses the same item.
     */
    @Override
    protected BaseRecyclerItem showStateChild(int viewType) {
        return new FinancialItem();
    }

    @Subscribe
    public void onEvent(FinancialRefreshEvent event) {
        loadLimit = PAGE_SIZE;
        loadFirstPage(filterName,filterType);
    }


    public void loadFirstPage(String filterName, String filterType) {
        this.filterName = filterName;
        this.filterType = filterType;
        RequestManager.execute(new FinancialListRequest(this, "0", String.valueOf(loadLimit), this.filterName,this.filterType));
    }

    /**
     * Despite its name, curPage carries the sortId of the last loaded item and is sent as the
     * cursor.
     */
    public void loadNextPage(long curPage, String filterName, String filterType) {
        this.filterName = filterName;
        this.filterType = filterType;
        RequestManager.execute(new FinancialListRequest(this, String.valueOf(curPage), String.valueOf(PAGE_SIZE), this.filterName,this.filterType));
    }

    @Override
    public void onEvent(EventMessage messgae) {
        super.onEvent(messgae);
        // Code 2017 is acted on only in search mode, and its data must be a FinancialSearchParams.
        if (2017 == messgae.getCode() && isSearch) {
            setState(1);
            FinancialSearchParams params = (FinancialSearchParams) messgae.getData();
            loadFirstPage(params.getFilterName(),params.getFilterType());
        }
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        super.onItemClick(view, data, position);
        FinancialItemData itemData;
        if (getData() != null && getData().size() > position) {
            itemData = (FinancialItemData) getData().get(position);
            FinancialDetailActivity.startWithPower(getActivity(), itemData.getDetailId(),itemData.getDetailName(),itemData.getDetailPower());
        }
    }

    @Override
    protected void onErrorRetry(View view) {
        super.onErrorRetry(view);
        // Retries with the current name and type filters.
        loadFirstPage(filterName,filterType);
    }
}
