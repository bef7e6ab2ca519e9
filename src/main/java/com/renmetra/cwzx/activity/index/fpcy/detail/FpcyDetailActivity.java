/*
 * Shows the result of checking one invoice. start packs an OCR id and a status int into the
 * intent. initViews shows the loading state and runs a FpcyDetailPresenter through RequestManager
 * with this activity and both values. The result arrives through one of two public methods:
 * showDetail fills the status banner and every field view, and showNoData switches to the empty
 * state with a message. The help icon opens a popup placed above it.
 */
package com.renmetra.cwzx.activity.index.fpcy.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.fpcy.presenter.FpcyDetailPresenter;
import com.renmetra.cwzx.activity.index.fpcy.dao.FpcyDetailModel;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ResourceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 发票查验  
 */

public class FpcyDetailActivity extends AbsBaseActivity {

    /**
     * ButterKnife.bind fills these views from ids in activity_fpcy_detail; they are null until
     * bind has run.
     */
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.frame_state_bg)
    FrameLayout frameStateBg;
    @BindView(R.id.item_acount_states)
    TextView itemAcountStates;
    @BindView(R.id.tv_fpcy_tips)
    TextView tvFpcyTips;
    @BindView(R.id.sl_container_detail_all)
    ScrollView slContainerDetailAll;
    @BindView(R.id.iv_show_help)
    ImageView ivShowHelp;
    @BindView(R.id.tv_fplx)
    TextView tvFplx;
    @BindView(R.id.tv_fpdm)
    TextView tvFpdm;
    @BindView(R.id.tv_fphm)
    TextView tvFphm;
    @BindView(R.id.tv_fpdate)
    TextView tvFpdate;
    @BindView(R.id.tv_jym)
    TextView tvJym;
    @BindView(R.id.tv_je)
    TextView tvJe;
    @BindView(R.id.tv_se)
    TextView tvSe;
    @BindView(R.id.tv_jshj)
    TextView tvJshj;
    @BindView(R.id.tv_buy_name)
    TextView tvBuyName;
    @BindView(R.id.tv_buy_nsrsbh)
    TextView tvBuyNsrsbh;
    @BindView(R.id.tv_sales_name)
    TextView tvSalesName;
    @BindView(R.id.tv_sales_nsrsbh)
    TextView tvSalesNsrsbh;
    /**
     * OCR的id
     */
    public static final String EXTRA_OCRID = "EXTRA_OCRID";

    /**
     * Status passed through to the presenter along with the OCR id.
     */
    public static final String EXTRA_SB_STATUS = "EXTRA_SB_STATUS";

    /**
     * Gives the base class the detail scroll view as the target for its loading, content and empty
     * states.
     */
    @Override
    public View getStatusTargetView() {
        return slContainerDetailAll;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fpcy_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        titleTextView.setText("发票详情");
        String ocrid = getIntent().getStringExtra(EXTRA_OCRID);
        // An absent extra reads as 0.
        int zt = getIntent().getIntExtra(EXTRA_SB_STATUS, 0);
        // Loading is shown before the request starts; showDetail or showNoData later replaces it
        // with content or the empty state.
        showLoading();

        // A null id becomes an empty string, so the presenter always receives a non-null id.
        if (TextUtils.isEmpty(ocrid)) {
            ocrid = "";
        }
        RequestManager.getInstance().execute(this, new FpcyDetailPresenter(this, ocrid, zt));
    }

    public static void start(Context context, String ocrid, int sb_status) {
        Intent starter = new Intent(context, FpcyDetailActivity.class);
        starter.putExtra(EXTRA_OCRID, ocrid);
        starter.putExtra(EXTRA_SB_STATUS, sb_status);
        context.startActivity(starter);
    }

    /**
     * Handles clicks on the help icon, then reports the click to the analytics helper whether or
     * not the id matched.
     */
    @OnClick({R.id.iv_show_help})
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_show_help) {
            showHelpPopup();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void showDetail(FpcyDetailModel fpcyDetailDao) {
        showContent();

        // 0 shows the success banner, 1 the abnormal banner in red with the help icon revealed,
        // and 2 the in-progress banner. Any other value leaves the banner, text and tips as the
        // layout set them.
        int status = fpcyDetailDao.getZt();
        switch (status) {
            case 0:
                frameStateBg.setBackground(DZFApp.app.getResources().getDrawable(R.drawable.ico_bqbb));
                itemAcountStates.setText("查验成功");
                itemAcountStates.setTextColor(DZFApp.app.getResources().getColor(R.color.blue_color));
                tvFpcyTips.setText("本平台仅保证所查询发票结果的正确性");
                break;
            case 1:
                frameStateBg.setBackground(DZFApp.app.getResources().getDrawable(R.drawable.ico_bqhb));
                itemAcountStates.setText("查验异常");
                itemAcountStates.setTextColor(DZFApp.app.getResources().getColor(R.color.color_e15b6b));
                tvFpcyTips.setText("发票查验异常可能由于多种原因造成， " +
                        "具体原因请点击右侧按钮查看");
                // Only the abnormal case makes the help icon visible; no branch here hides it
                // again.
                ivShowHelp.setVisibility(View.VISIBLE);
                break;
            case 2:
                frameStateBg.setBackground(DZFApp.app.getResources().getDrawable(R.drawable.ico_bqbb));
                itemAcountStates.setText("查验中");
                itemAcountStates.setTextColor(DZFApp.app.getResources().getColor(R.color.blue_color));
                tvFpcyTips.setText("正在识别中， 请耐心等待识别结果");
                break;
        }

        // Type codes "0", "1" and "2" map to fixed labels; any other string, including the default
        // empty string, is shown as it is.
        switch (fpcyDetailDao.getFplx()) {
            case "0":
                //special
                tvFplx.setText("增值税专用发票");
                break;
            case "1":
                //plain
                tvFplx.setText("增值税普通发票");
                break;
            case "2":
                //electronic
                tvFplx.setText("增值税电子普通发票");
                break;
            default:
                tvFplx.setText(fpcyDetailDao.getFplx());
                break;
        }
        // The remaining fields are copied into their views without formatting.
        tvFpdm.setText(fpcyDetailDao.getFpdm());
        tvFphm.setText(fpcyDetailDao.getFphm());
        tvFpdate.setText(fpcyDetailDao.getKprq());
        tvJym.setText(fpcyDetailDao.getJym());
        tvJe.setText(fpcyDetailDao.getKpje());
        tvSe.setText(fpcyDetailDao.getSe());
        tvJshj.setText(fpcyDetailDao.getJshj());
        tvBuyName.setText(fpcyDetailDao.getGmf());
        tvBuyNsrsbh.setText(fpcyDetailDao.getGmfsbh());
        tvSalesName.setText(fpcyDetailDao.getXsf());
        tvSalesNsrsbh.setText(fpcyDetailDao.getXsfsbh());
    }

    private void showHelpPopup() {
        // The popup has a transparent background, is focusable and ignores outside touches, and
        // its size wraps its content.
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_help_dialog, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size before
        // being shown; the offsets below need that size.
        contentView.measure(0, 0);
        int popWidth = contentView.getMeasuredWidth();
        int popHeight = contentView.getMeasuredHeight();
        // show the popup above the help icon, right-aligned to it
        int heightMinus = popHeight + ivShowHelp.getHeight() / 2 + ResourceUtils.dp2px(5.0F);
        // showAsDropDown places the popup below the icon, so the negative y offset lifts its
        // bottom to 5dp above the icon's centre. The x offset puts its right edge 8dp left of the
        // icon's right edge. Example: a 48x48 px icon, a 300x200 px popup and density 2 give x =
        // 48 - 300 - 16 = -268 and y = -(200 + 24 + 10) = -234.
        popupWindow.showAsDropDown(ivShowHelp, ivShowHelp.getWidth() - popWidth - ResourceUtils.dp2px(8.0F), -heightMinus);
    }

    /**
     * Sets the no-data image and message on the status view, then switches to the empty state.
     */
    public void showNoData(String msg) {
        showStatusWithMessage(R.mipmap.report_no_data_, msg);
        showEmpty();
    }
}
