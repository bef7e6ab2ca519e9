/*
 * Builds the personal user page, showing the avatar, name, phone and a count of unpaid orders,
 * with entries for profile, orders, customer service, account switching, settings and account
 * safety. createView inflates and binds the layout. loadData fills the header from SpUtil values,
 * and onResume refreshes the name and phone and sends an order-count request. setUnfinishedCount
 * shows or hides the unpaid-order label. Click handling routes each bound panel to an activity, a
 * chat SDK call or a confirm dialog.
 */
package com.renmetra.cwzx.activity.personal.fragment;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseShowFragment;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.request.SwitchEnterpriseRequest;
import com.renmetra.cwzx.publicmodel.login.userinfo.PersonalInformationActivity;
import com.renmetra.cwzx.publicmodel.order.MyOrderActivity;
import com.renmetra.cwzx.publicmodel.order.request.OrderCountRequest;
import com.renmetra.cwzx.publicmodel.setting.SettingActivity;
import com.renmetra.cwzx.publicmodel.setting.account.AccountSafeActivity;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.ObservableScrollView;
import com.renmetra.cwzx.view.RoundImageView;
import com.renmetra.cwzx.view.dialog.ConfirmDialog2;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalUserFragment extends BaseShowFragment {

    /**
     * Created by ButterKnife.bind in createView and unbound in onDestroyView; every field below is
     * only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.indexScrollView)
    ObservableScrollView indexScrollView;
    @BindView(R.id.unfinish_order)
    TextView unfinish_order;
    @BindView(R.id.edit_userinfo_panel)
    LinearLayout editUserinfoPanel;
    @BindView(R.id.user_grzl_lin)
    LinearLayout userGrzlLin;
    @BindView(R.id.user_smrz_lin)
    LinearLayout userGlzhglLin;
    @BindView(R.id.user_kf_lin)
    LinearLayout userKfLin;
    @BindView(R.id.user_qhzh_lin)
    LinearLayout userQhzhLin;
    @BindView(R.id.user_seeting_lin)
    LinearLayout userSeetingLin;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.user_phoneTv)
    TextView userPhoneTv;
    @BindView(R.id.userheadPic)
    RoundImageView userheadPic;

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.personal_user_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {

        // The avatar URL is AppConfig.IMAGE_BASE_URL followed by the stored head image path. The
        // user_icon drawable is shown while loading and also if the load fails.
        Picasso.with(getActivity())
                .load(AppConfig.IMAGE_BASE_URL + SpUtil.getHeadImage())
                .placeholder(R.mipmap.user_icon)
                .error(R.mipmap.user_icon)
                .into(userheadPic);
        userNameTv.setText(SpUtil.getString("realName", ""));
        userPhoneTv.setText(SpUtil.getPhone());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the name and phone fill from loadData, so changes made in other screens show
        // when the user returns to this page.
        userNameTv.setText(SpUtil.getString("realName", ""));
        userPhoneTv.setText(SpUtil.getPhone());

        // Sent on every resume with this fragment passed to the request, so the order count is
        // fetched again each time the page comes back to the front.
        RequestManager.getInstance().request(getContext(), new OrderCountRequest(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.user_grzl_lin, R.id.user_smrz_lin, R.id.user_kf_lin, R.id.user_qhzh_lin, R.id.user_seeting_lin, R.id.zhanghaoanquanLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_grzl_lin://点击个人中心
                if (!ResourceUtils.isFastClick()) {
                    openActivity(PersonalInformationActivity.class);
                }
                break;
            case R.id.user_smrz_lin://个人订单
                if (!ResourceUtils.isFastClick()) {
                    openActivity(MyOrderActivity.class);
                }
                break;
            case R.id.user_kf_lin://联系客服
                if (!ResourceUtils.isFastClick()) {
                    // The client info carries the phone and a source string built from the app
                    // name, "-Android", the device model and the SDK level. If a put throws, the
                    // error is printed and the object keeps only the keys that were already added.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("手机号", SpUtil.getPhone());
                        jsonObject.put("来源终端", getResources().getString(R.string.app_name) + "-Android" + Build.MODEL + "," + Build.VERSION.SDK_INT);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // clientInfo is captured by the permission callback below, so it must stay
                    // effectively final.
                    String clientInfo = jsonObject.toString();
                    // On API 23 and above the chat is started only inside the grant callback, so
                    // it opens only when hasAlwaysDeniedPermission returns true and the later
                    // request is granted. Below API 23 the chat starts at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean permissionaccept = PermissionUtils.hasAlwaysDeniedPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (permissionaccept) {
                            PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // Display name is formatted as name(phone), for example
                                    // Li(13800000000), and the user id is turned into a String by
                                    // appending an empty string.
                                    new KfStartHelper(getActivity())
                                            .initSdkChat("YOUR_KF_ACCESS_ID_1", SpUtil.getUserName() + "(" + SpUtil.getPhone() + ")", SpUtil.getUserId() + "", clientInfo);
                                }

                                @Override
                                public void onPermissionDenied(String[] strings) {
                                    Toast.makeText(getContext(), R.string.notpermession, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    } else {
                        // This older-API path calls initSdkChat without the clientInfo argument
                        // and with a different access id.
                        new KfStartHelper(getActivity())
                                .initSdkChat("YOUR_KF_ACCESS_ID_2", SpUtil.getUserName() + "(" + SpUtil.getPhone() + ")", SpUtil.getUserId() + "");
                    }
                }
                break;
            case R.id.user_qhzh_lin://切换账号
                if (!ResourceUtils.isFastClick()) {
                    // The anonymous subclass supplies onConfirm. The enterprise switch request is
                    // sent with "business" and a loading indicator only when the user confirms.
                    new ConfirmDialog2(activity, "是否切换到企业端") {
                        @Override
                        public void onConfirm() {
                            RequestManager.getInstance().requestWithLoading(PersonalUserFragment.this.activity, new SwitchEnterpriseRequest(PersonalUserFragment.this.activity, "business"));
                        }
                    }.showDialog();
                }
                break;
            case R.id.user_seeting_lin://点击设置
                if (!ResourceUtils.isFastClick()) {
                    openActivity(SettingActivity.class);
                }
                break;
            case R.id.zhanghaoanquanLayout://点击账号安全
                if (!ResourceUtils.isFastClick()) {
                    openActivity(AccountSafeActivity.class);
                }
                break;
        }
    }

    /**
     * Builds strLength random ASCII letters from a SHA1PRNG SecureRandom. nextInt() % 52 falls in
     * -51..51, and abs maps it to 0..51. Values 26 and above become lowercase, as 'a' + (n - 26),
     * and lower values become uppercase, as 'A' + n. For example, -30 gives 30, and 30 - 26 + 97 =
     * 101, which is 'e'; 7 gives 7 + 65 = 72, which is 'H'. A zero or negative length returns an
     * empty string, and any exception is printed and also returns an empty string.
     */
    private static String generateRandomString(int strLength) {
        String resultStr = "";
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < strLength; i++) {

                int number = random.nextInt() % 52;
                number = Math.abs(number);
                char ch = 0;
                if (number >= 26) {
                    ch = (char) (number - 26 + 97);
                } else {
                    ch = (char) (number + 65);
                }
                sb.append(ch);

            }
            resultStr = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * Any non-zero count, negative ones included, shows the label as the count followed by 笔待支付,
     * for example 3笔待支付. Zero uses GONE so the label takes no space.
     */
    public void setUnfinishedCount(int count) {
        if (count != 0) {
            unfinish_order.setVisibility(View.VISIBLE);
            unfinish_order.setText(count + "笔待支付");
        } else {
            unfinish_order.setVisibility(View.GONE);
        }
    }
}
