/*
 * Base fragment for a pull-to-refresh, load-more list on an XRecyclerView. onContentReady builds
 * the list and applies the load mode. It then calls initData either at once or, for lazy
 * subclasses, once the view is ready and the fragment is visible. The subclass loads data and
 * reports it through onDataLoaded, onDataLoadedWithError or onLoadFailed. These use isLoadingMore
 * to decide whether to replace or append the items and which page state or footer to show. The
 * adapter asks showStateChild for the item that lays out and binds each position.
 */
package com.renmetra.cwzx.base.recycler;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.event.EventCenter;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;
import com.renmetra.cwzx.view.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 最通用的列表Fragment父类，支持下拉刷新和上啦加载更多
 * <p>
 * 使用方法步骤：
 * 1. 继承本类
 * 2. 在initData()中获取参数并请求数据
 * 3. 获取到数据后回调onDataLoaded(list)或者onDataLoadedWithError
 * 4. 实现showStateChild(int)方法，返回对应位置的item
 */

public abstract class AbsBaseRecyclerListFragment extends AbsBaseFragment
        implements BaseRecyclerAdapter.OnItemClickListener, BaseRecyclerAdapter.OnItemLongClickListener {
    /***
     * 下拉刷新
     */
    public static final int MODE_REFRESH = 1234;
    /***
     * 上拉加载更多
     */
    public static final int MODE_LOAD_MORE = 1235;
    /***
     * 下拉刷新 和 上拉加载更多都开启
     */
    public static final int MODE_BOTH = 1236;

    /***
     * 下拉刷新和上拉加载更多都不开启
     */
    public static final int MODE_NONE = 1237;

    private XRecyclerView recyclerView;//列表控件
    private List items;// 数据集合
    private RecyclerDataAdapter adapter;

    private boolean viewReady;
    private boolean visibleToUser;
    private Bundle savedArgs;

    /**
     * The number of items a full page holds. A page returned with fewer items is treated as the
     * last one and shows the no-more footer.
     */
    private int pageSize = 10;
    /**
     * Set to true by the load-more callback and to false by the refresh callback. It is also reset
     * to false once a load-more result or failure has been handled, which tells the result
     * handlers whether to append or replace.
     */
    public boolean isLoadingMore = false;


    @SuppressWarnings("unchecked")
    @Override
    protected void onContentReady(Bundle arg0, View contentView) {
        // State 1 is set before any data request; the result handlers later move the page to 2, 3
        // or 4.
        setState(1);
        items = new ArrayList();

        recyclerView = (XRecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = new RecyclerDataAdapter(getContext(), items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setRefreshProgressStyle(17);
        // A mode outside the four constants matches no case and leaves XRecyclerView's own enabled
        // settings unchanged.
        switch (getLoadMode()) {
            case MODE_REFRESH:
                recyclerView.setPullRefreshEnabled(true);
                recyclerView.setLoadingMoreEnabled(false);
                break;
            case MODE_LOAD_MORE:
                recyclerView.setPullRefreshEnabled(false);
                recyclerView.setLoadingMoreEnabled(true);
                break;
            case MODE_BOTH:
                recyclerView.setPullRefreshEnabled(true);
                recyclerView.setLoadingMoreEnabled(true);
                break;
            case MODE_NONE:
                recyclerView.setPullRefreshEnabled(false);
                recyclerView.setLoadingMoreEnabled(false);
                break;
        }

        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        // Pull to refresh clears isLoadingMore so the next result replaces the list. Reaching the
        // end sets it so the next result is appended.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isLoadingMore = false;
                onLazyLoad();
            }

            @Override
            public void onLoadMore() {
                isLoadingMore = true;
                onLazyRefresh();
            }
        });


        viewReady = true;
        savedArgs = arg0;
        // With lazy loading, initData waits for loadIfReady. Otherwise it runs once per view
        // creation with the Bundle passed to onContentReady.
        if (isLazyLoad()) {
            loadIfReady();
        } else {
            initData(savedArgs);
        }
    }


    /**
     * 懒加载
     **/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before or after the view exists, and loadIfReady proceeds only once
        // viewReady and visibleToUser are both true. Non-lazy subclasses ignore the hint.
        if (isLazyLoad()) {
            if (getUserVisibleHint()) {
                visibleToUser = true;
                loadIfReady();
            } else {
                visibleToUser = false;
            }
        }
    }

    private void loadIfReady() {
        if (viewReady && visibleToUser && needsLoad) {
            initData(savedArgs);
            needsLoad = false;
        }
    }

    private boolean needsLoad = true;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting all three flags lets a rebuilt view load its data again the next time it
        // becomes visible.
        visibleToUser = false;
        viewReady = false;
        needsLoad = true;
    }

    protected void initData(Bundle initState) {
        init(initState);
    }

    /**
     * 更新原有的数据列表
     */
    protected void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }


    /**
     * 获取到数据列表
     *
     * @param list 数据列表
     */
    public void onDataLoaded(List list) {
        // Worked example with pageSize 10. A load-more page of 4 items shows the no-more footer
        // and is appended; a load-more page of 10 ends the footer's loading and is appended. A
        // first page of 4 in MODE_BOTH or MODE_LOAD_MORE shows the no-more footer, replaces the
        // list and reaches state 3 through setData.
        if (list != null && list.size() > 0) {
            if (isLoadingMore) {
                if (list.size() < getPageSize()) {
                    setNoMoreVisible(true);
                } else {
                    loadMoreComplete();
                }
                appendData(list);
                isLoadingMore = false;
            } else {
                hideLoading();

                //判断是不是上啦加载更多
                if (getLoadMode() == MODE_BOTH || getLoadMode() == MODE_LOAD_MORE) {
                    if (list.size() < getPageSize()) {
                        setNoMoreVisible(true);
                    }
                }
                setData(list);
            }

        } else {
            // An empty load-more result shows the no-more footer and keeps the current items. An
            // empty first page switches the page to state 2.
            if (isLoadingMore) {
                setNoMoreVisible(true);
            } else {
                hideLoading();
                setState(2);
            }
            isLoadingMore = false;
        }
    }

    /**
     * 获取到数据列表
     *
     * @param list 数据列表
     */
    public void onDataLoadedWithError(List list, int state, int messageId) {
        // Same flow as onDataLoaded, with two differences. A non-empty result sets state 3
        // immediately, even when appending. An empty first page shows state 2 through
        // setStateWithMessage, using the caller's state and the string resource messageId.
        if (list != null && list.size() > 0) {
            setState(3);
            if (isLoadingMore) {
                if (list.size() < getPageSize()) {
                    setNoMoreVisible(true);
                } else {
                    loadMoreComplete();
                }
                appendData(list);
                isLoadingMore = false;
            } else {
                hideLoading();
                //判断是不是上啦加载更多
                if (getLoadMode() == MODE_BOTH || getLoadMode() == MODE_LOAD_MORE) {
                    if (list.size() < getPageSize()) {
                        setNoMoreVisible(true);
                    }
                }
                setData(list);
            }

        } else {
            if (isLoadingMore) {
                setNoMoreVisible(true);
            } else {
                hideLoading();
                setStateWithMessage(2, state, ResourceUtils.getString(messageId));
            }
            isLoadingMore = false;
        }
    }

    /***
     * 获取数据失败时的操作
     */
    public void onLoadFailed() {
        // A failed load-more only stops the footer's progress and keeps the current items. A
        // failed first load puts the page in state 4.
        if (isLoadingMore) {
            loadMoreComplete();
            isLoadingMore = false;
        } else {
            hideLoading();
            setState(4);
        }
    }


    public int getPageSize() {
        return pageSize;
    }

    protected void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * 设置没有更多文字
     */
    public void setNoMoreText(String text) {
        recyclerView.setNoMoreText(text);
    }

    /**
     * 完成加载。
     */
    public void loadMoreComplete() {
        recyclerView.loadMoreComplete();
    }

    /**
     * 完成刷新
     */
    protected void refreshComplete() {
        recyclerView.refreshComplete();
    }

    /**
     * 设置没有更多的显示方式
     */
    protected void setNoMoreVisible(boolean isVisible) {
        recyclerView.setNoMoreNoText(isVisible);
    }

    protected void hideLoading() {
        recyclerView.hideLoading();
    }

    /**
     * Defaults to a vertical LinearLayoutManager; subclasses can return another layout manager,
     * for example for a grid.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /***
     *  获取Adapter
     */
    protected RecyclerDataAdapter getAdapter() {
        return adapter;
    }

    /**
     * 已经加载好的数据集合
     */
    public void setData(List list) {
        // setData and appendData change the items list in place rather than assigning a new one,
        // then notify the adapter. setData also moves the page to state 3.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        setState(3);
    }

    public void appendData(List list) {
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public List getData() {
        return items;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_common_drag_recycerview;
    }

    protected BaseRecyclerItem showStateChild(int pos) {
        return getAbsAdapterItem(pos);
    }

    protected boolean isLazyLoad() {
        return isLazy();
    }

    protected int getLoadMode() {
        return getMode();
    }

    @Override
    public void onItemClick(View view, Object itemData, int pos) {

    }

    @Override
    public void onItemLongClick(View view, Object itemData, int pos) {

    }

    protected void onLazyRefresh() {
        loadMore();
    }

    protected void onLazyLoad() {
        refresh();
    }

    // The second form of this class, used by the Kotlin lists: init, getAbsAdapterItem, getMode,
    // isLazy, refresh and loadMore stand for initData, showStateChild, getLoadMode, isLazyLoad,
    // onLazyLoad (pull to refresh) and onLazyRefresh (load more); showSuccessData and
    // showErrorData for onDataLoaded and onLoadFailed.
    protected void init(Bundle savedInstanceState) {
    }

    protected AbsAdapterRecyclerItem getAbsAdapterItem(int position) {
        return null;
    }

    /**
     * Defaults of the second form: both refresh and load more are enabled, and lazy loading is
     * off.
     */
    protected int getMode() {
        return MODE_BOTH;
    }

    protected boolean isLazy() {
        return false;
    }

    protected void refresh() {
    }

    protected void loadMore() {
    }

    public void showSuccessData(List datas) {
        onDataLoaded(datas);
    }

    public void showErrorData() {
        onLoadFailed();
    }

    public List getDataList() {
        return getData();
    }

    public void onEvent(EventCenter eventCenter) {
    }

    /**
     * Runs on the main thread for each EventCenter posted to the default bus while this fragment
     * is subscribed, and hands it to onEvent for subclasses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEventCenter(EventCenter eventCenter) {
        onEvent(eventCenter);
    }

    public void postEvent(EventCenter eventCenter) {
        EventBus.getDefault().post(eventCenter);
    }


    public class RecyclerDataAdapter<T> extends BaseRecyclerAdapter<T> {
        public RecyclerDataAdapter(Context context, List<T> models) {
            super(context, models);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, final T item, final int position) {
            // A new item is requested and initialised on every bind. showStateChild, or
            // getAbsAdapterItem in its default form, must therefore return a non-null item for
            // every position.
            BaseRecyclerItem baseRecyclerItem = showStateChild(position);
            baseRecyclerItem.initView(holder.itemView);
            baseRecyclerItem.bind(holder, item, position);
        }

        /**
         * The layout id serves as the view type, so positions whose items share a layout also
         * share recycled holders without any separate type numbering.
         */
        @Override
        protected int getItemType(final int position, T model) {
            // 以item的布局id作为类型
            return showStateChild(position).getLayoutId();
        }
    }


}
