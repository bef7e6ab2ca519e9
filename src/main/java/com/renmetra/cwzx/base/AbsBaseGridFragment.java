/*
 * Shows a list of items in a GridView and builds each cell through an ItemBase holder that the
 * subclass supplies. onContentReady connects the grid to a private adapter and only then calls
 * initData. Until that has run, setItems, appendItems, invalidateItems and updateEmptyState do
 * nothing and getItems returns null. The adapter asks the fragment hooks showStateChild,
 * getViewTypeCount2, createItemHolder and createDefaultItemHolder how to type and build each cell.
 * The page state is switched between 2 and 3 depending on whether the item list is empty.
 */
package com.renmetra.cwzx.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.renmetra.cwzx.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class AbsBaseGridFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener {

    private GridView gridView = null;//列表控件
    private GridDataAdapter adapter;

    protected GridView getGridView() {
        return gridView;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onContentReady(Bundle arg0, View contentView) {
        // The content view inflated from R.layout.a_grid is expected to be the GridView itself.
        // The listener and adapter are set before initData, so data pushed from initData reaches a
        // live adapter.
        if (contentView instanceof GridView) gridView = (GridView) contentView;
        gridView.setOnItemClickListener(this);
        adapter = new GridDataAdapter();
        gridView.setAdapter(adapter);
        initData(arg0);
    }

    protected abstract void initData(Bundle initState);

    //数据适配器
    private class GridDataAdapter extends BaseAdapter {

        private List items = new ArrayList<>();// 数据集合


        /**
         * Stores the caller's list object itself, so later changes the caller makes to that list
         * appear in the grid after the next notify.
         */
        private void replaceItems(List list) {
            items = null;
            items = list;
        }

        private void addItems(List list) {
            if (items == null) items = new ArrayList<>();
            items.addAll(list);
        }

        private void insertItem(int pos, List list) {
            if (items == null) items = new ArrayList<>();
            items.add(pos, list);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // A position past the end returns null instead of throwing; a negative position still
            // reaches List.get.
            if (position > getCount() - 1) return null;
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return showStateChild(position);
        }

        @Override
        public int getViewTypeCount() {
            return getViewTypeCount2();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ItemBase holder = null;
            // Holders are built only when no recycled view is passed in; a reused view keeps its
            // holder in the tag and is only rebound below. With more than one view type,
            // showStateChild(position) picks the type and createItemHolder turns it into a holder.
            // A subclass that returns more than 1 from getViewTypeCount2 must therefore also
            // override createItemHolder, whose default returns null.
            if (view == null) {
                if (getViewTypeCount() != 1) {
                    int state = getItemViewType(position);
                    holder = createItemHolder(state);
                } else {
                    holder = createDefaultItemHolder();
                }
                view = LayoutInflater.from(getContext()).inflate(holder.getLayoutId(), null, false);
                holder.initView(view);
                view.setTag(holder);
            }
            holder = (ItemBase) view.getTag();
            holder.bindData(items.get(position));
            return view;
        }

    }


    /**
     * 已经加载好的数据集合
     */
    @SuppressWarnings("unchecked")
    public void setItems(List list) {
        if (hasAdapter()) {
            adapter.replaceItems(list);
            updateEmptyState();
        }
    }

    @SuppressWarnings("unchecked")
    public void appendItems(List list) {
        if (hasAdapter()) {
            adapter.addItems(list);
            updateEmptyState();
        }
    }


    /**
     * 是否有配置 Adapter
     */
    private boolean hasAdapter() {
        return adapter != null;
    }

    @SuppressWarnings("unchecked")
    public List getItems() {
        return hasAdapter() ? adapter.items : null;
    }


    // 刷新
    public void invalidateItems() {
        if (hasAdapter())
            adapter.notifyDataSetInvalidated();
    }


    // 根据数据是否为空切换页面状态
    public void updateEmptyState() {
        if (hasAdapter()) {
            int state = getState();
            // The state changes only on a transition: from 3 with no items to 2, and from any
            // other state to 3 once items exist. For example, state 2 with a non-empty list
            // becomes 3. The adapter is notified in every case.
            if (state == 3 && getItems().isEmpty()) {
                setState(2);
            } else if (state != 3 && !getItems().isEmpty()) {
                setState(3);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.a_grid;
    }

    /**
     * These defaults describe a grid with a single view type, so getView uses
     * createDefaultItemHolder unless getViewTypeCount2 is overridden.
     */
    protected int showStateChild(int pos) {
        return 0;
    }

    protected ItemBase createItemHolder(int state) {
        return null;
    }

    protected int getViewTypeCount2() {
        return 1;
    }

    protected abstract ItemBase createDefaultItemHolder();


}
