/*
 * Filters members by name as the user types. The full list comes from the "data" parcelable extra.
 * After each edit, afterTextChanged rebuilds searchList from the names that contain the typed
 * text, and SearchRemberAdapter, which holds searchList, is then notified.
 */
package com.renmetra.cwzx.activity.mine.manager.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.mine.manager.list.dao.MemberDao
import com.renmetra.cwzx.adapter.SearchRemberAdapter
import com.renmetra.cwzx.base.SuperActivity
import kotlinx.android.synthetic.main.activity_manager_search_.*

class ManagerSearchPage : SuperActivity() {

    private var userDaoList: ArrayList<MemberDao>? = null
    private var searchList: ArrayList<MemberDao>? = null
    private var adapter: SearchRemberAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_search_)
        finishTv.setOnClickListener {
            this.finish()
        }

        // The list arrives as the parcelable ArrayList under the key "data".
        userDaoList = intent.getParcelableArrayListExtra("data")
        searchList = ArrayList()
        adapter = SearchRemberAdapter(this, searchList)
        searchListView.adapter = adapter
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

                val str = editable.toString()
                // With no members to search, it returns early and leaves the previous results and
                // the view as they were.
                if (userDaoList!!.size <= 0) {
                    return
                }
                if (searchList != null) {
                    searchList!!.clear()
                }
                // This is a case-sensitive substring match: typing "Li" keeps "Li Wei" but not
                // "lian".
                for (i in userDaoList!!.indices) {
                    val memberDao = userDaoList!![i]
                    val userName = memberDao.userName
                    if (userName.contains(str)) {
                        searchList!!.add(userDaoList!![i])
                    }
                }

                // Every name contains the empty string, so an empty query would match all members.
                // Clearing here shows nothing instead.
                if (TextUtils.isEmpty(str)) {
                    searchList!!.clear()
                }
                adapter!!.notifyDataSetChanged()
            }

        })


    }

}
