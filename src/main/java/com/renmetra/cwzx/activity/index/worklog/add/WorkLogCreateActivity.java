/*
 * Lets the user write a weekly or daily work report, choose receivers, attach recent sign-in
 * records and a located address, and submit it to the server. The "fw" intent extra picks the mode
 * ("1" weekly, "2" daily, anything else closes the screen), and that mode sets reportType.
 * Together with the stored company name and account, reportType keys a local draft row:
 * restoreDraft reads it in onCreate, and saveDraft writes it on back navigation and after every
 * submit response. Receivers are held twice: as a list of maps drawn by ReceiverAdapter, and as
 * three parallel comma-joined strings of names, ids and photo paths that are saved in the draft
 * and sent on submit.
 */
package com.renmetra.cwzx.activity.index.worklog.add;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.DZFApp;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.sign.location.AddressListener;
import com.renmetra.cwzx.activity.index.sign.location.AddressLocator;
import com.renmetra.cwzx.activity.index.worklog.SelectReceiverActivity;
import com.renmetra.cwzx.activity.index.worklog.add.dao.SectionSignDao;
import com.renmetra.cwzx.activity.index.worklog.add.request.SignListTask;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.db.ReportDbHelper;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.DateUtils;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.location.LocationManager2;
import com.renmetra.cwzx.customcontrol.CircleImageView;
import com.renmetra.cwzx.view.LGridView;
import com.loopj.android.http.RequestParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.PermissionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class WorkLogCreateActivity extends SuperActivity implements View.OnClickListener, View.OnTouchListener {


    @BindView(R.id.topEditText)
    EditText topEditText;
    @BindView(R.id.topTv)
    TextView topTv;
    @BindView(R.id.midleTv)
    TextView midleTv;
    @BindView(R.id.midleEditText)
    EditText midleEditText;
    @BindView(R.id.midleEditComplteTv)
    TextView midleEditComplte;
    /**
     * onCreate labels this view as the submit button and routes its clicks to onClick, which
     * submits only when the clicked id is R.id.rightBtn.
     */
    @BindView(2131297756)
    TextView commitBtn;
    @BindView(2131297983)
    TextView titletv;
    @BindView(R.id.topEditComplteTv)
    TextView topEditCompleteTv;
    @BindView(R.id.worklog_revicerTv)
    TextView workLogRevicerTv;
    @BindView(R.id.day_savetime_tv)
    TextView saveTimetv;
    @BindView(R.id.sideScrollView)
    ScrollView sideScrollView;

    @BindView(R.id.innerScrollView)
    ScrollView innerScrollView;

    @BindView(R.id.locationAddressTv)
    TextView locationAddressTv;

    @BindView(R.id.getLocationAddressTv)
    TextView getLocationAddressTv;

    @BindView(2131297889)
    LinearLayout signListLayout;

    /**
     * Formats timestamps to minute precision for the draft "time" column and the submitted
     * "creattime". It is a static SimpleDateFormat, which is not thread-safe, so keep its use on
     * the main thread.
     */
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @BindView(R.id.receiverGridView)
    LGridView receiverGridView;
    private ReportDbHelper reportDb;
    /**
     * Holds the "fw" extra: "1" means weekly and "2" means daily. buildReportParams and
     * submitReport choose field names and toast text from it.
     */
    private String reportMode;
    private String finishText;
    private String unfinishText;
    private WorkLogCreateActivity.ReceiverAdapter receiverAdapter;
    /**
     * Each map has the keys "username", "userid" and "photopath". The adapter holds this same
     * list, so a deletion in the grid also changes this field.
     */
    private List<Map<String, String>> receivers;
    /**
     * Comma-joined with a trailing comma. restoreDraft trusts these three strings only when they
     * split into the same number of parts.
     */
    private String receiverNames = "";
    private String photoPaths = "";
    private String receiverIds = "";
    private String reportTime;
    private String reportType = "";
    private SharedPreferences prefs;
    private InputMethodManager inputMethodManager;
    private LocationManager2 locationManager = null;
    private AddressLocator addressLocator = null;

    /**
     * Ids of these records are sent as "qdjl". The field is set to null when the sign list is
     * empty, which makes submit send an empty string.
     */
    private ArrayList<SectionSignDao> signList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daywork_create_);
        ButterKnife.bind(this);
        // Runs before the mode check, so the location fields are set even when an unknown mode
        // finishes the activity; onDestroy then unregisters without failing.
        initLocation();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        commitBtn.setText("提交");
        commitBtn.setOnClickListener(this);
        getLocationAddressTv.setOnClickListener(this);

        reportMode = getIntent().getStringExtra("fw");
        if ("1".equals(reportMode)) {
            //周报
            reportType = "weekReport";
            titletv.setText("发起周报");
            topTv.setText("本周完成工作");
            midleTv.setText("下周工作计划");
            workLogRevicerTv.setText("周报接收人");
            topEditText.setHint("请输入本周完成工作");
            midleEditText.setHint("请输入下周工作计划");

        } else if ("2".equals(reportMode)) {
            //日报
            titletv.setText("发起日报");
            reportType = "dayReport";
            topEditText.setHint("请输入今日完成工作");
            midleEditText.setHint("请输入未完成工作");
        } else {
            // Returns before the sign list, database and preferences are set up. onDestroy touches
            // only location fields, and those already exist at this point.
            finish();
            return;
        }
        signList = new ArrayList<>();
        // Puts focus on the title so neither edit text starts focused, which would expand it and
        // show its done button.
        titletv.requestFocus();
        titletv.setFocusable(true);
        titletv.setFocusableInTouchMode(true);
        // Weekly reports request sign records with source "1"; daily reports use "0".
        loadSignList("1".equals(reportMode) ? "1" : "0");
        // A touch on the outer scroll view lets the parent intercept again, undoing any claim made
        // by the inner scroll view.
        sideScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                innerScrollView.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        // A touch on the inner scroll view stops its parent from stealing the gesture, so the
        // inner content scrolls on its own.
        innerScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // The done buttons stay disabled until their field gains focus.
        topEditCompleteTv.setEnabled(false);
        midleEditComplte.setEnabled(false);
        topEditText.setOnTouchListener(this);
        midleEditText.setOnTouchListener(this);

        // Focus grows the field to 500 px (layout heights are pixels) and shows its done button.
        // Losing focus shrinks it back to 200 px, hides the button and moves the cursor to the
        // start so the first line shows.
        topEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                ViewGroup.LayoutParams topParams = topEditText.getLayoutParams();


                if (hasFocus) {
                    topEditCompleteTv.setEnabled(true);
                    topEditCompleteTv.setVisibility(View.VISIBLE);
                    topParams.height = 500;

                } else {
                    topParams.height = 200;
                    topEditCompleteTv.setEnabled(false);
                    topEditCompleteTv.setVisibility(View.GONE);
                    topEditText.setSelection(0);
                }
                topEditText.setLayoutParams(topParams);
            }
        });

        midleEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewGroup.LayoutParams midleParams = midleEditText.getLayoutParams();

                if (hasFocus) {
                    midleEditComplte.setEnabled(true);
                    midleEditComplte.setVisibility(View.VISIBLE);
                    midleParams.height = 500;

                } else {
                    midleEditComplte.setEnabled(false);
                    midleEditComplte.setVisibility(View.GONE);
                    midleParams.height = 200;
                    midleEditText.setSelection(0);
                }
                midleEditText.setLayoutParams(midleParams);
            }
        });

        topEditCompleteTv.setOnClickListener(this);
        midleEditComplte.setOnClickListener(this);
        reportDb = new ReportDbHelper(this);
        prefs = SpUtil.getPreferences();
        // Must come after reportDb and prefs are set, because restoreDraft queries both.
        restoreDraft();

    }

    /**
     * Hands the request to RequestManager. The result is drawn through the public showSignList or
     * showEmptySignList.
     */
    private void loadSignList(final String source) {
        RequestManager.getInstance().execute(this, new SignListTask(this, source));
    }

    /**
     * Rebuilds the section with one row per record, showing its address and its formatted sign
     * time. It keeps the list so submitReport can send the record ids.
     */
    public void showSignList(ArrayList<SectionSignDao> signList) {
        signListLayout.removeAllViews();
        for (int i = 0; i < signList.size(); i++) {
            View view = ResourceUtils.inflate(R.layout
                    .section_sign_list_item_);
            TextView nameTv = (TextView) view.findViewById(R.id.signAddressTv);
            TextView signDateTv = (TextView) view.findViewById(R.id.signDateTv);
            SectionSignDao dao = signList.get(i);
            nameTv.setText(dao.getQdwz());
            signDateTv.setText(DateUtils.formatDate(dao.getQdsj()));
            signListLayout.addView(view);
        }
        this.signList = signList;
    }

    public void showEmptySignList() {
        signList = null;
        signListLayout.removeAllViews();
        View view = ResourceUtils.inflate(R.layout.section_sign_no_data_);
        signListLayout.addView(view);
    }

    /**
     * Looks up the draft for this report type, company name and account. If a draft exists, it
     * fills both text fields and rebuilds the receiver maps from the three joined strings. With no
     * draft, it hides the saved-time label. Either way the grid is bound, so the "add" tile always
     * appears.
     */
    private void restoreDraft() {
        receivers = new ArrayList<>();
        // 1 没有草稿就始化数据
        Cursor result = reportDb.query(reportType, prefs.getString("cname", ""), prefs.getString("account", ""));
        if (result.moveToFirst()) {
            finishText = result.getString(result.getColumnIndex("finish"));
            unfinishText = result.getString(result.getColumnIndex("unfinish"));
            receiverNames = result.getString(result.getColumnIndex("receiver"));
            reportTime = result.getString(result.getColumnIndex("time"));
            photoPaths = result.getString(result.getColumnIndex("imgPath"));
            receiverIds = result.getString(result.getColumnIndex("receiverid"));
            topEditText.setText(finishText);
            midleEditText.setText(unfinishText);
            //给接收人赋值
            if (TextUtils.isEmpty(receiverNames) || TextUtils.isEmpty
                    (receiverIds)) {
                bindReceiverAdapter();
                return;
            }
            String users[] = receiverNames.split(",");
            String paths[] = photoPaths.split(",");
            String ids[] = receiverIds.split(",");
            // String.split drops trailing empty parts. For example, names "A,B,", ids "1,2," and
            // paths "p1,empty_url," each give 2 parts and produce two receivers. Any count
            // mismatch throws away all three strings instead of pairing wrong entries.
            if (!(users.length == paths.length && users.length == ids.length)) {
                receiverNames = null;
                photoPaths = null;
                receiverIds = null;
            } else {
                for (int i = 0; i < users.length; i++) {
                    String name = users[i];
                    // Blank names are skipped, but the same index i still reads ids and paths, so
                    // the three arrays stay aligned.
                    if (!TextUtils.isEmpty(name)) {
                        name = name.trim();
                        if (!TextUtils.isEmpty(name)) {
                            Map<String, String> map = new HashMap<>();
                            map.put("photopath", paths[i]);
                            map.put("username", name);
                            map.put("userid", ids[i]);
                            receivers.add(map);
                        }
                    }
                }
            }
        } else {
            saveTimetv.setVisibility(View.GONE);
            receiverNames = "";
        }
        bindReceiverAdapter();
    }

    /**
     * Builds a fresh adapter over the current receivers list instead of calling updateItems, so
     * the grid always reflects the field's current list object.
     */
    private void bindReceiverAdapter() {
        receiverAdapter = new WorkLogCreateActivity.ReceiverAdapter(receivers);
        receiverGridView.setAdapter(receiverAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        Bundle result = data.getExtras();
        if (result == null) {
            return;
        }
        this.receivers = (List<Map<String, String>>) result.getSerializable("selected");
        if (this.receivers == null || this.receivers.size() <= 0) {
            return;
        }
        // Rebuilds all three strings from the selection with trailing commas. A missing photo is
        // written as "empty_url" so the paths string keeps the same part count as names and ids.
        // For example, users u1 (photo p1) and u2 (no photo) give "u1,u2," and "p1,empty_url,".
        receiverNames = "";
        receiverIds = "";
        photoPaths = "";
        for (int i = 0; i < receivers.size(); i++) {
            Map<String, String> map = this.receivers.get(i);
            receiverNames = receiverNames + map.get("username") + ",";
            receiverIds = receiverIds + map.get("userid") + ",";
            if (TextUtils.isEmpty(map.get("photopath"))) {
                photoPaths = photoPaths + "empty_url" + ",";
            } else {
                photoPaths = photoPaths + map.get("photopath") + ",";
            }
        }
        bindReceiverAdapter();
    }

    @Override
    public void onBackPressed() {
        saveDraft();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverAdapter != null) {
            receiverAdapter = null;
        }
        reportMode = null;
        reportType = null;
        finishText = null;
        unfinishText = null;
        photoPaths = null;
        receiverNames = null;
        receiverIds = null;
        this.receivers = null;
        reportTime = null;
        locationManager.unregisterListener(addressLocator);
        locationManager.stop();
        locationManager = null;
        addressLocator = null;
    }

    @Override
    public void back(View v) {
        saveDraft();
        super.back(v);
    }

    /**
     * Writes the current field text, receiver strings and the current time into the draft. It
     * updates the row matching type, company and account if one exists, otherwise it inserts a new
     * row. It does nothing when no company name is stored.
     */
    private void saveDraft() {
        String finishText = topEditText.getText().toString();
        String unfinishText = midleEditText.getText().toString();
        String reportTime = DATE_FORMAT.format(new Date());
        String cname = prefs.getString("cname", "");
        if (TextUtils.isEmpty(cname)) {
            return;
        }
        String account = SpUtil.getString("account", "");
        ContentValues value = new ContentValues();
        value.put("cname", cname);
        value.put("finish", finishText);
        value.put("unfinish", unfinishText);
        value.put("receiver", receiverNames);
        value.put("time", reportTime);
        value.put("type", reportType);
        value.put("imgPath", photoPaths);
        value.put("operate_phone", account);
        value.put("receiverid", receiverIds);
        Cursor result = reportDb.query(reportType, cname, account);
        boolean exist = result.moveToFirst();
        if (exist) {
            reportDb.update(reportType, value, "cname=? and operate_phone = ?",
                    new String[]{cname, account});
        } else {
            reportDb.insert(reportType, value);
        }

    }

    /**
     * Blanks only the text and time columns. The receiver columns stay, so the next report of this
     * type starts with the same receivers.
     */
    private void clearDraft() {
        ContentValues value = new ContentValues();
        value.put("finish", "");
        value.put("unfinish", "");
        value.put("time", "");
        value.put("type", reportType);
        reportDb.update(reportType, value, "cname=? and operate_phone = ?", new
                String[]{prefs.getString("cname", ""), prefs.getString("account", "")});
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.midleEditComplteTv:
                ViewGroup.LayoutParams params = midleEditText.getLayoutParams();
                params.height = 200;
                midleEditText.setLayoutParams(params);
                midleEditComplte.setEnabled(false);
                midleEditComplte.setVisibility(View.GONE);
                midleEditText.setSelection(0);
                titletv.requestFocus();
                titletv.setFocusable(true);
                titletv.setFocusableInTouchMode(true);
                hideKeyboard();
                break;
            case R.id.getLocationAddressTv:

                // Location starts only after both permissions are granted. The address arrives
                // later through the AddressLocator listener set in initLocation, which replaces
                // the "locating" text.
                PermissionUtil.requestPermissions(this, 14, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        AnalyticsUtil.onEvent("gzrb_dw_click_");
                        locationManager.start();
                        locationAddressTv.setText(R.string.dingwei_ing_str);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        showToastResId(R.string.location_permission_str);
                    }
                },ResourceUtils.getString(R.string.you_need_open_permission_str),  Manifest.permission
                        .ACCESS_COARSE_LOCATION,  Manifest.permission
                        .ACCESS_FINE_LOCATION);

                break;
            case R.id.topEditComplteTv:
                ViewGroup.LayoutParams topParams = topEditText.getLayoutParams();
                topParams.height = 200;
                topEditText.setLayoutParams(topParams);
                topEditCompleteTv.setEnabled(false);
                topEditCompleteTv.setVisibility(View.GONE);
                topEditText.setSelection(0);
                titletv.requestFocus();
                titletv.setFocusable(true);
                titletv.setFocusableInTouchMode(true);
                hideKeyboard();
                break;
            case R.id.rightBtn:
                submitReport();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Hides the keyboard only when the window's soft input mode is not already the hidden state
     * and some view holds focus, because the focused view's window token is needed.
     */
    private void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Checks input in this order before sending: finished-work text present, with a toast worded
     * for the mode; receiver names present; and both texts at most 500 characters. If all checks
     * pass, it joins the sign record ids and posts the signed parameters. The response body is
     * parsed and passed to handleSubmitResult.
     */
    private void submitReport() {
        String finishText = topEditText.getText().toString();
        String unfinishText = midleEditText.getText().toString();
        if (TextUtils.isEmpty(finishText)) {
            if ("1".equals(reportMode)) {
                showToast("请输入本周完成工作");
            } else {
                showToast("请输入今日完成工作");
            }
            return;
        }
        if (TextUtils.isEmpty(receiverNames)) {
            showToast("请选择接收人");
            return;
        } else {
            String[] split = receiverNames.split(",");
            if (split.length <= 0) {
                showToast("请选择接收人");
                return;
            }
        }
        // length() counts UTF-16 units, so the limit is 500 units per field.
        if (finishText.length() > 500 || unfinishText.length() > 500) {
            showToast("字数不多于500字");
            return;
        }


        // Joins sign record ids with a trailing comma; for example, ids 7 and 9 become "7,9,". A
        // null list sends "".
        StringBuilder builder=new StringBuilder();
        if(signList!=null){
            for (int i = 0; i < signList.size(); i++) {
                builder.append(signList.get(i).getId());
                builder.append(",");
            }
        }


        RequestManager.getInstance().request(this, "https://dc.worklog.example/app/work_progress!workReport.action",
                buildReportParams(finishText, unfinishText,builder.toString()),
                new JsonResponseHandler(this) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,  byte[] responseBody) {
                        super.onSuccess(statusCode, headers, responseBody);
                        handleSubmitResult(WorkLogCreateActivity.this.parseResponse(responseBody));
                    }
                });
    }

    /**
     * Daily reports send "todaycompleted"/"undone" with operate "5", and weekly reports send
     * "thisweek"/"nextweek" with operate "6". "gzdz" sends whatever the address view shows, even
     * its placeholder text. User id and name come from preferences. RequestSigner.sign produces
     * the returned parameters.
     */
    private RequestParams buildReportParams(String finishText, String unfinishText,String signListStr) {
        SharedPreferences prefs = SpUtil.getPreferences();
        String reportTime = DATE_FORMAT.format(new Date());
        RequestParams params = new RequestParams();
        params.put("creattime", reportTime);
        if ("2".equals(reportMode)) {
            params.put("todaycompleted", finishText);
            params.put("undone", unfinishText);
            params.put("operate", "5");
        } else if ("1".equals(reportMode)) {
            params.put("thisweek", finishText);
            params.put("nextweek", unfinishText);
            params.put("operate", "6");
        }
        params.put("recipient", receiverIds);
        params.put("qdjl", signListStr);
        params.put("gzdz",locationAddressTv.getText().toString());
        params.put("userid", prefs.getString("account_id", null));
        params.put("username", prefs.getString("user_name", null));
        params.put("readed", "Y");
        return RequestSigner.sign(params);
    }


    /**
     * Saves the draft before looking at the result, so a failed submit keeps the text. The server
     * message is shown in both cases. Only a success code clears the draft text and closes the
     * screen.
     */
    private void handleSubmitResult(ApiResponse response) {
        saveDraft();
        AnalyticsUtil.onEvent("gzrb_tj_click_");
        if (ResultCodes.SUCCESS.equals(response.getCode())) {
            showToast(response.getMessage());
            clearDraft();
            finish();
        } else {
            showToast(response.getMessage());
        }
    }

    /**
     * Draws one tile per receiver plus a trailing "add" tile that opens the receiver picker.
     */
    private class ReceiverAdapter extends BaseAdapter {
        private List<Map<String, String>> items;

        private LayoutInflater inflater;

        public ReceiverAdapter(List<Map<String, String>> items) {
            this.inflater = LayoutInflater.from(WorkLogCreateActivity.this);
            this.items = items;

        }

        public void updateItems(List<Map<String, String>> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // One extra slot for the add tile; an empty list still shows one tile.
            return items.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Valid only for positions below items.size(); the last position is the add tile and
            // has no item.
            return items.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.worklog_do, null);
                holder.avatar = (CircleImageView) convertView.findViewById(R.id
                        .imageview_imageview);
                holder.nameText = (TextView) convertView.findViewById(R.id.imageview_tv_username);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.imageview_iv_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == getCount() - 1) {
                holder.nameText.setText("添加");
                holder.avatar.setImageResource(R.drawable.rb_rev);
                holder.deleteIcon.setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(WorkLogCreateActivity.this, SelectReceiverActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("rev", receiverNames);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                holder.nameText.setText(items.get(position).get("username"));
                Picasso.with(WorkLogCreateActivity.this)
                        .load(AppConfig.IMAGE_BASE_URL + items.get(position).get("photopath"))
                        .error(R.mipmap.user_icon).placeholder(R.mipmap.user_icon).into(holder.avatar);
                // Removes this entry from the shared list and strips its name, id and photo path
                // text from the three joined strings using String.replace, then redraws the grid.
                holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        receiverNames = receiverNames.replace(items.get(position).get("username"), "");
                        receiverIds = receiverIds.replace(items.get(position).get("userid"), "");
                        photoPaths = photoPaths.replace(items.get(position).get("photopath"), "");
                        items.remove(position);
                        notifyDataSetChanged();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            return convertView;
        }

        @Override
        public void notifyDataSetInvalidated() {
            super.notifyDataSetInvalidated();
        }

        class ViewHolder {
            CircleImageView avatar;
            TextView nameText;
            ImageView deleteIcon;
        }

    }

    /**
     * The scroll range is the text layout height minus the visible content height. For example,
     * layout 800 and view 200 with padding 20 and 20 give 800 − 160 = 640, so the method returns
     * true. Short text such as layout 100 gives −60, and at scrollY 0 it returns false.
     */
    private boolean canScrollText(EditText edit) {
        int scrollY = edit.getScrollY();
        int scrollRange = edit.getLayout().getHeight() - (edit.getHeight() - edit
                .getCompoundPaddingTop() - edit.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        if (scrollY > 0 || scrollY < (scrollRange - 1)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.topEditText) {//自己根据ID过滤
            if (canScrollText(topEditText)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        } else if (v.getId() == R.id.midleEditText) {
            if (canScrollText(midleEditText)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * Uses the app-wide location manager and registers an AddressLocator whose success and failure
     * both write the reported string into the address view. Locating begins only on the
     * permission-granted path in onClick.
     */
    private void initLocation() {
        locationManager = DZFApp.locationManager;
        addressLocator = new AddressLocator(this);
        addressLocator.setListener(new AddressListener() {
            @Override
            public void onLocationSuccess(@org.jetbrains.annotations.NotNull String address) {
                locationAddressTv.setText(address);
            }

            @Override
            public void onLocationFailed(@org.jetbrains.annotations.NotNull String address) {
                locationAddressTv.setText(address);
            }
        });
        locationManager.registerListener(addressLocator);
        locationManager.setOption(locationManager.getDefaultOption());
    }


    /**
     * Pass "1" for a weekly or "2" for a daily report; other values make onCreate finish at once.
     */
    public static void start(Context context, String fw) {
        context.startActivity(new Intent(context, WorkLogCreateActivity.class)
                .putExtra("fw", fw));
    }
}
