/*
 * Shows a grid of function models and rebuilds it on every resume. The base list is the user's
 * saved model list or, when none is saved, the home asset list; the edit and other asset lists are
 * then appended. The combined list is filtered against the stored modellist setting before it
 * reaches the adapter. refreshModels needs gridView bound by bindViews first.
 */
package com.renmetra.cwzx.activity.business;

import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.adapter.AllModelAdapter;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.dao.model.ModelItemDao;
import com.renmetra.cwzx.util.assets.AssetsUtil;
import com.renmetra.cwzx.util.AssetHelper.ModelNames;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.List;

public class AllModelActivity extends AbsBaseActivity {

    private StickyGridHeadersGridView gridView;

    protected void refreshModels() {
        AllModelAdapter adapter = new AllModelAdapter(this);
        // getModelList may be called up to three times here; a null or empty saved list falls back
        // to funHomeList.json.
        if (AssetsUtil.getModelList(SpUtil.getUserId()) == null || AssetsUtil.getModelList(SpUtil.getUserId()).size() == 0) {
            List<ModelItemDao> list = AssetsUtil.loadModelList("funHomeList.json");
            List<ModelItemDao> lsit = AssetsUtil.loadModelList("funEditList.json");
            List<ModelItemDao> lsit2 = AssetsUtil.loadModelList("funOtherList.json");
            // The base list is changed in place, giving the order home or saved items, then edit
            // items, then other items, with nothing here removing repeats.
            list.addAll(lsit);
            list.addAll(lsit2);
            adapter.setData(filterVisibleModels(list));
        } else {
            List<ModelItemDao> list = AssetsUtil.getModelList(SpUtil.getUserId());
            List<ModelItemDao> lsit = AssetsUtil.loadModelList("funEditList.json");
            List<ModelItemDao> lsit2 = AssetsUtil.loadModelList("funOtherList.json");
            list.addAll(lsit);
            list.addAll(lsit2);
            adapter.setData(filterVisibleModels(list));
        }

        gridView.setAdapter(adapter);
    }

    // Keeps only the models whose key appears in the stored "modellist" setting
    private List<ModelItemDao> filterVisibleModels(List<ModelItemDao> items) {
        String modelList = SpUtil.getString("modellist", "");
        // Items are collected first and removed with one removeAll after the loop, so the index
        // loop never runs over a list that shrinks under it.
        ArrayList<ModelItemDao> toRemove = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ModelItemDao item = items.get(i);
            // The match is a substring test on the whole setting string, so key "ab" passes if the
            // setting holds "xabc".
            if (!modelList.contains(ModelNames.toKey(item.getName()))) {
                toRemove.add(item);
            }
        }
        items.removeAll(toRemove);
        return items;
    }

    private void bindViews() {
        gridView = (StickyGridHeadersGridView) findViewById(R.id.grid_tips_more);
        TextView title = (TextView) findViewById(R.id.model_title_textview);
        title.setText("全部应用");
    }

    @Override
    public void initViews() {
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here, not once at creation, makes the grid pick up a model list saved while
        // this screen was in the background.
        refreshModels();
    }

    @Override
    public int getLayoutId() {
        return R.layout.business_activity_allmodel;
    }
}
