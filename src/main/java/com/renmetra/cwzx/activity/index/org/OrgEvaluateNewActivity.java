/*
 * Collects four star ratings, praise tags from a checkbox grid, a comment and an evaluation month,
 * then posts them. onCreate fills the grid from a string array resource and sets the month text to
 * today's formatted date; the first rating bar reveals the grid once it is above zero.
 * submitEvaluate requires each rating to be nonzero and the chosen month not to be before the
 * stored begdate, then disables the submit button and posts signed parameters built from those
 * values. The button is enabled again on failure or when a response is handled, and a success code
 * closes the screen.
 */
package com.renmetra.cwzx.activity.index.org;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.dialog.DatePickerDialog3;
import com.renmetra.cwzx.view.CheckBoxGridAdapter;
import com.renmetra.cwzx.customcontrol.CircleImageView;
import com.renmetra.cwzx.view.LGridView;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;

public class OrgEvaluateNewActivity extends SuperActivity implements View.OnClickListener {
    private CheckBoxGridAdapter gridAdapter;
    /**
     * Set in collectChecked to the adapter's item count and used as that loop's bound.
     */
    private int checkedCount = 0;
    /**
     * Labels for the praise grid, copied from the service_evaluate string array and passed to the
     * adapter.
     */
    private ArrayList<String> gridItems;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.titleTv)
    TextView titletv;
    @BindView(R.id.evaluateGridview)
    LGridView evaluateGridview;

    @BindView(R.id.orgRatingBar1)
    RatingBar orgRatingBar1;
    @BindView(R.id.orgRatingBar2)
    RatingBar orgRatingBar2;
    @BindView(R.id.orgRatingBar3)
    RatingBar orgRatingBar3;
    @BindView(R.id.orgRatingBar4)
    RatingBar orgRatingBar4;
    @BindView(R.id.evaluateEdit)
    EditText evaluateEdit;
    //选择日期
    @BindView(R.id.selectDateTv)
    TextView selectDateBtn;
    //代理公司头像
    @BindView(R.id.dzjg_logo_Iv)
    CircleImageView dzjgFuwuLogoIv;
    @BindView(R.id.dzjgNameTv)
    TextView dzjgNameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceUtils.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_orgevaluate_new_);
        ButterKnife.bind(this);
        AnalyticsUtil.onEvent("dzjg_fwpj_click_");
        titletv.setText("服务评价");
        rightBtn.setText("提交");
        gridItems = new ArrayList<>();
        String[] evaluates = getResources().getStringArray(R.array.service_evaluate);
        for (int i = 0; i < evaluates.length; i++) {
            gridItems.add(evaluates[i]);
        }
        gridAdapter = new CheckBoxGridAdapter(this, gridItems);
        evaluateGridview.setAdapter(gridAdapter);
        rightBtn.setOnClickListener(this);
        // Default evaluation month; submitEvaluate splits this text on '-' and also sends it as
        // pjrq.
        selectDateBtn.setText(DateFormats.dateFormat.format(new Date()));
        selectDateBtn.setOnClickListener(this);
        dzjgNameTv.setText("代理记账");
        //总体评价 评价项目处理
        orgRatingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onRatingChanged(RatingBar mRatingBar, float mRating, boolean fromUser) {
                // Any nonzero rating shows the grid; nothing here hides it again if the rating
                // drops back to zero.
                if ((int) mRating > 0) {
                    evaluateGridview.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(mRatingBar);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gridItems != null && gridItems.size() > 0) {
            gridItems.clear();
        }
        if (gridAdapter != null) {
            gridAdapter = null;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightBtn:
                // All validation happens inside submitEvaluate, not here.
                submitEvaluate();
                break;
            case R.id.selectDateTv:
                showDatePicker();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submitEvaluate() {
        // Ratings are checked in display order, and the first zero stops submission with its own
        // prompt; the (int) cast truncates, so any value below 1 counts as zero.
        int totalRating = (int) this.orgRatingBar1.getRating();
        if (0 == totalRating) {
            showToast("请为总体评价打分");
            return;
        }
        int serverAttitudeRating = (int) this.orgRatingBar2.getRating();
        if (0 == serverAttitudeRating) {
            showToast("请为服务态度打分");
            return;
        }
        int professionRating = (int) this.orgRatingBar3.getRating();
        if (0 == professionRating) {
            showToast("请为专业水准打分");
            return;
        }
        int timelyRating = (int) this.orgRatingBar4.getRating();
        if (0 == timelyRating) {
            showToast("请为及时性打分");
            return;
        }
        // The comment is not required and is sent even when empty.
        String message = this.evaluateEdit.getText().toString().trim();
        String yearMonth = selectDateBtn.getText().toString();
        String begdate = SpUtil.getString("begdate", "");
        // The month check runs only when the stored begdate contains '-'; otherwise any month is
        // accepted.
        if (!TextUtils.isEmpty(begdate) && begdate.contains("-")) {
            String[] currentYearString = yearMonth.split("-");
            String[] begdateYearString = begdate.split("-");
            // Index 0 of each split is the year and index 1 the month. For example, a stored start
            // month of 5 and a chosen month of 3 in the same year is rejected, while month 5
            // itself passes because the test is strictly less than.
            int currentYear = Integer.parseInt(currentYearString[0]);//当前选中年份
            int currentMonth = Integer.valueOf(currentYearString[1]);//当前选中月份
            int begdateYear = Integer.parseInt(begdateYearString[0]);
            int begdateMonth = Integer.valueOf(begdateYearString[1]);
            if (currentYear < begdateYear//当前年份小于建账年份
                    || currentYear == begdateYear && currentMonth < begdateMonth) {
                showToast("请选择建账日期（" + begdateYear + "年" + begdateMonth + "月）后的月份进行评价");
                return;
            }
        }
        // Disabled before posting so a second tap cannot send again while the request is pending;
        // onFailure and handleResponse enable it again.
        rightBtn.setEnabled(false);
        RequestManager.getInstance().post(this, "https://service.example/app/usersvlt!doAction.action", buildParams(message,
                totalRating, serverAttitudeRating, professionRating, timelyRating, collectChecked())
                , new JsonResponseHandler(this) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        handleResponse(OrgEvaluateNewActivity.this.parseResponse(responseBody));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);
                        rightBtn.setEnabled(true);
                    }
                });
    }

    private RequestParams buildParams(String message, int totalRating, int serverAttitudeRating,
                                      int professionRating, int timelyRating, String clusterChecked) {
        //获取保存数据
        SharedPreferences sp = SpUtil.getPreferences();
        RequestParams params = new RequestParams();
        params.put("corp", sp.getString("corp", null));
        params.put("cname", sp.getString("cname", null));
        params.put("account", sp.getString("account", null));
        params.put("account_id", sp.getString("account_id", null));
        // tcorp is read through SpUtil.getString rather than the preferences object used for the
        // other keys.
        params.put("tcorp", SpUtil.getString("tcorp", null));
        params.put("operate", "9");
        params.put("message", message);//评价
        params.put("ztpj", totalRating + "");//总体评价
        // Comma-joined labels of the checked grid items, from collectChecked.
        params.put("yxmc", clusterChecked);//优秀名称
        params.put("fwtd", serverAttitudeRating + "");//服务态度
        params.put("zysp", professionRating + "");//专业水平
        params.put("jsx", timelyRating + "");//及时性
        // Reads the month text from the view again, the same text that was checked against
        // begdate.
        params.put("pjrq", selectDateBtn.getText().toString());//评价日期
        params.put("busitype", "1");
        return RequestSigner.sign(params);
    }

    private void handleResponse(ApiResponse resp) {
        // Runs for every parsed response, success or not, so the button works again if the screen
        // stays open.
        rightBtn.setEnabled(true);
        AnalyticsUtil.onEvent("dzjg_fwpj_tj_click_");
        if (resp.getCode().equals(ResultCodes.SUCCESS)) {
            showToast(resp.getMessage());
            OrgEvaluateNewActivity.this.finish();
        } else {
            showToast(resp.getMessage());
        }
    }

    //收集优秀 拼成字符串
    private String collectChecked() {
        // Walks child views by index up to the adapter's count and casts each one to CheckBox, so
        // the grid's item views must be CheckBoxes.
        checkedCount = gridAdapter.getCount();
        boolean checked;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < checkedCount; i++) {
            CheckBox checkBox = (CheckBox) evaluateGridview.getChildAt(i);
            checked = checkBox.isChecked();
            if (checked) {
                // Each checked label is followed by a comma: two checked labels A and B give
                // "A,B," with a trailing comma, and none checked gives an empty string.
                sb.append(checkBox.getText().toString() + ",");
            }
        }
        return sb.toString();
    }

    private void showDatePicker() {
        DatePickerDialog3 dialog = new DatePickerDialog3(this);

        // The listener writes only the year argument into the month text; the month argument is
        // not used.
        dialog.show(new DatePickerDialog3.DateSelectListener() {
            @Override
            public void regestTime(String year, String month) {
                selectDateBtn.setText(year);
            }
        });
    }
}
