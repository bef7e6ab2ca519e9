/*
 * Gives every page one root view that outlives view re-creation. onCreateView builds rootView the
 * first time and runs the set-up hooks in a fixed order, from initView through initData; on later
 * calls it only detaches the cached view from its old parent. Pages that keep the default
 * getLayoutId get a LoadingPage that loads the start–end period through onLoad. onResume calls
 * onFirstShow at most once, and only while the user-visible hint is set.
 */
package com.renmetra.cwzx.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmetra.cwzx.customcontrol.LoadingPage;
import com.renmetra.cwzx.utils.DateFormatUtils;

import java.util.Date;
import java.util.List;

/**
 * A page fragment: inflates getLayoutId() (a layout id, or a ready view) once into rootView, then
 * runs the subclass's set-up hooks (views, listeners, data), and tells it when it is first shown
 * and each time it becomes visible.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    private boolean shown;

    /** The old report pages' period (yyyy-MM), this month until set. */
    private String start = DateFormatUtils.format5.format(new Date());
    /**
     * Both ends start as the same month, so an unset range covers just the current month.
     */
    private String end = start;
    private LoadingPage loadingPage;

    /**
     * The layout: an Integer resource id or a View. Pages that don't name one are the old report
     * pages: a LoadingPage over onLoad(start, end) and onCreateSuccessedView(), loaded at once
     * after checkRight().
     */
    public Object getLayoutId() {
        // checkRight runs before the page is built, and show() starts the first load at once on a
        // worker thread, with start and end as they are at that moment.
        checkRight();
        loadingPage = new LoadingPage(getActivity()) {
            @Override
            public ResultState onLoad() {
                return BaseFragment.this.onLoad(start, end);
            }

            @Override
            public View onCreateSuccessedView() {
                return BaseFragment.this.onCreateSuccessedView();
            }
        };
        loadingPage.show();
        return loadingPage;
    }

    /** Old report pages: loads the period's data (on a worker thread). */
    public LoadingPage.ResultState onLoad(String start, String end) {
        return null;
    }

    /** Old report pages: the view of the loaded data. */
    public View onCreateSuccessedView() {
        return null;
    }

    /** Old report pages: checks the report right before the first load. */
    public void checkRight() {
    }

    /**
     * Changing the period does not reload; show() must follow for the new value to be used.
     */
    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /** Old report pages: loads again; nothing before the page's view exists. */
    public void show() {
        if (loadingPage != null) {
            loadingPage.show();
        }
    }

    /** Empty for an empty list, success for a filled one, else an error. */
    public LoadingPage.ResultState check(Object obj) {
        if (obj instanceof List) {
            // A null or any non-list result counts as an error; an empty ArrayList, for example,
            // gives STATE_EMPTY.
            return ((List<?>) obj).isEmpty() ? LoadingPage.ResultState.STATE_EMPTY : LoadingPage.ResultState.STATE_SUCCESSED;
        }
        return LoadingPage.ResultState.STATE_ERROR;
    }

    /** The page's tab title. */
    public String getTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is made once per fragment instance. When the fragment's view is created again,
        // the cached rootView may still sit in its old container, and Android refuses to add a
        // view that already has a parent, so it is detached first.
        if (rootView == null) {
            Object layout = getLayoutId();
            // An Integer id is inflated without attaching to the container, because the framework
            // attaches the returned view itself; any other non-View value makes the cast fail.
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
        // The cast is unchecked, so a wrong target type fails only where the result is assigned.
        // Calling this before onCreateView has set rootView throws a NullPointerException.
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
        // The shown flag limits onFirstShow to one call per fragment instance; a page that is not
        // user-visible when it resumes gets no call from here.
        if (!shown && getUserVisibleHint()) {
            shown = true;
            onFirstShow();
        }
    }
}
