/*
 * Form for creating or editing a customer record. An intent extra picks add, add-from-list or edit
 * mode. Edit mode first loads the record through LoadCustomerCallback, and showCustomer fills the
 * fields with it. The save button checks the name, copies the trimmed fields into the held model
 * and sends it through SaveCustomerCallback. saveCustomer then posts mode-specific events and
 * closes the screen.
 */
package com.renmetra.cwzx.activity.index.customer.addcustomer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.customer.request.LoadCustomerCallback;
import com.renmetra.cwzx.activity.index.customer.request.SaveCustomerCallback;
import com.renmetra.cwzx.activity.index.customer.dao.CustomerDetailModel;
import com.renmetra.cwzx.activity.index.customer.dao.EventCustomModel;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AddCustomerNewActivity extends AbsBaseActivity {

    @BindView(R.id.tv_hometitle)
    TextView titleTextView;
    @BindView(R.id.rightTxtBtn)
    TextView rightBtn;
    @BindView(R.id.et_customer_name)
    EditText etCustomerName;
    @BindView(R.id.et_customer_sh)
    EditText etCustomerSh;
    @BindView(R.id.et_customer_address)
    EditText etCustomerAddress;
    @BindView(R.id.et_customer_kp_phone)
    EditText etCustomerKpPhone;
    @BindView(R.id.et_customer_khh)
    EditText etCustomerKhh;
    @BindView(R.id.et_customer_kh_account)
    EditText etCustomerKhAccount;
    @BindView(R.id.ll_customer_detail_container)
    LinearLayout llCustomerDetailContainer;


    private static final int MODE_DRAFT = 1;
    private static final int MODE_NONE = 0;
    private static final String EXTRA_MODE = "EXTRA_CUSTOMER_MODE";
    /**
     * MODE_ADD comes from startAdd and MODE_ADD_FROM_LIST from startAddFromList. They share a
     * title but differ in what saveCustomer posts after a successful save.
     */
    public static final int MODE_ADD = 800;
    public static final int MODE_ADD_FROM_LIST = 810;
    private static final int MODE_EDIT = 900;
    private static final String EXTRA_ID = "EXTRA_CUSTOMER_ID";
    @BindView(R.id.ll_gs_container)
    LinearLayout llGsContainer;
    /**
     * Read from the intent in initViews. It decides both the loading step there and the events
     * posted in saveCustomer.
     */
    private int currentMode = MODE_ADD;
    /**
     * Null until showCustomer stores a loaded record or the save click creates a fresh one. Later
     * saves reuse the same object, so a loaded id stays on it.
     */
    private CustomerDetailModel customerModel;

    @Override
    public void initViews() {
        rightBtn.setText(R.string.save_str);
        initListeners();

        Intent it = getIntent();
        // A missing mode extra counts as MODE_ADD. A value that matches none of the three modes
        // gets no title and no load.
        currentMode = it.getIntExtra(AddCustomerNewActivity.EXTRA_MODE, AddCustomerNewActivity.MODE_ADD);
        if (MODE_ADD == currentMode || AddCustomerNewActivity.MODE_ADD_FROM_LIST == currentMode) {
            titleTextView.setText("新增客户");
        } else if (MODE_EDIT == currentMode) {
            titleTextView.setText("编辑客户");
            // 如果是编辑直接查询
            String id = it.getStringExtra(AddCustomerNewActivity.EXTRA_ID);
            // Only edit mode sends a request on open. The id comes from the extra that only
            // startEdit puts.
            RequestManager.getInstance().sendRequest(this,
                    new LoadCustomerCallback(this, id));
        }
    }

    @Override
    public View getStatusTargetView() {
        return llCustomerDetailContainer;
    }

    /**
     * Shows the detail container when passed true and hides it when passed false. The only caller,
     * showCustomer, always passes true.
     */
    private void setStatusBarTransparent(boolean hasDetail) {
        llGsContainer.setVisibility(hasDetail ? View.VISIBLE : View.GONE);
    }

    public static void startAdd(Context context) {
        Intent it = new Intent(context, AddCustomerNewActivity.class);
        it.putExtra(AddCustomerNewActivity.EXTRA_MODE, AddCustomerNewActivity.MODE_ADD);
        context.startActivity(it);
    }

    public static void startAddFromList(Context context) {
        Intent it = new Intent(context, AddCustomerNewActivity.class);
        it.putExtra(AddCustomerNewActivity.EXTRA_MODE, AddCustomerNewActivity.MODE_ADD_FROM_LIST);
        context.startActivity(it);
    }

    public static void startEdit(Context context, String id) {
        Intent it = new Intent(context, AddCustomerNewActivity.class);
        it.putExtra(AddCustomerNewActivity.EXTRA_ID, id);
        it.putExtra(AddCustomerNewActivity.EXTRA_MODE, AddCustomerNewActivity.MODE_EDIT);
        context.startActivity(it);
    }

    /**
     * Fills the form from a loaded record and keeps the model, so the next save updates this
     * record rather than building a new one.
     */
    public void showCustomer(CustomerDetailModel model) {
        this.customerModel = model;
        setStatusBarTransparent(true);

        etCustomerName.setText(model.getQymc());
        etCustomerSh.setText(model.getSh());
        etCustomerAddress.setText(model.getGsdz());
        etCustomerKpPhone.setText(model.getKpdh());
        etCustomerKhh.setText(model.getKhh());
        etCustomerKhAccount.setText(model.getKhzh());
    }

    @OnClick({ R.id.rightTxtBtn})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightTxtBtn:
                // Add modes reach this point without a loaded record, so a blank model is created
                // for them.
                if (customerModel == null) {
                    customerModel = new CustomerDetailModel();
                }
                String qymcStr = etCustomerName.getText().toString().trim();
                if (TextUtils.isEmpty(qymcStr)) {
                    showToast("企业名称不能为空");
                    // This break leaves only the switch. The analytics call below still runs, but
                    // no request is sent.
                    break;
                }
                // Every save sets khxz to MODE_DRAFT, which is 1, whatever value a loaded record
                // had.
                customerModel.setKhxz(MODE_DRAFT);
                customerModel.setQymc(qymcStr);
                customerModel.setSh(etCustomerSh.getText().toString().trim());
                customerModel.setGsdz(etCustomerAddress.getText().toString().trim());
                customerModel.setKpdh(etCustomerKpPhone.getText().toString().trim());
                customerModel.setKhh(etCustomerKhh.getText().toString().trim());
                customerModel.setKhzh(etCustomerKhAccount.getText().toString().trim());
                RequestManager.getInstance().sendRequest(this,
                        new SaveCustomerCallback(this, customerModel));
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initListeners() {
    }

    /**
     * 保存客户成功
     */
    public void saveCustomer(String id) {
        // Expects customerModel to be set by the save click. For a new customer its id is empty,
        // so the id passed in here goes into the event instead.
        if (currentMode == MODE_ADD) {
            EventCustomModel model = new EventCustomModel();
            model.setId(customerModel.getId());
            if (TextUtils.isEmpty(customerModel.getId())) {
                model.setId(id);
            }
            model.setKhxz(customerModel.getKhxz());
            model.setQymc(customerModel.getQymc());
            model.setSh(customerModel.getSh());
            model.setGsdz(customerModel.getGsdz());
            model.setKpdh(customerModel.getKpdh());
            model.setKhh(customerModel.getKhh());
            model.setKhzh(customerModel.getKhzh());
            // Khsj is copied as it is on the model. The save click never sets it, so for a new
            // record it keeps the model's initial value.
            model.setKhsj(customerModel.getKhsj());
            EventBusHelper.post(model);
            // 通知关闭页面
            EventBusHelper.post(3001);
        }
        // Add-from-list and edit saves post 3002 and no model. Add saves post the model and 3001,
        // so each save takes exactly one of these two branches.
        if (currentMode == MODE_ADD_FROM_LIST || currentMode == MODE_EDIT) {
            EventBusHelper.post(3002);
        }
        showToast("保存成功");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_add_customer;
    }
}
