/*
 * Screen for choosing between two taxpayer types, held as maps in typeList, each with a value text
 * and a Y or N flag. onCreate marks the row that matches the chargedept value stored through
 * SpUtil. A tap moves the single Y flag to the tapped row and records its value. Save sends that
 * value as a ModifyInfoRequest under the chargedept key.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.CorpTypeAdapter;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.enterprise.modify.request.ModifyInfoRequest;
import com.renmetra.cwzx.util.SpUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改公司性质
 */
public class ModifyCorpTypeActivity extends SuperActivity implements View.OnClickListener {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.saveBtn)
    TextView saveBtn;

    @BindView(R.id.corpTypeListView)
    ListView corpTypeListView;

    /**
     * Set only by a row tap, so a row pre-marked from the stored value still counts as no choice,
     * and save shows a prompt until the user taps a row.
     */
    private String selectedType;
    private List<Map<String, String>> typeList;
    private CorpTypeAdapter adapter;

    /**
     * Index of the marked row, or -1 when none; the click handler clears that row's flag before
     * marking the new one.
     */
    private static int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corp_type);
        ButterKnife.bind(this);
        titleTv.setText(R.string.company_nature_str);
        typeList = new ArrayList<>();
        Map<String, String> map1 = new HashMap<>();
        map1.put("value", "小规模纳税人");
        // Each flag is Y only when the stored chargedept text equals that row's value exactly; an
        // absent key yields the empty default and leaves both rows N.
        map1.put("flag", SpUtil.getString("chargedept", "").equals("小规模纳税人") ? "Y" : "N");
        typeList.add(map1);
        Map<String, String> map2 = new HashMap<>();
        map2.put("value", "一般纳税人");
        map2.put("flag", SpUtil.getString("chargedept", "").equals("一般纳税人") ? "Y" : "N");
        typeList.add(map2);
        // Example: a stored value equal to the second row's text gives flags N and Y, so
        // selectedIndex is 1; a value matching neither row gives -1.
        selectedIndex = "Y".equals(map1.get("flag")) ? 0 : "Y".equals(map2.get("flag")) ? 1 : -1;
        adapter = new CorpTypeAdapter(typeList, this);
        corpTypeListView.setAdapter(adapter);
        corpTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedType = typeList.get(position).get("value");
                // Clearing the old row before marking the new one keeps at most one Y flag;
                // tapping the marked row again sets it to N and then back to Y.
                if (selectedIndex >= 0) typeList.get(selectedIndex).put("flag", "N");
                typeList.get(position).put("flag", "Y");
                adapter.notifyDataSetChanged();
                selectedIndex = position;
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        saveBtn.setText(R.string.save_str);
        saveBtn.setOnClickListener(ModifyCorpTypeActivity.this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (TextUtils.isEmpty(selectedType)) {
            showToastResId(R.string.please_select_company_nature_str);
            // The tracking call runs on both the early-return path and the send path.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        RequestManager.getInstance().execute(ModifyCorpTypeActivity.this, new ModifyInfoRequest(ModifyCorpTypeActivity.this,
                "chargedept", selectedType));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fields are dropped after super.onDestroy, so nothing may use typeList or adapter
        // afterwards.
        selectedType = null;
        typeList = null;
        if (adapter != null) {
            adapter = null;
        }
    }


}
