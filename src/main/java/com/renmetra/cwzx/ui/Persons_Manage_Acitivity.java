/*
 * Lists staff fetched from the server, filters them by name as the user types, and applies per-row
 * state changes requested through changePersonState. Each onResume shows the progress dialog and
 * reloads. processData parses the reply into two lists that hold the same map objects: oldList is
 * the full source, and arrayList holds the shown rows behind the adapter. Filtering refills
 * arrayList from oldList in place. A successful state change edits or removes the map at a shown
 * position, so positions passed in refer to arrayList. Back, the back key and add-staff each open
 * another screen and close this one.
 */
package com.renmetra.cwzx.ui;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.PersonManageAdapter;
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

public class Persons_Manage_Acitivity extends BaseActivity {

    private TextView persons_manage_back;
    private PersonManageAdapter adapter;
    private ListView persons_manage_lv;
    /**
     * Rows currently shown; the adapter is built on this list, so filtering and removals change it
     * in place instead of replacing it.
     */
    private ArrayList<HashMap<String, String>> arrayList;
    /**
     * Full parsed list used as the filter source; it shares map objects with arrayList, so a
     * userstate put through one is seen in both.
     */
    private ArrayList<HashMap<String, String>> oldList;
    private EditText persons_manage_search;
    private SharedPreferences sharedPreferences;
    private SpotsDialog spotsDialog;
    private TextView persons_manage_addp;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_persons_manage);
        sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
        persons_manage_back = (TextView) findViewById(R.id.persons_manage_back);
        persons_manage_lv = (ListView) findViewById(R.id.persons_manage_lv);
        persons_manage_search = (EditText) findViewById(R.id.persons_manage_search);
        persons_manage_addp = (TextView) findViewById(R.id.persons_manage_addp);
    }

    @Override
    protected void initListener() {
        persons_manage_back.setOnClickListener(this);
        persons_manage_addp.setOnClickListener(this);
        initEditTextListener();
    }


    @Override
    protected void initData() {
    }

    /**
     * Each resume starts a fresh request; the dialog stays up until processData or onFailure hides
     * it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showDialogProgress();
        getData();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.persons_manage_back: // 返回首页
                enterActivity(BusinessMainActivity.class);
                finish();
                break;
            case R.id.persons_manage_addp:// 员工添加
                enterActivity(AddPeopleActivity.class);
                finish();
                break;

        }
    }

    /**
     * Posts operate 5 to the user endpoint; a reply goes to processData, while a failure hides the
     * dialog and shows a toast.
     */
    private void getData() {
        RequestParams params = preParams();
        String urlAddress = DZFApi.IP + DZFApi.PORT + "usersvlt!doAction.action";
        requestNet(HttpRequest.HttpMethod.POST, urlAddress, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String resultStr = responseInfo.result;
                processData(resultStr);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                hideDialogProgress();
                Utils.showToast("网络请求为空");
            }
        });
    }

    // 数据解析
    protected void processData(String resultStr) {
        // The dialog is hidden before parsing, so a JSON error, which is only logged, does not
        // leave it showing.
        hideDialogProgress();
        try {
            ArrayList<HashMap<String, String>> newList = new ArrayList<>();
            ArrayList<HashMap<String, String>> newOldList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(resultStr);
            String rescode = jsonObject.get("rescode").toString();
            String resmsg = jsonObject.get("resmsg").toString();
            // Only rescode 0 with a JSON array in resmsg yields rows; otherwise resmsg is toasted
            // and the previous lists stay. optString turns a missing key into an empty string.
            // Example: resmsg [{"username":"A"}] gives one map with username A and every other key
            // empty.
            if ("0".equals(rescode)) {
                if (resmsg.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(resmsg);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        JSONObject personJson = jsonArray.getJSONObject(i);
                        hashMap.put("userid", personJson.optString("userid"));
                        hashMap.put("usercode", personJson.optString("usercode"));
                        hashMap.put("userid", personJson.optString("userid"));
                        hashMap.put("username", personJson.optString("username"));
                        hashMap.put("userstate", personJson.optString("userstate"));
                        hashMap.put("bdata", personJson.optString("bdata"));
                        hashMap.put("baccount", personJson.optString("baccount"));
                        hashMap.put("photopath", personJson.optString("photopath"));
                        hashMap.put("usergrade", personJson.optString("usergrade"));
                        hashMap.put("tel", personJson.optString("tel"));
                        newList.add(hashMap);
                        // The same map goes into both lists, so later state edits reach the source
                        // list too.
                        newOldList.add(hashMap);
                    }
                    // Both lists and the adapter are replaced on each load, so the list shows all
                    // rows whatever text the search box holds.
                    arrayList = newList;
                    oldList = newOldList;
                    digestData(arrayList);
                } else {
                    Utils.showToast(resmsg);
                }
            } else {
                Utils.showToast(resmsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void digestData(ArrayList<HashMap<String, String>> list) {
        // The list given here is arrayList, which the text watcher later clears and refills before
        // calling notifyDataSetChanged.
        adapter = new PersonManageAdapter(this, list);
        persons_manage_lv.setAdapter(adapter);
    }

    // 构建请求参数
    private RequestParams preParams() {
        RequestParams params = new RequestParams();
        // Fixed systype 0 and operate 5 plus the stored identity values; a key missing from
        // preferences is sent as null.
        params.addBodyParameter("systype", 0 + "");
        params.addBodyParameter("corp", sharedPreferences.getString("corp", null));
        params.addBodyParameter("cname", sharedPreferences.getString("cname", null));
        params.addBodyParameter("token", sharedPreferences.getString("token", null));
        params.addBodyParameter("tcorp", sharedPreferences.getString("tcorp", null));
        params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
        params.addBodyParameter("account", sharedPreferences.getString("account", null));
        params.addBodyParameter("operate", 5 + "");
        return params;
    }

    private void initEditTextListener() {
        persons_manage_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing is filtered before the first load, since the adapter and oldList are
                // only set in processData.
                if (adapter != null) {
                    if (arrayList != null) {
                        arrayList.clear();
                    }
                    // Keeps rows whose username contains the typed text, case-sensitive; empty
                    // text restores every row. Example: typing ab keeps cab and drops ba.
                    if (!StringUtils.isEmpty(s)) {
                        String name = s.toString();
                        for (int i = 0; i < oldList.size(); i++) {
                            if (oldList.get(i).get("username").contains(name)) {
                                arrayList.add(oldList.get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < oldList.size(); i++) {
                            arrayList.add(oldList.get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        persons_manage_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A touch-driven scroll calls closeAll on the adapter; other scroll states do
                // nothing.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    adapter.closeAll();

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }

    /**
     * 更改成员状态
     *
     * @param position
     * @param state    禁用员工为--51,开启员工为--53,删除员工为--54,重置员工初始密码为--57
     */
    public void changePersonState(final int position, final int state) {

        // position indexes arrayList, the rows shown at the time, both when the params are built
        // and again when the reply arrives.
        RequestParams params = preChangeStateParams(position, state);
        String urlAddress = DZFApi.IP + DZFApi.PORT + "usersvlt!doAction.action";
        requestNet(HttpRequest.HttpMethod.POST, urlAddress, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String resultStr = responseInfo.result;
                processchangePersonState(resultStr, position, state);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failure only toasts the error text; no row is changed.
                Utils.showToast(msg);
            }
        });
    }


    protected void processchangePersonState(String resultStr, int position, int state) {
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            String rescode = jsonObject.get("rescode").toString();
            String resmsg = jsonObject.get("resmsg").toString();
            // On rescode 0 the local row is updated to match: 51 and 57 set userstate 2, 53 sets
            // 3, and 54 removes the row. Any other state only redraws. Example: state 51 on row 0
            // makes its userstate "2", and oldList sees it too.
            if ("0".equals(rescode)) {
                if (state == 51) { // 停用员工
                    arrayList.get(position).put("userstate", "2");
                } else if (state == 53) {// 开启员工,
                    arrayList.get(position).put("userstate", "3");
                } else if (state == 54) {// 删除员工,
                    // Removes the row from the shown list by position, and from the source list.
                    oldList.remove(arrayList.remove(position));
                } else if (state == 57) {// 重置密码,
                    arrayList.get(position).put("userstate", "2");
                }
                adapter.notifyDataSetChanged();
                Utils.showToast(resmsg);
            } else if ("1".equals(rescode)){
                Utils.showToast(resmsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // 构建更改状态的请求参数
    private RequestParams preChangeStateParams(int position, int state) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("systype", 0 + "");
        params.addBodyParameter("corp", sharedPreferences.getString("corp", null));
        params.addBodyParameter("cname", sharedPreferences.getString("cname", null));
        params.addBodyParameter("tcorp", sharedPreferences.getString("tcorp", null));
        params.addBodyParameter("token", sharedPreferences.getString("token", null));
        params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
        params.addBodyParameter("account", sharedPreferences.getString("account", null));
        // usercode and uid are read from the shown row at position, so the position must be valid
        // in arrayList at call time.
        params.addBodyParameter("usercode", arrayList.get(position).get("usercode"));
        params.addBodyParameter("uid", arrayList.get(position).get("userid"));
        params.addBodyParameter("operate", state + "");
        return params;
    }

    private void showDialogProgress() {
        if (spotsDialog == null) {
            spotsDialog = new SpotsDialog(this);
        }
        spotsDialog.show();
    }

    public void hideDialogProgress() {
        if (spotsDialog != null) {
            spotsDialog.dismiss();
        }
    }

    public ListView getListView() {
        return persons_manage_lv;
    }

    private void savePicData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns to MainActivity and closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The event is still passed to super after finish is called.
            enterActivity(BusinessMainActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
