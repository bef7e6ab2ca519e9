/*
 * Shows the detail of one proxy record. When the content view is ready, and again when the
 * no-network view is clicked, it reads a proxy id from the fragment arguments and hands a
 * ProxyDetailRequest carrying this fragment to RequestManager. postEvent takes a ProxyDetailInfo,
 * switches the page state, fills the header views and appends one inflated row per detail item to
 * llDetailLayout. The ButterKnife binding in onContentReady must run before postEvent or
 * bindHeader touch any bound view.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.model.ProxyDetailInfo;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.request.ProxyDetailRequest;
import com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.ReportCommonDetailActivity;
import com.renmetra.cwzx.network.http.core.ImageUrlBuilder;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ImageLoader;

import java.util.List;

public class ProxyDetailFragment extends AbsBaseFragment {
    @BindView(R.id.iv_proxy_detail_icon)
    ImageView ivProxyDetailIcon;
    @BindView(R.id.tv_proxy_detail_corpname)
    TextView tvProxyDetailCorpname;
    @BindView(R.id.tv_proxy_detail_type)
    TextView tvProxyDetailType;
    @BindView(R.id.tv_proxy_detail_allmoney)
    TextView tvProxyDetailAllmoney;
    @BindView(R.id.ll_detail_layout)
    LinearLayout llDetailLayout;

    @Override
    protected void onContentReady(Bundle savedInstanceState, View contentView) {
        // Binds the annotated fields to views inside contentView; until this runs they are null.
        ButterKnife.bind(this, contentView);
        if (getArguments() != null) {
            // A missing id falls back to the empty string, so a request is still sent with ""
            // rather than skipped.
            String proxyId = getArguments().getString(ReportCommonDetailActivity.EXTRA_PROXY_ID, "");
            // Without arguments no request is made and the page keeps whatever state the base
            // class gave it.
            RequestManager.execute(new ProxyDetailRequest(this, proxyId));
        }
    }

    public void postEvent(ProxyDetailInfo info) {
        setState(3);
        bindHeader(info);
        // Rows are appended after whatever llDetailLayout already holds; nothing here removes rows
        // from an earlier call.
        List<ProxyDetailInfo.ProxyDetailItem> list = info.getDetailList();
        for (int i = 0; i < list.size(); i++) {
            addDetailItem(list.get(i));
        }
    }

    @Override
    protected void onNoNetworkClick(View v) {
        super.onNoNetworkClick(v);
        if(getArguments()!=null){
            String proxyId = getArguments().getString(ReportCommonDetailActivity.EXTRA_PROXY_ID, "");
            // Repeats the same request as onContentReady, so a retry asks again for the same proxy
            // id.
            RequestManager.execute(new ProxyDetailRequest(this, proxyId));
        }
    }

    private void bindHeader(ProxyDetailInfo info) {
        // Placeholder and fallback are the same drawable, so a pending load and a failed load look
        // alike.
        ImageLoader.loadIcon(ImageUrlBuilder.getIconUrl(info.getIconPath()), ivProxyDetailIcon,
                /*placeHolder*/R.drawable.dsdj_icon_big,
                /*fallback*/R.drawable.dsdj_icon_big);
        tvProxyDetailCorpname.setText(info.getCorpName());
        tvProxyDetailType.setText(info.getTypeName());
        tvProxyDetailAllmoney.setText(info.getTotalMoney());
    }

    private void addDetailItem(ProxyDetailInfo.ProxyDetailItem item) {
        // With a null parent the row root's layout attributes from the XML are dropped; addView
        // then gives it the container's default layout params.
        View v = View.inflate(getContext(), R.layout.item_dsdj_detail, null);
        TextView tvItemDsdjName = (TextView) v.findViewById(R.id.tv_item_dsdj_name);
        TextView tvItemDsdjMoney = (TextView) v.findViewById(R.id.tv_item_dsdj_money);

        tvItemDsdjName.setText(item.getItemName());
        tvItemDsdjMoney.setText(item.getItemMoney());

        llDetailLayout.addView(v);
    }


    public void onReload() {
        setState(5);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_proxy_pay_detail;
    }
}
