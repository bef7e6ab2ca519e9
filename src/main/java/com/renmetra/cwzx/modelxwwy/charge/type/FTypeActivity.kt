/*
 * Opens the fee type selection screen. toStart launches it with no extras. initViews sets the
 * title and places a new FTypeFragment in the container of the shared list layout.
 */
package com.renmetra.cwzx.modelxwwy.charge.type

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.AbsBaseActivity

class FTypeActivity : AbsBaseActivity() {

    companion object {
        fun toStart(context: Context) {
            val intent = Intent(context, FTypeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        val tv = findViewById<TextView>(R.id.titleTextView)
        tv.text = "选择费用类型"
        // A new fragment is created on each call, and replace leaves only that one in the
        // container.
        supportFragmentManager.beginTransaction().replace(R.id.fl_fragment_container, FTypeFragment()).commit()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_common_list
    }
}
