/*
 * Runs a sign-in screen that finds the device's address, lets the user attach photos from the
 * camera or the album, and submits the photos, a remark and the address through a save task.
 * Startup requests location permission right away. Each permission result is routed by its request
 * code either to the location lookup or to the photo-source dialog. The location callbacks decide
 * whether the submit button is enabled. Returned image paths are merged into mDataImage, and then
 * the adapter is refreshed.
 */
package com.renmetra.cwzx.activity.index.sign

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.index.camera.Camera_Activity
import com.renmetra.cwzx.activity.index.piaoju.upload.LookPictureActivity
import com.renmetra.cwzx.activity.index.sign.item.SignAdapter
import com.renmetra.cwzx.activity.index.sign.request.SaveSignTask
import com.renmetra.cwzx.base.KotlinAbsBaseActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.AnalyticsUtil
import com.renmetra.cwzx.util.PermissionUtil
import com.renmetra.cwzx.util.album.AlbumPicker
import com.renmetra.cwzx.util.dialog.PhotoChooseDialog
import com.renmetra.cwzx.util.gaodemap.GDMapLocationClient
import com.yanzhenjie.permission.PermissionListener
import kotlinx.android.synthetic.main.activity_sign_main_.*

class AddSignActivity : KotlinAbsBaseActivity() {
    // Image paths that are shown in the grid, passed to the picture viewer and the album picker,
    // and submitted by SaveSignTask.
    private lateinit var mDataImage: ArrayList<String>
    private lateinit var mAdapter: SignAdapter
    private lateinit var mGdMapLocationClient: GDMapLocationClient
    // The request codes tell permissionDo's listener which flow a permission result belongs to.
    private val permissionLocationCode: Int = 10
    private val permissionWriteCameraCode: Int = 11

    override val layoutID: Int
        get() = R.layout.activity_sign_main_

    override fun init() {
        AnalyticsUtil.onEvent("qd_click_")
        titleTextView.text = resources.getString(R.string.sign_str)
        rightImg.setImageResource(R.mipmap.sign_to_list_icon_340)
        initLocationConfig()
        rightImg.setOnClickListener {
            SignListActivity.toStart(this@AddSignActivity)
        }
        // The list must exist before the adapter is built from it.
        mDataImage = arrayListOf()
        mAdapter = SignAdapter(this, mDataImage)
        picGridView.adapter = mAdapter
        initListener()
    }

    private fun initListener() {
        picGridView.onItemClickListener = AdapterView.OnItemClickListener { _, _, p, _ ->
            if (p == mAdapter.count - 1) {
                if (mAdapter.count >= 4) {
                    showToast("您最多选择3张图片")
                    return@OnItemClickListener
                }
                permissionDo(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), getString(R.string.you_need_open_writeAndCamera_str), permissionWriteCameraCode
                )
            } else {
                //进入查看大图
                val i = Intent(this@AddSignActivity, LookPictureActivity::class.java)
                i.putStringArrayListExtra("pic_path_list", mDataImage)
                // The tapped index is passed so the viewer can open at that picture.
                i.putExtra("edit_position", p);
                startActivity(i);
            }
        }
        llAddress.setOnClickListener {
            permissionDo(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), getString(R.string.you_need_open_location_confirm_str), permissionLocationCode
            )
        }
        // Submitting stays disabled until a location lookup succeeds.
        signAddTv.isEnabled = false
        signAddTv.setOnClickListener {
            // Submission goes ahead only when the address is non-empty and is not the "locating"
            // placeholder, so a pending lookup is never saved as an address.
            if (!addressTv.text.isNullOrEmpty() && locatingText != addressTv.text) {
                RequestManager.execute(
                    SaveSignTask(
                        this, mDataImage,
                        bzInfoEdit.text.toString().trim(), addressTv.text.toString().trim()
                    )
                )
            }
        }
    }

    private fun initLocationConfig() {
        mGdMapLocationClient = GDMapLocationClient()
        permissionDo(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ), getString(R.string.you_need_open_location_confirm_str), permissionLocationCode
        )
    }

    // Requests the given permissions with the given rationale text and code. On success, the code
    // selects the photo dialog or the location lookup. On denial, only the location code changes
    // the UI.
    private fun permissionDo(perms: Array<String>, msg: String, reqCode: Int) {
        PermissionUtil.requestPermissions(this, reqCode, object : PermissionListener {
            override fun onSucceed(code: Int, grantPermissions: List<String>) {
                if (code == permissionWriteCameraCode) {
                    showOptions()
                } else if (code == permissionLocationCode) {
                    // The placeholder is shown and submitting is blocked until the lookup answers.
                    addressTv.text = locatingText
                    signAddTv.isEnabled = false
                    mGdMapLocationClient.startLocation(object : GDMapLocationClient.LocationCallback {
                        override fun onSuccess(
                            latitude: Double,
                            longitude: Double,
                            address: String
                        ) {
                            addressTv.text = address
                            signAddTv.isEnabled = true
                        }

                        // The text is cleared so the retry hint becomes visible, and submitting
                        // stays blocked.
                        override fun onFailed(errCode: Int, errInfo: String) {
                            addressTv.text = null
                            addressTv.hint = getString(R.string.location_failed_click_retry)
                            signAddTv.isEnabled = false
                        }
                    })
                }
            }

            override fun onFailed(code: Int, deniedPermissions: List<String>) {
                if (code == permissionLocationCode) {
                    addressTv.text = "暂无定位权限，请开通后使用"
                }
            }
        }, msg, *perms)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location client that was created during init.
        mGdMapLocationClient.destroy()
    }

    private fun showOptions() {
        val view = View.inflate(this, R.layout.photo_choose_dialog, null)
        val cancel = view.findViewById<View>(R.id.photo_choose_dialog_cancel) as Button
        val takePhoto = view.findViewById<View>(R.id.photo_choose_dialog_takep) as Button
        val xuanze = view.findViewById<View>(R.id.photo_choose_dialog_album) as Button
        val dialog = PhotoChooseDialog(this, view, cancel).createDialog()
        xuanze.setOnClickListener {
            // Request code 102 is matched by the album branch in onActivityResult, and the current
            // paths are handed to the picker.
            AlbumPicker.open(3, 1, false, this, 102, mDataImage)
            dialog.dismiss()
        }
        takePhoto.setOnClickListener {
            val intent = Intent(
                this@AddSignActivity,
                Camera_Activity::class.java
            )
            // Request code 101 is matched by the camera branch in onActivityResult.
            startActivityForResult(intent, 101)
            dialog.dismiss()
        }
    }

    override val needStatusView: View?
        get() = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data leave the list untouched.
        if (data == null || resultCode != Activity.RESULT_OK) return
        var list: ArrayList<String>? = null
        when (requestCode) {
            101 -> {
                list = data.extras!!.getStringArrayList("picturedata")
            }
            102 -> {
                list = data.getStringArrayListExtra("select_result")
            }
        }
        if (list != null) {
            // Album results replace the whole list, while camera results are appended. For
            // example, with 2 photos, a camera result of 1 path gives 3, but an album result of 2
            // paths gives 2.
            if (requestCode == 102) {
                mDataImage.clear()
            }
            mDataImage.addAll(list)
            mAdapter.notifyDataSetChanged()
        }
    }

    // This text is set during construction and is compared against addressTv to detect a lookup
    // that is still in progress.
    private val locatingText = "定位中..."
}
