/*
 * Hosts three tab fragments under a bottom navigation bar and keeps exactly one of them visible by
 * hiding and showing them in the home_fragment container. initViews records the personal role,
 * colours the tab labels, builds the fragments (reusing any the fragment manager restored by tag)
 * and requests the public model. Tab changes, whether from the bar or from selectServerTab, go
 * through switchFragment with the old currentIndex and only then update it. Back needs two presses
 * within two seconds to finish, with a delayed handler message clearing the pending flag. onReload
 * shows a real-name dialog, and event code 1204 reloads the personal model.
 */
package com.renmetra.cwzx.activity.personal;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.personal.callback.PersonalCallback;
import com.renmetra.cwzx.activity.personal.fragment.PersonalHomeFragment;
import com.renmetra.cwzx.activity.personal.fragment.PersonalServerFragment;
import com.renmetra.cwzx.activity.personal.fragment.PersonalUserFragment;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.callback.PublicModelCallback;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.view.dialog.MessageDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

public class PersonalMainActivity extends AbsBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView navigationView;
    /**
     * Indexes 0, 1 and 2 are the home, server and user tabs; the same index is used in
     * currentIndex and as the tag suffix.
     */
    private Fragment[] fragments;
    /**
     * The tag prefix plus an index, e.g. "personal_tab_1", lets findTab recover a fragment the
     * system re-created after the activity was recreated.
     */
    private static final String TAB_TAG = "personal_tab_";
    /**
     * Must still name the shown tab when switchFragment is called, because switchFragment hides
     * fragments[current]; callers update it only after the switch.
     */
    public int currentIndex = 0;
    private MessageDialog realNameDialog;


    @Override
    public int getLayoutId() {
        return R.layout.personal_activity_main;
    }

    @Override
    public boolean shouldTransparentStatusBar() {
        return true;
    }

    @Override
    public void initViews() {
        registerEventBus();
        // Saves the active client role to shared preferences under "currclientrole".
        SpUtil.putString("currclientrole", "personal");
        navigationView = (BottomNavigationView) findViewById(R.id.navigation);
        // A negative attribute matches the state being absent, so row 0 means unchecked and row 1
        // means checked; colors follows the same order (gray unchecked, blue checked).
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] colors = new int[]{getResources().getColor(R.color.business_gray_editcolor), getResources().getColor(R.color.blue_color)};
        ColorStateList csl = new ColorStateList(states, colors);
        navigationView.setItemTextColor(csl);
        initBottomNav();
        RequestManager.getInstance().loadPublicModel(getApplicationContext(), new PublicModelCallback(this));
    }

    private void initBottomNav() {
        // A null tint list leaves the icons in their own drawable colours instead of tinting them
        // by checked state.
        navigationView.setItemIconTintList(null);
        navigationView.setOnNavigationItemSelectedListener(this);
        disableShiftMode(navigationView);
        fragments = new Fragment[]{
                findTab(0, new PersonalHomeFragment()), findTab(1, new PersonalServerFragment()),
                findTab(2, new PersonalUserFragment())};
        currentIndex = 0;
        // The first tab is shown at start and any restored tabs are hidden; the others are attached
        // the first time they are selected.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Starts at 1 because index 0 is shown just below; tabs restored as added are hidden so
        // they do not overlap it.
        for (int i = 1; i < fragments.length; i++) {
            if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        if (!fragments[currentIndex].isAdded()) {
            transaction.add(R.id.home_fragment, fragments[currentIndex], TAB_TAG + currentIndex);
        }
        transaction.show(fragments[currentIndex]).commit();
    }

    private Fragment findTab(int index, Fragment created) {
        // A new fragment is always constructed by the caller and simply discarded when a tagged
        // one is found.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(TAB_TAG + index);
        return restored != null ? restored : created;
    }

    @SuppressLint("RestrictedApi")
    private void disableShiftMode(BottomNavigationView view) {
        // Reflection sets the private mShiftingMode field to false; if the field is missing or
        // inaccessible, the exceptions are swallowed and the bar keeps its default mode.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                // Re-applying each item's checked state makes the item refresh its look after
                // shifting mode changes.
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }

    @Override
    @SensorsDataInstrumented
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true lets the bar mark the item selected; reselecting the current tab skips
        // the switch but is still tracked, and unknown ids return false.
        switch (item.getItemId()) {
            case R.id.navigation_presional_home:
                if (currentIndex != 0) {
                    switchFragment(currentIndex, 0);
                    currentIndex = 0;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
            case R.id.navigation_presional_server:
                if (1 != currentIndex) {
                    switchFragment(currentIndex, 1);
                    currentIndex = 1;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
            case R.id.navigation_presional_user:
                if (2 != currentIndex) {
                    switchFragment(currentIndex, 2);
                    currentIndex = 2;
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item);
                return true;
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return false;
    }

    /**
     * Example: current 0 and next 2 hides home, adds the user fragment with tag "personal_tab_2"
     * on its first use, then shows it; commitAllowingStateLoss keeps a switch after state is saved
     * from throwing.
     */
    private void switchFragment(int current, int next) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[current]);
        if (!fragments[next].isAdded()) {
            transaction.add(R.id.home_fragment, fragments[next], TAB_TAG + next);
        }
        transaction.show(fragments[next]).commitAllowingStateLoss();
    }

    public void selectServerTab() {
        // Selecting the item may already run onNavigationItemSelected and set currentIndex to 1,
        // in which case the guard below skips a second switch.
        navigationView.setSelectedItemId(R.id.navigation_presional_server);
        if (1 != currentIndex) {
            switchFragment(currentIndex, 1);
            currentIndex = 1;
        }
    }

    private static final int BACK_EXIT_MSG = 601;
    private boolean exitPending = false;
    /**
     * Clears exitPending when the delayed BACK_EXIT_MSG arrives, closing the two-second window for
     * a second back press.
     */
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == BACK_EXIT_MSG) {
                exitPending = false;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to super, so only handleBackPress decides whether the activity
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    private void handleBackPress() {
        // First press: set the flag, show the prompt and schedule the reset in 2000 ms. A second
        // press at 1.5 s finishes; one at 2.5 s finds the flag cleared and prompts again.
        if (!exitPending) {
            exitPending = true;
            ToastUtil.show("再按一次退出程序");
            exitHandler.sendEmptyMessageDelayed(BACK_EXIT_MSG, 2000);
        } else {
            finish();
        }
    }

    @Override
    public void onReload() {
        // The dialog is kept in realNameDialog and built with the notice text and the "persional"
        // type string.
        realNameDialog = new MessageDialog(this, "您使用的当前账号还没有完成实名认证，为了确保业务处理的安全有效性，请您完成实名认证后进行相关操作。 ", "persional");
        realNameDialog.show();
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // Only code 1204 triggers a personal model reload here; every event is handled by super
        // first.
        if (event.getCode() == 1204) {
            RequestManager.getInstance().loadPersonalModel(this, new PersonalCallback(PersonalMainActivity.this));
        }
    }
}
