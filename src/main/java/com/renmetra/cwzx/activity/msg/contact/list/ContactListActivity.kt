/*
 * Builds the contact screen by hand. onCreate sets the title, opens a preferences file for the
 * current user and company, makes the search panel open ContactSearchActivity, and starts a
 * ContactListCallback request. showData walks arrayList in order and appends one inflated view per
 * entry to contactLayout, so the order and grouping come wholly from how arrayList was filled.
 */
package com.renmetra.cwzx.activity.msg.contact.list

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.msg.chat.ChatActivity
import com.renmetra.cwzx.activity.msg.contact.list.callback.ContactListCallback
import com.renmetra.cwzx.activity.msg.contact.search.ContactSearchActivity
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.ResourceUtils
import com.renmetra.cwzx.util.SpUtil
import com.renmetra.cwzx.view.RoundImageView
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_contact_list.*

/**
 * 联系人列表
 */
class ContactListActivity : KotlinAbsBaseActivity() {

    var spf: SharedPreferences? = null

    override val layoutID: Int
        get() = R.layout.activity_contact_list

    override val needStatusView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleTextView.text = "联系人"
        // The file name joins the user id and company id, so user 12 in company 3 gives
        // spf_contact_12_3, and each user and company pair gets its own store.
        spf = getSharedPreferences("spf_contact_" + SpUtil.getUserId() + "_" + SpUtil.getCompanyId(), Context.MODE_PRIVATE)
        item1_panel_.setOnClickListener {
            openActivity(ContactSearchActivity::class.java)
        }


        RequestManager.getInstance().request(this, ContactListCallback(this))
    }


    // Each map is either a header with a non-empty title, or a contact read through the keys
    // photopath, name and id; a missing key yields null.
    var arrayList = ArrayList<Map<String, String>>()

    // 含 "title" 的条目作为分组标题，其余作为联系人条目
    fun showData() {
        val size = arrayList.size
        for (i in 0 until size) {
            val b = arrayList[i]
            if (!TextUtils.isEmpty(b["title"])) {
                val view = ResourceUtils.inflate(R.layout.item_contacts_head)
                val titleTv = view.findViewById<View>(R.id.contact_head_tv) as TextView
                titleTv.text = b["title"]
                contactLayout.addView(view)
            } else {
                val view = ResourceUtils.inflate(R.layout.item_contacts)
                val item_contacts_iv_avatar = view.findViewById<View>(R.id.item_contacts_iv_avatar) as RoundImageView
                val item_contacts_tv_name = view.findViewById<View>(R.id.item_contacts_tv_name) as TextView

                // The same user_icon_ image is shown while the photo loads and when the load
                // fails.
                Picasso.with(this)
                        .load(b["photopath"])
                        .placeholder(R.mipmap.user_icon_)
                        .error(R.mipmap.user_icon_)
                        .into(item_contacts_iv_avatar as ImageView?)

                item_contacts_tv_name.text = b["name"]
                // The listener reads from the captured map b, so each row opens a chat with its
                // own id, name and photo path.
                view.setOnClickListener {
                    ChatActivity.startChat(this,b["id"],b["name"],b["photopath"])
                }
                contactLayout.addView(view)
            }

        }


    }

}
