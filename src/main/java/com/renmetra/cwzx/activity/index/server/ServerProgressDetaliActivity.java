/*
 * Shows the detail of one service step, identified by the task_id and task_id_b extras. initViews
 * requests it through ServerDetailRequest. showDetail fills the name, time and status, a row per
 * required file and a row per produced attachment. A placeholder text is shown when either list is
 * null or empty. Non-PDF attachments get a thumbnail fetched with operate "21" from ApiUrls.T.
 * Tapping an attachment opens MakeDataDetailAcyivity with it under "data".
 */
package com.renmetra.cwzx.activity.index.server;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.contract.bean.BaseStringBean;
import com.renmetra.cwzx.activity.index.server.b.ServerDetailRequest;
import com.renmetra.cwzx.activity.index.server.dao.ServerDetailBean;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.util.BitmapUtil;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.http.Header;

public class ServerProgressDetaliActivity extends AbsBaseActivity {

    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_states)
    TextView tvDetailStates;
    @BindView(R.id.lin_server_detail)
    LinearLayout linServerDetail;
    @BindView(R.id.tv_detail_need)
    TextView tvDetailNeed;
    @BindView(R.id.list_detail_make)
    LinearLayout listDetailMake;
    @BindView(R.id.tv_detail_make)
    TextView tvDetailMake;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.titleTv)
    TextView titleTextView;

    @Override
    public void initViews() {
        String taskid = getIntent().getStringExtra("task_id");
        String taskid_b = getIntent().getStringExtra("task_id_b");
        // Scrolls the detail back to the top when the screen opens.
        scrollView.smoothScrollTo(0, 0);
        titleTextView.setText("步骤详情");
        RequestManager.getInstance().request(this,
                new ServerDetailRequest(this, taskid, taskid_b));
    }

    public void showDetail(ServerDetailBean bean) {
        tvDetailName.setText(bean.getVstepname());
        tvDetailTime.setText(bean.getAetime());
        tvDetailStates.setText(statusText(bean.getBstatus()));

        // Null or empty shows the "none needed" text. Otherwise the text is hidden and the rows
        // are rebuilt, and removeAllViews keeps a repeated call from doubling them.
        if (bean.getFilebody() == null || bean.getFilebody().size() == 0) {
            tvDetailNeed.setVisibility(View.VISIBLE);
        } else {
            tvDetailNeed.setVisibility(View.GONE);
            linServerDetail.removeAllViews();
            for (final ServerDetailBean.FilebodyBean fileBody : bean.getFilebody()) {
                View itemView = ResourceUtils.inflate(R.layout.server_progress_item);
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_detail_need_name);
                TextView tvType = (TextView) itemView.findViewById(R.id.tv_detail_need_type);

                tvName.setText(fileBody.getVfname());
                // The numeric file type becomes a label through fileTypeText; unknown values give
                // an empty label.
                tvType.setText(fileTypeText(fileBody.getVfetype()));
                linServerDetail.addView(itemView);

            }

        }
        if (bean.getAttachbody() == null || bean.getAttachbody().size() == 0) {
            tvDetailMake.setVisibility(View.VISIBLE);
        } else {
            tvDetailMake.setVisibility(View.GONE);
            listDetailMake.removeAllViews();
            // The loop variable is final so the click listener below can capture this attachment.
            for (final ServerDetailBean.AttachbodyBean attachment : bean.getAttachbody()) {
                View itemView = ResourceUtils.inflate(R.layout.item_server_progress_detail);
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_make_data_name);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_make_data);
                tvName.setText(attachment.getVfname());
                // PDFs get a fixed icon; any other type sends its own thumbnail request, one per
                // attachment.
                if (attachment.getFiletype().equals("pdf")) {
                    imageView.setImageResource(R.drawable.ico_pdf);
                } else {
                    loadMakeDataImage(imageView, attachment.getTask_id_b3());
                }
                listDetailMake.addView(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", attachment);
                        startActivityWithBundle(MakeDataDetailAcyivity.class, bundle);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            }

        }
    }

    /**
     * The response is parsed into BaseStringBean. Non-null data goes to showImage, and null data
     * shows the server message. Parse exceptions are only printed.
     */
    private void loadMakeDataImage(final ImageView imageView, String taskId_b3) {
        String url = "https://appapi.example" + ApiUrls.T;
        RequestManager.getInstance().post(this, url,
                buildImageParams(taskId_b3),
                new JsonResponseHandler(this) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseString) {
                        super.onSuccess(statusCode, headers, responseString);
                        BaseStringBean bean = null;
                        try {
                            // new String(byte[]) decodes the body with the platform default
                            // charset.
                            bean = JsonUtils.fromJson(new String(responseString), BaseStringBean.class);
                            if (bean.getData() != null) {
                                showImage(imageView, bean);
                            } else {
                                ToastUtil.show(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                });
    }

    private void showImage(ImageView imageView, BaseStringBean bean) {
        // The thumbnail is shown only for code 200; any other code shows the message through
        // ToastUtils.
        if (bean.getCode() == 200) {
            Bitmap bitmap = BitmapUtil.base64ToBitmap(bean.getData());
            imageView.setImageBitmap(BitmapUtil.base64ToBitmap(bean.getData()));

        } else {
            ToastUtils.show(bean.getMsg());
        }
    }

    /**
     * Both fields are put before RequestSigner.sign, and the signed params are the ones returned.
     */
    public RequestParams buildImageParams(String taskId_b3) {
        RequestParams params = new RequestParams();
        params.put("taskId_b3", taskId_b3);
        params.put("operate", "21");
        params = RequestSigner.sign(params);
        return params;
    }


    /**
     * Maps step status to a label, for example 2 to "办理中". Values other than 1 to 4 give an empty
     * string.
     */
    private String statusText(int status) {
        String statusTxt = "";
        switch (status) {
            case 1:
                statusTxt = "待办理";
                break;
            case 2:
                statusTxt = "办理中";
                break;
            case 3:
                statusTxt = "已终止";
                break;
            case 4:
                statusTxt = "已完成";
                break;
            default:
                break;
        }
        return statusTxt;
    }

    /**
     * Maps required-file type 0 to 3 to labels, for example 1 to "复印件". Any other value gives an
     * empty string.
     */
    private String fileTypeText(int type) {
        String typeTxt = "";
        switch (type) {
            case 0:
                typeTxt = "原件";
                break;
            case 1:
                typeTxt = "复印件";
                break;
            case 2:
                typeTxt = "电子资料";
                break;
            case 3:
                typeTxt = "打印资料";
                break;
            default:
                break;
        }
        return typeTxt;
    }

    @Override
    public int getLayoutId() {
        // Layout id supplied to the base activity.
        return R.layout.server_progress_detail_activity;
    }
}
