/*
 * Walks a user through adding a company to their account and, when the server asks for it,
 * activating it. On start it reads the company list cached in shared preferences and shows the
 * entries not yet marked active. The add button opens a name dialog and posts an add request with
 * icmsg "N", and postEvent picks the next step from the response. A confirmation message leads
 * either to a re-post with icmsg "Y" or to a four-digit code check. A non-empty cpvos array leads,
 * after confirming, to the same re-post and an agency picker; otherwise the login data is saved
 * and the map screen opens. corpCode, selectedCorp and companyName carry values between these
 * asynchronous callbacks, so each later request relies on an earlier response or dialog having set
 * them.
 */
package com.renmetra.cwzx.activity.index.companylist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.InactiveCompanyAdapter;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.activity.index.org.MapOrgActivity;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.LoginInfoUtil;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.log.Logger;
import com.renmetra.cwzx.view.dialog.ConfirmDialog2;
import com.renmetra.cwzx.view.dialog.InputDialog;
import com.renmetra.cwzx.view.dialog.TipDialog;
import com.renmetra.cwzx.view.password.PasswordDialog;
import com.loopj.android.http.RequestParams;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddComapnyActivity extends AbsBaseActivity implements View.OnClickListener {

    @BindView(R.id.active_company_listView)
    ListView selectComListView;

    @BindView(R.id.taskSearchEditText)
    TextView taskSearchEditText;

    /**
     * Holds the "fw" extra read in initViews; getStringExtra returns null when the extra is
     * absent, which replaces this empty default.
     */
    private String source = "";

    /**
     * Company code taken from the "corp" field of an add response that carries confirmsg.
     * buildVerifyParams sends it as hcorp and buildCompanyInfoParams as corp, so both need
     * postEvent to have set it first.
     */
    private String corpCode;

    @BindView(2131296621)
    RelativeLayout commonLayoutRlSearch;
    /**
     * Agency corp chosen in the picker, or "" after a name is typed. It is sent as corp in add
     * requests and matched against pk_gs in saveCachedCompanies to mark the activated entry.
     */
    private String selectedCorp;
    /**
     * cname of the picked agency row, sent as the cname of the follow-up add request.
     */
    private String selectedCompanyName;

    /**
     * Agency picker built in handleCompanyListResponse; its item click listener dismisses it after
     * re-posting the add request.
     */
    private AlertDialog pickerDialog;

    private TimerTask countdownTask;
    /**
     * Seconds left on the code countdown. The timer thread writes it and the handler reads it on
     * the main thread.
     */
    private int countdownSeconds = 60;
    @BindView(R.id.lin_state)
    LinearLayout linState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addcompany_;
    }

    private Timer countdownTimer;
    private PasswordDialog passwordDialog;
    private Button codeButton;
    /**
     * Name typed in the input dialog; requestActivateCompany sends it again when it re-posts with
     * icmsg "Y".
     */
    private String companyName;

    /**
     * Cached companies whose isActive is empty; this is the list the adapter shows.
     */
    private ArrayList<HashMap<String, String>> companyList;

    /**
     * Every cached company, active or not. saveCachedCompanies writes all of them back, so entries
     * hidden from the list are kept.
     */
    private ArrayList<HashMap<String, String>> allCompanies;

    /**
     * Raw JSON array text read from the "cpvos" preference key.
     */
    private String cachedCompanies;
    /**
     * Extra key under which start passes the company name.
     */
    public static String companyExtraKey = "COMPANY";
    /**
     * Runs countdown ticks on the thread that created the activity, because the TimerTask runs on
     * a background thread and views may only change on the UI thread. Message 0 ends the
     * countdown: it restores the button label and cancels the timer. Message 1 shows the seconds
     * left.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                codeButton.setText("获取验证码");
                codeButton.setEnabled(true);
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
            } else if (msg.what == 1) {
                int t = countdownSeconds;
                codeButton.setText("重新获取(" + t + ")");
            }
        }
    };
    @BindView(2131297983)
    TextView titleTv;
    @BindView(2131297756)
    TextView rightBtn;
    @BindView(2131297759)
    ImageView rightImg;
    private InactiveCompanyAdapter companyAdapter;

    /**
     * Launches this screen with companyName stored under companyExtraKey.
     */
    public static void start(Context ctx, String companyName) {
        Intent intent = new Intent(ctx, AddComapnyActivity.class);
        intent.putExtra(companyExtraKey, companyName);
        ctx.startActivity(intent);
    }

    @Override
    public void initViews() {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        source = getIntent().getStringExtra("fw");
        titleTv.setText(getString(R.string.gongsiguanli_str));
        // The search row shows a fixed prompt for a company name. Tapping it opens
        // SearchCompanyActivity rather than editing text here.
        taskSearchEditText.setText("请输入公司名称查询");
        rightBtn.setVisibility(View.GONE);
        rightImg.setImageResource(R.drawable.add_comapny);
        rightImg.setOnClickListener(this);
        commonLayoutRlSearch.setOnClickListener(this);
        SharedPreferences config = getSharedPreferences(
                "dzfconfig_fix", MODE_PRIVATE);
        cachedCompanies = config.getString("cpvos", "");
        Logger.log("activeData", cachedCompanies);
        // Both an empty value and the literal text "null" mean there is no cached list, so the
        // content state is shown without parsing.
        if (TextUtils.isEmpty(cachedCompanies) || cachedCompanies.equals("null")) {
            showContent();
        } else {
            loadCachedCompanies();
        }
    }

    @Override
    public View getStatusTargetView() {
        return linState;
    }

    /**
     * 加载本地缓存的公司信息
     */
    private void loadCachedCompanies() {
        // Any failure while parsing, such as malformed JSON, falls through to showContent.
        try {

            if (!TextUtils.isEmpty(cachedCompanies)) {

                JSONArray companyArray = new JSONArray(cachedCompanies);
                int count = companyArray.length();
                companyList = new ArrayList<>();
                allCompanies = new ArrayList<>();
                for (int i = 0; i < count; i++) {

                    JSONObject companyObj = companyArray.getJSONObject(i);
                    HashMap<String, String> item = new HashMap<>();

                    // optString returns "" for a missing key, so every map holds all five keys
                    // even when the cached entry lacks some of them.
                    String grade = companyObj.optString("uname");
                    String valid = companyObj.optString("p1");
                    String pk_gs = companyObj.optString("pk_gs");
                    String isActive = companyObj.optString("isActive");

                    item.put("uname", grade);
                    item.put("p1", valid);
                    item.put("pk_gs", pk_gs);
                    item.put("fcorp", companyObj.optString("fcorp"));
                    item.put("isActive", isActive);
                    allCompanies.add(item);
                    // Only entries with an empty isActive are listed. For example, with two
                    // entries whose isActive is "" and "1", only the first is shown, but both go
                    // into allCompanies.
                    if (TextUtils.isEmpty(isActive)) {
                        companyList.add(item);
                    }
                }
                companyAdapter = new InactiveCompanyAdapter(AddComapnyActivity.this, companyList);
                selectComListView.setAdapter(companyAdapter);
            }
        } catch (Exception e) {
            showContent();
        }
    }

    @Override
    public void onRetry() {
        // Re-parses the same cachedCompanies string read in initViews; preferences are not read
        // again.
        loadCachedCompanies();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_layout_rl_search: {
                openActivity(SearchCompanyActivity.class);
            }
            break;
            case R.id.rightImg: {
                AnalyticsUtil.onEvent("tjgs_tj_click_");
                //添加公司
                if (TextUtils.isEmpty(SpUtil.getPhone())) {
                    // Adding needs a stored phone, because the add request sends it. Without one,
                    // a tip dialog is shown and nothing is posted.
                    new TipDialog(this).showDialog();
                    return;
                }
                InputDialog inputDialog = new InputDialog(this) {
                    @Override
                    public void onInput(String companyname) {
                        companyName = companyname;
                        // A typed name clears any earlier agency choice, so the first add request
                        // goes out with an empty corp and icmsg "N".
                        selectedCorp = "";
                        requestAddCompany(companyName, selectedCorp, "N");
                    }
                };
                inputDialog.showDialog();
            }
            break;
        }
    }

    /**
     * 添加公司
     */
    private void requestAddCompany(String name, String corp, String isconfirm) {
        // Called from the name dialog and from the agency picker. Every success response goes to
        // postEvent, which decides the next step.
        RequestParams params = buildAddCompanyParams(name, corp, isconfirm);
        RequestManager.getInstance().post(this, "https://appapi.example" + ApiUrls.ADD_COMPANY, params, new JsonResponseHandler(this) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                ApiResponse response = ResponseParser.parse(bytes);
                postEvent(response);
            }
        });

    }

    /**
     * 构造添加公司请求参数。
     */
    private RequestParams buildAddCompanyParams(String name, String corp, String isconfirm) {
        RequestParams params = new RequestParams();
        // operate "205" is the code this request sends to ADD_COMPANY, which also receives operate
        // "211" from buildVerifyParams. icmsg is "N" on a first attempt and "Y" from
        // requestActivateCompany.
        params.put("operate", "205");
        params.put("cname", name);
        params.put("corp", corp);
        params.put("account", SpUtil.getAccount());
        params.put("account_id", SpUtil.getAccountId());
        params.put("phone", SpUtil.getPhone());
        params.put("cid", SpUtil.getCid());
        params.put("icmsg", isconfirm);
        // Signed with sign, whereas buildVerifyParams and buildCompanyInfoParams use
        // signWithToken.
        return RequestSigner.sign(params);
    }

    /**
     * 处理添加公司响应。
     */
    private void postEvent(ApiResponse response) {
        // A code other than success only shows the server message.
        if (ResultCodes.SUCCESS.equals(response.getCode())) {
            try {
                JSONObject data = response.getData();
                String atr = data.optString("confirmsg");
                JSONArray cpvos = data.optJSONArray("cpvos");
                String fph = data.optString("fph");
                ToastUtils.log("addCompanyResultNewV ", atr);
                // A non-empty confirmsg is checked before cpvos. corpCode is stored here for the
                // code check and for the company-info request.
                if (!TextUtils.isEmpty(atr)) {
                    corpCode = data.optString("corp", "");
                    // Without fph, confirming re-posts with icmsg "Y". With fph, confirming opens
                    // the code dialog, which is given fph as its phone.
                    if (TextUtils.isEmpty(fph)) {
                        showConfirmDialog(atr);
                    } else {
                        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
                        confirmBuilder.setMessage(atr);
                        confirmBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                showPasswordDialog(fph);
                            }
                        });
                        confirmBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        confirmBuilder.show();
                    }

                } else {
                    // With no confirmsg, a non-empty cpvos shows a dialog saying the company
                    // exists at several agencies. Confirming re-posts with icmsg "Y" so the
                    // agencies come back for the picker.
                    if (cpvos != null && cpvos.length() > 0) {
                        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
                        String content = "您创建的公司在多家代账机构中存在，您可通过联系代账机构获取验证码校验信息，是否确认？";
                        confirmBuilder.setMessage(content);
                        confirmBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                requestActivateCompany();
                            }
                        });
                        confirmBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        confirmBuilder.show();
                    } else {

                        // In this branch the response data is saved as login info, and location
                        // permissions are requested with code 10. MapOrgActivity opens only if
                        // they are granted.
                        LoginInfoUtil.saveLoginInfo(response.getData());
                        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

                        PermissionUtil.requestPermissions(this, 10, new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                openActivity(MapOrgActivity.class);
                                showToast("恭喜您创建公司成功并成为公司管理员，其他人员的加入将由您审批");
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                // On denial only a toast is shown, and the map screen is not
                                // opened.
                                showToastResId(R.string.location_permission_str);
                            }
                        }, ResourceUtils.getString(R.string.you_need_open_location_confirm_str), permissions);
                    }

                }
            } catch (Exception ex) {
                // A JSON error in any branch is only logged, and no dialog appears.
                ToastUtils.logStackTrace();
            }
        } else {
            // 请求失败
            showToast(response.getMessage());
        }
    }

    /**
     * Shows a four-character code entry with black border and lines, built with the fph value from
     * the add response as its phone. A completed entry is posted through verifyActivationCode.
     */
    private void showPasswordDialog(String phone) {

        passwordDialog = new PasswordDialog.Builder(this)
                .setLength(4)
                .setBorderColor(R.color.black)
                .setLineColor(R.color.black)
                .setRadius(6.0f)
                .setListener(new PasswordDialog.OnPasswordListener() {
                    @Override
                    public void onPassword(String password) {
                        verifyActivationCode(password);
                    }
                }).create(phone);
        passwordDialog.showDialog();

        //打开键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Confirming re-posts the add request with icmsg "Y"; cancelling only closes the dialog.
     */
    private void showConfirmDialog(String atr) {
        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
        confirmBuilder.setMessage(atr);
        confirmBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                requestActivateCompany();
            }
        });
        confirmBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        confirmBuilder.show();
    }

    /**
     * 验证验证码
     */
    private void verifyActivationCode(String password) {
        // Posts to the same ADD_COMPANY URL as the add request but with operate "211". The result
        // goes to handleActivateResponse.
        RequestParams params = buildVerifyParams(password);
        RequestManager.getInstance().post(this, "https://appapi.example" + ApiUrls.ADD_COMPANY, params, new JsonResponseHandler(this,true) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                ApiResponse response = ResponseParser.parse(bytes);
                handleActivateResponse(response);
            }

        });

    }

    /**
     * 处理激活结果。
     */
    private void handleActivateResponse(ApiResponse response) {
        try {
            // The server message is shown first in every case, and on failure it is shown a second
            // time through ToastUtil.
            showToast(response.getMessage());
            if (ResultCodes.SUCCESS.equals(response.getCode())) {
                // On success the code dialog closes, and the cache is rewritten with the
                // selectedCorp entry marked active.
                passwordDialog.dismiss();
                saveCachedCompanies();
                String currclientrole = SpUtil.getString("currclientrole", "");
                // Only a stored role of "business" offers to switch to the company. Any other
                // role, including the "" default, just shows a success toast.
                if (currclientrole.equals("business")) {
                    new ConfirmDialog2(this, "公司激活成功，是否切换到该公司") {
                        @Override
                        public void onConfirm() {
                            requestCompanyInfo();
                        }
                    }.showDialog();
                } else {
                    ToastUtil.show("激活成功");
                }
            } else {
                ToastUtil.show(response.getMessage());
            }
        } catch (Exception ex) {
            ToastUtils.logStackTrace();
        }
    }

    /**
     * 保存公司缓存信息。
     */
    private void saveCachedCompanies() {
        // Rebuilds the cache from allCompanies, which holds every entry parsed by
        // loadCachedCompanies. Any failure, including a null allCompanies, ends in the catch, and
        // nothing is saved.
        JSONArray companyArray = new JSONArray();
        try {
            for (int i = 0; i < allCompanies.size(); i++) {
                HashMap<String, String> hashMap = allCompanies.get(i);
                JSONObject item = new JSONObject();

                String uname = hashMap.get("uname");
                String qx = hashMap.get("p1");
                String pk_gs = hashMap.get("pk_gs");
                String fcorp = hashMap.get("fcorp");
                String isActive = hashMap.get("isActive");
                // Example: with selectedCorp "C1", an entry with pk_gs "C1" and isActive "" is
                // saved with "1", and every other entry keeps its stored isActive. A null
                // selectedCorp marks no entry.
                boolean selectedCompany = selectedCorp != null ? selectedCorp.equals(hashMap.get("pk_gs")) : false;
                isActive = selectedCompany ? "1" : isActive;
                item.put("uname", uname);
                item.put("p1", qx);
                item.put("pk_gs", pk_gs);
                item.put("fcorp", fcorp);
                item.put("isActive", isActive);
                companyArray.put(item);
            }
            LoginInfoUtil.saveCompanyList(companyArray.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求公司基础信息。
     */
    private void requestCompanyInfo() {
        // Fetches the details of corpCode, and success goes to handleSwitchResponse. onFailure
        // only defers to the base handler.
        RequestParams params = buildCompanyInfoParams();
        RequestManager.getInstance().post(this, "https://appapi.example" + ApiUrls.COMPANY_INFO, params, new JsonResponseHandler(this, true) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                ApiResponse response = ResponseParser.parse(bytes);
                handleSwitchResponse(response);
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                super.onFailure(i, headers, bytes, throwable);
            }
        });
    }

    /**
     * 构造公司信息请求参数。
     */
    protected RequestParams buildCompanyInfoParams() {
        RequestParams params = new RequestParams();
        // Sends operate "202" with an empty tcorp. ucode carries the stored phone, and corp
        // carries corpCode from the add response.
        params.put("tcorp", "");
        params.put("operate", "202");
        params.put("ucode", SpUtil.getPhone());
        params.put("account", SpUtil.getAccount());
        params.put("uname", SpUtil.getUserName());
        params.put("corp", corpCode);
        return RequestSigner.signWithToken(params);
    }

    /**
     * 进行公司切换
     */
    private void handleSwitchResponse(ApiResponse response) {
        if (response.getCode().equals(ResultCodes.SUCCESS)) {
            //清除推送别名
            JPushInterface.deleteAlias(this, 1);
            LoginInfoUtil.saveLoginInfo(response.getData());

            String isaccorp = response.getData().optString("isaccorp");
            // When isaccorp is "Y", the switch stops with a toast and the login info saved above
            // stays in place. Any other value opens BusinessMainActivity and finishes this screen.
            if ("Y".equals(isaccorp)) {
                showToast("会计公司账号，不可以登录");
            } else {
                showToast(response.getMessage());
                Intent intent = new Intent(this, BusinessMainActivity.class);
                startActivity(intent);
                finish();
            }

        } else {
            showToast(response.getMessage());
        }
    }


    /**
     * 构造激活参数。
     */
    private RequestParams buildVerifyParams(String password) {
        RequestParams params = new RequestParams();
        // Sends operate "211", with hcorp set to corpCode and acode set to the typed code.
        params.put("operate", "211");
        params.put("account", SpUtil.getAccount());
        params.put("hcorp", corpCode);
        params.put("acode", password);
        return RequestSigner.signWithToken(params);
    }

    /**
     * 激活公司
     */
    private void requestActivateCompany() {
        // Re-sends the add request with icmsg "Y", the typed companyName and the current
        // selectedCorp. The response goes to handleCompanyListResponse rather than to postEvent.
        RequestParams params = buildAddCompanyParams(companyName, selectedCorp, "Y");
        RequestManager.getInstance().post(this, "https://appapi.example" + ApiUrls.ADD_COMPANY, params, new JsonResponseHandler(this) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                ApiResponse response = ResponseParser.parse(bytes);
                handleCompanyListResponse(response);
            }
        });
    }

    /**
     * 处理公司列表响应。
     */
    private void handleCompanyListResponse(ApiResponse response) {
        if (ResultCodes.SUCCESS.equals(response.getCode())) {
            try {
                JSONObject data = response.getData();
                // The first check covers a missing or empty cpvos, for which optString returns "".
                // The second covers an empty array, whose text is "[]". Both show the message and
                // close the screen.
                if (TextUtils.isEmpty(data.optString("cpvos"))
                        || (data.optJSONArray("cpvos") != null && data.optJSONArray("cpvos").length() == 0)) {
                    showToast(response.getMessage());
                    finish();
                } else {
                    JSONArray companyArray = data.getJSONArray("cpvos");

                    int count = companyArray.length();
                    // Each agency keeps five fields, but only accountname is displayed and only
                    // cname and corp are read on selection.
                    final ArrayList<Map<String, String>> companies = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        JSONObject object = companyArray.getJSONObject(i);
                        Map<String, String> company = new HashMap<>();
                        company.put("accountname", object.optString("accountname"));
                        company.put("ccode", object.optString("ccode"));
                        company.put("cname", object.optString("cname"));
                        company.put("corp", object.optString("corp"));
                        company.put("ph", object.optString("ph"));
                        companies.add(company);
                    }
                    View view = LayoutInflater.from(AddComapnyActivity.this).inflate(R.layout.listview, null);
                    ListView listView = (ListView) view.findViewById(R.id.listview_custom);
                    CompanyAdapter adapter = new CompanyAdapter(companies);
                    listView.setAdapter(adapter);

                    pickerDialog = new AlertDialog.Builder(AddComapnyActivity.this).create();
                    pickerDialog.setView(view);
                    pickerDialog.setTitle("请选代账机构");
                    pickerDialog.show();

                    // Picking row i sets selectedCorp and selectedCompanyName and re-posts the add
                    // with icmsg "N", so postEvent runs again with the agency attached.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Map<String, String> selectedItem = companies.get(i);
                            selectedCompanyName = selectedItem.get("cname");
                            selectedCorp = selectedItem.get("corp");

                            requestAddCompany(selectedCompanyName, selectedCorp, "N");
                            pickerDialog.dismiss();
                        }
                    });
                }
            } catch (Exception e) {
                ToastUtils.logStackTrace();
            }
        } else {
            showToast(response.getMessage());
        }
    }

    /**
     * 公司选择列表适配器。
     */
    class CompanyAdapter extends BaseAdapter {
        private List<Map<String, String>> items;

        public CompanyAdapter(List<Map<String, String>> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Reuses recycled rows through the ViewHolder tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(AddComapnyActivity.this).inflate(R.layout.textview_custom, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.login_dialog_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Map<String, String> item = items.get(i);
            holder.titleView.setText(item.get("accountname"));
            return convertView;
        }

        class ViewHolder {
            private TextView titleView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Resets the count to 60 and ticks every second from time zero. The first tick shows 59 and
     * later ticks count down to 1; the tick after that sends message 0 and ends the countdown.
     * Each call creates a new Timer.
     */
    private void startCountdown() {
        countdownSeconds = 60;
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                if (countdownSeconds == 1) {
                    //倒计时结束，恢复按钮
                    countdownHandler.sendEmptyMessage(0);
                } else {
                    countdownSeconds--;
                    //刷新倒计时显示
                    countdownHandler.sendEmptyMessage(1);
                }
            }
        };
        //每秒执行一次
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the selection state, drops the picker reference and cancels any running
        // countdown, so no more ticks reach the handler.
        selectedCorp = null;
        companyName = null;

        if (pickerDialog != null) {
            pickerDialog = null;
        }

        selectedCompanyName = null;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
