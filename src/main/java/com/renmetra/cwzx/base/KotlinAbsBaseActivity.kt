/*
 * Base activity that sets its content from layoutID and, when needStatusView is non-null, wraps
 * that view in a StatusLayout that can switch between content, empty, error and loading states
 * before calling init. needStatusView is read after setContentView, so a subclass can look it up
 * with findViewById. The show methods act only when a status layout was attached and otherwise
 * just log a warning. onDestroy unregisters from the event bus, clears the StatusLayoutManager
 * instance and drops the layout reference.
 */
package com.renmetra.cwzx.base

import android.os.Bundle
import android.view.View
import com.renmetra.cwzx.event.EventBusHelper
import com.renmetra.cwzx.util.LogUtil
import com.renmetra.cwzx.view.statuslayout.StatusLayout
import com.renmetra.cwzx.view.statuslayout.StatusLayoutManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

abstract class KotlinAbsBaseActivity : SuperActivity() {
    /**
     * Non-null only when needStatusView gave a view during onCreate; reset to null in onDestroy.
     */
    private var statusLayout: StatusLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutID)
        if (null != needStatusView) {
            statusLayout = StatusLayout.attach(needStatusView)
            statusLayout!!.setOnRetryClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onClickRetry()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            })
        }
        // init runs last, after the content view and any status layout exist, so subclasses can
        // use both there.
        init()
    }

    /**
     * 点击重试事件
     */
    open fun onClickRetry() {

    }

    fun showContentLayout() {
        if (statusLayout != null) {
            statusLayout!!.showContent()
        } else {
            LogUtil.Logger.warn("请指定需要使用状态布局的View")
        }
    }


    fun showEmptyLayout() {
        if (statusLayout != null) {
            statusLayout!!.showEmpty()
        } else {
            LogUtil.Logger.warn("请指定需要使用状态布局的View")
        }
    }

    /**
     * Unlike the show methods, this does nothing and logs nothing when no status layout is
     * attached.
     */
    fun setEmptyViewId(imageId: Int, emptyStr: String) {
        if (statusLayout != null) {
            statusLayout!!.setEmptyImage(imageId)
            statusLayout!!.setEmptyText(emptyStr)
        }
    }

    /**
     * Returning null opts out of the status layout; every show method then only logs a warning.
     */
    abstract val needStatusView: View?

    fun showErrorLayout() {
        if (statusLayout != null) {
            statusLayout!!.showError()
        } else {
            LogUtil.Logger.warn("请指定需要使用状态布局的View")
        }
    }

    fun showLoading() {
        if (statusLayout != null) {
            statusLayout!!.showLoading()
        } else {
            LogUtil.Logger.warn("请指定需要使用状态布局的View")
        }
    }


    abstract val layoutID: Int
    open fun init() {}

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        // Clears whatever the StatusLayoutManager instance from getInstance holds.
        StatusLayoutManager.getInstance().clear()
        // After this, any later show call only logs a warning.
        statusLayout = null
    }
}
