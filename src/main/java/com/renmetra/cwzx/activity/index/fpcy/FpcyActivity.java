/*
 * Hosts the invoice-check history list for one group. start puts a group key into the launching
 * intent, and initViews reads it back and passes it as an argument to a FpcyHistoryListFragment
 * added to the history list container. If there is no key, the screen shows only its title.
 */
package com.renmetra.cwzx.activity.index.fpcy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.fpcy.list.FpcyHistoryListFragment;
import com.renmetra.cwzx.base.AbsBaseActivity;

/**
 * 发票查验 -- 发票查验历史记录列表
 */
public class FpcyActivity extends AbsBaseActivity {

    /**
     * Intent extra key for the group, reused as the argument key when the key is handed to the
     * fragment.
     */
    public static final String EXTRA_GROUP_KEY = "EXTRA_GROUP_KEY";

    @Override
    public int getLayoutId() {
        return R.layout.activity_fpcy_;
    }

    @Override
    public void initViews() {
        TextView titleTxv = (TextView) findViewById(R.id.titleTextView);
        titleTxv.setText("识别信息");

        String groupKey = getIntent().getStringExtra(EXTRA_GROUP_KEY);
        // A null or empty key returns here, so no fragment is added and the list container stays
        // empty.
        if (TextUtils.isEmpty(groupKey)) return;

        Bundle extras = new Bundle();
        extras.putString(FpcyActivity.EXTRA_GROUP_KEY, groupKey);

        FpcyHistoryListFragment fragment = new FpcyHistoryListFragment();
        fragment.setArguments(extras);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_history_list, fragment)
                .commit();
    }

    /**
     * 启动界面
     *
     * @param context {@link Context}
     * @param groupKey 分组的label
     */
    public static void start(Context context, String groupKey) {
        Intent starter = new Intent(context, FpcyActivity.class);
        starter.putExtra(EXTRA_GROUP_KEY, groupKey);
        context.startActivity(starter);
    }
}
