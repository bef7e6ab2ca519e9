/*
 * Lists the messages of one category, named by the "sysType" and "typeCode" extras, in an
 * XRecyclerView with pull-to-refresh and load-more. Pages are fetched with MessageListTask
 * starting at page 1. Results come back through refreshData, which replaces the rows, or addData,
 * which appends them, and finishLoading stops both indicators. Tapping a row marks it read if it
 * is unread, then opens MessageH5Activity for an H1001 item that has a route, or
 * MessageDetailActivity with the item as JSON; createItem picks each row's type.
 */
package com.renmetra.cwzx.publicmodel.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.message.adapter.MessageAdapter;
import com.renmetra.cwzx.publicmodel.message.request.MessageListTask;
import com.renmetra.cwzx.publicmodel.message.request.ReadMessageTask;
import com.renmetra.cwzx.publicmodel.message.bean.MessageDetailListBean;
import com.renmetra.cwzx.publicmodel.message.item.MessageDetailListItem;
import com.renmetra.cwzx.publicmodel.message.item.MessageDetailListItemType;
import com.renmetra.cwzx.view.SpaceItemDecoration;
import com.renmetra.cwzx.view.xrecyclerview.XRecyclerView;
import com.renmetra.cwzx.view.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.google.gson.Gson;

import java.util.List;

public class MessageDetailListActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener {
    private String sysType;
    @BindView( R.id.mXRecyclerView )
    XRecyclerView mXRecyclerView;
    @BindView( 2131297983 )
    TextView titleTextView;
    private MessageAdapter adapter;

    /**
     * Page last requested; reset to 1 on refresh and raised by one before each load-more request.
     */
    private int pageNum = 1;

    @BindView( R.id.commonLayout )
    LinearLayout commonLayout;
    private String typeCode;
    /**
     * onLoadMore compares this with 20; while it stays 20, every load-more asks for the next page.
     */
    public int pageSize = 20;

    /**
     * Supplies the list's container layout to the base activity's status-view hook.
     */
    @Override
    public View getStatusTargetView() {
        return commonLayout;
    }

    @Override
    public void initViews() {
        sysType = getIntent().getStringExtra( "sysType" );
        typeCode = getIntent().getStringExtra( "typeCode" );
        setTypeTitle( sysType, titleTextView );
        mXRecyclerView.setLoadingMoreEnabled( true );
        mXRecyclerView.setPullRefreshEnabled( true );
        mXRecyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        mXRecyclerView.addItemDecoration( new SpaceItemDecoration( 0, 20 ) );
        mXRecyclerView.setLoadingListener( this );
        adapter = new MessageAdapter( this );
        adapter.setOnItemClickListener( new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {
                MessageDetailListBean bean = (MessageDetailListBean) itemData;
                // The read request uses plain request, with the application context and no loading
                // indicator, and the row opens at once without waiting for it.
                if (!bean.isIsRead()) {
                    RequestManager.getInstance().request( getApplicationContext(), new ReadMessageTask( MessageDetailListActivity.this, bean.getId() ) );
                }

                // Only an H1001 item with a non-empty route opens in MessageH5Activity, with the
                // route sent as "weburl"; an H1001 item without a route, and any other code, fall
                // back to the JSON detail page, which parses the "data" extra.
                if(bean.getTypeCode().equals( "H1001" )){
                    if(!TextUtils.isEmpty( bean.getRoute() )){
                        Bundle bundle = new Bundle();
                        bundle.putString( "weburl", bean.getRoute() );
                        bundle.putString( "sysType", bean.getSysType() );
                        startActivityWithBundle( MessageH5Activity.class, bundle );
                    }else {
                        String itemJSON = new Gson().toJson( bean );
                        Bundle bundle = new Bundle();
                        bundle.putString( "data", itemJSON );
                        startActivityWithBundle( MessageDetailActivity.class, bundle );
                    }
                }else {
                    String itemJSON = new Gson().toJson( bean );
                    Bundle bundle = new Bundle();
                    bundle.putString( "data", itemJSON );
                    startActivityWithBundle( MessageDetailActivity.class, bundle );
                }


            }
        } );
        mXRecyclerView.setAdapter( adapter );
        // The first page is requested as soon as the adapter is attached.
        RequestManager.getInstance().request( this, new MessageListTask( this, sysType, typeCode, pageNum ) );
    }

    @Override
    public int getLayoutId() {
        return R.layout.msg_detail_list_activity;
    }

    /**
     * Picks the row type from the bean at this position: M1001 gets MessageDetailListItemType, any
     * other code gets MessageDetailListItem. The position must lie within adapter.items.
     */
    public BaseRecyclerItem createItem(int position) {
        if (adapter.items.get( position ).getTypeCode().equals( "M1001" )) {
            return new MessageDetailListItemType();
        } else {
            return new MessageDetailListItem();
        }

    }

    /**
     * Appends a page after the rows already shown.
     */
    public void addData(List<MessageDetailListBean> list) {
        adapter.appendData( list );
    }

    /**
     * Replaces every row, as after a refresh back to page 1.
     */
    public void refreshData(List<MessageDetailListBean> data) {
        adapter.setData( data );
    }

    /**
     * Stops both the refresh and the load-more indicator, because this one call serves either kind
     * of request.
     */
    public void finishLoading() {
        mXRecyclerView.refreshComplete();
        mXRecyclerView.loadMoreComplete();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before the request means the next load-more continues from page 2.
        pageNum = 1;
        RequestManager.getInstance().request( this, new MessageListTask( this, sysType, typeCode, pageNum ) );

    }

    @Override
    public void onLoadMore() {
        if (pageSize == 20) {
            pageNum = pageNum + 1;
            RequestManager.getInstance().request( this, new MessageListTask( this, sysType, typeCode, pageNum ) );

        } else {
            mXRecyclerView.setNoMore( true );
            mXRecyclerView.setNoMoreText( "没有更多数据了" );
        }
    }

    /**
     * Same code-to-title mapping as MessageDetailActivity; an unknown sysType leaves the title
     * unchanged, and sysType must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    private void setTypeTitle(String sysType, TextView view) {
        switch (sysType) {
            case "PJ":
                view.setText( "票据业务" );
                break;
            case "CS":
                view.setText( "财税业务" );
                break;
            case "QF":
                view.setText( "企业服务" );
                break;
            case "ActAnn":      //活动公告（ActivityAnnouncement）
                view.setText( "活动公告" );
                break;
            case "SysAnn":      //系统消息（System Announcement）
                view.setText( "系统消息" );
                break;
        }
    }

}
