/*
 * Detail screen for one ticket-collection record, identified by a corpk id and a proid passed as
 * Intent extras. start builds that Intent, and initViews copies both extras into a Bundle, creates
 * TicketDetailMainFragment with it and adds the fragment to the container. The right-hand title
 * button acts as save: it only posts event 30008 with the fragment's current position, and the
 * activity itself stores nothing.
 */
package com.renmetra.cwzx.modelxwwy.ticket.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.modelxwwy.ticket.ui.fragment.TicketDetailMainFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TicketReceiveDetailActivity extends AbsBaseActivity implements View.OnClickListener {

    /**
     * The same keys name both the Intent extras and the fragment's arguments.
     */
    public static final String EXTRA_CORPK_ID = "extra_corpk_id";
    public static final String EXTRA_PROID = "extra_proid";
    private TicketDetailMainFragment detailFragment;

    @Override
    public void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvSave = (TextView) findViewById(R.id.tv_right);
        tvTitle.setText(R.string.ticket_receive_detail_title);
        tvSave.setText(R.string.save_str);
        tvSave.setOnClickListener(this);
        // getStringExtra gives null for a missing extra, and that null is copied into the Bundle
        // as is.
        String corpk = getIntent().getStringExtra(EXTRA_CORPK_ID);
        String proid = getIntent().getStringExtra(EXTRA_PROID);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CORPK_ID, corpk);
        bundle.putString(EXTRA_PROID, proid);
        // Fragment.instantiate sets the bundle as the fragment's arguments; the reference is kept
        // so onClick can ask for its position.
        detailFragment = (TicketDetailMainFragment) Fragment.instantiate(this,
                TicketDetailMainFragment.class.getName(), bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container_main_ticket, detailFragment, null).commit();
    }

    public static void start(Context context, String corpkId, String proId) {
        Intent intent = new Intent(context, TicketReceiveDetailActivity.class);
        intent.putExtra(EXTRA_CORPK_ID, corpkId);
        intent.putExtra(EXTRA_PROID, proId);
        context.startActivity(intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // save event carrying the detail fragment's current position
        postEvent(new EventMessage(30008, detailFragment.getCurrentPosition()));

        // Runs after the event is posted, so the click is reported whether or not any listener
        // handles event 30008.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_receive_detail;
    }
}
