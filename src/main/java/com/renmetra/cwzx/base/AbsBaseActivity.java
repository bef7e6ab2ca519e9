/*
 * Sets up each screen in a fixed order: inflate the subclass layout, bind ButterKnife views,
 * optionally attach a StatusLayout to a subclass-chosen view, then call initViews. The loading,
 * content, empty and error helpers switch that StatusLayout, and three of them only log when no
 * target view was given. Event-bus posts of EventMessage and EventCenter are delivered on the main
 * thread to overridable onEvent hooks once the subclass registers. Destroying the activity clears
 * the shared status manager and the local status layout.
 */
package com.renmetra.cwzx.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.event.EventCenter;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.event.TypedEvent;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.view.statuslayout.StatusLayout;
import com.renmetra.cwzx.view.statuslayout.StatusLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsBaseActivity extends SuperActivity {

    private Unbinder unbinder;


    /**
     * 用于状态布局切换
     */
    private StatusLayout statusLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A layout id of 0 skips inflation and leaves contentView null for subclasses that set
        // their own content.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            contentView = getLayoutInflater().inflate(layoutId, null);
            setContentView(contentView);
        }

        // Binding has to follow setContentView so the annotated views can be found in the inflated
        // hierarchy.
        this.unbinder = ButterKnife.bind(this);

        // Subclasses opt in by overriding getStatusTargetView; retry taps on the attached layout
        // go through onStatusLayoutClick to onRetry.
        if (getStatusTargetView() != null) {
            statusLayout = StatusLayout.attach(getStatusTargetView());

            statusLayout.setOnRetryClickListener((View v) -> {
                onStatusLayoutClick(v);
            });
        }


        // Called last, so subclasses already see bound views and the status layout.
        initViews();
    }

    /**
     * Returning null leaves statusLayout unset, which turns every status helper below into a log
     * message or a no-op.
     */
    public View getStatusTargetView() {
        return null;
    }

    @SensorsDataInstrumented
    private void onStatusLayoutClick(View view) {
        onRetry();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void onRetry() {
    }

    public void onReload() {
    }

    public abstract int getLayoutId();

    public void initViews() {
    }

    private View contentView;

    /**
     * 获取根布局
     */
    public View getContentView() {
        return contentView;
    }

    protected void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Makes the status bar translucent, then tries to clear the platform's
                // semi-transparent tint through a hidden DecorView field. Where that class or
                // field is absent, the exception is ignored and only the flag applies.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {
            }
        }
        // Locks the screen to portrait on every API level, including those below the version
        // check.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 显示加载布局
     *
     * 调用此方法前必须指定{@link #getStatusTargetView()}
     */
    public void showLoading() {
        if (statusLayout != null) {
            statusLayout.showLoading();
        } else {
            LogUtil.Logger.log("请指定需要使用状态布局的View");
        }
    }

    /**
     * 显示内容布局
     *
     * 调用此方法前必须指定{@link #getStatusTargetView()}
     */
    public void showContent() {
        if (statusLayout != null) {
            statusLayout.showContent();
        } else {
            LogUtil.Logger.log("请指定需要使用状态布局的View");
        }
    }

    /**
     * 在内容布局显示指定状态
     *
     * @param status  状态码
     * @param message 提示文本
     */
    public void showStatusWithMessage(int status, String message) {
        // Unlike the other helpers, this one does nothing at all, not even a log, when no status
        // layout exists.
        if (statusLayout != null) {
            statusLayout.setStatusCode(status);
            statusLayout.setMessage(message);
        }
    }

    /**
     * 显示空数据布局
     *
     * 调用此方法前必须指定{@link #getStatusTargetView()}
     */
    public void showEmpty() {
        if (statusLayout != null) {
            statusLayout.showEmpty();
        } else {
            LogUtil.Logger.log("请指定需要使用状态布局的View");
        }
    }

    /**
     * 显示错误布局
     *
     * 调用此方法前必须指定{@link #getStatusTargetView()}
     */
    public void showError() {

        if (statusLayout != null) {
            statusLayout.showError();
        } else {
            LogUtil.Logger.log("请指定需要使用状态布局的View");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Event cleanup is delegated to EventBusHelper, then the shared status manager is cleared
        // and the local reference dropped.
        EventBusHelper.onActivityDestroy(this);
        StatusLayoutManager.getInstance().clear();
        statusLayout = null;
    }

    public void onEvent(EventMessage event) {
    }

    /**
     * Receives posts only after registerEventBus has run; delivery is on the main thread, and the
     * event is forwarded to the overridable onEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage event) {
        onEvent(event);
    }

    public void postEvent(EventMessage event) {
        EventBus.getDefault().post(event);
    }

    // The same for the EventCenter events of the management screens.
    public void onEvent(EventCenter eventCenter) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEventCenter(EventCenter eventCenter) {
        // Main-thread delivery for EventCenter posts, forwarded to the matching onEvent overload.
        onEvent(eventCenter);
    }

    public void postEvent(EventCenter eventCenter) {
        EventBus.getDefault().post(eventCenter);
    }

    public void postEvent(Object event) {
        // Catch-all post: Java picks the narrower overloads when the argument's static type is
        // EventMessage or EventCenter, but all three post to the same default bus.
        EventBus.getDefault().post(event);
    }

    protected void registerEventBus() {
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 发送类型化事件，用于业务操作事件处理
     *
     * @param event  事件
     */
    protected void postOtherEvent(TypedEvent event) {
        // Goes to the default bus like postEvent; only subscribers taking a TypedEvent parameter
        // receive it.
        EventBus.getDefault().post(event);
    }
}
