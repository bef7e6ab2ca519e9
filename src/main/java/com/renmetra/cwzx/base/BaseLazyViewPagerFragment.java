/*
 * Calls the subclass's lazyLoad once the content view exists and the fragment has been marked
 * visible through setUserVisibleHint; whichever of the two happens last triggers it. needsLoad is
 * cleared after the call and never set back, so lazyLoad runs at most once per instance.
 * onHiddenToUser runs each time the hint turns false.
 */
package com.renmetra.cwzx.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 支持ViewPage的懒加载,不可视的时候不加载
 */
public abstract class BaseLazyViewPagerFragment extends AbsBaseFragment {

    private boolean viewCreated;

    private boolean visibleToUser;

    private boolean needsLoad = true;

    protected abstract void lazyLoad();

    @Override
    protected void onContentReady(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        viewCreated = true;
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
            onHiddenToUser();
        }
    }

    private void loadIfReady() {
        if (viewCreated && visibleToUser && needsLoad) {
            lazyLoad();
            needsLoad = false;
        }
    }

    protected void onHiddenToUser() {
    }

}
