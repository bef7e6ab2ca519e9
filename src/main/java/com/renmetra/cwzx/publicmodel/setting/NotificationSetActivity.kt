/*
 * Lets the user switch one push setting on or off, saved as a boolean under the "isRev" key.
 * onCreate shows the stored value, which is true if it was never set, and then writes every change
 * back.
 */
package com.renmetra.cwzx.publicmodel.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.util.SpUtil
import com.renmetra.cwzx.view.SwitchButton

/**
 * @remark 消息推送设置
 */
class NotificationSetActivity: KotlinAbsBaseActivity() {

    override val layoutID: Int
        get() = R.layout.activity_notification_set

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val switchButton = findViewById<SwitchButton>(R.id.switchButton)
        // The checked state is set before the listener is attached, so this initial value is not
        // written back.
        switchButton.isChecked = SpUtil.getBoolean("isRev", true)
        findViewById<TextView>(R.id.titleTextView).setText(R.string.notification_set_str)
        // Looks up the same switch again; each toggle is saved immediately.
        findViewById<SwitchButton>(R.id.switchButton).setOnCheckedChangeListener { _, isChecked ->
            SpUtil.putBoolean("isRev", isChecked)
        }
    }
}
