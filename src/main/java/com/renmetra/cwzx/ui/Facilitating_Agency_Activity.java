/*
 * Lets the user pick up to two service agencies from a list passed in the launching Intent, and
 * submits the choice to the server. initData takes the list of row maps from the "msg" extra and
 * gives that same list to AgencyAdapter. A row counts as chosen when its "ischeck" value is "1".
 * On confirm, confirMagency collects the chosen indexes and their pk_svorg ids, and preParams
 * turns those rows plus saved location and account values into a POST body. processData stores the
 * ids and closes the screen only when the server answers rescode "0".
 */
package com.renmetra.cwzx.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.AgencyAdapter;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务机构选择
 */
public class Facilitating_Agency_Activity extends BaseActivity {
    private ListView facilitating_agency_list;
    private TextView facilitating_agency_back;  //后退
    private TextView facilitating_agency_confirm;//确认
    private TextView facilitating_agency_cname; //客户名称
    private TextView facilitating_agency_num; //机构个数
    private ArrayList<Map<String, String>> arrayList; //接收列表信息
    private AgencyAdapter agencyAdapter;
    /**
     * Kept as a field so the reply handler saves the ids gathered by the latest confirm.
     */
    private JSONArray jsonArray;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_facilitating_agency);
        facilitating_agency_list = (ListView) findViewById(R.id.facilitating_agency_list);
        facilitating_agency_back = (TextView) findViewById(R.id.facilitating_agency_back);
        facilitating_agency_confirm = (TextView) findViewById(R.id.facilitating_agency_confirm);
        facilitating_agency_cname = (TextView) findViewById(R.id.facilitating_agency_cname);
        facilitating_agency_num = (TextView) findViewById(R.id.facilitating_agency_num);

    }

    @Override
    protected void initListener() {
        facilitating_agency_back.setOnClickListener(this);
        facilitating_agency_confirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //获取数据
        SharedPreferences sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                arrayList = (ArrayList<Map<String, String>>) bundle.get("msg");
            }
        }

        //显示数据
        String cname = sharedPreferences.getString("cname", null);
        facilitating_agency_cname.setText(cname);
        // The count is the full list size, not the number chosen; for example, 5 rows gives
        // "共有5家符合条件的服务机构".
        facilitating_agency_num.setText("共有" + arrayList.size() + "家符合条件的服务机构");
        agencyAdapter = new AgencyAdapter(arrayList, this);
        facilitating_agency_list.setAdapter(agencyAdapter);

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.facilitating_agency_back:
                finish();
                break;
            case R.id.facilitating_agency_confirm:
                confirMagency();
                break;


        }

    }

    /**
     * Scans every row, keeping the index of each row whose "ischeck" is "1" and writing its
     * pk_svorg into jsonArray at that same index. JSONArray.put(index, value) pads the positions
     * in between with null, so with rows 1 and 3 chosen the array is [null, id1, null, id3]. More
     * than two chosen rows only shows a toast and sends nothing; zero, one or two are sent,
     * including an empty selection.
     */
    private void confirMagency() {
        ArrayList<Integer> allposition = new ArrayList<Integer>();
        jsonArray = new JSONArray();  //数据集合
        //获取勾选数据
        for (int i = 0; i < arrayList.size(); i++) {
            if ("1".equals(arrayList.get(i).get("ischeck"))) {
                allposition.add(i);
                try {
                    jsonArray.put(i, arrayList.get(i).get("pk_svorg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        if (allposition.size() >2) {
            Utils.showToast("最多选择两家服务机构");
        } else {
            sendCheckedOrg(allposition);
        }
    }

    /**
     * Builds the body from the chosen indexes and posts it. The response text goes to processData,
     * and a failure shows the library's message as a toast.
     */
    private void sendCheckedOrg(ArrayList<Integer> allposition) {
        RequestParams params = preParams(allposition);
        /******向后台发送数据**********/
        requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "login!doLogin.action", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String resultStr = responseInfo.result;
                processData(resultStr);


            }

            @Override
            public void onFailure(HttpException e, String s) {
                Utils.showToast(s);
            }
        });
    }

    /**
     * 解析数据
     *
     * @param resultStr
     */
    protected void processData(String resultStr) {
        // A rescode of "0" saves the ids and closes the screen; any other code shows resmsg.
        // JSONObject.get throws when a key is missing, so a reply without those keys is caught
        // here and only logged, with nothing shown to the user.
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            String rescode = jsonObject.get("rescode").toString(); //0表示成功
            if ("0".equals(rescode)) {
                saveData(); //保存已选择的服务机构
                finish();
            } else {
                String resmsg = jsonObject.get("resmsg").toString();
                Utils.showToast(resmsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储已经确认的服务机构
     */
    private void saveData() {
        // Stores the array's JSON text, null gaps included, under "pk_svorg".
        SharedPreferencesUitl.saveStringData("pk_svorg", jsonArray.toString());

    }

    /**
     * Each chosen index becomes an object with that row's orgname and pk_svorg, in ascending row
     * order, and the list is sent in "items" as JSON text. Unlike jsonArray, this array has no
     * null gaps. The other fields are fixed values or values read from preferences.
     */
    private RequestParams preParams(ArrayList<Integer> allposition) {
        /******封装已选择的机构******/
        SharedPreferences sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
        JSONArray arr = new JSONArray();
        JSONObject jsonObject;
        for (int i = 0; i < allposition.size(); i++) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("orgname", arrayList.get(allposition.get(i).intValue()).get("orgname"));
                jsonObject.put("pk_svorg", arrayList.get(allposition.get(i).intValue()).get("pk_svorg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            arr.put(jsonObject);
        }

        RequestParams params = new RequestParams();
        String lade = sharedPreferences.getString("latitude", null);
        String lode = sharedPreferences.getString("longitude", null);
        String caddr = sharedPreferences.getString("caddr", null);
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("operate", "61");
        params.addBodyParameter("lade", lade); //纬度
        params.addBodyParameter("lode", lode); //经度
        params.addBodyParameter("caddr",caddr); //公司地址
        params.addBodyParameter("cname", sharedPreferences.getString("cname", null));
        params.addBodyParameter("account", sharedPreferences.getString("account", null));
        params.addBodyParameter("items", arr.toString());

        //保存经纬度数据
        sharedPreferences.edit().putString("latitude", lade)
                .putString("longitude", lode).putString("caddr",caddr).commit();
        return params;
    }

    /**
     * Returns the list held by this screen, so changes made to its row maps through this reference
     * are what confirMagency later reads.
     */
    public ArrayList<Map<String, String>> getList() {
        return arrayList;
    }

    /**
     * Redraws the rows from the adapter's data; this needs initData to have created agencyAdapter
     * first.
     */
    public void reflashView() {
        agencyAdapter.notifyDataSetChanged();
    }

}
