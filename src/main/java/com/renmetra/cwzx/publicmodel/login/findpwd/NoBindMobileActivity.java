/*
 * Password-recovery screen for accounts with no bound phone, offering a hotline dialog and an
 * online customer-service chat. initViews stores the app's uid, which is later passed as text to
 * the chat SDK. The chat button builds a JSON string with the stored phone and a description of
 * the device, then starts a KfStartHelper chat. On API 23 and above, the chat starts only inside
 * the permission callback from PermissionUtils.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.dialog.HotlineDialog;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NoBindMobileActivity extends AbsBaseActivity {


    @BindView(R.id.title_tv)
    TextView titleTextView;
    @BindView(R.id.tv_no_bind_phone_call)
    TextView tvNoBindPhoneCall;
    @BindView(R.id.tv_no_bind_phone_kf)
    TextView tvNoBindPhoneKf;

    /**
     * Stays 0 if the package lookup in initViews throws.
     */
    private int uid;

    @Override
    public void initViews() {
        titleTextView.setText("找回密码");

        try {
            // Looks up this app's own package, so the uid comes from the running application's
            // info.
            uid = this.getPackageManager().getApplicationInfo(this.getPackageName(), 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.no_bind_phone_activity;
    }


    @OnClick({R.id.tv_no_bind_phone_call, R.id.tv_no_bind_phone_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_bind_phone_call:
                new HotlineDialog(this, getString(R.string._400_num_str)).show();
                break;
            case R.id.tv_no_bind_phone_kf:

                // Fast repeat taps are dropped before any JSON or permission work.
                if (ResourceUtils.isFastClick()) {
                    break;
                }

                JSONObject json = new JSONObject();
                try {
                    json.put("手机号", SpUtil.getPhone());
                    // The value joins the app name, "-Android", Build.MODEL, a comma and the SDK
                    // level, for example "<app>-Android<model>,33".
                    json.put("来源终端", getResources().getString(R.string.app_name) + "-" + "Android" + Build.MODEL + "," + Build.VERSION.SDK_INT);
                } catch (JSONException e) {
                    // If a put fails, the JSON keeps whatever keys were added before it, and the
                    // chat still opens with that string.
                    e.printStackTrace();
                }
                // Declared final so the anonymous permission listener can capture it.
                final String customInfo = json.toString();
                if (Build.VERSION.SDK_INT >= 23) {
                    boolean has = PermissionUtils.hasAlwaysDeniedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (has) {
                        // The chat opens only in onPermissionGranted; a denial shows a toast and
                        // no chat.
                        PermissionUtils.requestPermissions(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {

                                KfStartHelper kfHelper = new KfStartHelper(NoBindMobileActivity.this);
                                kfHelper.initSdkChat("YOUR_KF_ACCESS_ID", "游客", Integer.toString(uid), customInfo);

                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions) {
                                Toast.makeText(getApplicationContext(), R.string.notpermession, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }else{
                    // Below API 23 the chat starts at once, with no permission step.
                    KfStartHelper kfHelper = new KfStartHelper(NoBindMobileActivity.this);
                    kfHelper.initSdkChat("YOUR_KF_ACCESS_ID", "游客", Integer.toString(uid), customInfo);
                }


                break;
        }
    }
}
