/*
 * Hosts the sign record list screen: sets the title from a string resource, then places a
 * SignRecordListFragment in the list container.
 */
package com.renmetra.cwzx.activity.index.sign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.KotlinAbsBaseActivity

class SignListActivity : KotlinAbsBaseActivity() {
    override val needStatusView: View?
        get() = findViewById<LinearLayout>(R.id.commonLayout)

    override val layoutID: Int
        get() = R.layout.activity_sign_list_

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleTextView = findViewById<TextView>(R.id.titleTextView)
        titleTextView.setText(resources.getText(R.string.sign_list_str))
        // The fragment manager restores fragments when the activity is recreated, so adding only
        // while the container is empty keeps a second list from stacking over the restored one.
        if (supportFragmentManager.findFragmentById(R.id.fl_sign_list_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_sign_list_container, SignRecordListFragment()).commit()
        }
    }


    companion object {
        //启动者
        fun toStart(context: Context) {
            // No extras are put on the intent, since the screen takes no arguments.
            val intent = Intent(context, SignListActivity::class.java)
            context.startActivity(intent)
        }

    }

}
