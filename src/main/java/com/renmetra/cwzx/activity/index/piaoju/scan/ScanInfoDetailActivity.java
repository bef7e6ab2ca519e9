/*
 * Shows a read-only detail screen for one invoice, received as a serialized DzfPjModel under the
 * intent extra "dzfpdao". onCreate binds the views and closes the screen when the extra is absent.
 * Otherwise showInvoiceDetails copies the header fields into text views and adds one inflated row
 * per child line item. The right button gets a label when a drcode is present but is then hidden;
 * its click handler opens LookPictureActivity.
 */
package com.renmetra.cwzx.activity.index.piaoju.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.piaoju.dao.DzfPjModel;
import com.renmetra.cwzx.activity.index.piaoju.upload.LookPictureActivity;
import com.renmetra.cwzx.base.SuperActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ScanInfoDetailActivity extends SuperActivity {
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.kperComNameTv)
    TextView kperComNameTv;
    @BindView(R.id.kpdate_tv)
    TextView kpdate_tv;
    @BindView(R.id.kpfplx_tv)
    TextView kpfplx_tv;
    @BindView(R.id.kpmoney_tv)
    TextView kpmoney_tv;
    @BindView(R.id.kpcode_tv)
    TextView kpcode_tv;
    @BindView(R.id.fpnum_tv)
    TextView fpnum_tv;
    @BindView(R.id.no_tax_money_tv)
    TextView noTaxMoneyTv;
    @BindView(R.id.tax_tv)
    TextView taxTv;
    @BindView(R.id.jym_code_tv)
    TextView jymCodeTv;

    @BindView(R.id.fplxLayout)
    LinearLayout fplxLayout;
    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;
    LayoutInflater inflater;
    private DzfPjModel invoice;
    private String[] categoryNames;
    private String[] itemUnits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanscuess_defailinfo);
        invoice = (DzfPjModel) getIntent().getSerializableExtra("dzfpdao");
        ButterKnife.bind(this);
        titleTv.setText("发票详情");
        inflater = LayoutInflater.from(this);
        // Checked after the title is set but before any invoice getter runs, so a missing extra
        // ends the screen instead of failing inside showInvoiceDetails.
        if (invoice == null) {
            finish();
            return;
        }
        showInvoiceDetails();
        if (invoice.getDrcode() != null) {
            rightBtn.setText("查看发票");
        }
        // Hidden in every case, whatever the drcode check above decided.
        rightBtn.setVisibility(View.GONE);
        rightBtn.setOnClickListener(view -> {
            openPictureList(view);
        });
    }


    @SensorsDataInstrumented
    private void openPictureList(View view) {
        Intent intent = new Intent(this, LookPictureActivity.class);
        intent.putExtra("pic_path_list", "");
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showInvoiceDetails() {

        kperComNameTv.setText(invoice.getXfmc());//销方名称
        kpdate_tv.setText(invoice.getKprq());//开票日期
        // The invoice-type row is hidden when the string is null or empty, so no blank row shows.
        if (TextUtils.isEmpty(invoice.getFplx_str())) {
            fplxLayout.setVisibility(View.GONE);
        } else {
            fplxLayout.setVisibility(View.VISIBLE);
            kpfplx_tv.setText(invoice.getFplx_str());//发票类型
        }

        kpmoney_tv.setText(invoice.getJshj());//金额
        kpcode_tv.setText(invoice.getFpdm());//发票代码
        fpnum_tv.setText(invoice.getFphm());//发票号码
        noTaxMoneyTv.setText(invoice.getJe());//无税金额
        taxTv.setText(invoice.getSe());//税额
        jymCodeTv.setText(invoice.getJym());//校验码

        List<DzfPjModel.ChildrenBean> children = invoice.getChildren();//详情
        // With no line items, only the header fields are filled.
        if (children == null || children.size() <= 0) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            // Inflated with no parent, so each row is attached only when addView runs at the end
            // of the loop.
            View detailView = inflater.inflate(R.layout.item_scanpj_detailinfo_, null);
            TextView xm_name_tv = (TextView) detailView.findViewById(R.id.xm_names_tv);
            TextView xm_money_tv = (TextView) detailView.findViewById(R.id.xm_moneys_tv);
            xm_name_tv.setText(children.get(i).getHwmc());
            xm_money_tv.setText(children.get(i).getJshj());
            // Row colours alternate by index: with three items, rows 0 and 2 are white and row 1
            // uses toplayout_color_.
            if (i % 2 == 0) {
                detailView.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                detailView.setBackgroundColor(getResources().getColor(R.color.toplayout_color_));
            }
            detailLayout.addView(detailView);
        }
    }


}
