/*
 * Shows a contract's money split as a pie chart beside four amount texts. A request goes out when
 * the content is ready, and again when event 108 supplies a contract id. updateData fills the
 * texts and rebuilds the pie from a label-to-value map. The id stays empty until the first
 * response supplies one, which is then broadcast as event 109.
 */
package com.renmetra.cwzx.modelxwwy.managechart.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.managechart.PieValueFormatter;
import com.renmetra.cwzx.modelxwwy.managechart.api.ContractAPI;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class ContractFragment extends AbsBaseFragment {
    @BindView(R.id.pie_chart)
    PieChart mChart;
    @BindView(R.id.tv_contract_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_contract_already)
    TextView tvAlready;
    @BindView(R.id.tv_contract_qf)
    TextView tvQf;
    @BindView(R.id.tv_contract_should)
    TextView tvShould;

    /**
     * Null until updateData or event 108 sets it, so the first request is sent without an id.
     */
    private String contractId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_contract;
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        registerEventBus();
        requestData();
    }

    private void requestData() {
        RequestManager.execute(new ContractAPI(this, contractId));
    }

    /**
     * Slice colours in order; MPAndroidChart cycles them when there are more than three slices.
     */
    public static final int[] PIE_COLORS = {
            Color.parseColor("#f4c05f"),
            Color.parseColor("#2750ef"),
            Color.parseColor("#915cf3"),
    };

    /**
     * Makes one slice per map entry in the map's iteration order, labelled by its key, with each
     * value re-parsed into a Float from its string form.
     */
    private static void fillPieData(PieChart chart, Map<String, Float> dataMap) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        Iterator<Map.Entry<String, Float>> iterator = dataMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Float> next = iterator.next();
            entries.add(new PieEntry(Float.valueOf(next.getValue().toString()), next.getKey().toString()));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSelectionShift(5f);
        dataSet.setColors(PIE_COLORS);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.BLUE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PieValueFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.DKGRAY);
        chart.setData(data);
        // Clears any highlighted slice before redrawing.
        chart.highlightValues(null);
        chart.invalidate();
    }

    public static void setupPieChart(PieChart pieChart, Map<String, Float> dataMap, String desText) {
        // With percent values on, slices show their share of the total rather than raw amounts,
        // and that share is what PieValueFormatter receives.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(20, 15, 20, 15);

        pieChart.setCenterText(desText);
        pieChart.setCenterTextSize(22);

        pieChart.setDrawCenterText(false);
        pieChart.setRotationAngle(120f);
        pieChart.setDrawSliceText(false);
        pieChart.setRotationEnabled(false);
        pieChart.getLegend().setEnabled(false);

        fillPieData(pieChart, dataMap);
        pieChart.animateX(1500, Easing.EasingOption.EaseInOutQuad);
    }

    public void updateData(Map<String, Float> pieData, String allMoney, String alreadyMoney,
                           String qfMoney, String shouldMoney, String id) {
        // Only an empty id is replaced, so an id chosen through event 108 survives later
        // responses.
        if (TextUtils.isEmpty(contractId)) {
            contractId = id;
            postEvent(new EventMessage(109, contractId));
        }
        tvAllMoney.setText(allMoney);
        tvAlready.setText(alreadyMoney);
        tvQf.setText(qfMoney);
        tvShould.setText(shouldMoney);

        // The centre text passed is empty, and centre text drawing is switched off in
        // setupPieChart.
        setupPieChart(mChart, pieData, "");
    }

    @Override
    public void onEvent(EventMessage event) {
        // Event 108 carries the contract id to load; other codes are ignored.
        switch (event.getCode()) {
            case 108:
                contractId = (String) event.getData();
                setState(1);
                requestData();
                break;
            default:
        }
    }

    @Override
    protected void onNoNetworkClick(View v) {
        super.onNoNetworkClick(v);
        requestData();
    }

    @Override
    protected void onEmptyClick(View v) {
        super.onEmptyClick(v);
        requestData();
    }
}
