/*
 * Base activity that gives each screen a white status bar with dark icons, a fixed portrait
 * orientation, and registration in AppManager from onCreate until onDestroy. parseResponse turns a
 * raw server reply into an ApiResponse. On the login-expired code it calls logoutAndOpenLogin,
 * which opens LoginWithAccountActivity and finishes all tracked activities. Umeng session tracking
 * is reported on resume and pause only outside debug builds. A set of helpers starts activities
 * with extras, bundles or request codes.
 */
package com.renmetra.cwzx.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.AppManager;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import org.json.JSONObject;

/**
 * 所有Activity顶层父类
 */
public class SuperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*设置点状态栏颜色*/
        initWindow();
        // initWindow runs after super.onCreate so the window exists. The activity is registered
        // afterwards, and onDestroy removes it again, so it is tracked from creation until
        // destruction.
        AppManager.addActivity(this);
    }

    /*设置状态栏颜色*/
    protected void initWindow() {
        ResourceUtils.setStatusBarColor(this, R.color.white);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setStatusBarTransparent(shouldTransparentStatusBar());
        // 设置状态栏字体黑色
        View decor = this.getWindow().getDecorView();
        // setSystemUiVisibility replaces the decor view's whole flag set with this single flag.
        // From Android M the flag draws dark status bar icons over the white background.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Subclasses opt in to a translucent status bar by overriding this method; the default false
     * makes setStatusBarTransparent do nothing.
     */
    public boolean shouldTransparentStatusBar() {
        return false;
    }

    /**
     * set statusBarColor as translucent
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBarTransparent(boolean enable) {
        if (enable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    // The translucent flag is applied first. The reflective step then sets the
                    // decor view's internal mSemiTransparentStatusBarColor field to transparent.
                    // Any exception there, such as a class or field that is absent on the device,
                    // is swallowed, so only the flag remains in effect.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception exception) {

                }
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    public void onPostInit(){

    }


    /**
     * 统一处理返回信息
     */
    public ApiResponse parseResponse(byte[] response) {
        ApiResponse apiResponse = new ApiResponse();
        try {
            // The bytes are decoded with the platform default charset. A null body, invalid JSON
            // or any other exception in this block produces a response whose only set field is
            // ResultCodes.EXCEPTION.
            JSONObject object = new JSONObject(new String(response));
            String rescode = object.optString("rescode");
            // An expired login ends the session and returns the new ApiResponse with no code,
            // message or data set on it.
            if (ResultCodes.LOGIN_EXPIRED.equals(rescode)) {
                logoutAndOpenLogin();
                return apiResponse;
            } else {
                apiResponse.setResCode(rescode);
                apiResponse.setResMsg(object.optString("resmsg"));
                // The whole JSON object is kept as data, including the rescode and resmsg keys, so
                // callers read their payload fields from it.
                apiResponse.setData(object);
            }
        } catch (Exception e) {
            apiResponse.setResCode(ResultCodes.EXCEPTION);
        }
        return apiResponse;
    }


    //通用返回事件
    public void back(View view) {
        finish();
    }

    // 最简单的open activity
    public void openActivityRaw(Class activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    // 带string参数
    public void startActivityWithString(Class pClass, String myString) {
        // The string travels under the extra key fw, and the target activity must read that same
        // key.
        startActivity(new Intent(this, pClass)
                .putExtra("fw", myString));
    }

    // 带int/string参数
    public void startActivityWithIntAndString(Class pClass, int myInt,
                                              String myString) {
        // The int is stored under key f and the string under key extra.
        startActivity(new Intent(this, pClass)
                .putExtra("f", myInt)
                .putExtra("extra", myString));
    }

    public void startActivityForResultDefault(Class pClass) {
        // Always uses request code 100, so onActivityResult cannot tell apart launches made
        // through this helper.
        startActivityForResult(new Intent(this, pClass), 100);
    }


    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    public com.renmetra.cwzx.http.BaseInfo parseResult(byte[] body) {
        return com.renmetra.cwzx.http.Parse.parseZxkjResult(body);
    }

    public void showToastResId(int resId) {
        ToastUtils.show(this, getString(resId));
    }

    public void logoutAndOpenLogin(){
        // The login screen is started before finishAll runs, so this activity still exists as the
        // launch context when the request is made.
        openActivity(LoginWithAccountActivity.class);
        AppManager.finishAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng calls are skipped when AppConfig.DEBUG is true. onResume and onPause use the same
        // condition, so the reports stay paired.
        if (!AppConfig.DEBUG) {
            MobclickAgent.onResume(this);  //友盟数据统计
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!AppConfig.DEBUG) {
            MobclickAgent.onPause(this);   //友盟数据统计
        }
    }

    public void openActivity(Class<?> bClass) {
        Intent i = new Intent(this, bClass);
        startActivity(i);
    }

    public void startActivityWithRequestCode(Class<?> bClass, int requestCode) {
        Intent i = new Intent(this, bClass);
        startActivityForResult(i, requestCode);
    }

    public void startActivityWithBundle(Class<?> pClass, Bundle bundle) {
        Intent intent = new Intent(this, pClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    public void startActivityWithBundleForResult(Class<?> pClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, pClass);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * activity 销毁的时候从 AppManager 中移除
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
    }
}
