/*
 * Shows a pull-to-refresh list of goods. Pages load through GoodsListRequest and deletions go
 * through DeleteGoodRequest; RequestManager runs both, and each is handed this activity.
 * goodsList, pageIndex and goodsListView are public, and updateList and removeGood redraw the list
 * from goodsList. The initial load, retry, pull-to-refresh and event code 2005 reset pageIndex to
 * 0 before loading, while load-more keeps it. The launch extra flag decides where a row tap leads
 * and is passed on to the add and detail screens.
 */
package com.renmetra.cwzx.activity.index.tax_raise_.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.tax_raise_.dao.Goods;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.request.DeleteGoodRequest;
import com.renmetra.cwzx.activity.index.tax_raise_.goods.request.GoodsListRequest;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.view.swipelayout.SwipeLayout;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.view.PullRefreshListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GoodsListActivity extends AbsBaseActivity implements PullRefreshListView.OnRefreshListener, PullRefreshListView.OnLoadListener {
    @BindView(R.id.rightImageBtn)
    ImageView rightImage;
    @BindView(R.id.goodsLayout)
    LinearLayout goodsLayout;
    @BindView(R.id.good_list_view)
    public PullRefreshListView goodsListView;
    @BindView(R.id.titleTv)
    TextView titleTv;
    /**
     * Backing list for the adapter, created empty in onCreate; the adapter reads it live, so
     * changes belong on the main thread before updateList or notifyDataSetChanged.
     */
    public List<Goods> goodsList;
    /**
     * Set to 0 before every full reload; nothing shown here advances it, and onLoadMore keeps its
     * current value.
     */
    public long pageIndex;
    /**
     * Created by the first updateList call that has data, so it stays null while the list has
     * never been filled; removeGood checks for that.
     */
    private GoodsListAdapter adapter;
    /**
     * Launch mode read from the intent extra "flag", 0 when absent; a value of 2 makes row taps
     * open the edit screen instead of the detail screen.
     */
    private int flag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list_;
    }

    @OnClick(R.id.add_btn)
    void toAddGood() {
        AddGoodActivity.start(this, flag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flag = getIntent().getIntExtra("flag", 0);
        // Registered here and unregistered in onDestroy, so onEvent receives Integer events only
        // during the activity's lifetime.
        EventBusHelper.register(this);
        titleTv.setText(R.string.goods_info_str);
        rightImage.setImageResource(R.drawable.ico_xzsp);
        rightImage.setVisibility(View.VISIBLE);
        goodsListView.setOnLoadListener(this);
        goodsListView.setOnRefreshListener(this);
        goodsListView.setAutoLoadMore(true);
        goodsListView.setFooterVis(false);
        goodsList = new ArrayList<>();
        pageIndex = 0;
        // The first argument reaches GoodsListRequest and differs by trigger: 1 here and on retry,
        // 0 for refresh and event 2005, 2 for load-more; isLoad is false only for event 2005 and
        // load-more.
        loadGoods(1, true);
    }

    /**
     * The parameter flag shadows the field flag, so the request receives the trigger code, not the
     * launch mode.
     */
    private void loadGoods(int flag, boolean isLoad) {
        RequestManager.getInstance().execute(this, new GoodsListRequest(this, isLoad, flag));
    }

    @Override
    public View getStatusTargetView() {
        return goodsLayout;
    }

    @Subscribe
    public void onEvent(Integer code) {
        LogUtil.Logger.debug("onEvent integer --> " + code);
        // 2004 closes the screen; 2005 resets the list view's state and reloads from page 0 with
        // isLoad false; any other code is only logged.
        if (code == 2004) {
            finish();
        } else if (code == 2005) {
            goodsListView.resetState();
            pageIndex = 0;
            loadGoods(0, false);
        }
    }

    @Override
    public void onRetry() {
        pageIndex = 0;
        loadGoods(1, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        loadGoods(0, true);
    }

    @Override
    public void onLoadMore() {
        // Unlike every other load path, pageIndex is not reset here.
        loadGoods(2, false);
    }

    class GoodsListAdapter extends BaseAdapter {

        /**
         * Rows whose swipe menu is open or opening, kept so they can be closed when another row
         * starts to open.
         */
        HashSet<SwipeLayout> openedLayouts = new HashSet<>();
        SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                openedLayouts.add(layout);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                openedLayouts.remove(layout);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Closing the others before adding leaves the new row as the set's only member.
                closeOpenedItems();
                openedLayouts.add(layout);
            }
        };

        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public Object getItem(int position) {
            return goodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change whenever rows shift.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final View v;
            final ViewHolder holder;
            // A row is inflated only when no recycled view is offered; the holder caches its two
            // child views in the view's tag.
            if (convertView == null) {
                holder = new ViewHolder();
                // The row layout's root must be a SwipeLayout, as this cast and the one below
                // assume.
                v = (SwipeLayout) ResourceUtils.inflate(R.layout.item_common_swipelayou);
                holder.nameTv = v.findViewById(R.id.good_name_tv);
                holder.deleteBtn = v.findViewById(R.id.bt_delete);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ViewHolder) v.getTag();
            }
            final Goods goods = goodsList.get(position);
            SwipeLayout sl = (SwipeLayout) v;
            // A recycled row may still be open from its previous position, so it is snapped shut
            // without animation before rebinding.
            sl.close(false, false); //没有动画
            sl.getFrontView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.Logger.debug("getFrontView onclick" + position);
                    // flag 2 opens the edit screen by id; any other flag stores setPosition(3001)
                    // on the Goods object and opens the detail screen with it.
                    if (flag == 2) {
                        UpdateGoodActivity.start(GoodsListActivity.this, goods.getId());
                    } else {
                        goods.setPosition(3001);
                        GoodsDetailActivity.start(GoodsListActivity.this, flag, goods);
                    }
                }
            });
            sl.setSwipeListener(swipeListener);
            holder.deleteBtn.setTag(position);
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The list is read at click time with the position captured when the row was
                    // bound.
                    deleteGood(goodsList.get(position));
                }
            });
            holder.nameTv.setText(goods.getName());
            return v;
        }

        public void closeOpenedItems() {
            if (openedLayouts.size() == 0) {
                return;
            }
            // The set is cleared once after the loop rather than per row, so the loop itself never
            // changes the set it walks.
            for (SwipeLayout layout : openedLayouts) {
                layout.close(true, false);
            }
            openedLayouts.clear();
        }

        class ViewHolder {
            TextView nameTv;
            TextView deleteBtn;
        }
    }

    private void deleteGood(Goods good) {
        // Only sends the request; the row stays in goodsList until removeGood runs.
        RequestManager.getInstance().execute(this, new DeleteGoodRequest(this, good));
    }

    public void removeGood(Goods good) {
        // Removing an item shifts positions, so any open row is closed before the list refreshes.
        // By id: a reload since the tap (as after an edit) holds other objects for the same goods.
        for (int i = goodsList.size() - 1; i >= 0; i--) {
            // Walking from the end keeps the indexes still to visit valid as remove(i) shifts
            // later entries down, and every entry with that id is removed.
            if (good.getId().equals(goodsList.get(i).getId())) goodsList.remove(i);
        }
        if (adapter != null) adapter.closeOpenedItems();
        updateList();
    }

    /**
     * 暂无数据
     */
    public void showEmpty() {
        // Sets the empty-state icon and message before the base class switches to its empty state.
        showStatusWithMessage(R.mipmap.worklog_no_, getString(R.string.no_goodsdata_str));
        super.showEmpty();
    }

    public void updateList() {
        // A null or empty list shows the empty state and leaves the adapter and both loading
        // indicators untouched.
        if (goodsList != null && goodsList.size() > 0) {
            showError();
            // The adapter is attached once; later calls only notify it, since it reads goodsList
            // directly.
            if (adapter == null) {
                adapter = new GoodsListAdapter();
                goodsListView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Both indicators are ended, because either a refresh or a load-more may have led
            // here.
            goodsListView.finishRefresh();
            goodsListView.finishLoadMore();
        } else {
            showEmpty();
        }
    }

    /**
     * Stores flag under "flag", the key onCreate reads back.
     */
    public static void start(Context context, int flag) {
        context.startActivity(new Intent(context, GoodsListActivity.class).putExtra("flag", flag));
    }
}
