/*
 * Shows a paged customer list that either hands back a picked customer or opens the edit screen,
 * depending on the mode passed in its arguments. Every load goes through RequestManager with a
 * CustomerListCallback that gets this fragment, a show-loading flag, a time cursor and the current
 * search text. The fragment registers with EventBusHelper in initData and reacts to integer code
 * 3002 (reload) and, in search modes only, to EventSearchModel keywords. Each row is a
 * CustomerListItem that calls back into onCustomerClick.
 */
package com.renmetra.cwzx.activity.index.customer.fragment;

import android.os.Bundle;

import com.renmetra.cwzx.activity.index.customer.addcustomer.AddCustomerNewActivity;
import com.renmetra.cwzx.activity.index.customer.dao.CustomerListModel;
import com.renmetra.cwzx.activity.index.customer.dao.EventCustomModel;
import com.renmetra.cwzx.activity.index.customer.dao.EventSearchModel;
import com.renmetra.cwzx.activity.index.customer.request.CustomerListCallback;
import com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.LogUtil;

import org.greenrobot.eventbus.Subscribe;

public class CustomerListFragment extends AbsBaseRecyclerListFragment {

    public static final String TAG = "CustomerListFragment";


    /**
     * Null until the first search event; it is sent with every request, so paging keeps the
     * current filter.
     */
    private String searchContent;


    /**
     * 列表模式(默认)
     */
    public static final int MODE_LIST_PICK = 100;


    /**
     * 选择模式
     */
    public static final int MODE_SEARCH_PICK = 101;

    /**
     * 列表模式（带编辑）
     */
    public static final int MODE_LIST_EDIT = 102;

    /**
     * 编辑
     */
    public static final int MODE_SEARCH_EDIT = 103;
    /**
     * Read from the arguments in initData and defaults to pick mode when the argument is absent.
     */
    public int pageListMode = MODE_LIST_PICK;


    /**
     * Key that newInstance writes the mode under and initData reads it back from.
     */
    private static final String EXTRA_LIST_MODE = "EXTRA_LIST_MODE";

    public CustomerListFragment() {
    }

    @Override
    protected int getLoadMode() {
        return 1236;
    }

    @Override
    protected void initData(Bundle bundle) {
        EventBusHelper.register(this);
        setPageSize(10);
        setNoMoreText("暂无更多客户数据~");
        // Needs arguments, so the fragment must come from newInstance; with no arguments
        // getArguments returns null and this call throws.
        pageListMode = getArguments().getInt(EXTRA_LIST_MODE, MODE_LIST_PICK);
        // Search modes load nothing here and wait for the first EventSearchModel.
        if (pageListMode == MODE_LIST_PICK || pageListMode == MODE_LIST_EDIT) {
            loadList(true);
        }
    }



    @Override
    protected void onLazyRefresh() {
        LogUtil.Logger.log("!!!!!!!!!!!!!!!!");
        // 以最后一条的时间作为下一页的起点
        CustomerListModel model = (CustomerListModel) getData().get(getData().size() - 1);
        long time =model.getL_ddate();
        // Passes false so no loading indicator is shown while the next page loads.
        RequestManager.getInstance().sendRequest(getContext(), new CustomerListCallback(this, false, time,searchContent));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Reloads from the first page with cursor 0 and no indicator.
        loadList(false);
    }

    public void loadList(boolean withShowing) {
        // Passes 0L as the cursor, where onLazyRefresh passes the last row's time.
        RequestManager.getInstance().sendRequest(getContext(), new CustomerListCallback(this, withShowing, 0L, searchContent));
    }

    public static CustomerListFragment newInstance(int pageMode) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_LIST_MODE, pageMode);
        CustomerListFragment fragment = new CustomerListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BaseRecyclerItem showStateChild(int position) {
        // Each position gets a new CustomerListItem bound to this fragment.
        return new CustomerListItem(this);
    }

    public void onCustomerClick(CustomerListModel model) {
        // Pick modes copy every field except l_ddate into EventCustomModel, post it and then the
        // integer 3001, and finish the host activity.
        if (MODE_LIST_PICK == pageListMode || MODE_SEARCH_PICK == pageListMode) {
            EventCustomModel customModel = new EventCustomModel();
            customModel.setId(model.getId());
            customModel.setKhxz(model.getKhxz());
            customModel.setQymc(model.getQymc());
            customModel.setSh(model.getSh());
            customModel.setGsdz(model.getGsdz());
            customModel.setKpdh(model.getKpdh());
            customModel.setKhh(model.getKhh());
            customModel.setKhzh(model.getKhzh());
            customModel.setKhsj(model.getKhsj());
            EventBusHelper.post(customModel);
            EventBusHelper.post(3001);
            getActivity().finish();
        }

        // The modes are distinct values, so only one of the two branches runs for a click.
        if (MODE_LIST_EDIT == pageListMode || pageListMode == MODE_SEARCH_EDIT) {
            AddCustomerNewActivity.startEdit(getContext(), model.getId());
        }
    }


    // 收到刷新通知时重新加载列表
    @Subscribe
    public void eventRefreshList(Integer code) {
        // Other integer codes are ignored, including the 3001 this fragment posts itself, which
        // also reaches this subscriber.
        if (3002 == code) {
            loadList(false);
        }
    }

    // 搜索模式下按关键字重新加载列表
    @Subscribe
    public void eventSearch(EventSearchModel eventModel) {
        // List modes ignore keywords, so only a fragment in a search mode reloads on a search
        // event.
        if (MODE_SEARCH_PICK == pageListMode || pageListMode == MODE_SEARCH_EDIT) {
            LogUtil.Logger.e("mPageListMode:" + pageListMode);
            searchContent = eventModel.getSearchContent();
            loadList(false);
        }
    }


}
