/*
 * Shows a quarterly report. loadData reads selectedYear and selectedQuarter from the hosting
 * BossReportActivity, shows them as a label and sends a QuarterReportRequest that carries this
 * fragment. showReport receives a list of three maps and seven XmDao lists. Map 0 gives status
 * texts coloured by "...num" flags, map 1 fills five amount texts, and map 2 sets three progress
 * bars with their money and label texts. The lists rebuild the row groups, with expandable rows
 * only for index 1. initViews has to run first because showReport writes to the views it binds.
 */
package com.renmetra.cwzx.activity.report.boss.quarter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.boss.BaseReportFragment;
import com.renmetra.cwzx.activity.report.boss.BossReportActivity;
import com.renmetra.cwzx.activity.report.boss.quarter.request.QuarterReportRequest;
import com.renmetra.cwzx.dao.XmDao;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ArrowAnimator;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.view.CustomHorizontalProgressNoNum;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public class QuarterReportFragment extends BaseReportFragment {

    /**
     * 年份
     */
    public int year;
    /**
     * 季度
     */
    public int quarter;
    /**
     * Status texts filled from map 0 of the report; approvalTv, auditStatusTv, missingStatusTv and
     * voucherAuditTv also get a colour from their flags.
     */
    private TextView titleTv;
    private TextView evalTv;
    private TextView voucherTv;
    private TextView approvalTv;
    private TextView auditStatusTv;
    private TextView missingStatusTv;
    private TextView voucherAuditTv;
    /**
     * Amount texts filled from map 1 by the keys sykped, kpsr, ynse, jmse and ybtse.
     */
    private TextView unsettledTv;
    private TextView incomeTv;
    private TextView vatPayableTv;
    private TextView taxReductionTv;
    private TextView extraTaxTv;


    /**
     * Row containers rebuilt from lstData: incomeDeductLayout takes index 0, surchargeLayout 1
     * (expandable), receivablePayableLayout 2, fundDeductLayout 3, taxDeductLayout 4,
     * receivableAbilityLayout 5 and operatingAbilityLayout 6.
     */
    private LinearLayout receivablePayableLayout;
    private LinearLayout fundDeductLayout;
    private LinearLayout taxDeductLayout;
    private LinearLayout incomeDeductLayout;
    private LinearLayout receivableAbilityLayout;
    private LinearLayout operatingAbilityLayout;
    private LinearLayout surchargeLayout;

    /**
     * Each bar is paired with a money text and a label text; showReport fills bar N and its two
     * texts from the keys of map 2 that end in N.
     */
    private CustomHorizontalProgressNoNum progressBar1;
    private TextView item1MoneyTv;
    private TextView item1Tv;

    private CustomHorizontalProgressNoNum progressBar2;
    private TextView item2MoneyTv;
    private TextView item2Tv;

    private CustomHorizontalProgressNoNum progressBar3;
    private TextView item3MoneyTv;
    private TextView item3Tv;

    private TextView reportNameTv;

    @Override
    public String getReportName() {
        return ResourceUtils.getString(R.string.quarter_report_str);
    }

    @Override
    public Object getLayoutResId() {
        return R.layout.fragment_report_quarter;
    }

    @Override
    public void initViews() {
        // Binds every view that showReport writes to, including the three progress bars and their
        // texts; this must happen before a report is shown.
        reportNameTv = (TextView) findView(R.id.tv_report_name);
        titleTv = (TextView) findView(R.id.reportTitleTv);
        evalTv = (TextView) findView(R.id.scpjTv);
        voucherTv = (TextView) findView(R.id.kjpzTv);
        approvalTv = (TextView) findView(R.id.spTv);
        auditStatusTv = (TextView) findView(R.id.csTv);
        missingStatusTv = (TextView) findView(R.id.qkTv);
        voucherAuditTv = (TextView) findView(R.id.pzjjTv);
        unsettledTv = (TextView) findView(R.id.sykpedTv);
        incomeTv = (TextView) findView(R.id.kpsrTv);
        vatPayableTv = (TextView) findView(R.id.ynseTv);
        taxReductionTv = (TextView) findView(R.id.jmseTv);
        extraTaxTv = (TextView) findView(R.id.ybtseTv);
        progressBar1 = (CustomHorizontalProgressNoNum) findView(R.id.horizontalProgress01);
        item1MoneyTv = (TextView) findView(R.id.item1_money_TextView);
        item1Tv = (TextView) findView(R.id.item1_TextView);
        progressBar2 = (CustomHorizontalProgressNoNum) findView(R.id.horizontalProgress02);
        item2MoneyTv = (TextView) findView(R.id.item2_money_TextView);
        item2Tv = (TextView) findView(R.id.item2_TextView);
        progressBar3 = (CustomHorizontalProgressNoNum) findView(R.id.horizontalProgress03);
        item3MoneyTv = (TextView) findView(R.id.item3_money_TextView);
        item3Tv = (TextView) findView(R.id.item3_TextView);

        receivablePayableLayout = (LinearLayout) findView(R.id.lin_group_ysyf);
        fundDeductLayout = (LinearLayout) findView(R.id.lin_group_zjzk);
        taxDeductLayout = (LinearLayout) findView(R.id.lin_group_sjzk);
        incomeDeductLayout = (LinearLayout) findView(R.id.lin_group_ylzk);
        receivableAbilityLayout = (LinearLayout) findView(R.id.lin_group_ysnl);
        operatingAbilityLayout = (LinearLayout) findView(R.id.lin_group_yynl);
        surchargeLayout = (LinearLayout) findView(R.id.lin_group_sxfy);
    }

    @Override
    public void loadData() {
        // The cast requires the host to be BossReportActivity; any other activity throws
        // ClassCastException.
        BossReportActivity activity = (BossReportActivity) getActivity();
        // year and quarter are copied before the label is built, so with quarter 3 the label is
        // the year followed by "年第3季度".
        year = activity.selectedYear;
        quarter = activity.selectedQuarter;
        reportTimeText.setText(year + "年第" + quarter + "季度");
        showTimePicker();
    }

    public void showTimePicker() {
        // Wraps this fragment and the flag true in a QuarterReportRequest and queues it on the
        // shared RequestManager with the fragment's context; no picker is opened here.
        RequestManager.getInstance().sendRequest(context, new QuarterReportRequest(this, true));
    }

    public void refresh() {
        // Only puts the inherited stateLayout into its loading view; no new request is made.
        stateLayout.showLoading();
    }

    public void showReport(List<Map<String, String>> gs, List<List<XmDao>> lstData) {
        // The gate here is updateStateLayout on the map list gs, not on lstData; when it returns
        // false, no view changes and lstData is never read.
        boolean b = updateStateLayout(gs);
        if (b) {
            // Once the gate passes, gs must hold at least three maps, at indexes 0, 1 and 2. Map 0
            // carries the status texts and the "...num" colour flags.
            Map<String, String> gn = gs.get(0);
            titleTv.setText(gn.get("djpz"));
            evalTv.setText(gn.get("scdj"));
            voucherTv.setText(gn.get("kjpz"));
            approvalTv.setText(gn.get("spzt"));
            auditStatusTv.setText(gn.get("cszt"));
            missingStatusTv.setText(gn.get("qkzt"));
            voucherAuditTv.setText(gn.get("pzjj"));

            // The flag value "1" gives #cd1111; any other value, or a missing key, gives #18a751.
            // For example, csztnum "1" colours auditStatusTv #cd1111.
            if ("1".equals(gn.get("spztnum"))) {
                approvalTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                approvalTv.setTextColor(Color.parseColor("#18a751"));
            }
            if ("1".equals(gn.get("csztnum"))) {
                auditStatusTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                auditStatusTv.setTextColor(Color.parseColor("#18a751"));
            }
            if ("1".equals(gn.get("qkztnum"))) {
                missingStatusTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                missingStatusTv.setTextColor(Color.parseColor("#18a751"));
            }
            if ("1".equals(gn.get("pzjjnum"))) {
                voucherAuditTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                voucherAuditTv.setTextColor(Color.parseColor("#18a751"));
            }

            Map<String, String> gv = gs.get(1);
            unsettledTv.setText(gv.get("sykped"));
            incomeTv.setText(gv.get("kpsr"));
            vatPayableTv.setText(gv.get("ynse"));
            taxReductionTv.setText(gv.get("jmse"));
            extraTaxTv.setText(gv.get("ybtse"));

            // Map 2 drives the three progress rows, read in the order 1, 3, 2. Each scaleN string
            // is treated as a fraction of the bar.
            Map<String, String> gw = gs.get(2);
            item1MoneyTv.setText(gw.get("yjvalue1"));
            item1Tv.setText(gw.get("yjxm1"));
            // The fraction becomes a whole percent by truncation: "0.456" gives 45.6 and then 45.
            // A missing scale key makes parseDouble throw NullPointerException, and non-numeric
            // text throws NumberFormatException.
            int p1 = (int) (Double.parseDouble(gw.get("scale1")) * 100);
            progressBar1.setProgress(p1);
            // The maximum of 100 is applied only after the progress is set, and the percent itself
            // is not clamped here, so a scale above 1 yields a value over 100.
            progressBar1.setMax(100);

            item3MoneyTv.setText(gw.get("yjvalue3"));
            item3Tv.setText(gw.get("yjxm3"));
            int p3 = (int) (Double.parseDouble(gw.get("scale3")) * 100);
            progressBar3.setProgress(p3);
            progressBar3.setMax(100);

            item2MoneyTv.setText(gw.get("yjvalue2"));
            item2Tv.setText(gw.get("yjxm2"));
            int p2 = (int) (Double.parseDouble(gw.get("scale2")) * 100);
            progressBar2.setProgress(p2);
            progressBar2.setMax(100);

            // lstData must contain at least seven lists, read at indexes 0 to 6; fewer throws
            // IndexOutOfBoundsException.
            List<XmDao> item1 = lstData.get(0);
            fillItems(incomeDeductLayout, item1);

            List<XmDao> item2 = lstData.get(1);
            fillExpandableItems(surchargeLayout, item2);

            List<XmDao> item3 = lstData.get(2);
            fillItems(receivablePayableLayout, item3);

            List<XmDao> item4 = lstData.get(3);
            fillItems(fundDeductLayout, item4);

            List<XmDao> item5 = lstData.get(4);
            fillItems(taxDeductLayout, item5);

            List<XmDao> item6 = lstData.get(5);
            fillItems(receivableAbilityLayout, item6);

            List<XmDao> item7 = lstData.get(6);
            fillItems(operatingAbilityLayout, item7);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 填充布局
     *
     * @param parent parent
     * @param item   item
     */
    public void fillItems(LinearLayout parent, List<XmDao> item) {
        // An empty or null list leaves the parent untouched, so rows from an earlier report stay
        // visible.
        if (item == null || item.size() == 0) {
            return;
        }
        parent.removeAllViews();
        for (int i = 0; i < item.size(); i++) {
            // Inflates one boss_item per entry and writes getXm, getByje and getBnljje to the
            // title, top and bottom texts.
            View itemView = ResourceUtils.inflate(R.layout.boss_item);
            TextView itemTitle = (TextView) itemView.findViewById(R.id.title);
            TextView monthAmount = (TextView) itemView.findViewById(R.id.topTv);
            TextView cumulativeAmount = (TextView) itemView.findViewById(R.id.bottomTv);
            itemTitle.setText(item.get(i).getXm());

            monthAmount.setText(item.get(i).getByje());
            cumulativeAmount.setText(item.get(i).getBnljje());

            parent.addView(itemView);
        }
    }

    /**
     * Same row filling as fillItems, but it uses boss_item_sxfy rows whose detail container and
     * arrow can be toggled by clicking the row.
     */
    public void fillExpandableItems(LinearLayout parent, List<XmDao> item) {
        if (item == null || item.size() == 0) {
            return;
        }
        parent.removeAllViews();
        for (int i = 0; i < item.size(); i++) {
            View itemView = ResourceUtils.inflate(R.layout.boss_item_sxfy);
            TextView itemTitle = (TextView) itemView.findViewById(R.id.title);
            TextView monthAmount = (TextView) itemView.findViewById(R.id.topTv);
            TextView cumulativeAmount = (TextView) itemView.findViewById(R.id.bottomTv);
            final LinearLayout otherLayout = (LinearLayout) itemView.findViewById(R.id.reportView_other_lin);
            final ImageView arrowImage = (ImageView) itemView.findViewById(R.id.image);
            itemTitle.setText(item.get(i).getXm());
            monthAmount.setText(item.get(i).getByje());
            cumulativeAmount.setText(item.get(i).getBnljje());

            parent.addView(itemView);

            // Each listener holds only its own row's container and arrow. It hides a visible
            // container with ArrowAnimator.collapse, or shows a hidden one with expand, then
            // reports the click to SensorsDataAutoTrackHelper.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (otherLayout.getVisibility() == View.VISIBLE) {
                        // 另一组布局显示
                        otherLayout.setVisibility(View.GONE);
                        ArrowAnimator.collapse(arrowImage);
                    } else {
                        otherLayout.setVisibility(View.VISIBLE);
                        ArrowAnimator.expand(arrowImage);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Detail children are added only for a non-null, non-empty getMxinfo list, with one
            // item_boss_other row per MxinfoBean after clearing otherLayout; a row without details
            // can still be toggled.
            if (item.get(i).getMxinfo() != null && item.get(i).getMxinfo().size() != 0) {
                otherLayout.removeAllViews();
                List<XmDao.MxinfoBean> list = item.get(i).getMxinfo();
                for (int j = 0; j < list.size(); j++) {
                    View layout = ResourceUtils.inflate(R.layout.item_boss_other);
                    TextView titleTv = (TextView) layout.findViewById(R.id.title);
                    TextView bqTv = (TextView) layout.findViewById(R.id.bq_topTv);
                    TextView ljTv = (TextView) layout.findViewById(R.id.lj_bottomTv);
                    titleTv.setText(list.get(j).getXm());
                    bqTv.setText(list.get(j).getByje());
                    ljTv.setText(list.get(j).getBnljje());
                    otherLayout.addView(layout);
                }
            }
        }
    }

    /**
     * No listeners at fragment level; click handling exists only on the rows built by
     * fillExpandableItems.
     */
    @Override
    public void initListeners() {

    }
}
