/*
 * Search screen on BaseSearchActivity that supplies its top bar layout and an AccountsFragment,
 * and adds three filters: a condition picked from a popup, an enterprise type picked from a popup,
 * and a date picked from a dialog. initSearch fills the option lists, selects the first entry of
 * each and wires the listeners. Each selection stores the choice in a field and calls doSearch.
 * doSearch hands the trimmed search box text to toSearch, which bundles it with all three filters
 * into AccountsSearchParams and posts it as an EventMessage. The filter checkboxes are unchecked
 * again on every choice or dismiss, so the next check reopens the picker.
 */
package com.renmetra.cwzx.modelxwwy.accounts.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.BaseSearchActivity
import com.renmetra.cwzx.event.EventMessage
import com.renmetra.cwzx.modelxwwy.accounts.bean.AccountsSearchParams
import com.renmetra.cwzx.modelxwwy.accounts.ui.fragment.AccountsFragment
import com.renmetra.cwzx.modelxwwy.financial.item.TypeItem
import com.renmetra.cwzx.util.dialog.DatePickDialog
import com.renmetra.cwzx.view.ChoicePopupWindow
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class AccountsSearchActivity : BaseSearchActivity() {

    /**
     * Null until initSearch selects the first condition item.
     */
    private var selectedCondition : TypeItem? = null
    private var selectedEnterpriseType  : TypeItem? = null
    /**
     * Stays null until a date is picked; toSearch then sends year 0 and month 0.
     */
    private var selectedDateInfo : DatePickDialog.DateInfo? = null
    private val conditionItems = ArrayList<TypeItem>()
    private val enterpriseTypeItems = ArrayList<TypeItem>()

    override fun getSearchTopLayoutId(): Int {
        return R.layout.include_account_process_search_top
    }

    override fun getFragment(): Fragment {
        return AccountsFragment()
    }

    override fun initSearch() {
        // Set by toAccountsSearch; it becomes the initial label of the date checkbox.
        val time = intent.getStringExtra("time")
        findViewById<CheckBox>(R.id.search_filter_time).text = time
        // List order matters: index 0 of each list becomes the default selection below.
        conditionItems.add(TypeItem("公司",AccountsActivity.typeAll))
        conditionItems.add(TypeItem("会计", AccountsActivity.typeGeneral))

        enterpriseTypeItems.add(TypeItem("全部", AccountsActivity.typeUnknown))
        enterpriseTypeItems.add(TypeItem("一般纳税人", AccountsActivity.typeEnterprise))
        enterpriseTypeItems.add(TypeItem("小规模纳税人", AccountsActivity.typeSpecial))

        selectedCondition = conditionItems[0]
        selectedEnterpriseType = enterpriseTypeItems[0]

        findViewById<TextView>(R.id.tv_search_select_condition).text = selectedCondition!!.name
        findViewById<LinearLayout>(R.id.ll_search_select_condition_click).setOnClickListener {
            closeKeyboard()
            // The condition popup is anchored to the no-time layout, not to the clicked row.
            onStatusLayoutClick(findViewById<LinearLayout>(R.id.layout_rl_search_notime))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Only the checked transition opens the dialog; the programmatic unchecking after a pick
        // or dismiss re-enters this listener but only records the tracking event.
        findViewById<CheckBox>(R.id.search_filter_time).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                closeKeyboard()
                val datePickDialog = DatePickDialog(this)
                datePickDialog.setListener(object : DatePickDialog.DateSelectListener {
                    override fun onDateSelected(
                        time: String,
                        duration: String,
                        dateInfo: DatePickDialog.DateInfo
                    ) {

                        findViewById<CheckBox>(R.id.search_filter_time).text = time
                        // Stored before doSearch below, so that search already uses the new date.
                        selectedDateInfo = dateInfo

                        findViewById<CheckBox>(R.id.search_filter_time).isChecked = false

                        doSearch()

                    }

                    override fun onDismiss(dialog: DialogInterface) {
                        findViewById<CheckBox>(R.id.search_filter_time).isChecked = false
                    }

                })

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        findViewById<CheckBox>(R.id.search_filter_enterprise_type).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                closeKeyboard()
                // Anchored to the enterprise type checkbox; its onDismiss unchecks that box so
                // checking it again reopens the popup.
                val popupWindow = ChoicePopupWindow(this, enterpriseTypeItems, findViewById<CheckBox>(R.id.search_filter_enterprise_type), object : ChoicePopupWindow.ChoiceListener {
                    override fun onDismiss() {
                        findViewById<CheckBox>(R.id.search_filter_enterprise_type).isChecked = false
                    }

                    override fun onChoice(position: Int, typeItem: TypeItem) {
                        selectedEnterpriseType = typeItem
                        findViewById<CheckBox>(R.id.search_filter_enterprise_type).text = selectedEnterpriseType!!.name
                        findViewById<CheckBox>(R.id.search_filter_enterprise_type).isChecked = false
                        doSearch()
                    }

                })
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

    }

    override fun toSearch(str: String?) {
        // Year and month fall back to 0 when no date was chosen: before any pick, the params carry
        // 0 and 0 next to the selected condition and type items.
        val params = AccountsSearchParams(str, selectedCondition, selectedEnterpriseType,selectedDateInfo?.year?:0,selectedDateInfo?.month?:0)
        postEvent(EventMessage(2019, params))
    }

    /**
     * Picking an item replaces selectedCondition, updates its label and searches at once;
     * dismissing changes nothing.
     */
    private fun onStatusLayoutClick(view: View) {
        val choicePopupWindow = ChoicePopupWindow(
            this,
                conditionItems,
            view,
            object : ChoicePopupWindow.ChoiceListener {
                override fun onDismiss() {

                }

                override fun onChoice(position: Int, typeItem: TypeItem) {
                    selectedCondition = typeItem
                    findViewById<TextView>(R.id.tv_search_select_condition).text = selectedCondition!!.name
                    doSearch()
                }
            })
    }

    private fun doSearch() {
        // Trimming means input "  abc " searches for "abc", and input of only spaces becomes an
        // empty string.
        toSearch(findViewById<EditText>(R.id.et_customer_search).text.toString().trim())

    }


    companion object {
        /**
         * data becomes the time extra that initSearch reads and shows on the date checkbox.
         */
        fun toAccountsSearch(context: Context, data: String) {
            val intent = Intent(context, AccountsSearchActivity::class.java)
            val dataInfo = data
            intent.putExtra("time", dataInfo)
            context.startActivity(intent)
        }
    }

}
