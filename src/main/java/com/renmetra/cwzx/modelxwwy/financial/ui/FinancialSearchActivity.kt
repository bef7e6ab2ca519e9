/*
 * Runs a financial search screen with a keyword box and a state filter picked from a popup. Typing
 * a search and picking a state both go through doSearch, which packs the state key and the box
 * text into FinancialSearchParams. It posts that as event 2017 instead of calling the list
 * fragment directly. initSearch must run first, as doSearch dereferences mCurrentType with !!.
 */
package com.renmetra.cwzx.modelxwwy.financial.ui

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.BaseSearchActivity
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.modelxwwy.financial.item.TypeItem
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialSearchParams
import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialListFragment
import com.renmetra.cwzx.view.ChoicePopupWindow

class FinancialSearchActivity : BaseSearchActivity() {
    val SEARCH_KEY_STATE_UNHANDLE = "0"//未处理
    val SEARCH_KEY_STATE_TEMPORARY  = "101"//暂存中
    val SEARCH_KEY_STATE_RETURNED  = "80"//已退回
    val SEARCH_KEY_STATE_DONE  = "100"//已制证
    val SEARCH_KEY_STATE_ALL  = ""//全部

    /**
     * Currently selected state filter. It stays null until initSearch sets it to the first entry,
     * and every search reads its key after that.
     */
    var mCurrentType: TypeItem? = null
    private val mTypeList = ArrayList<TypeItem>()

    override fun getSearchTopLayoutId(): Int {
        return R.layout.include_common_search_edit_select_condition
    }

    override fun getFragment(): Fragment {
        return FinancialListFragment()
    }

    override fun toSearch(key: String?) {
        doSearch()
    }

    /**
     * Fills the filter list in display order, so index 0 is the all-states entry used as the
     * default label.
     */
    override fun initSearch() {
        mTypeList.add(TypeItem("全部", SEARCH_KEY_STATE_ALL))
        mTypeList.add(TypeItem("未处理", SEARCH_KEY_STATE_UNHANDLE))
        mTypeList.add(TypeItem("暂存中", SEARCH_KEY_STATE_TEMPORARY))
        mTypeList.add(TypeItem("已退回", SEARCH_KEY_STATE_RETURNED))
        mTypeList.add(TypeItem("已制证", SEARCH_KEY_STATE_DONE))
        mCurrentType = mTypeList[0]
        findViewById<TextView>(R.id.tv_search_select_condition).text = mCurrentType!!.name
        findViewById<LinearLayout>(R.id.ll_search_select_condition_click).setOnClickListener { showPopupMenu(findViewById<LinearLayout>(R.id.layout_rl_search_notime)) }
    }

    private fun showPopupMenu(view: View) {
        closeKeyboard()
        // Choosing an entry updates the label and searches at once. Dismissing without a choice
        // leaves the filter unchanged.
        ChoicePopupWindow(this, mTypeList, view, object : ChoicePopupWindow.ChoiceListener {
            override fun onChoice(position: Int, typeItem: TypeItem) {
                mCurrentType = typeItem
                findViewById<TextView>(R.id.tv_search_select_condition).text = mCurrentType!!.name
                doSearch()
            }

            override fun onDismiss() {

            }
        })
    }

    private fun doSearch() {
        val key = mCurrentType!!.key
        val searchInput = findViewById<EditText>(R.id.et_customer_search)
        // A null text becomes an empty keyword, so searching with the box untouched still sends
        // the selected state.
        val b = FinancialSearchParams(key, if (searchInput.text == null) "" else searchInput.text.toString())
        postEvent(EventMessage(2017, b))
    }

    companion object {
        fun toSearchFinancial(context: Context) {
            val intent = Intent(context, FinancialSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
