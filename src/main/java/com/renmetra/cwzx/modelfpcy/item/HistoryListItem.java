/*
 * Draws one invoice check record as a row of the history list and turns a tap on its button into a
 * request. The base item calls onItemViewCreated, which fills the annotated view fields through
 * ButterKnife, and then bindData for each record. Binding has to come first because bindData
 * writes into those fields. bindData chooses the source icon from the input type and the status
 * icon from the void flag and bill status, copies the text fields, and sets the button's click
 * handler. The held InvoiceHistoryActivity is passed into the DeleteHistoryRequest that the button
 * sends.
 */
package com.renmetra.cwzx.modelfpcy.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.modelfpcy.bean.InvoiceRecord;
import com.renmetra.cwzx.modelfpcy.request.DeleteHistoryRequest;
import com.renmetra.cwzx.modelfpcy.ui.InvoiceHistoryActivity;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class HistoryListItem extends BaseRecyclerItem<InvoiceRecord> {

    @BindView(R.id.item_iv_pic_type)
    ImageView itemIvPicType;
    @BindView(R.id.item_iv_status)
    ImageView itemIvStatus;
    @BindView(R.id.item_tv_fp_code_name)
    TextView itemTvFpCodeName;
    @BindView(R.id.item_tv_fp_code_value)
    TextView itemTvFpCodeValue;
    @BindView(R.id.item_tv_fp_number_name)
    TextView itemTvFpNumberName;
    @BindView(R.id.item_tv_fp_number_value)
    TextView itemTvFpNumberValue;
    @BindView(R.id.item_tv_kp_date_name)
    TextView itemTvKpDateName;
    @BindView(R.id.item_tv_kp_date_value)
    TextView itemTvKpDateValue;
    @BindView(R.id.item_tv_kp_money_name)
    TextView itemTvKpMoneyName;
    @BindView(R.id.item_tv_kp_money_value)
    TextView itemTvKpMoneyValue;
    @BindView(R.id.item_tv_info_date)
    TextView itemTvInfoDate;
    @BindView(R.id.btn_identify)
    TextView btnIdentify;

    /**
     * Screen that owns the list; it is handed to each DeleteHistoryRequest this row sends.
     */
    private final InvoiceHistoryActivity activity;


    public HistoryListItem(InvoiceHistoryActivity invoiceHistoryActivity) {
        this.activity =  invoiceHistoryActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_fpcy_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final InvoiceRecord bean, int position) {
        int managerType = bean.getInputType();
        // Input types other than 0, 1 and 2 leave the source icon as it was.
        switch (managerType){
            case 0:
                itemIvPicType.setImageResource(R.drawable.history_pic_type_scan);
                break;
            case 1:
                itemIvPicType.setImageResource(R.drawable.history_pic_type_identify);
                break;
            case 2:
                itemIvPicType.setImageResource(R.drawable.history_pic_type_manual);
                break;
        }
        // The void flag is checked before the bill status, so a void record shows the void icon
        // and no button whatever its status; the "Y".equals form treats a null flag as not void.
        if("Y".equals(bean.getVoidFlag())){//作废
            itemIvStatus.setImageResource(R.drawable.history_status_zf);
            btnIdentify.setVisibility(View.GONE);
        }else {
            int billStatus = bean.getBillStatus();
            // Statuses 0 and 1 share one icon; a status outside 0 to 5 changes neither the status
            // icon nor the button's visibility.
            switch (billStatus){
                case 0://识别中
                    itemIvStatus.setImageResource(R.drawable.history_status_recognition);
                    btnIdentify.setVisibility(View.GONE);
                    break;
                case 1:
                    itemIvStatus.setImageResource(R.drawable.history_status_recognition);
                    btnIdentify.setVisibility(View.GONE);
                    break;
                case 2://查验成功
                    itemIvStatus.setImageResource(R.drawable.history_status_success);
                    btnIdentify.setVisibility(View.GONE);
                    break;
                case 3://识别失败
                    itemIvStatus.setImageResource(R.drawable.history_status_fail);
                    btnIdentify.setVisibility(View.VISIBLE);
                    break;
                case 4://信息不一致
                    itemIvStatus.setImageResource(R.drawable.history_status_nosame);
                    // For a mismatch the button shows only on records of input type 1; for
                    // example, status 4 with input type 0 hides it, while status 3 shows it for
                    // every type.
                    if(managerType == 1){
                        btnIdentify.setVisibility(View.VISIBLE);
                    }else {
                        btnIdentify.setVisibility(View.GONE);
                    }
                    break;
                case 5://查无此票
                    itemIvStatus.setImageResource(R.drawable.history_status_check_noticket);
                    if(managerType == 1){
                        btnIdentify.setVisibility(View.VISIBLE);
                    }else {
                        btnIdentify.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        // Text values go to setText as the record holds them, with no formatting.
        itemTvFpCodeValue.setText(bean.getInvoiceCode());
        itemTvFpNumberValue.setText(bean.getInvoiceNumber());
        itemTvKpDateValue.setText(bean.getIssueDate());
        itemTvKpMoneyValue.setText(bean.getAmount());
        itemTvInfoDate.setText(bean.getInfoDate());
        // The listener is set again on every bind, so the button always acts on the record now
        // shown in this row.
        btnIdentify.setOnClickListener(v -> onIdentifyClick(bean,v));
    }

    @Override
    public void onItemViewCreated(View view) {
        ButterKnife.bind(this, view);
    }

    @SensorsDataInstrumented
    private void onIdentifyClick(InvoiceRecord bean,View v) {
        // Sends a delete for this record's id, whatever the button's label.
        RequestManager.send(new DeleteHistoryRequest(activity, bean.getRecordId()));
        // Reports the click to the analytics SDK after the request is sent.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
