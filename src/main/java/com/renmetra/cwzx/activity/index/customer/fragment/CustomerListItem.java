/*
 * Binds one CustomerListModel into a swipe row. The row shows qymc and an icon chosen by khxz.
 * Tapping the content forwards the model to the fragment's onCustomerClick. Tapping delete sends a
 * CustomerDeleteRequest with the row id and closes the swipe. ButterKnife injects the views in
 * initViews.
 */
package com.renmetra.cwzx.activity.index.customer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.customer.dao.CustomerListModel;
import com.renmetra.cwzx.activity.index.customer.request.CustomerDeleteRequest;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.customcontrol.CircleImageView;
import com.renmetra.cwzx.view.swipelayout.SwipeLayout;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

public class CustomerListItem extends BaseRecyclerItem<CustomerListModel> {

    /**
     * The owning fragment; it receives clicks and supplies the context for the delete request.
     */
    private CustomerListFragment fragment;

    public CustomerListItem(CustomerListFragment fragment){
        this.fragment=fragment;
    }


    @BindView(R.id.item_tv_customer_name)
    TextView itemTvCustomerName;
    @BindView(R.id.item_tv_customer_img)
    CircleImageView itemTvCustomerImg;
    @BindView(R.id.swipe_delete)
    TextView swipeDelete;
    @BindView(R.id.swipelayout)
    SwipeLayout swipelayout;

    @Override
    public int getLayoutId() {
        return R.layout.item_customer_list;
    }

    @Override
    public void initViews(View rootView) {
        // Must run before bindData so that the bound view fields are not null.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final CustomerListModel itemModel, final int pos) {
        swipeDelete.setText("删除");
        itemTvCustomerName.setText(itemModel.getQymc());
        // khxz 0 gives ico_wdkhs and any other value, for example 1, gives ico_wdqy.
        itemTvCustomerImg.setImageResource(itemModel.getKhxz()==0?R.drawable.ico_wdkhs:R.drawable.ico_wdqy);
        // The listeners are set again on each bind and capture this call's final itemModel and
        // pos.
        swipelayout.getContentView().setOnClickListener(view ->{
            LogUtil.Logger.e("内容我是" + pos);

            fragment.onCustomerClick(itemModel);

        });

        swipelayout.getDeleteView().setOnClickListener(view -> {
            LogUtil.Logger.e("删除我是" + pos);
            //删除
                RequestManager.getInstance().sendRequest(fragment.getContext(), new CustomerDeleteRequest(fragment, itemModel.getId()));
                // Closes the swipe right after sending, without waiting for the response.
                swipelayout.close();
        });
    }
}
