/*
 * Shows the business user's page: an avatar, the company name and phone from SpUtil, a label for
 * unpaid orders, and rows that open profile, enterprise, order, settings and account-security
 * screens, start a customer service chat or switch to the personal side. createView inflates the
 * layout and wires each row to this fragment's click handler. loadData fills the avatar and text,
 * and onResume rereads the text and asks for the order count. setUnfinishOrderCount takes a count
 * and updates the label.
 */
package com.renmetra.cwzx.activity.business.fragment;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseShowFragment;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.request.SwitchEnterpriseRequest;
import com.renmetra.cwzx.publicmodel.enterprise.EnterpriseMainActivity;
import com.renmetra.cwzx.publicmodel.login.userinfo.PersonalInformationActivity;
import com.renmetra.cwzx.publicmodel.order.MyOrderActivity;
import com.renmetra.cwzx.publicmodel.order.request.OrderCountRequest;
import com.renmetra.cwzx.publicmodel.setting.SettingActivity;
import com.renmetra.cwzx.publicmodel.setting.account.AccountSafeActivity;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.RoundImageView;
import com.renmetra.cwzx.view.dialog.ConfirmDialog2;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessUserFragment extends BaseShowFragment implements View.OnClickListener {
    private RoundImageView headImage;
    private TextView nameTv;
    private TextView phoneTv;
    private TextView unfinishOrderTv;

    @Override
    public View createView() {
        View view = ResourceUtils.inflate(R.layout.business_user_fragment);
        initViews(view);

        return view;
    }

    /**
     * All seven rows share this fragment as click listener, and onClick tells them apart by view
     * id.
     */
    private void initViews(View view) {

        headImage = (RoundImageView) view.findViewById(R.id.userheadPic);
        nameTv = (TextView) view.findViewById(R.id.userNameTv);
        unfinishOrderTv= (TextView) view.findViewById(R.id.unfinish_order);
        phoneTv = (TextView) view.findViewById(R.id.user_phoneTv);
        LinearLayout userGrzlLin = (LinearLayout) view.findViewById(R.id.user_grzl_lin);
        LinearLayout userQyxxLin = (LinearLayout) view.findViewById(R.id.user_qyxx_lin);
        LinearLayout userKfLin = (LinearLayout) view.findViewById(R.id.user_kf_lin);
        LinearLayout userQhzhLin = (LinearLayout) view.findViewById(R.id.user_qhzh_lin);
        LinearLayout userGlzhglLin = (LinearLayout) view.findViewById(R.id.user_glzhgl_lin);
        LinearLayout userSeetingLin = (LinearLayout) view.findViewById(R.id.user_seeting_lin);
        LinearLayout zhanghaoanquanLayout = (LinearLayout) view.findViewById(R.id.zhanghaoanquanLayout);
        userGrzlLin.setOnClickListener(this);
        userQyxxLin.setOnClickListener(this);
        userKfLin.setOnClickListener(this);
        userQhzhLin.setOnClickListener(this);
        userGlzhglLin.setOnClickListener(this);
        userSeetingLin.setOnClickListener(this);

         zhanghaoanquanLayout.setOnClickListener(this);

    }



    @Override
    protected void loadData() {
        // The avatar URL is the configured image base plus the stored head image path; the user
        // icon shows while loading and on error.
        Picasso.with(getActivity()).load(AppConfig.IMAGE_BASE_URL + SpUtil.getHeadImage()).placeholder(R.mipmap.user_icon).error(R.mipmap.user_icon).into(headImage);
        // The name line shows the company name, not the user name.
        nameTv.setText(SpUtil.getCompanyName());
        phoneTv.setText(SpUtil.getPhone());
    }
    @Override
    public void onResume() {
        super.onResume();
        // Text is reread from SpUtil on every resume so values changed on other screens show on
        // return; the avatar is set only in loadData.
        nameTv.setText(SpUtil.getCompanyName());
        phoneTv.setText(SpUtil.getPhone());
        // Asks for the order count on every resume.
        RequestManager.getInstance().send(getContext(), new OrderCountRequest(this));

    }
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // In every case a fast click reported by ResourceUtils breaks out to the tracking call, so
        // the tap is tracked but nothing opens.
        switch (view.getId()) {
            case R.id.user_grzl_lin:
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                openActivity(PersonalInformationActivity.class);

                break;
            case R.id.user_qyxx_lin:
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                openActivity(EnterpriseMainActivity.class);

                break;
            case R.id.user_kf_lin:
                if (ResourceUtils.isFastClick()) {
                    break;
                }

                // Extra customer info passed to the customer service chat
                JSONObject customerInfo = new JSONObject();

                String customerInfoJson;
                // Two fields go into the info: the stored phone, and a source string of the app
                // name, -Android, the device model, a comma and the SDK level, so an SDK level of
                // 30 ends the string with a comma and 30. On a JSONException the trace is printed
                // and the JSON keeps whatever was put before the failure.
                try {
                    customerInfo.put("手机号", SpUtil.getPhone());
                    customerInfo.put("来源终端", getResources().getString(R.string.app_name) + "-Android" + Build.MODEL + "," + Build.VERSION.SDK_INT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                customerInfoJson = customerInfo.toString();

                // From API level M the chat starts only in the grant callback, reached only when
                // hasAlwaysDeniedPermission returns true for the storage and phone-state
                // permissions; below M the chat starts at once with the second access id and
                // without the customer info.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isGo = PermissionUtils.hasAlwaysDeniedPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (isGo) {
                        String[] mStringArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        // Request code 0x11 identifies this permission request; a denial shows a
                        // toast instead of opening the chat.
                        PermissionUtils.requestPermissions(getContext(), 0x11, mStringArray, new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                KfStartHelper mAppChatManager = new KfStartHelper(getActivity());
                                // The visitor name is the user name with the phone in brackets,
                                // and the user id becomes a String by concatenation.
                                mAppChatManager.initSdkChat("YOUR_KF_ACCESS_ID_1", SpUtil.getUserName() + "(" + SpUtil.getPhone() + ")", SpUtil.getUserId() + "", customerInfoJson);
                            }

                            @Override
                            public void onPermissionDenied(String[] permissions) {
                                Toast.makeText(getContext(), R.string.notpermession, Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                } else {
                    KfStartHelper mAppChatManager = new KfStartHelper(getActivity());
                    mAppChatManager.initSdkChat("YOUR_KF_ACCESS_ID_2", SpUtil.getUserName() + "(" + SpUtil.getPhone() + ")", SpUtil.getUserId() + "");
                }


                break;
            case R.id.user_qhzh_lin:
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                // The switch happens only after the dialog is confirmed, by submitting
                // SwitchEnterpriseRequest with personal.
                new ConfirmDialog2(activity, "是否切换到个人端") {
                    @Override
                    public void onConfirm() {
                        RequestManager.getInstance().submit(BusinessUserFragment.this.activity, new SwitchEnterpriseRequest(BusinessUserFragment.this.activity, "personal"));
                    }
                }.showDialog();

                break;
            case R.id.user_glzhgl_lin:
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                openActivity(MyOrderActivity.class);

                break;
            case R.id.user_seeting_lin:
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                openActivity(SettingActivity.class);

                break;
            case R.id.zhanghaoanquanLayout:
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                openActivity(AccountSafeActivity.class);

                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Any non-zero count, negative included, shows the label as the number plus a fixed suffix, so
     * 2 becomes 2 followed by that text; zero hides the label.
     */
    public void setUnfinishOrderCount(int count) {
        if (count!=0){
            unfinishOrderTv.setVisibility(View.VISIBLE);
            unfinishOrderTv.setText(count+"笔待支付");
        }else{
            unfinishOrderTv.setVisibility(View.GONE);
        }
    }

}
