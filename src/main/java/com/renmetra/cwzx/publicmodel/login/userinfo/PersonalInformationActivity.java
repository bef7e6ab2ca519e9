/*
 * Shows the signed-in user's saved profile (real name, phone and avatar) read through SpUtil, and
 * opens the avatar or name editor when tapped. The same fill runs in initViews and again in
 * onResume, so a value changed in an editor screen shows when the user comes back. The avatar URL
 * is AppConfig.baseUrl joined with the stored head path; if Picasso cannot load it, the bundled
 * user_icon is shown instead.
 */
package com.renmetra.cwzx.publicmodel.login.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.RoundImageView;
import com.squareup.picasso.Picasso;

public class PersonalInformationActivity extends AbsBaseActivity {
    @BindView(R.id.lin_user_pic)
    LinearLayout linUserPic;
    @BindView(2131297983)
    TextView titleTextView;
    @BindView(R.id.userMObileTv)
    TextView userMObileTv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.userheadPic)
    RoundImageView userheadPic;


    @Override
    public void initViews() {
        titleTextView.setText("个人资料");
        // Falls back to empty text when no realName value is stored, so the view shows blank.
        userNameTv.setText(SpUtil.getString("realName",""));
        userMObileTv.setText(SpUtil.getPhone());
        Picasso.with( this ).load( AppConfig.baseUrl + SpUtil.getUserHead() ).error( R.mipmap.user_icon ).into(userheadPic);
    }

    @Override
    public void onResume() {
        super.onResume();
        titleTextView.setText("个人资料");
        userNameTv.setText(SpUtil.getString("realName",""));
        userMObileTv.setText(SpUtil.getPhone());
        Picasso.with( this ).load( AppConfig.baseUrl + SpUtil.getUserHead() ).error( R.mipmap.user_icon ).into(userheadPic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.presonal_information_activity;
    }


    /**
     * Only these two views are bound; each opens its editor screen with no extras.
     */
    @OnClick({R.id.userheadPic, R.id.rlt_user_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userheadPic:
                openActivity(UpdateUserPictureActivity.class);
                break;
            case R.id.rlt_user_name:
                openActivity(UpdateUserNameActivity.class);
                break;
        }
    }

}
