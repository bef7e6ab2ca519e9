/*
 * Launch screen that decides where the app goes next. On the first launch, tracked by the
 * isFirst4.2.6 flag, a privacy dialog either closes this screen or continues to initView; later
 * launches go to initView directly. initView either jumps straight to login or runs
 * StartupChecker, whose finish callback posts a code to ClearCacheHandler. On the first launch
 * that code is posted right after the area database import starts; otherwise it is posted after
 * 1500 ms. onPrivacyChoice maps codes 0, 1 and 2 to the guide, a role-based main screen or login.
 * The WebSocket service is started each time the activity starts.
 */
package com.renmetra.cwzx.publicmodel;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.AppManager;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.activity.index.StartupChecker;
import com.renmetra.cwzx.activity.personal.PersonalMainActivity;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.cwzx.socketchat.service.WebSocketService;
import com.renmetra.cwzx.util.ClearCacheHandler;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.dialog.PrivacyDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SplashActivity extends SuperActivity {

    public ClearCacheHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if(SpUtil.getBoolean("isFirst4.2.6", true)){//判断是否是第一次开启应用
            final PrivacyDialog privacyDialog =new PrivacyDialog(this);
            privacyDialog.setListeners(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The agree button closes every activity tracked by AppManager before
                    // continuing with initView.
                    AppManager.getInstance().finishAll();
                    initView();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Declining closes the splash without saving anything, so the dialog appears
                    // again on the next launch.
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            privacyDialog.show();
        }else {
            initView();
        }

    }

    private void initView(){
        // The StartupChecker callbacks post through this handler, so it must be created before
        // loadIndexData runs.
        handler =new ClearCacheHandler(this);
        TextView appVersionNameTv =  findViewById(R.id.appVersionNameTv);
        // The version label is set only when AppConfig.isOnline() is true; otherwise the layout's
        // own text stays.
        if(AppConfig.isOnline()){
            appVersionNameTv.setText("dzf_online"
                    + " v" + "4.2.6");
        }
        String tologin = getIntent().getStringExtra("tologin");
        // "yes".equals tolerates a missing extra. On a match the screen goes straight to login and
        // skips the analytics login, the startup checks and the fade.
        if("yes".equals(tologin)){
            openActivityRaw(LoginWithAccountActivity.class);
            finish();
            return;
        }

        if(SpUtil.isLogin()){
            // Analytics are tied to the saved account only when a login is stored.
            SensorsDataAPI.sharedInstance().login(SpUtil.getAccount());
        }
        loadIndexData();
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        // The 1.5 s fade lasts exactly as long as the delay used later when posting codes 1 and 2.
        alphaAnimation.setDuration(1500);
        findViewById(R.id.root_layout).startAnimation(alphaAnimation);
    }


    public void onPrivacyChoice(int choice){
        switch (choice){
            case 0:
                // This is the only place the first-launch flag is cleared, so the privacy dialog
                // and the area import repeat until code 0 has been handled.
                SpUtil.putBoolean("isFirst4.2.6", false);
                openActivityRaw(ShowNewInfoActivity.class);
                finish();
                break;
            case 1:
                if(SpUtil.getString("currclientrole","").equals("personal")){//个人端
                    openActivity(PersonalMainActivity.class);
                }else if(SpUtil.getString("currclientrole","").equals("business")){//商家端
                    openActivity(BusinessMainActivity.class);
                }else {//前端显示没有角色的情况
                    openActivity(PersonalMainActivity.class);
                }
                finish();

                break;
            case 2:
                goToLogin();
                break;
        }
    }

    public void goToLogin(){
        openActivityRaw(LoginWithAccountActivity.class);
        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen requests the service again. Android
        // delivers another start command to a service that is already running.
        startWebSocket();
    }

    private void startWebSocket(){
        Intent intent = new Intent(this, WebSocketService.class);
        startService(intent);
    }

    private void loadIndexData(){
        StartupChecker startupChecker = new StartupChecker(this);
        startupChecker.setLoadListener(new StartupChecker.LoadListener() {
            @Override
            public void onFinished() {
                // This reads the same flag that onCreate checked. The first launch goes to the
                // import and code 0, while later launches post code 1 when logged in and code 2
                // otherwise.
                if(SpUtil.getBoolean("isFirst4.2.6", true)){// 第一次开启应用
                    initAreaDatabase();
                }else{
                    handler.sendEmptyMessageDelayed(SpUtil.isLogin() ? 1 : 2, 1500);
                }

            }

            // A failed check posts no code.
            @Override
            public void onFailed() {

            }
        });
        startupChecker.start();
    }

    @Override
    public boolean shouldTransparentStatusBar() {
        return true;
    }

    private void initAreaDatabase(){
        new Thread(){
            @Override
            public void run() {
                SQLiteDatabase db = SplashActivity.this.openOrCreateDatabase("area.db", Context.MODE_PRIVATE, null);
                BufferedReader reader = null;
                db.beginTransaction();
                try {
                    String line;
                    // Each line of the asset is run as one SQL statement, so the script must keep
                    // one complete statement per line.
                    reader = new BufferedReader(new InputStreamReader(getAssets().open("ci_zone_address.sql")));
                    while((line = reader.readLine()) != null){
                        db.execSQL(line);
                    }
                } catch(IOException e){
                    Log.e("db-error", e.toString());
                } finally {
                    if(reader != null){
                        try {
                            reader.close();
                        } catch(IOException ex){
                            Log.e("db-error", ex.toString());
                        }
                    }
                    // The transaction is marked successful in finally, so lines already run are
                    // committed even if reading stops with an IOException.
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }
            }
        }.start();
        // Code 0 is sent immediately from the calling thread, without waiting for the import
        // thread to finish.
        handler.sendEmptyMessage(0);
    }
}
