/*
 * Lets the user pick several data entries from a server-provided list and hands the picks back to
 * the caller. A caller starts it through the companion's helper with the entries it already holds,
 * which onCreate stores as receiveDataList. The confirm button is wired first, then getTypeData
 * sends the request, and its success callback passes the parsed result to getDataResultDo.
 * getDataResultDo fills list, marking entries that match a received one as disabled, and only then
 * attaches the adapter. Checkbox changes in the adapter add or remove entries in addDataList,
 * which the confirm button posts through EventBusHelper before finishing.
 */
package com.renmetra.cwzx.activity.index.reverse_data.multiadd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.base.SuperActivity
import com.renmetra.cwzx.event.EventBusHelper
import com.renmetra.cwzx.dao.DataDao
import com.renmetra.cwzx.http.BaseInfo
import com.renmetra.cwzx.http.ApiUrls
import com.renmetra.cwzx.http.JsonResponseHandler
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.http.LRequestParams
import com.renmetra.cwzx.http.Parse
import com.renmetra.cwzx.http.ResultCodes
import com.renmetra.cwzx.util.JsonUtils
import com.renmetra.cwzx.util.LogUtil
import com.renmetra.cwzx.util.ResourceUtils
import com.loopj.android.http.RequestParams
import org.apache.http.Header
import java.io.Serializable

class DataTypeMultiSelectAddActivity : SuperActivity() {

    /**
     * Entries shown in the ListView, in server order; it is only ever appended to, so each
     * successful response adds to what is already there.
     */
    private var list: ArrayList<DataDao> = ArrayList()
    /**
     * Entries the caller already holds, used only to decide which fetched entries are disabled.
     */
    private var receiveDataList: MutableList<DataDao>? = ArrayList()
    /**
     * Entries currently checked, kept without duplicates; this same list object is posted on
     * confirm.
     */
    private var addDataList: ArrayList<DataDao> ? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_type_multi_select)
        intent?.apply {
            // The caller puts the list in under the "data" key; here it is read back as an
            // ArrayList.
            receiveDataList = getSerializableExtra("data") as ArrayList<DataDao>
        }
        LogUtil.Logger.log( receiveDataList?.size)
        findViewById<TextView>(R.id.titleTextView).let {
            it.setText("资料档案")
        }
        findViewById<TextView>(R.id.rightBtn).let {
            it.setText("确定")
        }
        findViewById<TextView>(R.id.rightBtn).setOnClickListener {
            // Confirming with nothing checked shows a toast and keeps the screen open.
            if (addDataList!!.size==0) {
                showToastResId(R.string.please_select_add_data_str)
                return@setOnClickListener
            }
            EventBusHelper.post(addDataList)
            finish()
        }
        getTypeData()
    }

    private fun getTypeData() {
        RequestManager.getInstance().post(this,
            "https://appapi.example" + ApiUrls.DATA_TYPE_LIST, getTypeDataParams(),
            object : JsonResponseHandler(this, true, true) {
                override fun onSuccess(statusCode: Int, headers: Array<Header>, responseBody: ByteArray?) {
                    super.onSuccess(statusCode, headers, responseBody)
                    // The raw body is parsed into a BaseInfo, and getDataResultDo handles both
                    // success and error codes.
                    getDataResultDo(Parse.parseZxkjResult(responseBody))
                }

            })
    }

    private fun getTypeDataParams(): RequestParams {
        val params = RequestParams()
        params.put("operate", "2")
        return LRequestParams.loadMoreParams(params)
    }

    inner class DataTypeMultiAdapter : BaseAdapter() {
        override fun getCount(): Int = list.size

        override fun getItem(position: Int): Any = list[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view: View? = convertView
            val holder: Holder
            if (view == null) {
                view = ResourceUtils.inflate(R.layout.item_data_type_mulit_select)
                holder = Holder()
                holder.dataNameTv = view!!.findViewById<View>(R.id.itemDataNameTv) as TextView
                holder.dataCheckBox = view.findViewById<View>(R.id.dataCheckBox) as CheckBox
                view.tag = holder
            }
            else {
                holder = view.tag as DataTypeMultiSelectAddActivity.DataTypeMultiAdapter.Holder
            }
            val c: DataDao = list[position]
            holder.dataNameTv!!.text = c.name
            if (!c.isEnable){
                view.setBackgroundResource(R.color.color_999999)
            }else
                view.setBackgroundResource(android.R.color.white)
            holder.dataCheckBox!!.isEnabled = c.isEnable
            holder.dataCheckBox!!.apply {
                // The listener captures this row's entry c, so it must be replaced on every bind;
                // a recycled view still holds the listener for its previous row.
                setOnCheckedChangeListener { _, isChecked ->
                    list[position].apply {
                        setSelectBool(isChecked)
                    }
                    if (isChecked) {
                        if (!addDataList!!.contains(c)) {
                            addDataList?.add(c)
                        }
                    } else {
                        if (addDataList!!.contains(c)) {
                            addDataList!!.remove(c)
                        }
                    }
                }
            }
            // This runs after the new listener is set, so any change event it fires updates
            // addDataList for c, which already matches the state. Setting it before would let the
            // old listener add or remove the previous row's entry.
            holder.dataCheckBox!!.isChecked = addDataList!!.contains(c)
            return view
        }

        /**
         * Caches the row's views in the view tag so recycled rows skip findViewById.
         */
        inner class Holder {
            var dataNameTv: TextView? = null
            var dataCheckBox: CheckBox? = null
        }

    }

    fun getDataResultDo(baseInfo: BaseInfo) {
        try {
            if (baseInfo.code == ResultCodes.SUCCESS) {
                val array = baseInfo.json.optJSONArray("resmsg")
                for (i in 0 until array.length()) {
                    val dataDao = JsonUtils.fromJson("" + array.optJSONObject(i).toString(), DataDao::class.java)
                    dataDao.setSelectBool(false)
                    // An entry is disabled when the received list already holds the same name and id
                    if (receiveDataList?.size == 0){
                        dataDao.isEnable = true
                    }else{
                        for (receiveDao in receiveDataList!!){
                            if (receiveDao.proper == "1" && dataDao.proper == "1"){
                                dataDao.isEnable = true
                                continue
                            }else{
                                dataDao.isEnable = !( receiveDao.name == dataDao.name  && receiveDao.id == dataDao.id )
                                // Breaking here keeps the disabled result; otherwise a later
                                // received entry would overwrite it.
                                if (!dataDao.isEnable)break
                            }
                        }
                    }
                    list.add(dataDao)
                }
                // The adapter is attached only after every entry has been parsed and given its
                // enabled state.
                findViewById<ListView>(R.id.dataTypeListView).adapter = DataTypeMultiAdapter()
            }else{
                showToast(baseInfo.message)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun toDataTypeMultiSelectAddActivity(context: Context,list:List<DataDao>){
            context.startActivity(Intent(context,DataTypeMultiSelectAddActivity::class.java).apply {
                var bundle = Bundle()
                // The list must be Serializable at runtime, or this cast throws before the
                // activity starts.
                bundle.putSerializable("data",list as Serializable)
                putExtras(bundle)
            })

        }
    }


}
