/*
 * Collects one star rating for a service, complaint reasons when the rating is low, and a
 * free-text comment, then posts them. The rating listener shows the reason checkboxes for ratings
 * 0 to 3 and hides them otherwise. onClick checks rating, reasons and text in that order, then
 * submitEvaluate builds signed parameters from the stored account values and from the score,
 * message and reasons fields. Those fields are written during the checks and read later by
 * buildParams, so a submission has to go through onClick first. A success code closes the screen;
 * any other code only shows the server's message.
 */
package com.renmetra.cwzx.activity.index.org;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.SpUtil;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.http.Header;

public class OrgEvaluateActivity extends SuperActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Complaint labels in checkbox order; collectReasons joins them by index, and the first three
     * already end in a semicolon, so the joined string needs no extra separator.
     */
    private String[] complaintItems = {"服务态度差;", "服务不及时;", "工商、财务、报税出现错误;", "其他"};
    //选中的差评原因
    private String reasons;
    @BindView(R.id.orgEvaluateRatingBar)
    RatingBar orgEvaluateRatingBar;
    @BindView(R.id.checkBox1)
    CheckBox checkBox1;
    @BindView(R.id.checkBox2)
    CheckBox checkBox2;
    @BindView(R.id.checkBox3)
    CheckBox checkBox3;
    @BindView(R.id.checkBox4)
    CheckBox checkBox4;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    /**
     * Whole-star rating taken in onClick and sent as ztpj.
     */
    private int score;
    @BindView(R.id.bad_evaluateLayout)
    LinearLayout bad_evaluateLayout;
    /**
     * Trimmed comment text, set in onClick before the length checks.
     */
    private String message;
    @BindView(R.id.evaluateEditText)
    EditText evaluateEdit;
    /**
     * Integer rating from the previous change; -1 means there has been no change yet, so the first
     * drop into the low range never clears the boxes.
     */
    private int lastRating = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orgevaluate_);
        ButterKnife.bind(this);
        rightBtn.setText("提交");
        titleTv.setText("服务评价");
        rightBtn.setOnClickListener(this);
        // Hidden until the rating listener sees a low rating.
        bad_evaluateLayout.setVisibility(View.GONE);

        orgEvaluateRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onRatingChanged(RatingBar mRatingBar, float mRating, boolean fromUser) {
                // Ratings 0 to 3 count as low and show the complaint checkboxes.
                if (1 == mRating || 2 == mRating || 3 == mRating || 0 == mRating) {
                    bad_evaluateLayout.setVisibility(View.VISIBLE);
                    // Boxes are cleared only when the rating crosses from 4 or more into the low
                    // range: 5 then 2 clears them, while 2 then 3 keeps the user's picks.
                    if (lastRating >= 4) {
                        checkBox1.setChecked(false);
                        checkBox2.setChecked(false);
                        checkBox3.setChecked(false);
                        checkBox4.setChecked(false);
                    }
                } else {
                    bad_evaluateLayout.setVisibility(View.GONE);
                }
                // The (int) cast truncates, so only the whole-star part of the rating is kept.
                lastRating = (int) mRating;
                SensorsDataAutoTrackHelper.trackViewOnClick(mRatingBar);
            }
        });
        // 差评原因
        checkBox1.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);
        checkBox4.setOnCheckedChangeListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.rightBtn) {
            // The (int) cast truncates a fractional rating, e.g. 3.5 becomes 3 and is then treated
            // as low.
            score = (int) orgEvaluateRatingBar.getRating();
            if (0 == score) {
                showToast("星评不能为空");
                // Each early return reports the click itself, because the tracking call at the end
                // of the method is skipped.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            else if ((1 == score || 2 == score || 3 == score) && TextUtils.isEmpty(collectReasons())) {
                showToast("选择差评原因");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            message = evaluateEdit.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                showToast("请输入评价");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else if (100 < message.length()) {
                showToast("最多输入100个汉字");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Reached only when every check passes; the request runs asynchronously and its result
            // comes back in handleResponse.
            submitEvaluate();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only recolours the label of the box that was toggled; which boxes are checked is read
        // later by collectReasons.
        switch (buttonView.getId()) {
            case R.id.checkBox1:
                if (isChecked) {
                    checkBox1.setTextColor(getResources().getColor(R.color.radiobtn_check_textcolor));
                } else {
                    checkBox1.setTextColor(getResources().getColor(R.color.radiobtn_default_textcolor));
                }
                break;
            case R.id.checkBox2:
                if (isChecked) {
                    checkBox2.setTextColor(getResources().getColor(R.color.radiobtn_check_textcolor));
                } else {
                    checkBox2.setTextColor(getResources().getColor(R.color.radiobtn_default_textcolor));
                }
                break;
            case R.id.checkBox3:
                if (isChecked) {
                    checkBox3.setTextColor(getResources().getColor(R.color.radiobtn_check_textcolor));
                } else {
                    checkBox3.setTextColor(getResources().getColor(R.color.radiobtn_default_textcolor));
                }
                break;
            case R.id.checkBox4:
                if (isChecked) {
                    checkBox4.setTextColor(getResources().getColor(R.color.radiobtn_check_textcolor));
                } else {
                    checkBox4.setTextColor(getResources().getColor(R.color.radiobtn_default_textcolor));
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        message = null;
        reasons = null;
    }

    @Override
    public void back(View view) {
        super.back(view);
    }

    private void submitEvaluate() {
        RequestParams params = this.buildParams();
        // Only onSuccess is overridden, and it hands the parsed response to handleResponse.
        RequestManager.getInstance().post(this, "https://service.example/app/usersvlt!doAction.action", params, new JsonResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                ApiResponse resp = OrgEvaluateActivity.this.parseResponse(responseBody);
                handleResponse(resp);
            }
        });
    }

    private void handleResponse(ApiResponse resp) {
        // Both branches show the server's message; only a success code finishes the activity.
        if (resp.getCode().equals(ResultCodes.SUCCESS)) {
            showToast(resp.getMessage());
            OrgEvaluateActivity.this.finish();
        } else {
            showToast(resp.getMessage());
        }
    }

    private RequestParams buildParams() {
        //获取保存数据
        SharedPreferences sp = SpUtil.getPreferences();
        RequestParams params = new RequestParams();
        // Account values come from shared preferences, with null as the default when a key is
        // missing.
        params.put("corp", sp.getString("corp", null));
        params.put("cname", sp.getString("cname", null));
        params.put("account", sp.getString("account", null));
        params.put("account_id", sp.getString("account_id", null));
        // operate and busitype are fixed codes, and the newer evaluation screen sends the same
        // values.
        params.put("operate", "9");
        params.put("message", message);
        params.put("des", reasons);
        params.put("ztpj", score + "");
        params.put("busitype", "1");
        // The parameters pass through RequestSigner.sign, and its result is what gets posted.
        return RequestSigner.sign(params);
    }

    //收集差评原因 拼成字符串
    private String collectReasons() {
        // Rebuilds the string from empty on each call, so unchecked boxes drop out; for example,
        // boxes 1 and 4 checked give the first label followed directly by the fourth. The result
        // is also stored in reasons for buildParams.
        reasons = "";
        if (checkBox1.isChecked()) {
            reasons = reasons + complaintItems[0];
        }
        if (checkBox2.isChecked()) {
            reasons = reasons + complaintItems[1];
        }
        if (checkBox3.isChecked()) {
            reasons = reasons + complaintItems[2];
        }
        if (checkBox4.isChecked()) {
            reasons = reasons + complaintItems[3];
        }
        return reasons;
    }
}
