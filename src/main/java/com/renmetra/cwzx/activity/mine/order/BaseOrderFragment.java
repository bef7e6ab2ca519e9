/*
 * Base for order fragments that build their view once and load data lazily. lazyLoad runs once per
 * created root view, after the view exists and the fragment becomes visible. Visibility arrives
 * through setUserVisibleHint or onHiddenChanged; both update the visible flag and call onVisible,
 * which calls tryLoadData.
 */
package com.renmetra.cwzx.activity.mine.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renmetra.cwzx.base.BaseFragment;

public abstract class BaseOrderFragment extends BaseFragment {

    public View rootView;
    public Context context;

    private boolean needsLoad = true;
    private boolean viewCreated;
    private boolean visible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // A root view kept from an earlier call is reused, but it is first removed from its old
        // parent, since a view that still has a parent cannot be attached to the new container.
        if (rootView == null) {
            needsLoad = true;
            // getLayoutId returns either a layout resource id (Integer) or a ready-built View.
            if (getLayoutId() instanceof Integer) {
                rootView = inflater.inflate((Integer) getLayoutId(), container, false);
            } else {
                rootView = (View) getLayoutId();
            }
            ButterKnife.bind(this, rootView);
            initViews();
            initListeners();
            // viewCreated is set before tryLoadData, so a fragment that is already visible loads
            // at once; otherwise loading waits for onVisible.
            viewCreated = true;
            tryLoadData();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    public void onVisible() {
        tryLoadData();
    }

    protected void onInvisible() {

    }

    // Loads data once, after the view exists and the fragment is visible
    protected void tryLoadData() {
        // Clearing needsLoad before lazyLoad keeps later visibility changes from loading again.
        if (viewCreated && visible && needsLoad) {
            needsLoad = false;
            lazyLoad();
            return;
        }
    }
}
