package com.renmetra.cwzx.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page fragment: inflates getLayoutId() (a layout id, or a ready view) once into rootView, then
 * runs the subclass's set-up hooks (views, listeners, data), and tells it when it is first shown
 * and each time it becomes visible.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private boolean shown;

    /** The layout: an Integer resource id or a View. */
    public abstract Object getLayoutId();

    /** The page's tab title. */
    public String getTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            Object layout = getLayoutId();
            rootView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
            initView();
            initViews();
            initListeners();
            bindListeners();
            setListeners();
            initData();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <T> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T> T findViewById(int id) {
        return (T) rootView.findViewById(id);
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void setListeners() {
    }

    public void initData() {
    }

    /** Loads the page's data; hosts call it when they switch to the page. */
    public void loadData() {
    }

    /**
     * The page is shown: called once when the first page resumes, and by hosts when they switch
     * pages. It goes on to {@link #onVisible()}.
     */
    public void onFirstShow() {
        onVisible();
    }

    /** The page is visible; pages that load on each visit do it here. */
    public void onVisible() {
    }

    /** Loads the page's data once it is both created and visible (lazy pages). */
    public void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shown && getUserVisibleHint()) {
            shown = true;
            onFirstShow();
        }
    }
}
