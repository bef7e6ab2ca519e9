/*
 * Edits the user's selected function models. The top grid shows the saved list, or the home asset
 * list when none is saved, and the bottom grid lists models from funOtherList.json. Tapping a
 * bottom item appends it to the selection unless an item with the same name is already there or
 * seven are selected. Done saves the adapter's current list under the user id and closes the
 * screen. initViews binds views before wiring listeners and adapters, since both use the bound
 * widgets.
 */
package com.renmetra.cwzx.activity.business;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.adapter.OtherModelAdapter;
import com.renmetra.cwzx.activity.business.adapter.SelectedModelAdapter;
import com.renmetra.cwzx.activity.business.view.DzfGridView;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.dao.model.ModelItemDao;
import com.renmetra.cwzx.util.assets.AssetsUtil;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.widget.stickygridheaders.StickyGridHeadersGridView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class EditModelActivity extends AbsBaseActivity {

    private TextView doneButton;
    private DzfGridView selectedGrid;
    private StickyGridHeadersGridView moreGrid;

    /**
     * Holds the working selection; its getData list is what done saves.
     */
    private SelectedModelAdapter selectedAdapter;

    protected void setupAdapters() {
        selectedAdapter = new SelectedModelAdapter(EditModelActivity.this);
        // Same fallback as the all-models screen: a null or empty saved list means the home asset
        // list is used.
        if (AssetsUtil.getModelList(SpUtil.getUserId()) == null || AssetsUtil.getModelList(SpUtil.getUserId()).size() == 0) {
            List<ModelItemDao> list = AssetsUtil.loadModelList("funHomeList.json");
            selectedAdapter.setData(list);
        } else {
            List<ModelItemDao> list = AssetsUtil.getModelList(SpUtil.getUserId());
            selectedAdapter.setData(list);
        }
        selectedGrid.setAdapter(selectedAdapter);

        final OtherModelAdapter otherAdapter = new OtherModelAdapter(EditModelActivity.this);
        otherAdapter.setData(AssetsUtil.loadModelList("funOtherList.json"));
        moreGrid.setAdapter(otherAdapter);
        moreGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // w is the tapped entry and tl the selection's live list.
                ModelItemDao w = otherAdapter.dataList.get(position);
                List<ModelItemDao> tl = selectedAdapter.getData();

                Gson gson = new GsonBuilder().create();
                // The duplicate check compares the name with each selected item's name exactly.
                String jsonArray = gson.toJson(tl);
                if (containsName(tl, w.getName())) {
                    ToastUtil.show("不可重复添加");
                    // Tracking runs before the early return, so rejected taps are still reported.
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }

                // Seven is the cap: with seven selected the tap only shows a hint, while with six
                // the seventh is added.
                if (tl.size() >= 7) {
                    ToastUtil.show("先移除一个应用再添加");
                } else {
                    // These setters change the same object held in otherAdapter's list, not a
                    // copy, and that object is then added to the selection.
                    otherAdapter.dataList.get(position).setSiteTitle("我的应用");
                    otherAdapter.dataList.get(position).setSiteId(0);
                    selectedAdapter.addItem(otherAdapter.dataList.get(position));
                }

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Saving happens only through done; leaving the screen any other way keeps the previously
     * saved list.
     */
    protected void setupListeners() {
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                List<ModelItemDao> list = selectedAdapter.getData();
                AssetsUtil.saveModels(SpUtil.getUserId(), list);

                finish();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    /**
     * Exact, case-sensitive match; items with a null name never match, and a null name argument
     * matches nothing.
     */
    private static boolean containsName(List<ModelItemDao> list, String name) {
        for (ModelItemDao item : list) {
            if (item.getName() != null && item.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private void bindViews() {
        selectedGrid = (DzfGridView) findViewById(R.id.grid_tips);

        moreGrid = (StickyGridHeadersGridView) findViewById(R.id.grid_tips_more);

        TextView title = (TextView) findViewById(R.id.model_title_textview);
        title.setText("功能编辑");

        doneButton = (TextView) findViewById(R.id.model_edit_textview);
        doneButton.setText("完成");

    }

    @Override
    public void initViews() {
        bindViews();
        // Listeners can be wired before adapters because the click handler reads selectedAdapter
        // only when tapped, after setupAdapters has set it.
        setupListeners();
        setupAdapters();
    }


    @Override
    public int getLayoutId() {
        return R.layout.business_activity_editmodel;
    }
}
