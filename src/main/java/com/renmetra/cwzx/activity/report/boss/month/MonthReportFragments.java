/*
 * Shows a monthly report. loadData reads the period from the hosting BossReportActivity, shows it
 * in reportTimeText and sends a MonthReportRequest that carries this fragment. showReport takes a
 * map of status strings and seven XmDao lists. It sets the status texts, colours each one by its
 * matching "...num" flag, and rebuilds seven LinearLayout groups: the list at index 1 gets
 * expandable rows with detail children and the others get plain rows. initViews binds every view
 * that showReport writes to, so it has to run before a report is shown.
 */
package com.renmetra.cwzx.activity.report.boss.month;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.boss.BaseReportFragment;
import com.renmetra.cwzx.activity.report.boss.BossReportActivity;
import com.renmetra.cwzx.activity.report.boss.month.request.MonthReportRequest;
import com.renmetra.cwzx.dao.XmDao;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ArrowAnimator;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

public class MonthReportFragments extends BaseReportFragment {

    /**
     * Holds BossReportActivity.period as copied in loadData; the same string is the text placed in
     * reportTimeText.
     */
    public String unitName;
    private TextView reportNameTv;
    private TextView titleTv;
    private TextView evalTv;
    private TextView voucherTv;
    private TextView approvalTv;
    private TextView auditStatusTv;
    private TextView missingStatusTv;
    private TextView voucherAuditTv;

    /**
     * Row containers rebuilt by showReport from lstData: incomeDeductLayout takes index 0,
     * surchargeLayout 1 (expandable rows), receivablePayableLayout 2, fundDeductLayout 3,
     * taxDeductLayout 4, receivableAbilityLayout 5 and operatingAbilityLayout 6.
     */
    private LinearLayout receivablePayableLayout;
    private LinearLayout fundDeductLayout;
    private LinearLayout taxDeductLayout;
    private LinearLayout incomeDeductLayout;
    private LinearLayout receivableAbilityLayout;
    private LinearLayout operatingAbilityLayout;
    private LinearLayout surchargeLayout;


    /**
     * No fragment-level listeners are set up; the only click handling is attached to each row in
     * fillExpandableItems.
     */
    @Override
    public void initListeners() {

    }

    @Override
    public Object getLayoutResId() {
        return R.layout.fragment_report_month_new;
    }

    @Override
    public String getReportName() {
        return ResourceUtils.getString(R.string.month_report_str);
    }

    @Override
    public void initViews() {
        // Binds every view that showReport later writes to, so this must run before any report
        // arrives; the report name label is filled at once from SpUtil rather than from the
        // response.
        reportNameTv = (TextView) findView(R.id.tv_report_name);
        titleTv = (TextView) findView(R.id.reportTitleTv);
        evalTv = (TextView) findView(R.id.scpjTv);
        voucherTv = (TextView) findView(R.id.kjpzTv);
        approvalTv = (TextView) findView(R.id.spTv);
        auditStatusTv = (TextView) findView(R.id.csTv);
        missingStatusTv = (TextView) findView(R.id.qkTv);
        voucherAuditTv = (TextView) findView(R.id.pzjjTv);

        receivablePayableLayout = (LinearLayout) findView(R.id.lin_group_ysyf);
        fundDeductLayout = (LinearLayout) findView(R.id.lin_group_zjzk);
        taxDeductLayout = (LinearLayout) findView(R.id.lin_group_sjzk);
        incomeDeductLayout = (LinearLayout) findView(R.id.lin_group_ylzk);
        receivableAbilityLayout = (LinearLayout) findView(R.id.lin_group_ysnl);
        operatingAbilityLayout = (LinearLayout) findView(R.id.lin_group_yynl);
        surchargeLayout = (LinearLayout) findView(R.id.lin_group_sxfy);
        reportNameTv.setText(SpUtil.getReportName());
    }

    @Override
    public void loadData() {
        // The cast assumes the host is BossReportActivity; any other host throws
        // ClassCastException here.
        BossReportActivity activity = (BossReportActivity) getActivity();
        // The assignment stores the period in unitName and also yields it as the text for the
        // inherited reportTimeText.
        reportTimeText.setText(unitName = activity.period);
        showTimePicker();
    }

    public void showTimePicker() {
        // Builds a MonthReportRequest with this fragment and the flag true and hands it to the
        // shared RequestManager together with the fragment's context; this method opens no picker.
        RequestManager.getInstance().sendRequest(context, new MonthReportRequest(this, true));
    }

    public void refresh() {
        // Only switches the inherited stateLayout to its loading view; no request is sent from
        // here.
        stateLayout.showLoading();
    }

    public void showReport(Map<String, String> gs, List<List<XmDao>> lstData) {
        // Nothing below runs unless updateStateLayout returns true for the lists; otherwise every
        // view keeps its previous content.
        boolean b = updateStateLayout(lstData);

        if (b) {
            titleTv.setText(gs.get("djpz"));
            evalTv.setText(gs.get("scdj"));
            voucherTv.setText(gs.get("kjpz"));
            approvalTv.setText(gs.get("spzt"));
            auditStatusTv.setText(gs.get("cszt"));
            missingStatusTv.setText(gs.get("qkzt"));
            voucherAuditTv.setText(gs.get("pzjj"));
            // Each status text takes its colour from a matching flag key: the value "1" picks
            // #cd1111 and anything else, including a missing key, picks #18a751. For example,
            // spztnum "0" colours approvalTv #18a751.
            if ("1".equals(gs.get("spztnum"))) {
                approvalTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                approvalTv.setTextColor(Color.parseColor("#18a751"));
            }
            if ("1".equals(gs.get("csztnum"))) {
                auditStatusTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                auditStatusTv.setTextColor(Color.parseColor("#18a751"));
            }
            if ("1".equals(gs.get("qkztnum"))) {
                missingStatusTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                missingStatusTv.setTextColor(Color.parseColor("#18a751"));
            }
            if ("1".equals(gs.get("pzjjnum"))) {
                voucherAuditTv.setTextColor(Color.parseColor("#cd1111"));
            } else {
                voucherAuditTv.setTextColor(Color.parseColor("#18a751"));
            }

            // lstData must hold at least seven lists because indexes 0 to 6 are read in turn; a
            // shorter list throws IndexOutOfBoundsException. Only index 1 goes through
            // fillExpandableItems.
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
        // A null or empty list returns before removeAllViews, so the parent keeps whatever rows an
        // earlier report put there.
        if (item == null || item.size() == 0) {
            return;
        }
        parent.removeAllViews();
        for (int i = 0; i < item.size(); i++) {
            // Adds one boss_item row per entry, in list order: getXm goes to the title, getByje to
            // the top text and getBnljje to the bottom text.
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
     * Builds one boss_item_sxfy row per entry, the same way as fillItems, but each row also owns a
     * detail container and an arrow image that a click on the row toggles.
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

            // The listener captures this row's otherLayout and arrowImage, so a click toggles only
            // its own row. A visible container becomes GONE and runs ArrowAnimator.collapse;
            // otherwise it becomes VISIBLE and runs expand. The click is then passed to
            // SensorsDataAutoTrackHelper.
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

            // Detail rows are built only when getMxinfo is non-null and non-empty: otherLayout is
            // cleared first, then gets one item_boss_other row per MxinfoBean. Without details the
            // container keeps its inflated content, and a click still toggles it.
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

}
