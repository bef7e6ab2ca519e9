/*
 * Hosts the user's message list: initViews puts an AllMessageFragment into the viewpager
 * container, and onResume shows a banner asking the user to turn on notifications whenever
 * NotificationUtil reports them disabled. Tapping the banner's link opens a TipDialog with a
 * push-notification prompt. Because the check runs on every resume, the banner hides once
 * notifications are enabled in system settings and the user returns.
 */
package com.renmetra.cwzx.publicmodel.message;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.helper.NotificationUtil;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.publicmodel.message.fragment.AllMessageFragment;
import com.renmetra.cwzx.view.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends AbsBaseActivity {
    @BindView( R.id.tv_open_note )
    TextView tvOpenNote;
    @BindView( R.id.lin_note )
    LinearLayout linNote;
    @BindView( 2131297983 )
    TextView titleTextView;
    @BindView( R.id.viewpager )
    FrameLayout viewpager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> messageList = new ArrayList<>();

    @Override
    public void initViews() {
        titleTextView.setText( "我的消息" );
        AllMessageFragment fragment = new AllMessageFragment();
        // replace, not add, so the container holds exactly this one fragment.
        getSupportFragmentManager().beginTransaction().replace( R.id.viewpager,  fragment ).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NotificationUtil.isNotificationEnabled( this )) {
            linNote.setVisibility( View.GONE );
        } else {
            linNote.setVisibility( View.VISIBLE);
        }
    }

    @OnClick( R.id.tv_open_note )
    public void onViewClicked() {
        TipDialog tipDialog=new TipDialog( this,"打开推送，不错过重要信息" );
        tipDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msglist;
    }
}
