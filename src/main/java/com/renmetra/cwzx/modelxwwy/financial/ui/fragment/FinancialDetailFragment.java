/*
 * Shows one financial record for a group and customer and lets the user edit, approve, return or
 * re-upload it, depending on a power value from the launching intent. onContentReady reads the
 * intent extras, decides which rows and controls are visible or editable, and sends
 * LoadDetailRequest; showDetail then fills the form and the child FinancialImagesFragment with the
 * result. onClick builds ApproveRequest or ReturnRequest directly, or starts image compression for
 * an upload. ImageListEvent updates the keys sent with a return, and a type-1000 EventMessage
 * sends UploadImageRequest. detailData and uploadTime are filled by showDetail, and the request
 * paths read both, so they expect a loaded record.
 */
package com.renmetra.cwzx.modelxwwy.financial.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseFragment;
import com.renmetra.cwzx.dao.ModelDao;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.event.EventMessage;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelxwwy.financial.request.ApproveRequest;
import com.renmetra.cwzx.modelxwwy.financial.request.LoadDetailRequest;
import com.renmetra.cwzx.modelxwwy.financial.request.ReturnRequest;
import com.renmetra.cwzx.modelxwwy.financial.request.UploadImageRequest;
import com.renmetra.cwzx.modelxwwy.financial.event.ImageListEvent;
import com.renmetra.cwzx.modelxwwy.financial.model.CloseEvent;
import com.renmetra.cwzx.modelxwwy.financial.model.DateValue;
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialDetailData;
import com.renmetra.cwzx.modelxwwy.financial.model.ImageData;
import com.renmetra.cwzx.util.FileResult;
import com.renmetra.cwzx.util.ImageCompressUtil;
import com.renmetra.cwzx.util.ToastHelper;
import com.renmetra.cwzx.util.dialog.DatePickerDialog2;
import com.renmetra.cwzx.util.dialog.SummaryPopupWindow;
import com.renmetra.cwzx.view.DialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FinancialDetailFragment extends AbsBaseFragment {

    @BindView(R.id.ll_scan_fail)
    LinearLayout llScanFail;
    /**
     * Start empty, but are overwritten by getStringExtra in onContentReady, which yields null when
     * the extra is absent.
     */
    private String groupId = "";
    private String customerId = "";
    /**
     * Current record; replaced on every showDetail and read by the radio listener, onClick and
     * both event handlers.
     */
    private FinancialDetailData detailData;
    private FinancialImagesFragment imagesFragment;
    /**
     * Selects the screen mode: 1 shows the approve/return row, 2 shows the upload row with
     * editable fields, and any other value hides every button and locks the payment choice.
     */
    private int power = 0;
    /**
     * Image list as it stood on the first load, kept as the baseline that onEvent(ImageListEvent)
     * compares against by position.
     */
    private List<ImageData> images = new ArrayList<>();
    /**
     * Makes sure images is captured only once, so later reloads do not move the baseline.
     */
    boolean loaded = false;

    /**
     * Keys of images newly marked "Y" since the first load; joined with commas and sent with a
     * return.
     */
    private HashSet<String> selectedKeys = new HashSet<>();

    @BindView(R.id.financial_detail_commany_tv)
    TextView financialDetailCommanyTv;
    @BindView(R.id.financial_detail_date_tv)
    TextView financialDetailDateTv;
    @BindView(R.id.financial_detail_endtype_tv)
    TextView financialDetailEndtypeTv;
    @BindView(R.id.financial_detail_money_et)
    EditText financialDetailMoneyEt;
    @BindView(R.id.financial_detail_summary_tv)
    EditText financialDetailSummaryTv;
    @BindView(R.id.financial_detail_remark_et)
    EditText financialDetailRemarkEt;
    @BindView(R.id.financial_detail_iamges)
    FrameLayout financialDetailIamges;
    @BindView(R.id.financial_detail_explain_et)
    EditText financialDetailExplainEt;
    /**
     * 按钮
     */
    @BindView(R.id.financial_detail_buttons_fl)
    FrameLayout financialDetailButtonsFl;
    @BindView(R.id.financial_detail_pass_bt)
    Button financialDetailPassBt;
    @BindView(R.id.financial_detail_return_bt)
    Button financialDetailReturnBt;
    @BindView(R.id.financial_detail_upload_bt)
    Button financialDetailUploadBt;
    @BindView(R.id.financial_detail_endtype_cash_rb)
    RadioButton financialDetailEndtypeCashRb;
    @BindView(R.id.financial_detail_endtype_bank_rb)
    RadioButton financialDetailEndtypeBankRb;
    @BindView(R.id.financial_detail_endtype_other_rb)
    RadioButton financialDetailEndtypeOtherRb;
    @BindView(R.id.financial_detail_return_reson_tv)
    TextView financialDetailReturnResonTv;
    @BindView(R.id.financial_detail_return_reson_ll)
    LinearLayout financialDetailReturnResonLl;
    @BindView(R.id.financial_detail_auditing_rl)
    LinearLayout financialDetailAuditingRl;
    @BindView(R.id.financial_detail_upload_rl)
    RelativeLayout financialDetailUploadRl;
    @BindView(R.id.financial_detail_endtype_rg)
    RadioGroup financialDetailEndtypeRg;
    @BindView(R.id.financial_detail_date_ll)
    LinearLayout financialDetailDateLl;
    @BindView(R.id.financial_detail_commany_ll)
    LinearLayout financialDetailCommanyLl;
    @BindView(R.id.financial_detail_explain_ll)
    LinearLayout financialDetailExplainLl;
    @BindView(R.id.financial_detail_zy_ll)
    LinearLayout financialDetailZyLl;
    private SummaryPopupWindow summaryPopup;
    /**
     * Parallel to SUMMARY_NAMES: entry i is the icon for name i, so both arrays must keep the same
     * order and length (15).
     */
    private static final int[] SUMMARY_ICONS = {
            R.drawable.summary_income_goods,
            R.drawable.summary_income_work,
            R.drawable.summary_income_other,
            R.drawable.summary_buy_goods,
            R.drawable.summary_buy_material,
            R.drawable.summary_buy_assets,
            R.drawable.summary_buy_other,
            R.drawable.summary_xzfy,
            R.drawable.summary_clf,
            R.drawable.summary_bgf,
            R.drawable.summary_zdf,
            R.drawable.summary_yhfy,
            R.drawable.summary_qtfy,
            R.drawable.summary_lld,
            R.drawable.summary_qtdj
    };

    private static final String[] SUMMARY_NAMES = {
            "商品收入", "服务收入", "其他收入",
            "购买商品", "购买材料", "购买资产", "购买其他",
            "薪资费用", "差旅费", "办公费", "招待费",
            "银行费用", "其他费用", "领料", "其他"
    };

    /**
     * Pairs icon i with name i for the summary popup; the loop runs over SUMMARY_NAMES, so
     * SUMMARY_ICONS must be at least as long.
     */
    private List<ModelDao> buildSummaryItems() {
        List<ModelDao> unitList = new ArrayList<>();
        for (int i = 0; i < SUMMARY_NAMES.length; i++) {
            ModelDao dao = new ModelDao();
            dao.setImageId(SUMMARY_ICONS[i]);
            dao.setName(SUMMARY_NAMES[i]);
            unitList.add(dao);
        }
        return unitList;
    }

    /**
     * The popup reports the chosen name back through summaryHandler instead of a listener.
     */
    private void showSummaryPopup() {
        summaryPopup = new SummaryPopupWindow(getActivity(), buildSummaryItems(), summaryHandler);
        summaryPopup.showAtLocation(financialDetailRemarkEt.getRootView(), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        registerEventBus();
        // Put into the loading state here; showDetail moves it to state 3 once data arrives.
        setState(1);
        imagesFragment = new FinancialImagesFragment();
        // The image grid lives in a child fragment that showDetail and the image events feed
        // through dispatchImages.
        getChildFragmentManager().beginTransaction().replace(R.id.financial_detail_iamges, imagesFragment).commit();
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            groupId = getActivity().getIntent().getStringExtra("INTENT_PARAM_FINANCIAL_DETAIL_IMAGE_GROUP_ID");
            customerId = getActivity().getIntent().getStringExtra("INTENT_PARAM_FINANCIAL_DETAIL_IMAGE_CUSTOMER_ID");
            power = getActivity().getIntent().getIntExtra("INTENT_PARAM_FINANCIAL_DETAIL_POWER", 0);
        }
        // Keeps detailData's payment method in step with the radio buttons; an id outside the
        // three buttons leaves endMe empty, which updatePaymentChecks turns into "其他".
        financialDetailEndtypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                String endMe = "";
                switch (i) {
                    case R.id.financial_detail_endtype_cash_rb:
                        endMe = "现金";
                        break;
                    case R.id.financial_detail_endtype_bank_rb:
                        endMe = "银行";
                        break;
                    case R.id.financial_detail_endtype_other_rb:
                        endMe = "其他";
                        break;
                }
                detailData.setPaymethod(endMe);
                updatePaymentChecks(detailData);
            }
        });
        // Each branch only changes visibility, colours and enabled state; the data itself comes
        // from the request at the end.
        switch (power) {
            default:
                setEndTypeEnabled(false);
                financialDetailButtonsFl.setVisibility(View.GONE);
                break;
            case 1:
                financialDetailExplainLl.setVisibility(View.VISIBLE);
                financialDetailAuditingRl.setVisibility(View.VISIBLE);
                financialDetailUploadRl.setVisibility(View.GONE);
                financialDetailDateTv.setTextColor(getResources().getColor(R.color.color_financial_detail_tips));
                financialDetailSummaryTv.setTextColor(getResources().getColor(R.color.color_financial_detail_tips));
                setEndTypeEnabled(true);
                financialDetailSummaryTv.setEnabled(true);
                break;
            case 2:
                financialDetailReturnResonLl.setVisibility(View.VISIBLE);
                financialDetailAuditingRl.setVisibility(View.GONE);
                financialDetailUploadRl.setVisibility(View.VISIBLE);
                financialDetailDateTv.setTextColor(getResources().getColor(R.color.color_financial_detail_tips));
                financialDetailMoneyEt.setTextColor(getResources().getColor(R.color.color_financial_detail_tips));
                financialDetailSummaryTv.setTextColor(getResources().getColor(R.color.color_financial_detail_tips));
                financialDetailRemarkEt.setTextColor(getResources().getColor(R.color.color_financial_detail_tips));
                // The hint is only set when the remark is empty; at this point the record is not
                // loaded yet, so the field is normally empty.
                if (TextUtils.isEmpty(financialDetailRemarkEt.getText())) {
                    financialDetailRemarkEt.setHint("请输入备注信息");
                }
                setEndTypeEnabled(true);
                financialDetailMoneyEt.setEnabled(true);
                financialDetailSummaryTv.setEnabled(true);
                financialDetailRemarkEt.setEnabled(true);
                break;
        }
        // Sent after the layout is set up; its result reaches showDetail, which needs the views
        // and imagesFragment created above.
        RequestManager.execute(new LoadDetailRequest(this, groupId, customerId));
    }

    /**
     * Enables or disables each child of the payment radio group; the group itself stays enabled.
     */
    public void setEndTypeEnabled(boolean enabled) {
        for (int i = 0; i < financialDetailEndtypeRg.getChildCount(); i++) {
            View child = financialDetailEndtypeRg.getChildAt(i);
            child.setEnabled(enabled);
        }
    }

    public FinancialDetailData getDetailData() {
        return detailData;
    }

    public void setDetailData(FinancialDetailData detailData) {
        this.detailData = detailData;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.financial_detail_fragment;
    }

    /**
     * Fills every field from data and hands the images to the child fragment; the summary falls
     * back to SUMMARY_NAMES[15 - 2], index 13, "领料", when the memo is empty.
     */
    public void showDetail(FinancialDetailData data) {
        setState(3);
        // Only the first result sets the baseline list used to detect newly marked images.
        if (!loaded) {
            loaded = true;
            this.images = data.getChildren();
        }
        this.detailData = data;
        financialDetailCommanyTv.setText(detailData.getUp_cname());
        financialDetailDateTv.setText(detailData.getUploadtime());
        updatePaymentChecks(detailData);
        financialDetailMoneyEt.setText(detailData.getMny());
        financialDetailSummaryTv.setText(TextUtils.isEmpty(detailData.getMemo()) ? SUMMARY_NAMES[SUMMARY_NAMES.length - 2] : detailData.getMemo());
        financialDetailRemarkEt.setText(detailData.getMemo1());
        financialDetailReturnResonTv.setText(detailData.getBackReason());
        imagesFragment.dispatchImages(detailData.getChildren());
        // After dispatch, the record's children are replaced with the list the images fragment
        // returns from hasAdapter.
        detailData.setChildren(imagesFragment.hasAdapter());
        // Becomes the date sent by approve and upload unless the date picker replaces it later.
        uploadTime = new DateValue(detailData.getL_uploadtime());
    }


    /**
     * Anything other than "现金" or "银行", including null or empty, is written back into data as
     * "其他", so the request always sends one of three values.
     */
    private void updatePaymentChecks(FinancialDetailData data) {
        if ("现金".equals(data.getPaymethod())) {
            financialDetailEndtypeCashRb.setChecked(true);
            financialDetailEndtypeBankRb.setChecked(false);
            financialDetailEndtypeOtherRb.setChecked(false);
        } else if ("银行".equals(data.getPaymethod())) {
            financialDetailEndtypeCashRb.setChecked(false);
            financialDetailEndtypeBankRb.setChecked(true);
            financialDetailEndtypeOtherRb.setChecked(false);
        } else {
            data.setPaymethod("其他");
            financialDetailEndtypeCashRb.setChecked(false);
            financialDetailEndtypeBankRb.setChecked(false);
            financialDetailEndtypeOtherRb.setChecked(true);
        }
    }

    /**
     * Null until showDetail or the date picker sets it; the approve and upload paths call getValue
     * on it.
     */
    private DateValue uploadTime = null;

    /**
     * Date and summary only react when power is not 0; the button cases assume a loaded record.
     */
    @OnClick({R.id.financial_detail_date_tv, R.id.financial_detail_upload_bt, R.id.financial_detail_return_bt, R.id.financial_detail_summary_tv, R.id.financial_detail_pass_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.financial_detail_date_tv:
                if (power != 0) {
                    showDatePicker();
                }
                break;
            case R.id.financial_detail_upload_bt:
                // Counts images still in state "Y"; for example, two such images make the dialog
                // say 2 and wait for confirmation before compressing.
                int returned = 0;
                for (ImageData tmp : detailData.getChildren()) {
                    if ("Y".equals(tmp.getImageState())) {
                        returned = returned + 1;
                    }
                }
                if (returned > 0) {
                    showStateChild(returned);
                } else {
                    // Compression only starts here; the upload request itself is built in
                    // onEvent(EventMessage) on a type-1000 message.
                    ImageCompressUtil.compress(imagesFragment.getPathsForMode());
                }
                break;
            case R.id.financial_detail_return_bt:
                // A return needs an explanation; with an empty one only a toast is shown and no
                // request is sent.
                if (TextUtils.isEmpty(financialDetailExplainEt.getText().toString())) {
                    ToastHelper.getInstance().showToast("退回操作：审批说明必须填写");
                } else {
                    // Sends the selected keys as one comma string, in HashSet order; with no
                    // selection it is the empty string.
                    RequestManager.execute(new ReturnRequest(this, groupId, customerId, TextUtils.join(",", selectedKeys), financialDetailExplainEt.getText().toString()));
                }
                break;
            case R.id.financial_detail_pass_bt:
                // Empty fields are sent as "", and the date goes as uploadTime's value turned into
                // a string.
                RequestManager.execute(new ApproveRequest(this, groupId, customerId
                        , TextUtils.isEmpty(financialDetailCommanyTv.getText()) ? "" : financialDetailCommanyTv.getText().toString()
                        , uploadTime.getValue() + ""
                        , detailData.getPaymethod()
                        , TextUtils.isEmpty(financialDetailMoneyEt.getText()) ? "" : financialDetailMoneyEt.getText().toString()
                        , TextUtils.isEmpty(financialDetailSummaryTv.getText()) ? "" : financialDetailSummaryTv.getText().toString()
                        , TextUtils.isEmpty(financialDetailRemarkEt.getText()) ? "" : financialDetailRemarkEt.getText().toString()));
                break;
            case R.id.financial_detail_summary_tv:
                if (power != 0) {
                    showSummaryPopup();
                }
                break;
        }
    }

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that builds the
     * fragment; the popup's message obj becomes the summary text.
     */
    private Handler summaryHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Concatenating with "" turns a null obj into the text "null".
            financialDetailSummaryTv.setText("" + msg.obj);
        }
    };

    /**
     * Confirming starts the same compression as an upload with no returned images; cancelling does
     * nothing in its listener.
     */
    private void showStateChild(int count) {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.build().setCancelable(true).setMessage("您有" + count + "张未处理的退回图片，是否继续上传？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCompressUtil.compress(imagesFragment.getPathsForMode());
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * The picked string replaces both the shown date and uploadTime, so the next approve or upload
     * sends it.
     */
    private void showDatePicker() {
        DatePickerDialog2 datePickerDialog = new DatePickerDialog2(getActivity());
        datePickerDialog.show(new DatePickerDialog2.DateSelectCallback() {
            @Override
            public void regestTime(String time) {
                financialDetailDateTv.setText(time);
                uploadTime = new DateValue(time);
            }
        });
    }

    /**
     * Rebuilds the return selection from scratch on each event, then redraws the images even when
     * the event is null.
     */
    @Subscribe
    public void onEvent(ImageListEvent event) {
        if (event != null) {
            selectedKeys = new HashSet<>();
            for (int i = 0; i < event.getImages().size(); i++) {
                // Compares by index: the event list, the baseline images and the current children
                // must line up and be at least as long as the event list. Example: an image "N" at
                // first load and now "Y" has its key added.
                if ("Y".equals(event.getImages().get(i).getImageState()) && "N".equals(images.get(i).getImageState())) {
                    selectedKeys.add(detailData.getChildren().get(i).getImageKey());
                }
            }
            // The event list becomes the record's children, so later uploads and counts see the
            // new states.
            detailData.setChildren(event.getImages());
        }
        imagesFragment.dispatchImages(detailData.getChildren());
    }

    @Override
    public void onEvent(EventMessage event) {
        // The base handler runs first; only type 1000 is handled here.
        super.onEvent(event);
        if (event.getType() == 1000) {
            // With no data the upload is sent with a null file; otherwise the data is read as a
            // FileResult.
            File file = null;
            if (event.getData() != null) {
                file = ((FileResult) event.getData()).getFile();
            }
            // Sends the same form fields as approve, plus the file and the image paths from the
            // images fragment.
            RequestManager.execute(new UploadImageRequest(this, groupId, customerId
                    , TextUtils.isEmpty(financialDetailCommanyTv.getText()) ? "" : financialDetailCommanyTv.getText().toString()
                    , uploadTime.getValue() + ""
                    , detailData.getPaymethod()
                    , TextUtils.isEmpty(financialDetailMoneyEt.getText()) ? "" : financialDetailMoneyEt.getText().toString()
                    , TextUtils.isEmpty(financialDetailSummaryTv.getText()) ? "" : financialDetailSummaryTv.getText().toString()
                    , TextUtils.isEmpty(financialDetailRemarkEt.getText()) ? "" : financialDetailRemarkEt.getText().toString()
                    , file, imagesFragment.getViewPaths()));
        }
    }

    /**
     * Posts CloseEvent before finishing, and only finishes when the fragment is still attached to
     * an activity.
     */
    public void closeWithEvent() {
        EventBusHelper.post(new CloseEvent());
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
