/*
 * Lists service organizations near a location and lets the user tick up to two of them, then sends
 * the choice to the server. initData reads lat, lng and addr from the intent, posts them with
 * operate "6", and processData builds lists with every row unticked and shows it. A tap on a row
 * toggles its isCheck flag. Confirm runs sendCheckedOrg, which checks the user's permission and
 * the count of ticked rows, and then either opens the company-name dialog or calls sendCheck
 * directly. sendCheck posts the ticked rows with operate "61", and processSendData hands a code
 * "0" reply to saveData.
 */
package com.renmetra.cwzx.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.DZJG_Three_Adapter;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SaveCorpAllData;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DZJG_Three_Activity extends BaseActivity {

    private ProgressBar progressBar;
    private ListView listView;
    /**
     * Rows from the operate "6" reply, each holding isCheck "0" or "1". It stays null until
     * processData succeeds.
     */
    private List<Map<String, String>> lists;
    /**
     * lat, lng and addr come from the intent extras and are reused later by preSendParams. They
     * stay null if the intent had no extras.
     */
    private String lat;
    private String lng;
    private String addr;
    private DZJG_Three_Adapter adapter;
    private TextView tv_back;
    private TextView dzjg_three_tv_confirm;
    private List<Map<String, String>> corpLists;
    private TextView dzjg_three_tv_num;
    /**
     * After processData, orgshortname and pk_svorg hold the values of the last parsed row, because
     * each row overwrites them.
     */
    private String orgshortname;
    private String pk_svorg;
    private EditText dialog_dzjg_et_cname;
    private Button dialog_dzjg_btn_cancel;
    private Button dialog_dzjg_btn_sure;
    private TextView tv_msg;
    /**
     * The dialog and its inflated view are built once in initData and reused each time openDialog
     * runs.
     */
    private AlertDialog dialog;
    private View view;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_dzjg_three);
        listView = (ListView) findViewById(R.id.dzjg_three_listView);
        tv_back = (TextView) findViewById(R.id.dzjg_three_tv_back);
        progressBar = (ProgressBar) findViewById(R.id.dzjg_three_progressBar);
        dzjg_three_tv_confirm = (TextView) findViewById(R.id.dzjg_three_tv_confirm);
        dzjg_three_tv_num = (TextView) findViewById(R.id.dzjg_three_tv_num);
        corpLists = new ArrayList<>();
    }

    /**
     * 初始化事件监听
     */
    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        dzjg_three_tv_confirm.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lists is the list the adapter was built from, so the tapped position indexes it
                // directly.
                Map<String, String> map = lists.get(position);
                corpLists.add(map);
                // The flag flips on each tap: "0" becomes "1", and a second tap on the same row
                // turns it back to "0".
                Boolean isCheck = "1".equals(map.get("isCheck"));

                if (isCheck) {
                    map.put("isCheck", "0");
                } else {
                    map.put("isCheck", "1");
                }

                // The adapter shares the same maps, so it redraws the rows with their new isCheck
                // values.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The dialog's buttons get their listeners later, in openDialog.
        dialog = new AlertDialog.Builder(this).create();
        view = Utils.inflate(R.layout.dialog_dzjg);
        dialog_dzjg_btn_cancel = (Button) view.findViewById(R.id.dialog_dzjg_btn_cancel);
        dialog_dzjg_btn_sure = (Button) view.findViewById(R.id.dialog_dzjg_btn_sure);
        dialog_dzjg_et_cname = (EditText) view.findViewById(R.id.dialog_dzjg_et_cname);
        tv_msg = (TextView) view.findViewById(R.id.dialog_dzjg_tv);
        // The bar is hidden only when processData runs, which happens after a successful reply.
        progressBar.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        // Without extras, no request is sent and lists stays null.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                lat = bundle.getString("lat");
                lng = bundle.getString("lng");
                addr = bundle.getString("addr");
                RequestParams params = preParams(lat, lng, addr);
                // This uses the same action path as sendCheck, but operate "6" here asks for the
                // nearby organizations.
                requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "login!doLogin.action", params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        String resultStr = responseInfo.result;
                        processData(resultStr);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Utils.showToast("网络开小差了");
                    }
                });

            }
        }
    }

    protected void processSendData(String resultStr) {
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject jsonObj = new JSONObject(resultStr);
            // get throws a JSONException when resmsg or rescode is absent, and the catch below
            // handles it.
            String resmsg = jsonObj.get("resmsg").toString();
            if (jsonObj.get("rescode").toString().equals("0")) {
                // saveData starts DZJG_One_Activity and finishes, unless the account is refused.
                saveData(jsonObj);
            } else {
                Utils.showToast(resmsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存数据
     */
    public void saveData(JSONObject jsonObj) {

        // The data are stored only after isaccorp is checked, so a refused accounting-company
        // account has no data saved.
        String isaccorp = jsonObj.optString("isaccorp");
        // Only "Y" is refused. Any other value, including a missing field, saves the data and
        // moves on.
        if ("Y".equals(isaccorp)) {
            Utils.showToast("会计公司账号，不可以登录");
        } else {
            SaveCorpAllData.saveData(jsonObj);
            enterActivity(DZJG_One_Activity.class);
            finish();
        }

    }

    /**
     * 监听事件
     */
    @Override
    protected void processClick(View v) {
        // The dialog buttons arrive here because openDialog sets this activity as their listener.
        switch (v.getId()) {
            case R.id.dzjg_three_tv_back:
                enterActivity(BusinessMainActivity.class);
                finish();
                break;
            case R.id.dzjg_three_tv_confirm:
                sendCheckedOrg();
                break;
            case R.id.dialog_dzjg_btn_cancel:
                dialog.dismiss();
                progressBar.setVisibility(View.GONE);
                break;
            case R.id.dialog_dzjg_btn_sure:
                dialog.dismiss();
                progressBar.setVisibility(View.GONE);
                // The ticked rows are read again now, so the request carries whatever is ticked
                // when the dialog is confirmed.
                JSONArray objArr = getObjArr();

                // The typed company name is used in place of the stored cname.
                String input_cname = dialog_dzjg_et_cname.getText().toString();
                sendCheck(objArr, input_cname);
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 弹出提示框
     */
    private void openDialog() {
        // The input is cleared each time, so an earlier entry is not sent again.
        dialog_dzjg_et_cname.setText("");
        tv_msg.setText("请先填写公司信息");
        dialog_dzjg_btn_cancel.setOnClickListener(this);
        dialog_dzjg_btn_sure.setOnClickListener(this);
        dialog.setTitle("温馨提示");
        dialog.setView(view);
        dialog.show();
    }


    /**
     * 发送选中的代账机构集合
     */
    private void sendCheckedOrg() {
        // Only users with isys "0" or usergrade "1" may send a selection. Everyone else gets the
        // no-permission toast.
        String usergrade = SharedPreferencesUitl.getStringData("usergrade", null);
        String isys = SharedPreferencesUitl.getStringData("isys", null);
        if ("0".equals(isys) || "1".equals(usergrade)) {

            JSONArray objArr = getObjArr();
            // The limit counts only rows with isCheck "1". For example, three ticked rows give the
            // toast, while two, one or none go on.
            if (objArr.length() > 2) {
                Utils.showToast("最多选择两家服务机构");
            } else {


                // With isys "0", the user must first type a company name in the dialog. Otherwise,
                // which means usergrade "1", the stored cname is sent at once.
                if ("0".equals(isys)) {
                    openDialog();
                } else {
                    JSONArray checkedArr = getObjArr();
                    String input_cname = SharedPreferencesUitl.getStringData("cname", null);
                    sendCheck(checkedArr, input_cname);
                }
            }

        } else {
            Utils.showToast("非管理员，没有权限此操作");
        }
    }

    public void sendCheck(JSONArray objArr, String input_cname) {
        // The bar stays visible until processSendData hides it.
        progressBar.setVisibility(View.VISIBLE);
        RequestParams params = preSendParams(objArr, input_cname);
        // This posts to the same action path as initData, with operate "61" set in preSendParams.
        requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "login!doLogin.action", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String resultStr = responseInfo.result;
                processSendData(resultStr);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Utils.showToast("服务器开小差了");
            }
        });
    }

    /**
     * 数据请求参数
     */
    private RequestParams preSendParams(JSONArray arr, String input_cname) {

        // Both ph and account carry the stored account. items is the text of the ticked-row array,
        // for example [{"orgname":"A","pk_svorg":"x"}], and the location fields come from the
        // intent values saved in initData.
        String user_name = SharedPreferencesUitl.getStringData("user_name", null);
        RequestParams params = new RequestParams();
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("operate", "61");
        params.addBodyParameter("lade", lat);
        params.addBodyParameter("lode", lng);
        params.addBodyParameter("ph", SharedPreferencesUitl.getStringData("account", null));
        params.addBodyParameter("account_id", SharedPreferencesUitl.getStringData("account_id", null));
        params.addBodyParameter("caddr", addr);
        params.addBodyParameter("uname", user_name);
        params.addBodyParameter("cname", input_cname);
        params.addBodyParameter("account", SharedPreferencesUitl.getStringData("account", null));
        params.addBodyParameter("tcorp", SharedPreferencesUitl.getStringData("tcorp", null));
        params.addBodyParameter("items", arr.toString());
        return params;
    }

    /**
     * Collects orgname and pk_svorg for each row whose isCheck is "1", in list order. For example,
     * ticking rows 0 and 2 of three gives a two-element array. Before lists has been loaded it
     * gives an empty array.
     */
    public JSONArray getObjArr() {

        JSONArray arr = new JSONArray();
        int len = lists == null ? 0 : lists.size();
        for (int i = 0; i < len; i++) {
            boolean b = !"1".equals(lists.get(i).get("isCheck"));
            if (b) {
                continue;
            }
            JSONObject jsonObject = new JSONObject();
            JSONObject detail = new JSONObject();
            Map<String, String> map = lists.get(i);
            try {
                jsonObject.put("orgname", map.get("orgname"));
                jsonObject.put("pk_svorg", map.get("pk_svorg"));
                detail.put("pk_svorg", map.get("pk_svorg"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            arr.put(jsonObject);
        }

        return arr;
    }

    /**
     * Builds a new lists from the reply, shows the count line and attaches a new adapter. For
     * example, three rows give the text 共有3个符合条件的代账机构.
     */
    private void processData(String result) {
        progressBar.setVisibility(View.GONE);
        try {
            JSONObject object = new JSONObject(result);
            String rescode = object.optString("rescode");
            // Here resmsg must be an embedded JSON array, read with getJSONArray. When rescode is
            // not "0", resmsg is shown as the message instead.
            if (rescode.equals("0")) {
                JSONArray array = object.getJSONArray("resmsg");
                lists = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    Map<String, String> map = new HashMap<>();
                    JSONObject obj = array.getJSONObject(i);
                    String distance = obj.optString("distance");
                    String latitude = obj.optString("latitude");
                    String longitude = obj.optString("longitude");
                    String orgaddr = obj.optString("orgaddr");
                    String orgname = obj.optString("orgname");
                    orgshortname = obj.optString("orgshortname");
                    String pk_acccorp = obj.optString("pk_acccorp");
                    pk_svorg = obj.optString("pk_svorg");
                    String tel = obj.optString("tel");
                    map.put("distance", distance);
                    map.put("latitude", latitude);
                    map.put("longitude", longitude);
                    map.put("orgaddr", orgaddr);
                    map.put("orgname", orgname);
                    map.put("orgshortname", orgshortname);
                    map.put("pk_acccorp", pk_acccorp);
                    map.put("pk_svorg", pk_svorg);
                    map.put("tel", tel);
                    // Every row starts unticked, so getObjArr returns nothing until the user taps
                    // a row.
                    map.put("isCheck", "0");
                    lists.add(map);
                }
                dzjg_three_tv_num.setText("共有" + lists.size() + "个符合条件的代账机构");
                adapter = new DZJG_Three_Adapter(lists, this);
                listView.setAdapter(adapter);
            } else {
                Utils.showToast(object.optString("resmsg"));
            }
        } catch (JSONException e) {
            // A parse error stops here without setting a new adapter. The progress bar has already
            // been hidden above.
            e.printStackTrace();
        }
    }


    /**
     * 数据请求参数
     */
    private RequestParams preParams(String lat, String lng, String addr) {
        // This request sends only the location and the fixed systype and operate values, with no
        // account fields.
        RequestParams params = new RequestParams();
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("lade", lat);
        params.addBodyParameter("lode", lng);
        params.addBodyParameter("caddr", addr);
        params.addBodyParameter("operate", "6");
        return params;
    }

    /**
     * The back key leaves for the main screen and finishes this one before the default handling
     * runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            enterActivity(BusinessMainActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
