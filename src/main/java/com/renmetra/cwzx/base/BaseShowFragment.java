/*
 * Base Fragment whose subclasses supply the view through createView and load their data through
 * loadData. loadData runs when the view has been created, and again each time the fragment is
 * shown after being hidden, via the pendingLoad flag that loadIfPending clears. Lifecycle and
 * visibility callbacks are forwarded to the Sensors Data tracker. The class also offers helpers
 * for starting activities and showing a toast.
 */
package com.renmetra.cwzx.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renmetra.cwzx.event.EventMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 基础的Fragment类
 */
public abstract class BaseShowFragment extends Fragment {

    protected Activity activity;

    protected boolean visible;

    protected boolean pendingLoad;

    protected boolean active;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity is captured here, before createView, so subclasses and the launch helpers can
        // use it; it stays null until the view is first created.
        activity = getActivity();
        return createView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // pendingLoad is raised immediately before loadIfPending, so loadData runs on every view
        // creation and on every unhide. The flag is lowered only after loadData returns.
        pendingLoad = true;
        loadIfPending();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        if (isHidden) {
            // Hiding only clears active; loadData is not called again until the fragment is shown.
            active = false;
        } else {
            active = true;
            pendingLoad = true;
            loadIfPending();
        }
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, isHidden);
    }

    private void loadIfPending() {
        if (pendingLoad) {
            loadData();
            pendingLoad = false;
        }
    }

    public abstract View createView();


    public void onEmptyAction(int errorcode) {

    }

    protected abstract void loadData();

    public void onEvent(EventMessage event) {
        // override this method in sub-class to receive some event
    }

    public void openActivity(Class<?> pClass) {
        startActivity(new Intent(activity, pClass));
    }

    public void openActivityForResult(Class<?> pClass, int requestCode) {
        startActivityForResult(new Intent(activity, pClass), requestCode);
    }


    public void openActivityWithBundle(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(activity, pClass);
        intent.putExtras(pBundle);
        startActivity(intent);
    }

    /**
     * The last argument is passed as the request code, so onActivityResult receives it under that
     * value.
     */
    public void openActivityWithBundleForResult(Class<?> pClass, Bundle pBundle, int resultCode) {
        Intent intent = new Intent(activity, pClass);
        intent.putExtras(pBundle);
        startActivityForResult(intent, resultCode);
    }


    private Toast toast;

    /**
     * Keeps one Toast per fragment and replaces its text, so repeated calls update and re-show the
     * same toast instead of creating a new one each time.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }


    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
