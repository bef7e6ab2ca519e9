/*
 * Shows a list of people fetched from the server, lets the user filter it by name, and opens a
 * detail screen for a tapped row. initData shows a progress dialog and posts a request built from
 * stored session values. processData parses the JSON reply into maps held in two lists: oldList
 * keeps every fetched entry, and arrayList is the list handed to the adapter. The search watcher
 * refills arrayList in place from oldList and notifies the adapter. Both the on-screen back
 * control and the hardware back key go to BusinessMainActivity and close this screen.
 */
package com.renmetra.cwzx.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.PersonManagePtAdapter;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.view.dialogprogress.SpotsDialog;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.StringUtils;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Persons_Manage_pt_Acitivity extends BaseActivity {
    private TextView persons_manage_pt_back;
    private ListView persons_manage_pt_lv;
    private EditText persons_manage_pt_search;
    private SharedPreferences sharedPreferences;
    private PersonManagePtAdapter adapter;
    /**
     * Entries currently on screen; the search filter clears and refills this same instance, so the
     * adapter built from it sees the new contents.
     */
    private ArrayList<HashMap<String, String>> arrayList;
    private SpotsDialog spotsDialog;
    /**
     * Every entry from the last fetch; both lists hold the same map objects, so filtering copies
     * references, not data.
     */
    private ArrayList<HashMap<String, String>> oldList;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_persons_pt_manage);
        // Source of the session values that preParams sends with the request.
        sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
        persons_manage_pt_back = (TextView) findViewById(R.id.persons_manage_pt_back);
        persons_manage_pt_lv = (ListView) findViewById(R.id.persons_manage_pt_lv);
        persons_manage_pt_search = (EditText) findViewById(R.id.persons_manage_pt_search);
    }

    @Override
    protected void initListener() {
        // initView must have run first, because these listeners attach to the views it looks up.
        persons_manage_pt_back.setOnClickListener(this);
        initEditTextListener();
        // position indexes arrayList, which after filtering holds only the matches, so the map
        // sent is the one shown at the tapped row.
        persons_manage_pt_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // HashMap is Serializable, so the whole entry can travel in the Bundle under the
                // key "data".
                bundle.putSerializable("data", arrayList.get(position));
                enterActivity(bundle, EmployeePtDatail_Activity.class);
                // Finishing keeps this list off the back stack beneath the detail screen.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog is shown before the request; onFailure and processData are the two places
        // that hide it.
        showDialogProgress();
        getData();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.persons_manage_pt_back:
                enterActivity(BusinessMainActivity.class);
                finish();
                break;
        }
    }

    // 获取数据
    private void getData() {
        RequestParams params = preParams();
        // The address is DZFApi.IP plus DZFApi.PORT plus the action path; which action runs is
        // chosen by the "operate" value in the params.
        requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "usersvlt!doAction.action", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                String resultStr = response.result;
                processData(resultStr);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideDialogProgress();
                Utils.showToast("网络请求失败");
            }
        });
    }

    /**
     * Hides the dialog before parsing, so it closes whether or not parsing succeeds. Both lists
     * are recreated on every call, so earlier results are dropped. Entries load only when rescode
     * is "0" and resmsg is itself a JSON array string. For example, resmsg [{"username":"Li"}]
     * yields one map whose username is "Li" and whose other eight keys are "", because optString
     * returns "" for missing keys. Any other reply shows a toast, leaves both lists empty and sets
     * no adapter.
     */
    protected void processData(String resultStr) {
        hideDialogProgress();
        try {
            arrayList = new ArrayList<>();
            oldList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(resultStr);
            // get throws JSONException when "rescode" or "resmsg" is absent, which lands in the
            // catch below.
            String rescode = jsonObject.get("rescode").toString();
            String resmsg = jsonObject.get("resmsg").toString();
            if ("0".equals(rescode)) {
                if (resmsg.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(resmsg);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        JSONObject item = jsonArray.getJSONObject(i);
                        hashMap.put("usergrade", item.optString("usergrade"));
                        hashMap.put("tel", item.optString("tel"));
                        hashMap.put("usercode", item.optString("usercode"));
                        hashMap.put("userid", item.optString("userid"));
                        hashMap.put("username", item.optString("username"));
                        hashMap.put("userstate", item.optString("userstate"));
                        hashMap.put("bdata", item.optString("bdata"));
                        hashMap.put("baccount", item.optString("baccount"));
                        hashMap.put("photopath", item.optString("photopath"));
                        arrayList.add(hashMap);
                        oldList.add(hashMap);
                    }
                    // This is the only place the adapter is created, so the search box has no
                    // effect until a fetch succeeds.
                    digestData(arrayList);
                } else {
                    Utils.showToast("请求数据为空");
                }
            } else {
                Utils.showToast("请求数据为空");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.showToast("服务器开小差了");
        }
    }

    // 处理数据
    private void digestData(ArrayList<HashMap<String, String>> list) {
        // A fresh adapter is built on each successful fetch and replaces any previous one on the
        // list view.
        adapter = new PersonManagePtAdapter(this, list);
        persons_manage_pt_lv.setAdapter(adapter);
    }

    // 准备参数
    private RequestParams preParams() {
        // systype "0" and operate "5" are fixed; the other values come from preferences and are
        // sent as null when the key was never stored.
        RequestParams params = new RequestParams();
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("corp", sharedPreferences.getString("corp", null));
        params.addBodyParameter("cname", sharedPreferences.getString("cname", null));
        params.addBodyParameter("token", sharedPreferences.getString("token", null));
        params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
        params.addBodyParameter("account", sharedPreferences.getString("account", null));
        params.addBodyParameter("tcorp", sharedPreferences.getString("tcorp", null));
        params.addBodyParameter("operate", "5");

        return params;
    }

    // 输入框改变监听
    private void initEditTextListener() {
        persons_manage_pt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no adapter yet (no successful fetch), typing is ignored.
                if (adapter != null) {
                    if (arrayList != null) arrayList.clear();
                    if (!StringUtils.isEmpty(s)) {
                        String name = s.toString();
                        for (int i = 0; i < oldList.size(); i++) {
                            // Case-sensitive substring test: "an" matches "Zhang" but not "ZHANG".
                            // Every map has a username entry, because processData always puts one
                            // using optString.
                            if (oldList.get(i).get("username").contains(name)) {
                                arrayList.add(oldList.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty query restores the full list from oldList.
                        for (int i = 0; i < oldList.size(); i++) {
                            arrayList.add(oldList.get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    // 显示等待窗口
    private void showDialogProgress() {
        // The dialog is created once and reused on later calls.
        if (spotsDialog == null) {
            spotsDialog = new SpotsDialog(this);
        }
        spotsDialog.show();
    }

    // 隐藏等待窗口
    public void hideDialogProgress() {
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
    }

    public ListView getListView() {
        return persons_manage_pt_lv;
    }

    // 回退按钮监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event still goes on to super after the explicit navigation and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            enterActivity(BusinessMainActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
