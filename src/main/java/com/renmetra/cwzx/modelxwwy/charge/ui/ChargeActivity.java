/*
 * Hosts the charge management screen. It sets the title and an add icon, and puts a
 * ChargeListFragment into the content container. A tap on the add icon opens ChargeAddActivity,
 * and a tap on the status layout opens the search screen. Each click handler starts its screen
 * first and then reports the click to SensorsData.
 */
package com.renmetra.cwzx.modelxwwy.charge.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.modelxwwy.charge.ui.fragment.ChargeListFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 收费管理
 */
public class ChargeActivity extends AbsBaseActivity {

    /**
     * Created in initViews and returned by getListFragment, so it is null until initViews has run.
     */
    private ChargeListFragment listFragment;

    /**
     * 进入收费管理界面
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, ChargeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_main_ll;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_module_title)).setText("收费管理");
        ImageView addView = (ImageView) findViewById(R.id.iv_chuli);
        addView.setImageResource(R.drawable.charge_add);
        addView.setOnClickListener(this::onAddClick);

        listFragment = new ChargeListFragment();
        // Using replace instead of add keeps a single list fragment in charge_main_contents if
        // this runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.charge_main_contents, listFragment).commit();
        //跳转搜索界面
        findViewById(R.id.charge_status_ll).setOnClickListener(this::onStatusLayoutClick);
    }

    @SensorsDataInstrumented
    private void onStatusLayoutClick(View v) {
        // Opens the search screen, where the list is filtered by keyword.
        ChargeSearchActivity.Companion.toSearch(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 新增一笔收费
     */
    @SensorsDataInstrumented
    private void onAddClick(View v) {
        startActivity(new Intent(this, ChargeAddActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Gives callers the list instance placed in the container, for example so they can reach its
     * data.
     */
    public ChargeListFragment getListFragment() {
        return listFragment;
    }
}
