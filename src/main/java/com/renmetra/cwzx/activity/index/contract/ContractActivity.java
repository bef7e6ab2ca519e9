/*
 * Contract screen that shows three contract tabs once an event with code 1202 arrives. Start-up
 * registers for the event bus, sets up the title bar, and then chooses a request from the stored
 * "corp" value. With no value saved it queries through OcrResultCallback; otherwise it fetches
 * through OcrCorpCallback with that value. onReload opens a message dialog, which the 1202 event
 * dismisses before it builds the pager. The view pager has no adapter until that event has
 * arrived.
 */
package com.renmetra.cwzx.activity.index.contract;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.contract.fragment.AllContractFragment;
import com.renmetra.cwzx.activity.index.contract.fragment.SignContractFragment;
import com.renmetra.cwzx.activity.index.contract.fragment.UnSignContractFragment;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.base.TabPagerAdapter;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.ocr.request.OcrCorpCallback;
import com.renmetra.cwzx.publicmodel.ocr.request.OcrResultCallback;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.dialog.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ContractActivity extends AbsBaseActivity {
    private TextView tvTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Fragments and tab titles are parallel lists: the fragment and the title at the same index
     * belong to the same tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private MessageDialog loadingDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    public void initViews() {
        // The event bus is registered before any request starts, because the tabs are built only
        // from onEvent.
        registerEventBus();
        initTitleBar();
        String corp = SpUtil.getString("corp", null);
        if (TextUtils.isEmpty(corp)) {
            RequestManager.getInstance().query(this, new OcrResultCallback(this));
        } else {
            RequestManager.getInstance().fetch(this, new OcrCorpCallback(this, corp));
        }
    }


    private void initTitleBar() {

        tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView rightTv = (TextView) findViewById(R.id.tv_right);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tvTitle.setText(R.string.dzht_str);
        // The right-hand title action opens the seal list screen.
        rightTv.setText("签章管理");
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openActivity(QianZhangListActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onReload() {
        // The dialog asks the user to finish real-name verification before working with contracts.
        // It is kept in a field so that the 1202 event can dismiss it.
        loadingDialog = new MessageDialog(this,
                "您使用的当前账号还没有完成实名认证，为了确保合同签署的安全有效性，请您完成实名认证后进行合同相关操作。 ",
                "Contract");
        loadingDialog.show();
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        if (event.getCode() == 1202) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Fragments and titles are added in the same order (all, signed, to be signed) so that
            // TabPagerAdapter can pair them by position. setupWithViewPager then takes the tab
            // labels from the adapter, and page 0 is selected.
            fragments.add(new AllContractFragment());
            fragments.add(new SignContractFragment());
            fragments.add(new UnSignContractFragment());
            titles.add("全部");
            titles.add("已签署");
            titles.add("待签署");
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

    public static String statusFlag = "1";

}
