/*
 * A FrameLayout that stacks a loading view, an error view and an empty view, plus a success view
 * that a subclass supplies when first needed, and shows only the one that matches CURRENT_STATE.
 * show() sets the state to loading and runs onLoad on a thread-pool thread. The ResultState it
 * returns is posted back to the main thread, stored as CURRENT_STATE, and showPage then switches
 * which view is visible.
 */
package com.renmetra.cwzx.customcontrol;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.manager.ThreadManager;
import com.renmetra.cwzx.utils.Utils;

/**
 * 自定义LoadingPage
 */
public abstract class MsgLoadingPage extends FrameLayout {

    /**
     * 还未开始加载状态
     */
    private int STATE_UNLOAD = 1;
    /**
     * 正在加载中状态
     */
    private int STATE_LOADING = 2;
    /**
     * 加载为空状态
     */
    private int STATE_LOAD_EMPTY = 3;
    /**
     * 加载失败状态
     */
    private int STATE_LOAD_ERROR = 4;
    /**
     * 加载成功状态
     */
    private int STATE_LOAD_SUCCESSED = 5;

    /**
     * 当前状态
     */
    private int CURRENT_STATE = STATE_UNLOAD;

    /**
     * 加载View
     */
    private View loadingView;
    /**
     * 加载失败View
     */
    private View loadErrorView;
    /**
     * 加载为空View
     */
    private View loadEmptyView;
    /**
     * 加载成功View
     */
    private View loadSuccessedView;

    /**
     * One shared params object, so every child view fills the whole page.
     */
    private FrameLayout.LayoutParams layoutParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);



    public MsgLoadingPage(Context context) {
        super(context);
        initLoadingPage();
    }

    /**
     * 初始化不同状态的View
     */
    private void initLoadingPage() {

        if (loadingView==null){
            loadingView=Utils.inflate(R.layout.layout_msloading);
            addView(loadingView,layoutParams);
        }

        if (loadErrorView==null){
            // The error and empty views inflate the same layout, so only CURRENT_STATE decides
            // which of the two copies is visible.
            loadErrorView=Utils.inflate(R.layout.layout_msempty);
            addView(loadErrorView,layoutParams);
        }

        if (loadEmptyView==null){
            loadEmptyView=Utils.inflate(R.layout.layout_msempty);
            addView(loadEmptyView,layoutParams);
        }

        // The state is still STATE_UNLOAD here, so the first pass shows the loading view and hides
        // the rest.
        showSafePage();

    }

    /**
     * 在主线程中设置不同状态View是否可见
     */
    private void showSafePage() {

        // The change is posted to the main thread because view visibility must be changed there,
        // even though this method is called from the constructor.
        Utils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                showPage();
            }
        });

    }

    private void showPage() {
        if (loadingView!=null){
            loadingView.setVisibility((CURRENT_STATE==STATE_UNLOAD||CURRENT_STATE==STATE_LOADING)?VISIBLE:GONE);
        }
        if (loadErrorView!=null){
            loadErrorView.setVisibility((CURRENT_STATE==STATE_LOAD_ERROR)?VISIBLE:GONE);
        }
        if (loadEmptyView!=null){
            loadEmptyView.setVisibility((CURRENT_STATE==STATE_LOAD_EMPTY)?VISIBLE:GONE);
        }
        // The success view is built only once the state first reaches success; if
        // onCreateSuccessedView returns null, nothing is added and the next showPage call tries
        // again.
        if (loadSuccessedView==null&&CURRENT_STATE==STATE_LOAD_SUCCESSED){
            loadSuccessedView=onCreateSuccessedView();
            if (loadSuccessedView!=null){
                addView(loadSuccessedView,layoutParams);
            }
        }
        if (loadSuccessedView!=null){
            loadSuccessedView.setVisibility((CURRENT_STATE==STATE_LOAD_SUCCESSED)?VISIBLE:GONE);
        }
    }

    /**
     * 显示LoadPage
     */
    public void show() {

        // A finished state is reset to STATE_UNLOAD so that show() can reload. While the state is
        // STATE_LOADING, show() does nothing, which keeps a second load task from starting.
        if (CURRENT_STATE == STATE_LOAD_ERROR || CURRENT_STATE == STATE_LOAD_EMPTY
                || CURRENT_STATE == STATE_LOAD_SUCCESSED) {
            CURRENT_STATE = STATE_UNLOAD;
        }
        if (CURRENT_STATE == STATE_UNLOAD) {

            // The old success view is dropped so that showPage creates a fresh one after this
            // load.
            if (loadSuccessedView != null) {
                removeView(loadSuccessedView);
                loadSuccessedView = null;
            }
            CURRENT_STATE = STATE_LOADING;
            showPage();

            ThreadManager.getThreadPoolProxy().execute(new RunnableTask());


        }
    }

    class RunnableTask implements Runnable {

        @Override
        public void run() {

            // Runs on the pool thread, so onLoad may block without freezing the UI.
            final ResultState onLoad = onLoad();
            Utils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    // A null result leaves the state at STATE_LOADING, so the loading view stays
                    // visible and later show() calls are ignored.
                    if (onLoad != null) {
                        // The enum values equal the int state constants; for example, STATE_ERROR
                        // gives 4, which makes only loadErrorView visible.
                        CURRENT_STATE = onLoad.getValue();
                        showPage();
                    }
                }
            });

        }
    }


    /**
     * Called on the main thread from showPage, when the state first becomes success.
     */
    public abstract View onCreateSuccessedView();

    /**
     * 子类实现，在子线程中加载数据并返回加载结果状态
     */
    public abstract ResultState onLoad();

    /**
     * 加载结果状态
     */
    public enum ResultState {
        /**
         * These numbers must stay equal to STATE_LOAD_EMPTY, STATE_LOAD_ERROR and
         * STATE_LOAD_SUCCESSED, because showPage compares against those constants.
         */
        STATE_EMPTY(3),
        STATE_ERROR(4),
        STATE_SUCCESSED(5);
        private int value;

        ResultState(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

}
