/*
 * Builds and submits a batch of data records, one editable row per DataDao, inside the
 * dataAddLayout container. The rows and dataList are kept in step: child i of the container always
 * stands for dataList[i], and saving, type selection and EventBus updates all rely on that. Each
 * row lets the user pick a record through another screen, pick a type from a wheel dialog, enter
 * dates, a count and a memo, or swipe to delete. Saving reads the row views and the DataDao fields
 * into a JSON array and posts it as a signed request. It registers with EventBus in onCreate and
 * unregisters in onDestroy, so the two onEvent handlers only run while the screen exists.
 */
package com.renmetra.cwzx.activity.index.reverse_data.multiadd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.reverse_data.multiadd.event.DataDaoEvent
import com.renmetra.cwzx.activity.index.reverse_data.multiadd.zllx.callback.ZllxSelectCallback
import com.renmetra.cwzx.activity.index.reverse_data.multiadd.zllx.dao.DataZllxDao
import com.renmetra.cwzx.base.SuperActivity
import com.renmetra.cwzx.event.EventBusHelper
import com.renmetra.cwzx.dao.DataDao
import com.renmetra.cwzx.http.ApiResponse
import com.renmetra.cwzx.http.ApiUrls
import com.renmetra.cwzx.http.JsonResponseHandler
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.http.RequestSigner
import com.renmetra.cwzx.http.ResponseParser
import com.renmetra.cwzx.http.ResultCodes
import com.renmetra.cwzx.util.JsonUtils
import com.renmetra.cwzx.util.LogUtil
import com.renmetra.cwzx.util.ResourceUtils
import com.renmetra.cwzx.util.SpUtil
import com.renmetra.cwzx.util.dialog.DialogBuilder
import com.renmetra.cwzx.util.dialog.EditDialog
import com.renmetra.cwzx.view.WheelView
import com.renmetra.cwzx.view.swipelayout.SwipeLayout
import com.renmetra.cwzx.view.swipelayout.SwipeLayoutManager
import com.loopj.android.http.RequestParams

import java.io.Serializable

import org.apache.http.Header
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

class DataAddNewActivity : SuperActivity() {

    /**
     * Entries shown as rows, in the same order as the children of dataAddLayout; it is set in
     * onCreate and stays non-null after that.
     */
    private var dataList: ArrayList<DataDao>? = null
    /**
     * Type index picked in the open wheel dialog, already shifted back by the wheel offset; reset
     * to 0 each time the dialog opens.
     */
    private var selectedZllxIndex: Int = 0
    /**
     * Type entries parsed from the cached response; the wheel's selected index points into this
     * list.
     */
    private var zllxList: ArrayList<DataZllxDao>? = null
    /**
     * Display names for the wheel, built from zllxList and leaving out entries whose ftypenm is
     * null.
     */
    private var zllxNames: ArrayList<String>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_multi_add_new)

        // Starts empty, then takes the entries from the "data" extra written by
        // toDataAddNewActivity; if the extra is absent or is not a List, the safe cast leaves the
        // list empty.
        dataList = ArrayList()
        (intent.getSerializableExtra("data") as? List<DataDao>)?.let { dataList!!.addAll(it) }

        (findViewCachedById(R.id.titleTextView) as TextView).text = "添加资料"

        //添加
        (findViewCachedById(R.id.dataAddTv) as TextView).setOnClickListener { dataAdd() }

        (findViewCachedById(R.id.addGoodsLayout) as RelativeLayout).setOnClickListener {
            // Hands over the current entries; records chosen there come back through
            // onEvent(ArrayList), which appends them and rebuilds the rows.
            DataTypeMultiSelectAddActivity.toDataTypeMultiSelectAddActivity(this, dataList!!)
        }

        // Must run before the picker screens post results, since both onEvent handlers depend on
        // this registration.
        EventBusHelper.register(this)

        initData()

    }

    /**
     * 初始化数据
     */
    private fun initData() {
        val size = dataList!!.size
        // With no entries, one blank DataDao and one row are added, so the screen always opens
        // with a row to fill in.
        if (size == 0) {
            dataList!!.add(DataDao())
            val itemView = ResourceUtils.inflate(R.layout.item_data_add_new)

            val swipeLayout = itemView.findViewById<View>(R.id.swipelayout) as SwipeLayout
            val nameTv = itemView.findViewById<View>(R.id.dataNameTv) as TextView
            val countEdit = itemView.findViewById<View>(R.id.dataCountEdit) as EditText
            val ftypeTv = itemView.findViewById<View>(R.id.dataZllxTv) as TextView
            val qjLayout = itemView.findViewById<View>(R.id.dataQJLayout) as LinearLayout
            val startDateTv = itemView.findViewById<View>(R.id.startDateTv) as TextView
            val toDateTv = itemView.findViewById<View>(R.id.toDateTv) as TextView
            val memoEdit = itemView.findViewById<View>(R.id.dataRemarkEdit) as EditText

            //设置默认值
            countEdit.setText("1")

            //选择资料
            nameTv.setOnClickListener {
                // Position is fixed at 0 because this branch only ever creates the single first
                // row.
                DataTypeReSelectActivity.toDataTypeReSelectActivity(this, dataList!!, 0)

            }

            //点击事件
            ftypeTv.setOnClickListener { selectZllx(0) }
            startDateTv.setOnClickListener { selectDate(startDateTv, 0, true) }
            toDateTv.setOnClickListener { selectDate(toDateTv, 0, false) }

            //滑动删除
            (swipeLayout.deleteView as LinearLayout).getChildAt(0).setOnClickListener {
                // Closes any swiped-open row before this one's view is removed.
                SwipeLayoutManager.getInstance().closeAll()
                dataList!!.removeAt(0)
                (findViewCachedById(R.id.dataAddLayout) as LinearLayout).removeView(itemView)
            }


            //添加一个新Item
            (findViewCachedById(R.id.dataAddLayout) as LinearLayout).addView(itemView)
        } else {
            // One row per entry, added in list order, which sets up the
            // child-index-equals-list-index pairing.
            for (i in 0 until size) {
                val itemView = ResourceUtils.inflate(R.layout.item_data_add_new)
                var deleteView: View

                val swipeLayout = itemView.findViewById<View>(R.id.swipelayout) as SwipeLayout
                val nameTv = itemView.findViewById<View>(R.id.dataNameTv) as TextView
                val countEdit = itemView.findViewById<View>(R.id.dataCountEdit) as EditText
                val ftypeTv = itemView.findViewById<View>(R.id.dataZllxTv) as TextView
                val qjLayout = itemView.findViewById<View>(R.id.dataQJLayout) as LinearLayout
                val startDateTv = itemView.findViewById<View>(R.id.startDateTv) as TextView
                val toDateTv = itemView.findViewById<View>(R.id.toDateTv) as TextView
                val memoEdit = itemView.findViewById<View>(R.id.dataRemarkEdit) as EditText

                //数据资源示例
                val dao = dataList!![i]


                nameTv.text = dao.name
                //选择资料
                nameTv.setOnClickListener {
                    // The index is looked up at click time rather than captured as i, so it stays
                    // correct after earlier rows are deleted; with rows A, B, C and A deleted,
                    // clicking C passes 1, not 2.
                    DataTypeReSelectActivity.toDataTypeReSelectActivity(this, dataList!!, rowIndex(dao))

                }

                //设置默认值
                if (!TextUtils.isEmpty(dao.nums.toString()) && dao.nums != 0) {
                    countEdit.setText(dao.nums.toString())
                } else {
                    countEdit.setText("1")
                }

                if (!TextUtils.isEmpty(dao.memo)) {
                    memoEdit.setText(dao.memo)
                }

                // With no stored type name, only the label shows the default name; itype is left
                // unchanged.
                if (TextUtils.isEmpty(dao.ftypenm)) {
                    ftypeTv.setText("原件")
                } else {
                    ftypeTv.setText(dao.ftypenm)
                }

                //点击事件
                ftypeTv.setOnClickListener { selectZllx(rowIndex(dao)) }
                startDateTv.setOnClickListener { selectDate(startDateTv, rowIndex(dao), true) }
                toDateTv.setOnClickListener { selectDate(toDateTv, rowIndex(dao), false) }

                deleteView = swipeLayout.deleteView as LinearLayout

                //滑动删除
                deleteView.getChildAt(0).setOnClickListener {
                    SwipeLayoutManager.getInstance().closeAll()
                    // Drops this row's entry and view together, which keeps the later rows'
                    // indexes aligned with their views.
                    dataList!!.remove(dao)
                    (findViewCachedById(R.id.dataAddLayout) as LinearLayout).removeView(itemView)
                    LogUtil.log(dataList!!.size)
                }

                //判定有无期间设置
                if (dao.proper != null) {
                    when (dao.proper) {
                        "0" -> {//无期间
                            qjLayout.visibility = View.GONE
                            startDateTv.text = ResourceUtils.getString(R.string.qzsj_str)
                            startDateTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
                            toDateTv.text = ResourceUtils.getString(R.string.zzsj_str)
                            toDateTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
                        }
                        "1" -> {//有期间
                            qjLayout.visibility = View.VISIBLE
                            //开始时间
                            if (!TextUtils.isEmpty(dao.vbperiod)) {
                                startDateTv.text = dao.vbperiod
                                startDateTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                            }
                            //结束时间
                            if (!TextUtils.isEmpty(dao.veperiod)) {
                                toDateTv.text = dao.veperiod
                                toDateTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                            }

                        }
                    }
                }

                //获取焦点时将光标移至末尾
                countEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) countEdit.setSelection(countEdit.text.length)
                }
                memoEdit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) memoEdit.setSelection(memoEdit.text.length)
                }

                (findViewCachedById(R.id.dataAddLayout) as LinearLayout).addView(itemView)
            }

        }


    }


    /**
     * Matches by identity (===), so two entries with equal fields still resolve to their own rows;
     * returns -1 if the entry was removed.
     */
    private fun rowIndex(dao: DataDao): Int = dataList!!.indexOfFirst { it === dao }

    //选择资料种类
    fun selectZllx(position: Int) {
        // A non-empty cached type response opens the wheel dialog straight away. Otherwise a
        // request is sent through ZllxSelectCallback with the same row position.
        val sp = SpUtil.getString(dataRevZllx, null)
        if (!TextUtils.isEmpty(sp)) {
            val zllxView = View.inflate(this, R.layout.data_rev_zllx_list, null)
            zllxList = ArrayList()
            zllxNames = ArrayList()
            // Replaces the list created just above; getDataZllx also stores the result in the
            // field itself.
            zllxList = getDataZllx(SpUtil.getString(dataRevZllx, null))
            for (i in zllxList!!) {
                if (i.ftypenm != null) zllxNames!!.add(i.ftypenm!!)
            }
            val wheelView = zllxView.findViewById<View>(R.id.dataRevZllxListView) as WheelView
            val tv_ok = zllxView.findViewById<View>(R.id.tv_ok) as TextView
            val tv_not = zllxView.findViewById<View>(R.id.tv_not) as TextView
            val dialog = DialogBuilder(this, zllxView).build()

            // The wheel pads the list with 2 rows, so the index it reports is 2 higher than the
            // list index; a reported 3 becomes zllxList[1].
            wheelView.offset = 2
            selectedZllxIndex = 0
            wheelView.setItems(zllxNames)
            wheelView.onWheelViewListener = object : WheelView.OnWheelViewListener() {
                override fun onSelected(selectedIndex: Int, item: String) {
                    Log.d("TAG", "" + selectedIndex)
                    selectedZllxIndex = selectedIndex - 2
                }
            }


            tv_ok.setOnClickListener {
                // selectedZllxIndex keeps the last value scrolled to in this dialog, or 0 when
                // the wheel was not scrolled.
                val dao = if (zllxList != null) zllxList!![selectedZllxIndex] else null
                // Only itype and ftypenm are copied into the row's entry; the rest of that entry
                // is left unchanged.
                dataList!![position].itype = dao!!.itype
                dataList!![position].ftypenm = dao.ftypenm

                //刷新界面
                val childAt = (findViewCachedById(R.id.dataAddLayout) as LinearLayout).getChildAt(position) as LinearLayout

                // Finds the row by position, relying on the child order of dataAddLayout.
                val zllxTv = childAt.findViewById<TextView>(R.id.dataZllxTv)
                zllxTv.text = dao.ftypenm

                dialog.dismiss()
            }

            // Cancel closes the dialog without changing the entry or its label.
            tv_not.setOnClickListener { dialog.dismiss() }

        } else {
            //  文件种类
            RequestManager.getInstance().post(this, ZllxSelectCallback(this, position))
        }
    }

    //文件种类
    private fun getDataZllx(res: String?): ArrayList<DataZllxDao> {
        val zllxList = ArrayList<DataZllxDao>()
        // Expects an object holding a "resmsg" array; each element is mapped to a DataZllxDao
        // through its JSON text.
        val json = JSONObject(res)
        val resmsg = json.optJSONArray("resmsg")
        for (i in 0 until resmsg.length()) {
            val jsonObject = resmsg.optJSONObject(i)
            val fromJson = JsonUtils.fromJson(jsonObject.toString(), DataZllxDao::class.java)
            zllxList.add(fromJson)
        }
        // Besides returning it, stores the parsed list in the field used by the OK handler.
        this.zllxList = zllxList
        return zllxList
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate.
        EventBusHelper.unregister(this)
    }

    override fun back(v: View?) {
        super.back(v)
        // Posts the same code 20021 as the hardware back key, so both ways of leaving notify
        // subscribers alike.
        EventBusHelper.post(20021)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back finishes the screen itself after posting 20021 and reports the key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBusHelper.post(20021)
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 添加数据
     */
    private fun dataAdd() {
        //数据源
        if (dataList == null) {
            // Both a missing and an empty list stop the save with the same toast.
            showToast("请添加资料后保存")
            return
        } else {
            if (dataList!!.size == 0) {
                showToast("请添加资料后保存")
                return
            }
        }

        val jsonArr = JSONArray()

        // Pairs container child i with dataList[i]; count and memo come from the views, while
        // name, id, itype and period flag come from the entry.
        for (i in 0 until dataList!!.size) {
            //控件实体类
            val childAt = (findViewCachedById(R.id.dataAddLayout) as LinearLayout).getChildAt(i)
            val childView = childAt as LinearLayout
            //数据实体
            val dao = dataList!![i]
            val json = JSONObject()


            // The memo is taken from the edit field, not from dao.memo.
            json.put("memo", childView.findViewById<EditText>(R.id.dataRemarkEdit)?.text.toString().trim())
            // A blank count is sent as "1"; any other trimmed text is sent as a string, unchecked.
            if ("" == (childView.findViewById<EditText>(R.id.dataCountEdit).text.toString().trim())) {
                json.put("nums", "1")
            } else {
                json.put("nums", childView.findViewById<EditText>(R.id.dataCountEdit).text.toString().trim())
            }

            // An entry with no name aborts the whole save with a toast, so nothing is sent for any
            // row.
            if (TextUtils.isEmpty(dao.name)) {
                showToast("请选择资料后提交")
                return
            } else {
                json.put("vfname", dao.name)
            }
            json.put("pk_file", dao.id)
            json.put("itype", dao.itype)

            // Dates are sent only for entries with a period, read from the date labels.
            when (dao.proper) {
                //有期间
                "1" -> {
                    json.put("vbperiod", childView.findViewById<TextView>(R.id.startDateTv)?.text.toString())
                    json.put("veperiod", childView.findViewById<TextView>(R.id.toDateTv)?.text.toString())
                }
            }
            jsonArr.put(json)
        }

        RequestManager.getInstance().post(this, "https://appapi.ledger.example${ApiUrls.dataAdd}",
                dataAddParams(jsonArr.toString()), object : JsonResponseHandler(this, true, true) {
            override fun onSuccess(statusCode: Int, headers: Array<out Header>, responseBytes: ByteArray?) {
                super.onSuccess(statusCode, headers, responseBytes)
                // The raw response body is parsed into an ApiResponse, which decides whether the
                // screen closes.
                dataAddResultDo(ResponseParser.parse(responseBytes))
            }
        })
    }

    private fun dataAddParams(bodys: String): RequestParams {
        val params = RequestParams()
        // The JSON array goes in "bodys" with operate "3", and the whole parameter set is then
        // signed.
        params.put("operate", "3")
        params.put("bodys", bodys)
        return RequestSigner.sign(params)
    }


    fun dataAddResultDo(baseInfo: ApiResponse) {
        try {
            // On success, posts 20011 and then 2000 before finishing. Any other code shows the
            // server's message and keeps the screen open so the user can retry.
            if (baseInfo.code == ResultCodes.success) {
                EventBusHelper.post(20011)
                EventBusHelper.post(2000)
                finish()
            } else {
                showToast(baseInfo.message)
            }
        } catch (e: Exception) {
            // Exceptions from handling the result are only printed, so the screen stays open.
            e.printStackTrace()
        }


    }


    /**
     * 更改资料
     */
    @Subscribe
    fun onEvent(dataDaoEvent: DataDaoEvent) {

        // Position and dao are force-unwrapped. Only name, id, proper, itype and ftypenm are
        // replaced; count, memo and stored dates stay as they were.
        dataList!![dataDaoEvent.position!!].name = dataDaoEvent.dao!!.name
        dataList!![dataDaoEvent.position!!].id = dataDaoEvent.dao!!.id
        dataList!![dataDaoEvent.position!!].proper = dataDaoEvent.dao!!.proper
        dataList!![dataDaoEvent.position!!].itype = dataDaoEvent.dao!!.itype
        dataList!![dataDaoEvent.position!!].ftypenm = dataDaoEvent.dao!!.ftypenm

        // Updates the view at the same index as the list entry.
        val childAt = (findViewCachedById(R.id.dataAddLayout) as LinearLayout).getChildAt(dataDaoEvent.position!!)

        val childView = childAt as LinearLayout
        childView.findViewById<TextView>(R.id.dataNameTv).text = dataDaoEvent.dao!!.name
        // Any value other than "1", null included, hides the period area and resets the labels to
        // placeholders. The stored vbperiod and veperiod are not cleared.
        when (dataDaoEvent.dao!!.proper) {
        //有期间
            "1" -> {
                childView.findViewById<LinearLayout>(R.id.dataQJLayout).visibility = View.VISIBLE
            }
        //无期间
            else -> {
                childView.findViewById<LinearLayout>(R.id.dataQJLayout).visibility = View.GONE
                childView.findViewById<TextView>(R.id.startDateTv).text = ResourceUtils.getString(R.string.qzsj_str)
                childView.findViewById<TextView>(R.id.startDateTv).setTextColor(ContextCompat.getColor(this, R.color.color_999999))
                childView.findViewById<TextView>(R.id.toDateTv).text = ResourceUtils.getString(R.string.zzsj_str)
                childView.findViewById<TextView>(R.id.toDateTv).setTextColor(ContextCompat.getColor(this, R.color.color_999999))
            }
        }
    }

    /**
     * 选择资料
     */
    @Subscribe
    fun onEvent(listData: ArrayList<DataDao>) {

        (findViewCachedById(R.id.dataAddLayout) as LinearLayout).removeAllViews()
        // Appends after the existing entries, then rebuilds every row from scratch. Typed counts
        // and memos live only in the views, so each rebuilt row shows the stored nums and memo
        // instead.
        dataList!!.addAll(listData)
        initData()

    }


    //设置时间弹出框
    private fun selectDate(dateTv: TextView, position: Int, startOrEnd: Boolean) {
        // The dialog opens with the label's current text.
        EditDialog(this, dateTv.text.toString(), false).setOnConfirmListener(object : EditDialog.OnConfirmListener {
            override fun onConfirm(input: String?, data: String?) {
                dateTv.setTextColor(ContextCompat.getColor(this@DataAddNewActivity, R.color.color_333333))
                dateTv.text = input
                // The entered text is written to vbperiod for the start label and to veperiod for
                // the end label of the entry at position.
                if (startOrEnd) {
                    dataList!![position].vbperiod = input
                } else {
                    dataList!![position].veperiod = input
                }
            }
        })
    }

    /*************************以下为 kotlin android extensions 优化方式*****************************/
    /**
     * Cache of the children views for a layout.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Finds a view by id. The view will be cached
     * so any further calls will be a quick fetch from a map.
     *
     * @param id the identifier of the view to find
     * @return the view of specified identifier
     */
    open fun findViewCachedById(id: Int): View {
        // The map is created on first use. Each id calls findViewById once; later calls return the
        // cached view.
        if (null == viewCache) {
            viewCache = HashMap<Int, View>()
        }
        return viewCache!!.getOrPut(id, { findViewById(id) })
    }

    /**
     * Clears the cache.
     */
    public fun clearViewCache(): Unit = viewCache?.clear() ?: Unit

    companion object {
        /**
         * 获取文件种类key值
         */
        val dataRevZllx = "data_rev_zllx"

        /**
         * Puts the list under "data" as a Serializable, which is where onCreate reads it.
         */
        fun toDataAddNewActivity(c: Context, list: List<DataDao>) {
            val intent = Intent(c, DataAddNewActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("data", list as Serializable)
            intent.putExtras(bundle)
            c.startActivity(intent)
        }
    }
}
