/*
 * Hosts the business role's main screen: a bottom navigation bar switching among three fragment
 * tabs, push and websocket startup for a logged-in user, permission requests, a QR-code post and
 * double-back-to-exit. initViews drives setup. It stores the role, styles the bar and posts any
 * qrcode extra. Only when a user id is stored does it set the push alias, send the websocket
 * broadcast and build the tabs. Tab fragments are tagged by index, so instances restored after
 * recreation are reused, and currentTab tracks the one shown. On destroy it clears Glide's caches
 * and unregisters from the event bus.
 */
package com.renmetra.cwzx.activity.business;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.fragment.BusinessHomeFragment;
import com.renmetra.cwzx.activity.business.fragment.BusinessUserFragment;
import com.renmetra.cwzx.activity.business.fragment.BusinessfinanceFragment;
import com.renmetra.cwzx.activity.business.fragment.callback.MainTabCallback;
import com.renmetra.cwzx.activity.index.StartupChecker;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.publicmodel.callback.PublicModelCallback;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.lang.reflect.Field;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class BusinessMainActivity extends AbsBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener  {
    private BottomNavigationView navigationView;
    /**
     * The stored user id, also passed to JPush as the alias.
     */
    private String alias;
    /**
     * Overwritten in initViews with the addcompany intent extra, which may be null.
     */
    private String addCompany = "";
    /**
     * Index into fragments of the visible tab; switchFragment depends on it still naming the old
     * tab when a new one is chosen.
     */
    public int currentTab = 0;
    /**
     * The what value of the delayed message that ends the exit window.
     */
    private static final int exitMessageWhat = 601;
    private Fragment[] fragments;
    /**
     * Tag prefix for tab fragments, e.g. business_tab_1 for index 1; findTab looks restored
     * fragments up by it.
     */
    private static final String TAB_TAG = "business_tab_";
    /**
     * True from a first back press until exitHandler receives the delayed message.
     */
    private boolean exitPending = false;

    private void initFragments() {
        // A null tint list makes the bar draw the icons in their own drawable colors instead of
        // tinting them by checked state.
        navigationView.setItemIconTintList(null);
        navigationView.setOnNavigationItemSelectedListener(this);
        disableShiftMode(navigationView);
        // Each slot is the fragment restored under the same tag if there is one, so recreation
        // doesn't stack a second copy in the container.
        fragments = new Fragment[]{
                findTab(0, new BusinessHomeFragment()),
                findTab(1, new BusinessfinanceFragment()),
                findTab(2, new BusinessUserFragment())//我
        };
        currentTab = 0;
        // Only fragments[0] goes in here and any restored tabs are hidden; switchFragment adds the
        // others the first time they are chosen, checking isAdded().
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The loop starts at 1 because tab 0 is added or shown just below.
        for (int i = 1; i < fragments.length; i++) {
            if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        if (!fragments[currentTab].isAdded()) {
            transaction.add(R.id.home_fragment, fragments[currentTab], TAB_TAG + currentTab);
        }
        transaction.show(fragments[currentTab]).commit();
    }

    /**
     * Returns the fragment restored under TAB_TAG plus index, otherwise the passed instance; the
     * caller builds that instance even when it is discarded.
     */
    private Fragment findTab(int index, Fragment created) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(TAB_TAG + index);
        return restored != null ? restored : created;
    }

    /**
     * Turns off the bar's shifting behaviour by setting the private mShiftingMode field through
     * reflection, then each item's shifting mode. If the field is missing, the item loop inside
     * the try is skipped too, and the bar keeps its default mode silently.
     */
    @SuppressLint("RestrictedApi")
    private void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Makes labels nearly keep their size on selection: for each item it reads the small label
     * size in px, divides by scaledDensity to get sp, and sets the large label to that plus 0.5
     * sp. A shift amount of 0 and scale factors of 1 stop the label jump. E.g. a 36 px small label
     * at scaledDensity 3 gives 12 sp, so the large label becomes 12.5 sp. Any reflection failure
     * prints a trace and leaves the remaining items untouched.
     */
    @SuppressLint("RestrictedApi")
    public static void adjustLabelSizes(BottomNavigationView navigationView) {
        try {BottomNavigationMenuView mBottomNavigationMenuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
            Field mLargeLabel =
                    BottomNavigationItemView.class.getDeclaredField("mLargeLabel");
            Field mSmallLabel =
                    BottomNavigationItemView.class.getDeclaredField("mSmallLabel");
            Field mShiftAmount =
                    BottomNavigationItemView.class.getDeclaredField("mShiftAmount");
            Field mScaleUpFactor =
                    BottomNavigationItemView.class.getDeclaredField("mScaleUpFactor");
            Field mScaleDownFactor =
                    BottomNavigationItemView.class.getDeclaredField("mScaleDownFactor");
            mSmallLabel.setAccessible(true);
            mLargeLabel.setAccessible(true);
            mShiftAmount.setAccessible(true);
            mScaleUpFactor.setAccessible(true);
            mScaleDownFactor.setAccessible(true);

            float scaledDensity = navigationView.getResources().getDisplayMetrics().scaledDensity;
            for (int i = 0; i < mBottomNavigationMenuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) mBottomNavigationMenuView.getChildAt(i);
                TextView largeLabel = (TextView) mLargeLabel.get(item);
                TextView smallLabel = (TextView) mSmallLabel.get(item);
                float density = (smallLabel.getTextSize() / scaledDensity);
                largeLabel.setTextSize(density + 0.5f);
                mShiftAmount.set(item,0);
                mScaleUpFactor.set(item,1f);
                mScaleDownFactor.set(item, 1f);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each menu id to a tab index and switches only if it differs from currentTab; currentTab
     * is updated after switchFragment because that call needs the old index to hide. Returning
     * true lets the bar mark the item selected, while an unknown id returns false and leaves the
     * selection unchanged. Every path reports the tap to Sensors Data first.
     */
    @Override
    @SensorsDataInstrumented
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_business_home:
                if (currentTab != 0) {
                    switchFragment(currentTab, 0);
                    currentTab = 0;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;

            case R.id.navigation_business_finance:
                if (1 != currentTab) {
                    switchFragment(currentTab, 1);
                    currentTab = 1;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
            case R.id.navigation_business_user:
                if (2 != currentTab) {
                    switchFragment(currentTab, 2);
                    currentTab = 2;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
        }

        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return false;
    }

    /**
     * Hides the last tab and shows the current one in one transaction, adding current under its
     * tag on first use. The fragments array must already be built by initFragments.
     * commitAllowingStateLoss lets a tap after the state is saved go through instead of throwing,
     * though that change may not be kept.
     */
    private void switchFragment(int last, int current) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[last]);
        if (!fragments[current].isAdded()) {
            transaction.add(R.id.home_fragment, fragments[current], TAB_TAG + current);
        }
        transaction.show(fragments[current]).commitAllowingStateLoss();
    }

    /**
     * Requests write-storage permission with code 1 and runs StartupChecker only once it is
     * granted; a denial does nothing. The two RequestManager calls go out at once, without waiting
     * for the permission result.
     */
    protected void initPermissions() {
        PermissionUtil.request(BusinessMainActivity.this, 1, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                StartupChecker checker = new StartupChecker(BusinessMainActivity.this);
                checker.check();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            }
        }, ResourceUtils.getString(R.string.you_need_open_readAndWrite_str), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RequestManager.getInstance().request(getApplicationContext(), new MainTabCallback(BusinessMainActivity.this));
        RequestManager.getInstance().request(getApplicationContext(), new PublicModelCallback(BusinessMainActivity.this));
    }

    /**
     * Posts the scanned string as cid, with operate 225, in signed params. On success, postEvent
     * shows the server message as a toast only for the SUCCESS result code; other codes show
     * nothing.
     */
    public void loginByQrCode(String str) {
        RequestParams params = buildQrParams(str);
        RequestManager.getInstance().post(BusinessMainActivity.this, "https://api.app.example/app/usersvlt!doAction.action", params, new JsonResponseHandler(BusinessMainActivity.this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                ApiResponse apiResponse = BusinessMainActivity.this.parseResponse(responseBody);
                postEvent(apiResponse);
            }
        });
    }
    private void postEvent(ApiResponse apiResponse) {
        if (apiResponse.getCode().equals(ResultCodes.SUCCESS)) {
            ToastUtil.show(apiResponse.getMessage());
        }
    }
    public RequestParams buildQrParams(String str) {
        RequestParams params = new RequestParams();
        params.put("operate", "225");
        params.put("cid", str);
        // Signing is the last step, after both fields are put.
        return RequestSigner.sign(params);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown, so the default back handling does not run and
        // handleBackPress alone decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
    // First back press shows a hint; a second one within two seconds finishes the activity
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.show("再按一次退出程序");
            // The message carries exitMessageWhat so exitHandler can tell it apart; after 2000 ms
            // it clears exitPending and the next press starts over.
            exitHandler.sendEmptyMessageDelayed(exitMessageWhat, 2000);
        } else {
            finish();
        }
    }
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the activity.
     */
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == exitMessageWhat) {
                exitPending = false;
            }
        }
    };
    @Override
    public void initViews() {
        // Records business as the current client role in shared preferences.
        SpUtil.putString("currclientrole","business");

        navigationView = (BottomNavigationView) findViewById(R.id.navigation_business);
        // The unchecked state comes first, and the first matching state set wins, so unchecked
        // items get the gray color and checked items the blue.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{ android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.business_gray_editcolor),
                getResources().getColor(R.color.blue_color)
        };
        ColorStateList colorStateList = new ColorStateList(states,colors);
        navigationView.setItemTextColor(colorStateList);
        addCompany = getIntent().getStringExtra("addcompany");

        // Registration here is paired with the unregister in onDestroy.
        EventBusHelper.register(this);
        Intent intent = getIntent();
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("qrcode"))){
            loginByQrCode(intent.getStringExtra("qrcode"));
        }

        // This whole block, including building the tabs, needs a stored user id; without one,
        // fragments stays null.
        if (!TextUtils.isEmpty(SpUtil.getUserId())) {
            alias = SpUtil.getUserId();
            JPushInterface.setAlias(getApplicationContext(), 1, alias);
            JPushInterface.resumePush(BusinessMainActivity.this);

            // resumePush has already run, so the isRev setting, which defaults to true, only
            // decides whether push stays on or is stopped again.
            boolean isRev = SpUtil.getBoolean("isRev", true);
            if (isRev) {
                JPushInterface.resumePush(BusinessMainActivity.this);  // 开启推送
            } else {
                JPushInterface.stopPush(BusinessMainActivity.this);
            }
            // An implicit broadcast with action start_websocket_connect, handled by whichever
            // receiver is registered for that action.
            Intent intent1 = new Intent();
            intent1.setAction("start_websocket_connect");
            sendBroadcast(intent1);

            initFragments();
        }

        initPermissions();
        // From Android 6.0, phone-state permission is requested at run time with code 100, and
        // onRequestPermissionsResult tracks the install once that code returns, granted or not.
        // Below 6.0, permissions are granted at install and tracking runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(BusinessMainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(BusinessMainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
            } else {
                trackInstall();
            }
        } else {
            trackInstall();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            trackInstall();
        }
    }

    /**
     * Sends Sensors Data's app-install event; any exception is printed so startup goes on.
     */
    private void trackInstall() {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance().trackAppInstall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearGlideMemory();
        Glide.get(BusinessMainActivity.this).clearMemory();
        EventBusHelper.unregister(this);
    }
    /**
     * Glide's clearDiskCache must not run on the main thread, so on the main looper it runs in a
     * new thread and elsewhere it runs inline; only the disk cache is cleared here.
     */
    private void clearGlideMemory() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(BusinessMainActivity.this).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(BusinessMainActivity.this).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean shouldTransparentStatusBar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.business_activity_main;
    }
}
