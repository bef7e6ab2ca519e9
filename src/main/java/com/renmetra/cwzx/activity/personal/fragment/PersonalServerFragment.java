/*
 * Shows the personal service menu as a grid, plus two panels for enterprise models. createView
 * inflates and binds the layout. loadData reads menu entries from a bundled JSON asset, trims them
 * against the saved model list and gives them to a PersonalMenuAdapter. Taps on the panels open
 * the add-company screen or a model dialog, and onDestroyView releases the bindings.
 */
package com.renmetra.cwzx.activity.personal.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.companylist.AddComapnyActivity;
import com.renmetra.cwzx.activity.personal.adapter.PersonalMenuAdapter;
import com.renmetra.cwzx.base.BaseShowFragment;
import com.renmetra.cwzx.dao.model.ModelItemDao;
import com.renmetra.cwzx.util.assets.AssetsUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.ExpandGridView;
import com.renmetra.cwzx.view.dialog.QyModelDialog;

import java.util.List;

/**
 * 个人模块服务页面
 */

public class PersonalServerFragment extends BaseShowFragment {
    /**
     * Set by createView and released in onDestroyView, so createView must run before the view is
     * destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.personal_server_gridview)
    ExpandGridView personalServerGridview;
    @BindView(R.id.fra_take_qy_model)
    FrameLayout fraTakeQyModel;
    @BindView(R.id.fra_look_qy_model)
    FrameLayout fraLookQyModel;

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.personal_server_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        PersonalMenuAdapter menuAdapter = new PersonalMenuAdapter(getActivity(), 1);
        menuAdapter.setData(filterModelList(AssetsUtil.loadModelList("funPersonalList.json")));
        personalServerGridview.setAdapter(menuAdapter);
    }

    /**
     * Removes the last entry in place unless the stored modellist JSON text contains 金融服务. With
     * nothing stored, the empty default never contains it, so the entry is dropped. The list must
     * not be empty, because remove(size() - 1) on an empty list throws.
     */
    private List<ModelItemDao> filterModelList(List<ModelItemDao> modleLists) {
        String json = SpUtil.getString("modellist", "");
        if (!json.contains("金融服务")) {
            modleLists.remove(modleLists.size() - 1);
        }
        return modleLists;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.fra_take_qy_model, R.id.fra_look_qy_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fra_take_qy_model:
                // Taps that ResourceUtils.isFastClick reports as too quick are ignored here and in
                // the case below.
                if (!ResourceUtils.isFastClick()) {
                    openActivity(AddComapnyActivity.class);
                }
                break;
            case R.id.fra_look_qy_model:
                if (!ResourceUtils.isFastClick()) {
                    new QyModelDialog(getActivity()).showDialog();
                }
                break;
        }
    }
}
