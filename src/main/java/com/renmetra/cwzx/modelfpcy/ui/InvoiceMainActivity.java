/*
 * Shows the invoice check home screen and sends clicks on its bound views to other screens.
 * getLayoutId names the layout, and initViews sets the title, labels the right button and makes it
 * visible. ButterKnife's @OnClick routes four view ids into onViewClicked, which starts
 * InvoiceHistoryActivity, ScanCodeActivity or PictureIdentifyActivity according to the clicked
 * view's id.
 */
package com.renmetra.cwzx.modelfpcy.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;

public class InvoiceMainActivity extends AbsBaseActivity {

    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.tv_used_times)
    TextView tvUsedTimes;
    @BindView(R.id.tv_unused_times)
    TextView tvUnusedTimes;
    @BindView(R.id.tv_totle_money)
    TextView tvTotleMoney;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_picture)
    TextView tvPicture;

    @Override
    public void initViews() {
        titleTextView.setText("发票查验");
        rightBtn.setText("查验记录");
        rightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.invoice_main_activity;
    }

    /**
     * One handler receives clicks from the records button, recharge, scan and picture views; each
     * opens its screen (the tree has no recharge screen, so recharge opens nothing).
     */
    @OnClick({R.id.rightBtn, R.id.tv_recharge, R.id.tv_scan, R.id.tv_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rightBtn:
                // Each case starts its screen with a plain Intent that carries no extras.
                startActivity(new Intent(this, InvoiceHistoryActivity.class));
                break;
            case R.id.tv_scan:
                startActivity(new Intent(this, ScanCodeActivity.class));
                break;
            case R.id.tv_picture:
                startActivity(new Intent(this, PictureIdentifyActivity.class));
                break;
            default:
                break;
        }
    }
}
