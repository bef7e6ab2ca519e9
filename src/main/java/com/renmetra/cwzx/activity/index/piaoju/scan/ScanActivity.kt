/*
 * Scans QR codes and routes the decoded text by its content and by the launch mode passed in the
 * "flag" extra. initUi reads the mode once into flag and adapts the title and panels;
 * onDecodeResult then sends each result to a network request, another screen or a web login step.
 * Network results come back through JsonResponseHandler callbacks into the *ResultDo methods,
 * which either leave the screen or call restartPreviewDelayed so scanning resumes. The web login
 * methods are public and work through mWebLoginConfirmWindow, which must be set by confirmWebLogin
 * before webLoginSuccess can dismiss it.
 */
package com.renmetra.cwzx.activity.index.piaoju.scan

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.weblogin.dialog.WebLoginConfirmWindow
import com.renmetra.cwzx.activity.index.weblogin.callback.WebLoginConfirmCallback
import com.renmetra.cwzx.activity.index.weblogin.callback.WebLoginRequestCallback
import com.renmetra.cwzx.activity.index.companylist.AddComapnyActivity
import com.renmetra.cwzx.activity.index.piaoju.dao.DzfPjModel
import com.renmetra.cwzx.activity.index.piaoju.upload.EditPJNewActivity
import com.renmetra.cwzx.activity.index.reverse_data.rev.ReverseConfirmActivity
import com.renmetra.cwzx.http.BaseInfo
import com.renmetra.cwzx.http.JsonResponseHandler
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.http.LRequestParams
import com.renmetra.cwzx.http.Parse
import com.renmetra.cwzx.http.ResultCodes
import com.renmetra.cwzx.http.ApiUrls
import com.renmetra.cwzx.util.LogUtil
import com.renmetra.cwzx.util.ResourceUtils
import com.renmetra.cwzx.util.JsonUtils
import com.renmetra.cwzx.util.ToastUtil
import com.renmetra.cwzx.util.ToastUtils
import com.renmetra.cwzx.util.SpUtil
import com.cylaria.scanqrlib.ScanBaseActivity
import com.cylaria.scanqrlib.view.DzfScanView
import com.google.zxing.Result
import com.loopj.android.http.RequestParams
import kotlinx.android.synthetic.main.activity_scan_340.*
import org.apache.http.Header
import org.json.JSONObject

class ScanActivity : ScanBaseActivity(), View.OnClickListener {
    /**
     * Launch mode read from the intent in initUi; 1 is general scanning, DATA_REVER_FLAG is
     * receive mode, and it decides which branch of onDecodeResult runs.
     */
    private var flag: Int = 0

    /**
     * Kept so webLoginSuccess can close the same window that confirmWebLogin opened.
     */
    private var mWebLoginConfirmWindow: WebLoginConfirmWindow? = null

    companion object {
        // 数据接收模式
        var DATA_REVER_FLAG = 2

        /**
         * The flag given here is read back in initUi; a flag of 0 closes the screen at once.
         */
        public fun start(c: Context, flag: Int) {
            c.startActivity(Intent(c, ScanActivity::class.java).putExtra("flag", flag))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_scan_340

    override fun getScanView(): DzfScanView? {
        return dzfScanView1
    }

    override fun onPreparePreview() {
        setDecodeMode(modeAll)
    }

    override fun initUi() {
        ResourceUtils.setStatusBarColor(this@ScanActivity, R.color.white)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // A missing extra defaults to 0, which finishes. finish() does not stop the rest of
        // initUi, and values other than 0, 1 or DATA_REVER_FLAG keep the layout's defaults.
        flag = intent.getIntExtra("flag", 0)
        when (flag) {
            0 -> finish()

            1 -> {
                titleTextView.text = "扫码"
                rightBtn.setText(R.string.pzsc_str)
                rightBtn.setOnClickListener { EditPJNewActivity.start(this@ScanActivity) }

            }

            DATA_REVER_FLAG -> {
                titleTextView.setText(R.string.receive_str) // 接收
                // Receive mode hides the result panel, which scanResultDo otherwise shows on a
                // failed share request.
                scanResultDoPanel.visibility = View.GONE
            }
        }
    }

    override fun onDecodeResult(mResult: Result, bitmap: Bitmap?) {
        val result = mResult.text
        LogUtil.Logger.log("result -- > ", result)

        // Mode 1 handles every result inside this block and returns. An empty result returns
        // without restarting the preview.
        if (flag == 1) {
            if (!TextUtils.isEmpty(result)) {
                // The comma test runs first, so a "type=ent" string that also holds a comma takes
                // the share path.
                if (result.contains(",")) {   // 按照逗号分割数据

                    // Trailing empty fields are dropped before counting. "a,b,c,d,e,f,g," gives 7
                    // fields and is sent; "a,b,c" gives 3 and scanning resumes after 2000 ms.
                    val splitArr = result.split(",".toRegex()).dropLastWhile { it.isEmpty() }

                    if (splitArr.size > 6) {
                        qrCodeShareRequest(result)

                    } else {
                        restartPreviewDelayed(2000)
                    }
                } else if (result.contains("type=ent")) {   // 营业执照信息扫描
                    requestYYZZXX(result)

                } else if (result.startsWith("XWWYDatum")) {
                    ReverseConfirmActivity.start(this, result)
                    finish()

                } else if (result.startsWith("dzfapp") && result.endsWith("dzfapp")) {
                    webLoginFirstRequest(result)

                } else {
                    ToastUtil.show("无法识别的二维码")
                    restartPreviewDelayed(1000)
                }
            }
            return
        }

        // Reached only outside mode 1. The three "un_scan" prefixes show a message but do not
        // restart the preview.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showRes(R.string.scan_fail_str)
            restartPreviewDelayed(1000)

        } else if (result.startsWith("DZFDatum=")) {
            ToastUtils.showRes(R.string.un_scan_str)

        } else if (result.startsWith("XWWYDatum")) {
            ReverseConfirmActivity.start(this, result)
            finish()

        } else if (result.startsWith("YDDZDatum")) {
            ToastUtils.showRes(R.string.un_scan_str)

        } else if (result.startsWith("WEBDatum")) {
            ToastUtils.showRes(R.string.un_scan_str)

        } else {
            // Unmatched text is reported only in receive mode; in other modes nothing happens and
            // the preview stays paused.
            if (flag == DATA_REVER_FLAG) {
                ToastUtils.showRes(R.string.scan_fail_str)
                restartPreviewDelayed(1000)
            }
        }
    }

    // 网页端登录请求
    private fun webLoginFirstRequest(result: String) {
        // The callback gets the activity and the raw scanned text.
        RequestManager.getInstance().execute(this, WebLoginRequestCallback(this, result))
    }

    /**
     * The window is anchored at the bottom of scanPageParentLayout, and its click listener sends
     * the confirm request with the same scanned text.
     */
    fun confirmWebLogin(result: String) {
        mWebLoginConfirmWindow = WebLoginConfirmWindow(this, this, View.OnClickListener {
            RequestManager.getInstance().execute(this, WebLoginConfirmCallback(this, result))
        })
        // Overwrites any earlier window reference without dismissing it.
        mWebLoginConfirmWindow!!.showAtLocation(findViewById<View>(R.id.scanPageParentLayout), Gravity.BOTTOM, 0, 0)
    }

    // 重新开启扫描
    fun webLoginCloseRestart() {
        // A delay of 0 resumes scanning at once.
        restartPreviewDelayed(0)
    }

    fun webLoginSuccess() {
        ToastUtils.showText("登录成功")
        // The window is dismissed only if it is still showing, then the activity closes.
        mWebLoginConfirmWindow?.let {
            if (it.isShowing)
                it.dismiss()
        }
        finish()
    }

    fun webLoginFailToast() {
        ToastUtils.showText("登录失败，请稍后重试")
    }

    private fun qrCodeShareRequest(result: String) {
        // The whole scanned text goes to the server; success is parsed into a BaseInfo for
        // scanResultDo, and failure resumes scanning after 2000 ms.
        RequestManager.getInstance().sendRequest(this, "https://appapi.example" + ApiUrls.ZXKJ_URL,
                qrCodeShareRequestParams(result), object : JsonResponseHandler(this@ScanActivity, true) {

            override fun onSuccess(i: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                super.onSuccess(i, headers, responseBody)
                scanResultDo(Parse.parseZxkjResult(responseBody))
            }

            override fun onFailure(i: Int, headers: Array<Header>?, bytes: ByteArray?, error: Throwable) {
                super.onFailure(i, headers, bytes, error)
                restartPreviewDelayed(2000)
            }
        })
    }

    private fun qrCodeShareRequestParams(str: String): RequestParams {
        val params = RequestParams()
        // "cname" comes from SpUtil, and the params pass through LRequestParams.loadMoreParams
        // before sending.
        params.put("drcode", str)
        params.put("operate", "92")
        params.put("cname", SpUtil.getCname())
        return LRequestParams.loadMoreParams(params)
    }

    /**
     * Synchronized on the activity. On success the "resmsg" object becomes a DzfPjModel, sent as a
     * Serializable under "dzfpdao"; a parsing exception is only printed, so the screen stays
     * paused.
     */
    @Synchronized
    private fun scanResultDo(baseInfo: BaseInfo) {
        if (ResultCodes.SUCCESS == baseInfo.code) {
            try {
                val pjModel = JsonUtils.fromJson(baseInfo.json.optJSONObject("resmsg").toString(),
                                DzfPjModel::class.java)

                val intent = Intent(this, ScanScuessActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("dzfpdao", pjModel)
                intent.putExtras(bundle)
                startActivity(intent)
                finish()

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            // On failure the panel stays visible with the server message until reScan2CodeBtn
            // hides it in onClick.
            scanResultDoPanel.visibility = View.VISIBLE
            Toast.makeText(this, baseInfo.msg, Toast.LENGTH_LONG).show()
        }
    }

    private fun requestYYZZXX(result: String) {
        RequestManager.getInstance().sendRequest(this, "https://appapi.example" + ApiUrls.YYZZXX_URL,
                yyzzxxParams(result), object : JsonResponseHandler(this@ScanActivity, true) {

            override fun onSuccess(i: Int, headers: Array<Header>?, bytes: ByteArray?) {
                super.onSuccess(i, headers, bytes)
                qrCodeShareRequestResultDo(bytes)
            }

            override fun onFailure(i: Int, headers: Array<Header>?, bytes: ByteArray?, error: Throwable) {
                super.onFailure(i, headers, bytes, error)
                restartPreviewDelayed(2000)
            }
        })
    }

    private fun qrCodeShareRequestResultDo(responseBody: ByteArray?) {
        // Reads the raw body as UTF-8 JSON. A null body throws on the !!, and "code" is compared
        // as the string "200".
        val resultStr = String(responseBody!!, Charsets.UTF_8)
        val jsonObj = JSONObject(resultStr)
        if (jsonObj.optString("code") == "200") {
            ToastUtils.showText("加入成功")
            finish()

        } else {
            ToastUtils.showText(jsonObj.optString("msg"))
            restartPreviewDelayed(2000)
        }
    }

    /**
     * Takes the value after "cid=" from the "&"-separated parts. For "a?type=ent&cid=123" the key
     * is "123"; if several parts match, the last one wins, and if none match the key is empty.
     */
    private fun yyzzxxParams(drcode: String): RequestParams {

        val splitArr = drcode.split("&")
        var cid = ""
        for (i in splitArr.indices) {
            if (splitArr[i].contains("cid=")) {
                cid = splitArr[i].replace("cid=", "")
            }
        }
        val rp = RequestParams()
        rp.put("key", cid)
        // Unlike the other requests, these params do not pass through
        // LRequestParams.loadMoreParams.
        rp.put("userId", SpUtil.getUserId())

        return rp
    }

    /**
     * Sends the text with operate "16" to the same endpoint as the share request;
     * yyzzxxRequestResult handles the parsed reply.
     */
    private fun invoiceRequest(result: String) {
        RequestManager.getInstance().sendRequest(this, "https://appapi.example" + ApiUrls.ZXKJ_URL,
                scan2CodeRequest(result), object : JsonResponseHandler(this@ScanActivity, true) {

            override fun onSuccess(i: Int, headers: Array<Header>?, responseBody: ByteArray?) {
                super.onSuccess(i, headers, responseBody)
                yyzzxxRequestResult(Parse.parseZxkjResult(responseBody))
            }

            override fun onFailure(i: Int, headers: Array<Header>?, bytes: ByteArray?, error: Throwable) {
                super.onFailure(i, headers, bytes, error)
                restartPreviewDelayed(2000)
            }
        })
    }

    private fun scan2CodeRequest(drcode: String): RequestParams {
        val params = RequestParams()
        params.put("drcode", drcode)
        params.put("operate", "16")
        return LRequestParams.loadMoreParams(params)
    }

    /**
     * On success the server message goes to AddComapnyActivity; otherwise the message is shown and
     * scanning resumes after 1000 ms.
     */
    fun yyzzxxRequestResult(baseInfo: BaseInfo) {
        if (baseInfo.code == ResultCodes.SUCCESS) {
            AddComapnyActivity.start(this, baseInfo.msg)

        } else {
            ToastUtils.showText(baseInfo.msg)
            restartPreviewDelayed(1000)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.reScan2CodeBtn) {
            // Scanning restarts and the failure panel is hidden together.
            restartPreviewDelayed(0)
            scanResultDoPanel.visibility = View.GONE

        } else if (v.id == R.id.openCameraBtn) {
            enterEditPJActivity()
        }
    }

    private fun enterEditPJActivity() {
        val intent = Intent(this, EditPJNewActivity::class.java)
        // Opens the editor with page state 3.
        intent.putExtra("extra_edit_page_state", 3)
        startActivity(intent)
    }

    private fun verOtherResult(result: String) {
        // Text starting with "http" can be opened through ACTION_VIEW; choosing "open" does not
        // restart the preview.
        if (result.startsWith("http")) {
            AlertDialog.Builder(this).apply {
                setTitle("扫描结果")
                setMessage(result)
                setPositiveButton("打开") { dialog, which ->
                    dialog.dismiss()
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(result)
                    startActivity(intent)
                }
                setNegativeButton("重新扫描") { dialog, which ->
                    dialog.dismiss()
                    restartPreviewDelayed(0)
                }
                // Both dialogs are not cancelable, so the user must pick one of the buttons.
                setCancelable(false)
            }.show()
        } else {
            // The dialog is created first so the button listeners below can dismiss it.
            val c = AlertDialog.Builder(this).create()
            val view = ResourceUtils.inflate(R.layout.dialog_scan_result_str_layout).apply {

                (findViewById<View>(R.id.scanResultTv) as TextView).text = result

                // Copies the raw text to the system clipboard, then closes the dialog and resumes
                // scanning.
                findViewById<View>(R.id.resultCopyTv).setOnClickListener {
                    //获取剪贴板管理器：
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 创建普通字符型ClipData
                    val mClipData = ClipData.newPlainText("Label", result)
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData)
                    ToastUtils.showText("复制成功")
                    c.dismiss()
                    restartPreviewDelayed(0)
                }

                findViewById<View>(R.id.reScanTv).setOnClickListener {
                    c.dismiss()
                    restartPreviewDelayed(0)
                }
            }
            c.apply {
                setView(view)
                setCancelable(false)
            }.show()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sets result 0 before finishing.
            setResult(0)
            finish()
            return true
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
