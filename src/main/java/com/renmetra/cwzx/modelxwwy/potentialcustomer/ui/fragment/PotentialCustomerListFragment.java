/*
 * Shows a list of customers loaded through CustomerListTask, with rows built by CustomerItem;
 * tapping a row opens that customer's info screen. The keyword field is shared by every load path:
 * it starts empty and each code-501 event replaces it. The first page is requested in initData
 * unless the isSearch argument is true, in which case the list stays in state 3 until a search
 * event arrives. onLazyRefresh pages onward from the last loaded row's timestamp, while events 501
 * and 201 restart the query with no timestamp.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.task.CustomerListTask;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.item.CustomerItem;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.model.CustomerItemModel;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.CustomerInfoActivity;
import com.renmetra.cwzx.view.dialog.HotlineDialog;

public class PotentialCustomerListFragment extends AbsBaseRecyclerListFragment {

    /**
     * Empty until a 501 event arrives; every request built here passes it.
     */
    private String keyword = "";
    /**
     * Set only in onLazyRefresh. A 501 search does not send it, so each new search starts from
     * the beginning.
     */
    private String lastTimestamp = "";
    /**
     * Read from the arguments in initData; stays false when the fragment has no arguments.
     */
    private boolean isSearch;

    @Override
    protected BaseRecyclerItem showStateChild(int viewType) {
        return new CustomerItem();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        super.onItemClick(view, item, position);
        try {
            // Only CustomerItemModel rows carry the customer number that the info screen is opened
            // with.
            if (item != null && item instanceof CustomerItemModel) {
                CustomerItemModel model = (CustomerItemModel) item;
                CustomerInfoActivity.start(getActivity(), model.getPkcustno());
            }

        } catch (Exception e) {

        }

    }

    @Override
    protected int getLoadMode() {
        return 1236;
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        RequestManager.execute(new CustomerListTask(this, keyword));
    }

    @Override
    protected void onLazyRefresh() {
        super.onLazyRefresh();
        // continue from the timestamp of the last loaded item
        lastTimestamp = ((CustomerItemModel) getData().get(getData().size() - 1)).getTimestamp();
        RequestManager.execute(new CustomerListTask(this, lastTimestamp, keyword));
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before any request, so 501, 201 and 100501 events reach onEvent from the
        // start.
        registerEventBus();
        if (null != getArguments()) {
            isSearch = getArguments().getBoolean("isSearch", false);
        }
        if (isSearch) {

            // In search mode nothing is loaded until a keyword arrives, so no unfiltered list is
            // shown first.
            setState(3);
        } else {
            RequestManager.execute(new CustomerListTask(this, keyword));
        }

    }

    @Override
    public void onEvent(EventMessage message) {
        super.onEvent(message);
        if (message.getCode() == 501) {
            // search keyword submitted
            keyword = (String) message.getContent();
            setState(1);
            // The new keyword is sent without a timestamp.
            RequestManager.execute(new CustomerListTask(this, keyword));

        } else if (message.getCode() == 201) {
            //刷新
            RequestManager.execute(new CustomerListTask(this, keyword));

        } else if (message.getCode() == 100501) {
            // The event content is cast to String before it is handed to the dialog, so any other
            // content type fails here.
            HotlineDialog dlg = new HotlineDialog(getActivity(), (String) message.getContent());
            dlg.show();
        }
    }
}
