/*
 * Shows one member's name, phone number and permission switches, filled from the MemberDao passed
 * in the launching intent under the "data" extra. onCreate reads the member's perms list into four
 * Boolean flags and sets the switches from them before it attaches any listener. Each later switch
 * change updates its flag and goes through saveSwitchState, which checks the network and then
 * sends either the admin request or a permission request. When offline, revertSwitch flips the
 * flag and its switch back. The manager switch first asks for confirmation in a dialog, and the
 * delete text sends a delete request only after its own dialog is confirmed.
 */
package com.renmetra.cwzx.activity.mine.manager.info

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renmetra.cwzx.R
import com.renmetra.cwzx.activity.mine.manager.info.callback.DeleteMemberCallback
import com.renmetra.cwzx.activity.mine.manager.info.callback.SetManagerCallback
import com.renmetra.cwzx.activity.mine.manager.info.callback.SetPermissionCallback
import com.renmetra.cwzx.activity.mine.manager.list.dao.MemberDao
import com.renmetra.cwzx.activity.mine.manager.list.dao.PermsBean
import com.renmetra.cwzx.base.SuperActivity
import com.renmetra.cwzx.http.RequestManager
import com.renmetra.cwzx.util.CompanyUtil
import com.renmetra.cwzx.util.ResourceUtils
import com.renmetra.cwzx.view.SwitchButton
import com.renmetra.cwzx.view.dialog.ConfirmDialog3

class MemberInfo : SuperActivity() {
    private var dialogBuilder: AlertDialog.Builder? = null
    /**
     * The member being shown. It is read from the intent, force-unwrapped in onCreate and in the
     * manager dialog text, and cleared in onDestroy.
     */
    var userDao: MemberDao? = null
    var uploadPicture: Boolean = false//上传图片权限
    var lookReport: Boolean = false//查看报表权限
    var manager: Boolean = false//管理员设置
    var billApply: Boolean = false//开票申请权限

    /**
     * Holds 0L until onCreate copies the member's id, and the delete request sends whatever value
     * it holds at that moment.
     */
    private var userId: Long? = 0L//用户id

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_info)
        findViewById<TextView>(R.id.titleTextView).setText(R.string.detail_info_str)
        // Panel visibility depends on a company-wide check, not on the member being shown.
        if (CompanyUtil.isManagerVisible()) {
            findViewById<LinearLayout>(R.id.MangerVisablePanel).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.MangerVisablePanel).visibility = View.GONE
        }
        //解包
        val intent: Intent? = intent
        if (intent != null) {
            // Expects a Parcelable MemberDao under "data", and the !! calls that follow throw if
            // that extra is absent.
            userDao = intent.getParcelableExtra("data")
            findViewById<TextView>(R.id.usernameTv).text = userDao!!.userName
            findViewById<TextView>(R.id.userPhonenumTv).text = userDao!!.mobile
            userId = userDao!!.userId
            // Without a perms list, only the manager flag can become true, and the other three
            // stay false.
            if (userDao!!.perms == null) {
                //未包含权限信息
                uploadPicture = false
                lookReport = false
                if (userDao!!.isAdmin) {//管理人员都具有管理人员设置的权限
                    manager = true
                }
                billApply = false
            } else {//包含相关权限信息
                // Admin status sets the manager flag in both branches, while a non-admin leaves it
                // at its initial false.
                if (userDao!!.isAdmin) {//管理人员都具有管理人员设置的权限
                    manager = true
                }
                // Each PermsBean is matched by permId, and only permitted entries turn a flag on.
                // Unknown ids are ignored. For example, entries (3, permitted) and (5, not
                // permitted) give billApply true and lookReport false.
                for (i in 0 until userDao!!.perms.size) {
                    val bean: PermsBean = userDao!!.perms.get(i)
                    if (bean.permId == BILL_APPLY_PERM_ID) {
                        if (bean.isPermit) {
                            billApply = true
                        }
                    } else if (bean.permId == UPLOAD_PICTURE_PERM_ID) {
                        if (bean.isPermit) {
                            uploadPicture = true
                        }
                    } else if (bean.permId == LOOK_REPORT_PERM_ID) {
                        if (bean.isPermit) {
                            lookReport = true
                        }
                    }
                }
            }
            (findViewById<SwitchButton>(R.id.fileUploadSwitchButton)).setChecked(uploadPicture)
            (findViewById<SwitchButton>(R.id.lookbaobiaoSwitchButton)).setChecked(lookReport)
            (findViewById<SwitchButton>(R.id.setMangerSwitchButton)).setChecked(manager)
            (findViewById<SwitchButton>(R.id.billapplySwitchButton)).setChecked(billApply)
        }
        // Only Confirm sends DeleteMemberCallback with the current userId, and Cancel just closes
        // the dialog.
        findViewById<TextView>(R.id.deleteRembertv).setOnClickListener {
            object : ConfirmDialog3(this@MemberInfo, "删除后此人员将不能进行相关操作\n是否删除") {
                override fun onCancel() {
                    dismiss()
                }

                override fun onConfirm() {
                    Log.d("DMZ", userId.toString())
                    RequestManager.getInstance().sendRequest(this@MemberInfo, DeleteMemberCallback(this@MemberInfo,userId))
                    dismiss()
                }
            }.show()
        }
        //开关改变事件
        (findViewById<SwitchButton>(R.id.fileUploadSwitchButton)).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                // The flag takes the new state first, so revertSwitch can flip it back if the
                // request cannot be sent.
                uploadPicture = isChecked
                saveSwitchState(getUploadPicturePermId(), isChecked)
            }
        })
        (findViewById<SwitchButton>(R.id.lookbaobiaoSwitchButton)).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                lookReport = isChecked
                saveSwitchState(getLookReportPermId(), isChecked)
            }
        })
        (findViewById<SwitchButton>(R.id.billapplySwitchButton)).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                billApply = isChecked
                saveSwitchState(getBillApplyPermId(), isChecked)
            }
        })
        (findViewById<SwitchButton>(R.id.setMangerSwitchButton)).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                // Turning manager on only opens the confirmation dialog. Turning it off updates
                // the flag but sends no request from here.
                manager = isChecked
                if (isChecked) {
                    showSetManagerWindow()
                }
            }
        })
    }

    /**
     * Routes a change by permission id: the manager id goes to changeAdmin, and any other id goes
     * to changeQx with the new state. With no network, a toast is shown and the switch for that id
     * is flipped back.
     */
    private fun saveSwitchState(i: Int, isChecked: Boolean) {
        if (ResourceUtils.isNetworkConnected(this@MemberInfo)) {
            if (i == getManagerPermId()) {
                changeAdmin(i)
            } else {
                changeQx(i, isChecked)
            }
        } else {
            showToastResId(R.string.noNet_checkReDo_str)
            revertSwitch(i)
        }

    }

    /**
     * Cancel resets the manager flag and switch to off. Confirm sends the manager request through
     * saveSwitchState, so the network check still applies.
     */
    private fun showSetManagerWindow() {
        object : ConfirmDialog3(this@MemberInfo, getString(R.string.set_str) + userDao!!.userName + getString(R.string.own_limit_will_change_)) {
            override fun onCancel() {
                dismiss()
                manager = false
                (findViewById<SwitchButton>(R.id.setMangerSwitchButton)).setChecked(manager)
            }

            override fun onConfirm() {
                dismiss()
                saveSwitchState(getManagerPermId(), true)
            }
        }.show()
    }

    private fun changeAdmin(i: Int) {
        // The admin change uses sendRequest, while permission changes below use submitRequest.
        RequestManager.getInstance().sendRequest(this, SetManagerCallback(this, i))
    }

    private fun changeQx(i: Int, isChecked: Boolean) {
        RequestManager.getInstance().submitRequest(this, SetPermissionCallback(this, i, isChecked))
    }

    /**
     * Flips the flag for the given id and pushes it to its switch, which undoes a change made just
     * before. An id outside the four constants does nothing. It is public, and the request
     * callbacks receive this activity.
     */
    fun revertSwitch(i: Int) {
        if (i == UPLOAD_PICTURE_PERM_ID) {
            uploadPicture = !uploadPicture
            (findViewById<SwitchButton>(R.id.fileUploadSwitchButton)).setChecked(uploadPicture)
        } else if (i == LOOK_REPORT_PERM_ID) {
            lookReport = !lookReport
            (findViewById<SwitchButton>(R.id.lookbaobiaoSwitchButton)).setChecked(lookReport)
        } else if (i == MANAGER_PERM_ID) {
            manager = !manager
            (findViewById<SwitchButton>(R.id.setMangerSwitchButton)).setChecked(manager)
        } else if (i == BILL_APPLY_PERM_ID) {
            billApply = !billApply
            (findViewById<SwitchButton>(R.id.billapplySwitchButton)).setChecked(billApply)
        }
    }

    override
    fun onDestroy() {
        super.onDestroy()
        if (dialogBuilder != null) {
            dialogBuilder = null
        }
        // Drops the member reference when the activity is destroyed.
        if (userDao != null) {
            userDao = null
        }
    }

    /**
     * Permission ids passed to the request callbacks and compared with PermsBean.permId: 4 for
     * upload picture, 5 for report viewing, 1 for manager and 3 for invoice application. The
     * getters expose them to the listeners and to code outside this class.
     */
    companion object {
        private val UPLOAD_PICTURE_PERM_ID = 4
        private val LOOK_REPORT_PERM_ID = 5
        private val MANAGER_PERM_ID = 1
        private val BILL_APPLY_PERM_ID = 3

        public final fun getUploadPicturePermId(): Int {
            return UPLOAD_PICTURE_PERM_ID
        }

        public final fun getLookReportPermId(): Int {
            return LOOK_REPORT_PERM_ID
        }

        public final fun getManagerPermId(): Int {
            return MANAGER_PERM_ID
        }

        public final fun getBillApplyPermId(): Int {
            return BILL_APPLY_PERM_ID
        }
    }
}
