/*
 * Pages through customers for a chosen query type and returns the tapped one to the caller. Each
 * query sends a CommonCustomerRequest with a name pattern, the current search keyword and
 * queryType. A first load starts from an empty pattern, and further pages use the last loaded
 * name. In search mode nothing loads until an event of type 1101 supplies a keyword. A tap posts
 * the customer as event 20001, sets RESULT_OK and finishes the activity.
 */
package com.renmetra.cwzx.modelxwwy.charge.common.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.charge.common.item.CommonChargeItem;
import com.renmetra.cwzx.modelxwwy.charge.common.request.CommonCustomerRequest;
import com.renmetra.cwzx.modelxwwy.customermanage.model.CustomerData;

public class CommonCustomerListFragment extends AbsBaseRecyclerListFragment {

    /**
     * Stays null until a search event arrives, so non-search lists always query with a null
     * keyword.
     */
    private String keyword = null;
    private Boolean isSearch = false;
    /**
     * This default is used when the arguments are absent or lack "extra_qrytype".
     */
    private int queryType=13;

    @Override
    protected void onLazyLoad() {
        // Always restarts from an empty pattern, so the paging position is dropped.
        queryCustomers("");
    }

    @Override
    protected void onLazyRefresh() {

        // The last loaded customer's name becomes the pattern for the next page. An empty list
        // reloads from an empty pattern.
        if (getData() == null || getData().isEmpty()) {
            queryCustomers("");
            return;
        }
        int i = getData().size() - 1;
        // For example, with 15 rows loaded, the name at index 14 is sent as the pattern.
        CustomerData data = (CustomerData)getData().get(i);
        String pat = data.getName();
        queryCustomers(pat);
    }

    @Override
    protected BaseRecyclerItem showStateChild(int viewType) {

        return new CommonChargeItem();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        registerEventBus();
        // The page size of 15 is set before the first query.
        setPageSize(15);
        if(getArguments()!=null){
            this.isSearch = getArguments().getBoolean("isSearch", false);
            this.queryType = getArguments().getInt("extra_qrytype", 13);
        }
        if (!this.isSearch) {
            queryCustomers("");
        } else {
            // Search mode shows state 3 and waits for a keyword instead of querying.
            setState(3);
        }

    }

    private void queryCustomers(String pattern) {
        RequestManager.execute(new CommonCustomerRequest(this, pattern, this.keyword,queryType));
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        super.onItemClick(view, data, position);

        // Guards against a position outside the loaded rows.
        if (getData() == null || getData().size() <= position) {
            return;
        }
        CustomerData cData = (CustomerData) getData().get(position);
        // The event is posted before the result is set and the activity finishes.
        postEvent(new EventMessage(20001, cData));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();

    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // Non-search lists ignore keyword events.
        if (isSearch && 1101 == event.getType()) {
            this.keyword = (String) event.getData();
            setState(1);
            onLazyLoad();
        }
    }

    @Override
    protected void onNoNetworkClick(View view) {
        super.onNoNetworkClick(view);
        // Sets the state to 1 and reloads from an empty pattern.
        setState(1);
        onLazyLoad();
    }

    @Override
    protected int getLoadMode() {
        return 1236;
    }

}
