/*
 * Fills a read-only charge detail view from the host activity's Intent. After the views are bound,
 * a non-empty record id sends a ChargeRequest for that record. If there is no id but a ChargeData
 * extra is present, that record is shown at once and a success toast follows. showData copies the
 * record's fields onto the bound TextViews. The id branch only sends the request and writes
 * nothing to the views itself.
 */
package com.renmetra.cwzx.modelxwwy.charge.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.modelxwwy.charge.model.ChargeData;
import com.renmetra.cwzx.modelxwwy.charge.request.ChargeRequest;
import com.renmetra.cwzx.modelxwwy.charge.ui.ChargeDetailActivity;
import com.renmetra.cwzx.net.http.client.RequestClient;
import com.renmetra.cwzx.util.ToastHelper;

/**
 * 收款详情
 */
public class ChargeDetailFragment extends AbsBaseFragment {


    @BindView(R.id.charge_detail_khbm)
    TextView chargeDetailKhbm;
    @BindView(R.id.charge_detail_khmc)
    TextView chargeDetailKhmc;
    @BindView(R.id.charge_detail_vbc1)
    TextView chargeDetailVbc1;
    @BindView(R.id.charge_detail_sfrq)
    TextView chargeDetailSfrq;
    @BindView(R.id.charge_detail_sjsk)
    TextView chargeDetailSjsk;
    @BindView(R.id.charge_detail_dsk)
    TextView chargeDetailDsK;
    @BindView(R.id.charge_detail_jbr)
    TextView chargeDetailJbr;
    @BindView(R.id.charge_detail_yfhx)
    TextView chargeDetailYfhx;
    @BindView(R.id.charge_detail_bcyh)
    TextView chargeDetailBcyh;
    @BindView(R.id.charge_detail_htsk)
    TextView chargeDetailHtsk;
    @BindView(R.id.charge_detail_nyumny)
    TextView chargeDetailNyumny;
    @BindView(R.id.charge_detail_zjsk)
    TextView chargeDetailZjskTv;
    @BindView(R.id.charge_detail_describe)
    TextView chargeDetailDescribe;
    @BindView(R.id.charge_detail_method)
    TextView chargeDetailMethod;

    @Override
    protected int getContentLayoutId() {
        return R.layout.charge_detail_fragment;
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState, View content) {
        // Binding has to happen before showData, because every view that showData writes is one of
        // the @BindView fields above.
        ButterKnife.bind(this, content);
        // If the Intent has no extras, neither branch runs and every view stays empty.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            String chargeDetailId = bundle.getString(ChargeDetailActivity.EXTRA_CHARGE_DETAIL_ID, null);
            ChargeData chargeData = (ChargeData) bundle.getSerializable(ChargeDetailActivity.EXTRA_CHARGE_DETAIL_DATA);
            // The id takes priority: when both extras are present, the passed ChargeData is
            // ignored and the record is fetched instead.
            if (!TextUtils.isEmpty(chargeDetailId)) {
                RequestClient.send(new ChargeRequest(this,
                        chargeDetailId));
            } else if (chargeData != null) {
                // Sets state 3 before filling the views, so the content is shown for the record
                // that was passed in.
                setState(3);
                showData(chargeData);
                ToastHelper.getInstance().showToast("收款成功");
            }
        }
    }

    public void showData(ChargeData data) {
        chargeDetailKhbm.setText(data.getCorpcode());
        chargeDetailKhmc.setText(data.getCorpname());
        chargeDetailVbc1.setText(data.getVbc1());
        chargeDetailSfrq.setText(data.getSfdate1());
        // Amount fields fall back to the charge_detail_amounts string when the value is null or
        // empty; for example, an empty getNm1() shows that placeholder. The code, name, date,
        // handler and description fields are set exactly as they come.
        chargeDetailSjsk.setText(TextUtils.isEmpty(data.getNm1()) ? getResources().getString(R.string.charge_detail_amounts) : data.getNm1());
        chargeDetailDsK.setText(TextUtils.isEmpty(data.getNdsmny()) ? getResources().getString(R.string.charge_detail_amounts) : data.getNdsmny());
        chargeDetailJbr.setText(data.getUname());
        chargeDetailYfhx.setText(TextUtils.isEmpty(data.getNym1()) ? getResources().getString(R.string.charge_detail_amounts) : data.getNym1());
        chargeDetailBcyh.setText(TextUtils.isEmpty(data.getNtd1()) ? getResources().getString(R.string.charge_detail_amounts) : data.getNtd1());
        chargeDetailNyumny.setText(TextUtils.isEmpty(data.getNyumny()) ? getResources().getString(R.string.charge_detail_amounts) : data.getNyumny());
        chargeDetailZjskTv.setText(TextUtils.isEmpty(data.getNcmny()) ? getResources().getString(R.string.charge_detail_amounts) : data.getNcmny());
        chargeDetailHtsk.setText(TextUtils.isEmpty(data.getNhtmny()) ? getResources().getString(R.string.charge_detail_amounts) : data.getNhtmny());
        chargeDetailDescribe.setText(data.getVn1());
        // Only istype values 1 to 4 have a label; for example, 2 shows 现金. Any other value leaves
        // the method view's existing text unchanged.
        switch (data.getIstype()) {
            case 1:
                chargeDetailMethod.setText("银行转账");
                break;
            case 2:
                chargeDetailMethod.setText("现金");
                break;
            case 3:
                chargeDetailMethod.setText("支付宝");
                break;
            case 4:
                chargeDetailMethod.setText("微信");
                break;
        }
    }
}
