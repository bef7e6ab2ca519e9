/*
 * Shows a scanned invoice received under the extra "dzfpdao" and lets the user choose a category,
 * a method, a date and a note before posting it. onCreate fills the fields, builds paired name and
 * amount columns for the line items, and checks the method radio button that matches the invoice.
 * onClick routes to the detail screen, a date picker, a category popup that reports back through
 * messageHandler, or the upload. The upload runs three guards, builds signed parameters from the
 * current view contents and posts them. A success code reopens ScanActivity and closes this
 * screen.
 */
package com.renmetra.cwzx.activity.index.piaoju.scan;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.piaoju.dao.DzfPjModel;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.dialog.DatePickerDialog2;
import com.renmetra.cwzx.view.popup.MemoPopupWindow;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;

import org.apache.http.Header;

public class ScanScuessActivity extends SuperActivity implements View.OnClickListener {


    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.buyerNameTv)
    TextView buyerNameTv;
    @BindView(R.id.kpByNameTv)
    TextView kpByNameTv;
    @BindView(R.id.buyTypeNameTv)
    TextView buyTypeNameTv;
    @BindView(R.id.buyMoneyLayout)
    LinearLayout buyMoneyLayout;//商品服务金额
    @BindView(R.id.buyTypeLayout)
    LinearLayout buyTypeLayout;//商品服务名称
    @BindView(R.id.memoTv)
    TextView memoTv;
    @BindView(R.id.fpMoneyTv)
    TextView fpMoneyTv;
    @BindView(R.id.fpmoneyEdit)
    EditText fpmoneyEdit;//发票金额
    @BindView(R.id.commitEdit)
    EditText commitEdit;
    @BindView(R.id.fpnum_tv)
    TextView fpnumTv;
    @BindView(R.id.fpdateTv)
    TextView fpdateTv;
    @BindView(R.id.fplxImageView)
    ImageView fplxImageView;
    @BindView(R.id.kpdateTv)
    TextView kpdateTv;
    @BindView(R.id.radiobtn1)
    RadioButton radiobtn1;
    @BindView(R.id.radiobtn2)
    RadioButton radiobtn2;
    @BindView(R.id.radiobtn3)
    RadioButton radiobtn3;
    @BindView(R.id.endtypeRadioGroup)
    RadioGroup endtypeRadioGroup;
    @BindView(R.id.uploadScanPjBtn)
    TextView uploadScanPjBtn;
    @BindView(R.id.fp_detailTv)
    TextView fpDetailTv;
    @BindView(R.id.tv_fpzl)
    TextView tvFpzl;
    /**
     * The empty instance is replaced in onCreate by the intent extra.
     */
    private DzfPjModel invoice = new DzfPjModel();
    /**
     * Choices offered by the memo popup; the picked text ends up in memoTv and is sent as "memo".
     */
    private String[] categoryNames = {"商品收入", "服务收入", "购买商品", "购买材料", "差旅费", "办公费", "招待费", "其他费用"};
    /**
     * Set only by the radio listener and sent as "method"; stays null until a radio button becomes
     * checked.
     */
    private String selectedType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanscuess_upload);
        ButterKnife.bind(this);
        invoice = (DzfPjModel) getIntent().getSerializableExtra("dzfpdao");
        titleTv.setText("发票扫码");

        memoTv.setOnClickListener(this);
        fpDetailTv.setOnClickListener(this);
        uploadScanPjBtn.setOnClickListener(this);
        fpdateTv.setOnClickListener(this);

        // Registered before the preselection below, so checking a button there also fills
        // selectedType.
        endtypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.radiobtn1) {
                    selectedType = radiobtn1.getText().toString();
                } else if (checkedId == R.id.radiobtn2) {
                    selectedType = radiobtn2.getText().toString();
                } else if (checkedId == R.id.radiobtn3) {
                    selectedType = radiobtn3.getText().toString();
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        // The invoice's method is used as a child position: 0 picks the first button. A position
        // with no child gives null here.
        RadioButton radioButton = (RadioButton) endtypeRadioGroup.getChildAt(invoice.getMethod());
        radioButton.setChecked(true);
        String memo = invoice.getMemo();
        memoTv.setText(memo);

        if (invoice != null) {
            String pzmsg = invoice.getPzmsg();
            // A non-empty pzmsg replaces the upload label and disables the button; uploadInvoice
            // also refuses to upload in that case.
            if (!TextUtils.isEmpty(pzmsg)) {
                uploadScanPjBtn.setText(pzmsg);
                uploadScanPjBtn.setEnabled(false);
                uploadScanPjBtn.setBackgroundColor(getResources().getColor(R.color.text_color_gray_default));
            }
            kpdateTv.setText(invoice.getKprq());//开票日期
            fpdateTv.setText(invoice.getKprq());//发票日期
            buyerNameTv.setText(invoice.getGfmc());//购方名称
            kpByNameTv.setText(invoice.getXfmc());//销方名称
            fpnumTv.setText(invoice.getFphm());//发票号

            // Each item adds one row to the name column and one to the amount column, so row i in
            // both columns belongs to the same item.
            if (invoice.getChildren() != null && invoice.getChildren().size() > 0) {
                for (DzfPjModel.ChildrenBean bean : invoice.getChildren()) {
                    View xmItemFirst = ResourceUtils.inflate(R.layout.fp_xm_items_);
                    TextView nameTv = (TextView) xmItemFirst.findViewById(R.id.fpXmNameTv);
                    nameTv.setText("    " + bean.getHwmc());
                    buyTypeLayout.addView(xmItemFirst);
                    View xmItemNext = ResourceUtils.inflate(R.layout.fp_xm_items_);
                    TextView moneyTv = (TextView) xmItemNext.findViewById(R.id.fpXmNameTv);
                    moneyTv.setGravity(Gravity.RIGHT);
                    moneyTv.setText(bean.getJshj());

                    // Keeps the amount row as tall as its wrapped name: a name that wraps to 3
                    // lines sets the amount to 3 lines. Returning true lets drawing go on, and the
                    // listener stays registered for later passes.
                    nameTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            moneyTv.setLines(nameTv.getLineCount());//根据第一个TextView设置第二个的行数
                            return true;
                        }
                    });
                    buyMoneyLayout.addView(xmItemNext);
                }
            }
            fpmoneyEdit.setText(invoice.getJshj());
            String fpzl = invoice.getFpzl();
            if (!TextUtils.isEmpty(fpzl)) {
                // Codes other than the four listed leave tvFpzl unchanged.
                switch (fpzl) {
                    case "01":
                        tvFpzl.setText("增值税专用发票");
                        break;
                    case "04":
                        tvFpzl.setText("增值税普通发票");
                        break;
                    case "51":
                    case "10":
                        tvFpzl.setText("增值税普通电子发票");
                        break;
                }
            }

        }
        // "0" shows the incoming icon and "1" the outgoing icon; anything else clears the image
        // with resource 0.
        String fplx = invoice.getFplx();
        if ("0".equals(fplx)) {
            fplxImageView.setImageResource(R.mipmap.fplx_enter);
        } else if ("1".equals(fplx)) {
            fplxImageView.setImageResource(R.mipmap.fplx_out);
        } else {
            fplxImageView.setImageResource(0);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fp_detailTv:
                Intent intent = new Intent(this, ScanInfoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dzfpdao", invoice);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.fpdateTv:
                // The chosen date only replaces the displayed text, which buildUploadParams later
                // sends as kpdate.
                new DatePickerDialog2(this).show(new DatePickerDialog2.DateSelectCallback() {
                    @Override
                    public void regestTime(String time) {
                        fpdateTv.setText(time);
                    }
                });
                break;
            case R.id.memoTv:
                // The popup gets messageHandler, which writes the chosen category into memoTv.
                MemoPopupWindow popupWindow = new MemoPopupWindow(this, Arrays.asList(categoryNames), messageHandler);
                popupWindow.showAtLocation((View) findViewById(R.id.scanScuessPanel), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.uploadScanPjBtn:
                uploadInvoice();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Appending "" turns the message object into text, so a null obj is shown as "null".
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            memoTv.setText(msg.obj + "");
        }
    };

    /**
     * 上传发票
     */
    private void uploadInvoice() {
        // Only the stored value "0" passes; a missing key reads as null and is refused as well.
        String demo = SpUtil.getString("isdemo", null);
        if (!"0".equals(demo)) {
            showToast("当前公司尚未签约代账机构,无法上传票据");
            return;
        }

        // Same pzmsg rule that disabled the button in onCreate, checked again here before any
        // network work.
        String pzmsg = invoice.getPzmsg();
        if (!TextUtils.isEmpty(pzmsg)) {
            showToast(invoice.getPzmsg());
            return;
        }
        if (!ResourceUtils.isNetworkAvailable(this)) {
            showToast("请检查网络");
            return;
        }
        submitInvoice();
    }

    /**
     * 提交发票信息到服务器
     */
    private void submitInvoice() {
        // The note is trimmed. The category is read from memoTv exactly as displayed, including
        // any text the handler wrote.
        String memoStr = commitEdit.getText().toString().trim();
        String category = memoTv.getText().toString();
        RequestParams requestParams = buildUploadParams(memoStr, category, selectedType);
        RequestManager.getInstance().post(this, "https://api.example" + ApiUrls.SCAN_INVOICE_UPLOAD, requestParams, new JsonResponseHandler(this, true) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] data) {
                super.onSuccess(i, headers, data);
                // The raw body is parsed into an ApiResponse before its code decides the outcome.
                ApiResponse apiResponse = ResponseParser.parse(data);
                handleUploadResult(apiResponse);
            }
        });
    }

    /***
     * 处理服务器反馈信息
     * 判断提交状态 成功：提示信息并关闭页面 失败：提示错误信息
     */
    private void handleUploadResult(ApiResponse response) {
        // On failure only the server message is shown and the screen stays open, so the user can
        // submit again.
        if (ResultCodes.SUCCESS.equals(response.getCode())) {
            showToast(response.getMessage());
            ScanActivity.Companion.start(this, 1);
            finish();
        } else {
            showToast(response.getMessage());
        }
    }

    /***
     * 弹出提示框
     */
    private void showWifiOnlyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.uploadfile_exitshow, null);
        view.setBackgroundResource(R.drawable.rounded_delete);
        // The dialog cannot be cancelled by back or an outside touch, so one of its two buttons
        // must close it; each button only dismisses it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.show();
        Button ensure = (Button) view.findViewById(R.id.uploadfile_confirm);
        Button cancel = (Button) view.findViewById(R.id.uploadfile_cancel);
        TextView mtextView = (TextView) view.findViewById(R.id.uploadfile_content);
        mtextView.setText("您已开启仅WI-FI上传票据功能，是否确定继续使用流量上传？");
        cancel.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The amount and date come from the editable field and the date text, so what the user changed
     * is what gets sent. The memo value is the category text, and the method value is the checked
     * button's label. The finished set goes through RequestSigner.sign, and its result is
     * returned.
     */
    private RequestParams buildUploadParams(String commit, String categoryName, String selected) {
        RequestParams params = new RequestParams();
        params.put("memo1", commit);
        params.put("memo", categoryName);
        params.put("method", selected);
        params.put("drcode", invoice.getDrcode());
        params.put("mny", fpmoneyEdit.getText().toString().trim());
        params.put("account", SpUtil.getAccount());
        params.put("cname", SpUtil.getCompanyName());
        params.put("operate", "93");
        params.put("memo1", commitEdit.getText().toString().trim());
        params.put("kpdate", fpdateTv.getText().toString());
        return RequestSigner.sign(params);
    }


    @Override
    public void back(View view) {
        super.back(view);
    }
}
