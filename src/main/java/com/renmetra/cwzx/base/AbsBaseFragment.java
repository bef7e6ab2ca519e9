/*
 * Hosts every page in a ViewAnimator with five children added in a fixed order: loading 0, content
 * 1, empty 2, error 3, no network 4. Subclasses supply layouts through the layout-id hooks and get
 * the content view first in onContentInflated, then in onContentReady. onCreateView is final, so
 * that order cannot change. setState and setStateWithMessage map the STATE_ constants onto those
 * child indices and adjust visibility of the matching child. Taps on the empty, error and
 * no-network views are routed to overridable callbacks. The class also forwards event-bus posts,
 * builds navigation intents, parses server responses, shows toasts and reports lifecycle changes
 * to analytics.
 */
package com.renmetra.cwzx.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.event.TypedEvent;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 用于状态操作
 */
public abstract class AbsBaseFragment extends Fragment {

    /**
     * State codes are not child indices: STATE_CONTENT (3) displays child 1, while STATE_EMPTY (2)
     * displays child 2. setState does the mapping.
     */
    public static final int STATE_LOADING = 1; // 加载服务器数据
    public static final int STATE_EMPTY = 2; // 加载完服务器数据，没有数据
    public static final int STATE_CONTENT = 3; // 显示服务器数据
    public static final int STATE_ERROR = 4; // 加载服务器数据出错

    public static final int STATE_NO_NETWORK = 5; // 无网络
    /**
     * STATE_NONE reaches the default branch of setState, which records it but changes no view.
     */
    public static final int STATE_NONE = 0;


    /**
     * Returns the last requested state, which is recorded even when setState returns before
     * switching children.
     */
    protected int getState() {
        return state;
    }



    /**
     * Starts as loading, matching the ViewAnimator's first displayed child, index 0.
     */
    private int state = STATE_LOADING; // 状态


    /**
     * 切换加载界面,state为状态值
     */
    public void setState(int state) {

        // Before onCreateView has run there is no animator, so the call is ignored without
        // recording the state.
        if (viewAnimator == null) {
            return;
        }

        int count = viewAnimator.getChildCount();

        // Assigned before the switch because showStateChild reads this.state to decide which inner
        // views to look up. It also stays set when a child-count guard returns. Example: with all
        // five children, setState(STATE_ERROR) passes the count < 3 check, runs showStateChild(3),
        // then displays child 3.
        this.state = state;
        switch (state) {
            case STATE_LOADING:
                if (count == 0) {
                    return;
                }
                viewAnimator.setDisplayedChild(0);
                showStateChild(0);
                break;
            case STATE_EMPTY:
                if (count < 2) {
                    return;
                }
                showStateChild(2);
                viewAnimator.setDisplayedChild(2);
                break;

            case STATE_CONTENT:
                if (count < 1) {
                    return;
                }
                showStateChild(1);
                viewAnimator.setDisplayedChild(1);
                break;

            case STATE_ERROR:
                if (count < 3) {
                    return;
                }
                showStateChild(3);
                viewAnimator.setDisplayedChild(3);
                break;
            case STATE_NO_NETWORK:
                if (count < 4) {
                    return;
                }
                showStateChild(4);
                viewAnimator.setDisplayedChild(4);
                break;
            default:
                break;
        }
    }


    /**
     * Uses the same index mapping as setState, but also wraps icon and text in a StatusHint and
     * writes it into the chosen child's hint TextView. For loading, content and no-network there
     * is no hint view, so only the child switch happens.
     */
    public void setStateWithMessage(int state, int icon, String text) {
        if (viewAnimator == null) {
            return;
        }

        StatusHint statusHint = new StatusHint(icon,text);

        int count = viewAnimator.getChildCount();

        this.state = state;
        switch (state) {
            case STATE_LOADING:
                if (count == 0) {
                    return;
                }
                viewAnimator.setDisplayedChild(0);
                showStateView(0, statusHint);
                break;
            case STATE_EMPTY:
                if (count < 2) {
                    return;
                }
                showStateView(2, statusHint);
                viewAnimator.setDisplayedChild(2);
                break;

            case STATE_CONTENT:
                if (count < 1) {
                    return;
                }
                showStateView(1, statusHint);
                viewAnimator.setDisplayedChild(1);
                break;

            case STATE_ERROR:
                if (count < 3) {
                    return;
                }
                showStateView(3, statusHint);
                viewAnimator.setDisplayedChild(3);
                break;
            case STATE_NO_NETWORK:
                if (count < 4) {
                    return;
                }
                showStateView(4, statusHint);
                viewAnimator.setDisplayedChild(4);
                break;
            default:
                break;
        }
    }

    /**
     * 更新提示图标和文字
     *
     */
    protected void bindStatusHint(StatusHint hint, View statusHint) {
        // A hint without text is ignored. The target must be a TextView and the fragment attached,
        // because getResources throws when the fragment is not added.
        if (hint == null || hint.getText() == null) {
            return;
        }
        if (statusHint instanceof TextView && isAdded()) {
            TextView textView = (TextView) statusHint;
            textView.setText(hint.getText());
            Drawable iconDrawable = getResources().getDrawable(hint.getIconRes());
            // setCompoundDrawables draws nothing unless bounds are set, so they are sized to the
            // drawable's minimum width and height, and the icon sits above the text. The icon id
            // must name a drawable, or getDrawable throws.
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(),
                    iconDrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, iconDrawable, null, null);
        }
    }

    /**
     * 自定义状态提示信息
     */
    public class StatusHint {
        /**提示图标*/
        private int iconRes;
        /**提示文字*/
        private String text;

        public StatusHint(int iconRes, String text) {
            this.iconRes = iconRes;
            this.text = text;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Looks up the icon container and hint text inside the chosen child by the ids for the current
     * state. Only when both are found (empty and error) are they made visible, the chosen child
     * shown and every other child set GONE. Loading, content and no-network skip that loop because
     * their hint view stays null.
     */
    private void showStateView(int child, StatusHint hint) {
        int count = viewAnimator.getChildCount();
        View loadingChild = viewAnimator.getChildAt(child);
        if (loadingChild == null) {
            return;
        }
        View iconView = null, viewHint = null;
        switch (state) {
            case STATE_LOADING:
                //:todo 暂时未做处理

                break;
            case STATE_EMPTY:
                iconView = loadingChild.findViewById(R.id.empty_layout);
                viewHint = loadingChild.findViewById(R.id.tv_empty);
                break;
            case STATE_ERROR:
                iconView = loadingChild.findViewById(R.id.error_layout);
                viewHint = loadingChild.findViewById(R.id.error);
                break;
            case STATE_NO_NETWORK:

                iconView = loadingChild.findViewById(R.id.no_network_layout_error);
                viewHint = null;
                break;
            default:
                break;
        }

        // Writes the hint before visibility is adjusted; with a null hint view it does nothing.
        bindStatusHint(hint, viewHint);

        if (iconView != null && viewHint != null) {
            iconView.setVisibility(View.VISIBLE);
            viewHint.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                if (i != child) {
                    viewAnimator.getChildAt(i).setVisibility(View.GONE);
                } else {
                    viewAnimator.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Same lookup and visibility rule as showStateView, without writing any hint text.
     */
    private void showStateChild(int child) {
        int count = viewAnimator.getChildCount();
        View loadingChild = viewAnimator.getChildAt(child);
        if (loadingChild == null) {
            return;
        }
        View iconView = null, viewHint = null;
        switch (state) {
            case STATE_LOADING:
                //:todo 暂时未做处理

                break;
            case STATE_EMPTY:
                iconView = loadingChild.findViewById(R.id.empty_layout);
                viewHint = loadingChild.findViewById(R.id.tv_empty);
                break;
            case STATE_ERROR:
                iconView = loadingChild.findViewById(R.id.error_layout);
                viewHint = loadingChild.findViewById(R.id.error);
                break;
            case STATE_NO_NETWORK:
                iconView = loadingChild.findViewById(R.id.no_network_layout_error);
                viewHint = null;
                break;
            default:
                break;
        }


        if (iconView != null && viewHint != null) {
            iconView.setVisibility(View.VISIBLE);
            viewHint.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                if (i != child) {
                    viewAnimator.getChildAt(i).setVisibility(View.GONE);
                } else {
                    viewAnimator.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        }

    }

    public void onRequestError(int statusCode, String message) {
        // Any other status code leaves the current state unchanged.
        if (statusCode == -1) {  //表示无网络
            setState(STATE_NO_NETWORK);
        }
    }

    /**
     * Forwards taps on the no-network view to onNoNetworkClick and reports them to the analytics
     * helper.
     */
    private class NoNetworkClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            onNoNetworkClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    ;

    private LinearLayout loadingErrorView;

    protected void initNoNetworkView(View noNetworkView) {
        View view = noNetworkView.findViewById(R.id.no_network_layout_error);
        // Stored for later use; it is null when the no-network layout lacks this id.
        loadingErrorView = (LinearLayout) noNetworkView.findViewById(R.id.common_loading_error);
        if (view != null) {
            // Only the no_network_layout_error view gets the listener, and only when the layout
            // contains it.
            view.setOnClickListener(new NoNetworkClickListener());
        }
    }

    // 加载View
    private RelativeLayout loadingView;

    protected void initLoadingView(View loadingView) {
        // The cast assumes common_loading in the loading layout is a RelativeLayout.
        this.loadingView = (RelativeLayout) loadingView
                .findViewById(R.id.common_loading);
    }


    protected void initEmptyView(View emptyView) {
        View emptyLayout = emptyView.findViewById(R.id.empty_layout);
        View emptyContent = emptyView.findViewById(R.id.tv_empty);
        // The container and its text share one listener, so a tap on either reaches onEmptyClick.
        if (emptyLayout != null) {
            EmptyClickListener emptyClickListener = new EmptyClickListener();
            emptyLayout.setOnClickListener(emptyClickListener);
            emptyContent.setOnClickListener(emptyClickListener);
        }
    }

    private class EmptyClickListener implements View.OnClickListener {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            onEmptyClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    ;

    protected void initErrorView(View errorView) {

        View errorLayout = errorView.findViewById(R.id.error_layout);
        View errorContent = errorView.findViewById(R.id.error);
        // Same wiring for the error layout; taps on the container or its text reach onErrorRetry.
        if (errorLayout != null) {
            ErrorClickListener errorClickListener = new ErrorClickListener();
            errorLayout.setOnClickListener(errorClickListener);
            errorContent.setOnClickListener(errorClickListener);
        }
    }

    private class ErrorClickListener implements View.OnClickListener {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            onErrorRetry(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    ;

    /**
     * rootView wraps the animator; contentView is child 1, kept so onActivityCreated can pass it
     * to onContentReady.
     */
    private View rootView;
    private ViewAnimator viewAnimator;
    private View contentView;

    protected int getContentLayoutId() {
        // Override to supply the page layout placed at child index 1.
        return R.layout.a_content;
    }

    /**
     * Called from onActivityCreated, after all five children exist in the animator.
     */
    protected abstract void onContentReady(Bundle savedInstanceState,
                                           View contentView);

    protected void onErrorRetry(View v) {
    }

    ;

    /**
     * 状态修改回调
     */
    public void onStateChanged(int state) {

    }

    /**
     * Called right after inflation, before the view is added to the animator.
     */
    protected void onContentInflated(View contentView) {
    }

    ;

    protected void onEmptyClick(View v) {
    }

    ;

    /**
     * @return 设置无网络布局
     */
    protected int getNoNetworkLayoutId() {
        return R.layout.a_no_net_error;
    }

    protected void onNoNetworkClick(View v) {
    }

    protected int getLoadingLayoutId() {
        return R.layout.a_loading;
    }

    ;

    protected int getEmptyLayoutId() {
        return R.layout.a_empty;
    }

    ;

    protected int getErrorLayoutId() {
        return R.layout.a_error;
    }

    ;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Inflated against container only for its layout params; attaching the root is left to the
        // fragment manager.
        rootView = inflater
                .inflate(R.layout.a_view_animator, container, false);

        viewAnimator = (ViewAnimator) rootView.findViewById(R.id.va_view_animator);

        // Children are inflated without a parent and added in this fixed order. setState and
        // setStateWithMessage rely on these indices, so reordering or dropping one changes which
        // view each state shows.
        View loadingView = inflater.inflate(getLoadingLayoutId(), null, false);
        initLoadingView(loadingView);
        viewAnimator.addView(loadingView);// 0

        contentView = inflater.inflate(getContentLayoutId(), null, false);
        onContentInflated(contentView);
        viewAnimator.addView(contentView);// 1

        View emptyView = inflater.inflate(getEmptyLayoutId(), null, false);
        initEmptyView(emptyView);
        viewAnimator.addView(emptyView);// 2

        View errorView = inflater.inflate(getErrorLayoutId(), null, false);
        initErrorView(errorView);
        viewAnimator.addView(errorView);// 3

        View noNetworkView = inflater.inflate(getNoNetworkLayoutId(), null, false);
        initNoNetworkView(noNetworkView);
        viewAnimator.addView(noNetworkView);//4


        // Each setDisplayedChild switch fades the old child out and the new one in, with
        // animations loaded through the application context.
        viewAnimator.setOutAnimation(getActivity().getApplicationContext(),
                android.R.anim.fade_out);
        viewAnimator.setInAnimation(getActivity().getApplicationContext(),
                android.R.anim.fade_in);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the view passed in is already inflated and sits at child 1.
        onContentReady(savedInstanceState, contentView);
    }

    @Override
    public void onDestroy() {
        // Event-bus cleanup is delegated to EventBusHelper before the fragment's own teardown.
        EventBusHelper.onFragmentDestroy(this);
        super.onDestroy();
    }

    /**
     * 获取根布局
     */
    protected View getRootView() {
        return rootView;
    }

    public void onEvent(EventMessage event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage event) {
        // Main-thread delivery after registerEventBus, forwarded to the overridable onEvent.
        onEvent(event);
    }

    public void postEvent(EventMessage event) {
        EventBus.getDefault().post(event);
    }

    protected void registerEventBus() {
        // Prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 发送类型化事件，用于业务操作事件处理
     *
     * @param event 事件
     */
    protected void postOtherEvent(TypedEvent event) {
        EventBus.getDefault().post(event);
    }

    public void navigateTo(Class<?> target) {
        // The intent is built from getActivity(), so these helpers need the fragment to be
        // attached.
        Intent intent = new Intent(getActivity(), target);
        startActivity(intent);
    }

    public void navigateForResult(Class<?> target, int requestCode) {
        Intent intent = new Intent(getActivity(), target);
        // Started through the fragment, so the result comes back to this fragment's
        // onActivityResult with the given request code.
        startActivityForResult(intent, requestCode);
    }

    public void navigateWithBundle(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(getActivity(), target);
        // The bundle's extras are merged into the intent before launch.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void navigateWithBundleForResult(Class<?> target, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), target);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public ApiResponse parseResponse(byte[] bytes) {
        ApiResponse response = new ApiResponse();
        try {
            // Bytes are decoded with the platform default charset; a null array or invalid JSON
            // lands in the catch and yields PARSE_ERROR.
            JSONObject object = new JSONObject(new String(bytes));
            // optString gives an empty string when rescode is absent. When rescode equals
            // EXCLUDED_CODE, the response comes back without any field set here.
            String rescode = object.optString("rescode");
            if (!ResultCodes.EXCLUDED_CODE.equals(rescode)) {
                response.setCode(rescode);
                response.setMessage(object.optString("resmsg"));
                response.setJson(object);
            }
        } catch (Exception e) {
            response.setCode(ResultCodes.PARSE_ERROR);
        }
        return response;
    }

    /**
     * 显示Toast
     */
    public void showToast(String text) {
        // Delegates to ToastUtils; showToastRes takes a string resource id instead of text.
        ToastUtils.show(text);
    }

    /**
     * 显示Toast
     */
    public void showToastRes(int stringRes) {
        ToastUtils.showRes(stringRes);
    }

    /*************************** Fragment生命周期监听 **************************************/

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // These lifecycle overrides call super first and then report the change to the analytics
        // helper.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports visibility hints too, which matter for fragments paged inside a ViewPager-style
        // host.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
