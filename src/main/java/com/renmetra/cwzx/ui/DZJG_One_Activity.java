/*
 * Loads the service organizations tied to the stored account and shows them in a list, then sends
 * the user on to other screens. initData starts getData, which posts the saved account values with
 * operate "62". processData turns the reply into one map per row, and degistData hands these maps
 * to DZJG_One_Adapter and decides which extra views to show. The back text and the back key both
 * open BusinessMainActivity and finish this screen, while the recheck icon opens the map screen
 * instead.
 */
package com.renmetra.cwzx.ui;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.DZJG_One_Adapter;
import com.renmetra.cwzx.base.BaseActivity;
import com.renmetra.cwzx.ui.baidumap.Info_BaiduMap_Activity;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DZJG_One_Activity extends BaseActivity {

    private ListView listView;
    private TextView tv_back;
    private ImageView dzjg_one_recheck;
    /**
     * Made visible when the first row's pk_zt is "1", and hidden again by showButtonView.
     */
    private LinearLayout dzjg_one_linear_flush;
    private ProgressBar dzjg_one_progessbar;
    /**
     * The service evaluation button; it is shown when isdemo is "0" or when showButtonView runs.
     */
    private Button dzjg_one_fwpj;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_dzjg_one);
        listView = (ListView) findViewById(R.id.dzjg_one_listView);
        tv_back = (TextView) findViewById(R.id.dzjg_one_tv_back);
        dzjg_one_recheck = (ImageView) findViewById(R.id.dzjg_one_recheck);
        dzjg_one_linear_flush = (LinearLayout) findViewById(R.id.dzjg_one_linear_flush);
        dzjg_one_progessbar = (ProgressBar) findViewById(R.id.dzjg_one_progessbar);
        dzjg_one_fwpj = (Button) findViewById(R.id.dzjg_one_fwpj);
    }

    /**
     * 初始化事件监听
     */
    @Override
    protected void initListener() {
        tv_back.setOnClickListener(this);
        dzjg_one_recheck.setOnClickListener(this);
        dzjg_one_fwpj.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        getData();
    }

    /**
     * 监听事件
     */
    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.dzjg_one_tv_back:
                enterActivity(BusinessMainActivity.class);
                finish();
                break;
            // Recheck finishes this screen so the map screen replaces it, while the evaluation
            // case below leaves this screen on the back stack because it never calls finish.
            case R.id.dzjg_one_recheck:
                enterActivity(Info_BaiduMap_Activity.class);
                finish();
                break;
            case R.id.dzjg_one_fwpj: // 服务评价
                enterActivity(Service_Evaluation_Activity.class);
                break;
        }
    }


    // 请求网络
    public void getData() {
        // The bar is shown and the old adapter cleared, so a reload starts from an empty list;
        // processData hides the bar once a successful reply arrives.
        dzjg_one_progessbar.setVisibility(View.VISIBLE);
        listView.setAdapter(null);
        RequestParams params = preParams();
        // The URL is DZFApi.IP + DZFApi.PORT + the action path. A success passes the raw body to
        // processData, and a failure only shows the library's message text.
        requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "usersvlt!doAction.action", params, new RequestCallBack<String>() {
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
     * 请求网络成功后的数据处理
     */
    protected void processData(String resultStr) {

        // The bar is hidden before parsing, so it also goes away when rescode is not "0" or the
        // body fails to parse.
        dzjg_one_progessbar.setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(resultStr);
            String rescode = jsonObject.optString("rescode");
            String resmsg = jsonObject.optString("resmsg");
            // resmsg has two roles: with rescode "0" it holds the text of a JSON array of rows,
            // otherwise it is the message for the toast. For example,
            // "[{\"orgname\":\"A\"},{\"orgname\":\"B\"}]" gives two maps, and any field missing
            // from a row is stored as optString's default.
            if ("0".equals(rescode)) {

                //解析处理数据
                ArrayList<Map<String, String>> arrayList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(resmsg);
                for (int i = 0; i < jsonArray.length(); i++) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    JSONObject item = jsonArray.getJSONObject(i);
                    hashMap.put("orgaddr", item.optString("orgaddr"));
                    hashMap.put("orgname", item.optString("orgname"));
                    hashMap.put("pk_svorg", item.optString("pk_svorg"));
                    hashMap.put("tel", item.optString("tel"));
                    hashMap.put("pk_zt", item.optString("pk_zt"));
                    hashMap.put("distance", item.optString("distance")); // 距离
                    arrayList.add(hashMap);
                }
                degistData(arrayList);
            } else {
                Utils.showToast(resmsg);
            }
        } catch (JSONException e) {
            // A body that is not JSON, or a resmsg that is not array text, ends here with no list
            // and no toast.
            e.printStackTrace();
        }


    }

    // 请求参数
    private RequestParams preParams() {

        SharedPreferences sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
        RequestParams params = new RequestParams();
        // Each stored value is read with a null default. The fixed systype "0" and operate "62"
        // pick the server action on the shared endpoint.
        params.addBodyParameter("corp", sharedPreferences.getString("corp", null));
        params.addBodyParameter("cname", sharedPreferences.getString("cname", null));
        params.addBodyParameter("token", sharedPreferences.getString("token", null));
        params.addBodyParameter("account", sharedPreferences.getString("account", null));
        params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
        params.addBodyParameter("tcorp", sharedPreferences.getString("tcorp", null));
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("operate", "62");
        return params;
    }

    /**
     * 处理返回的数据
     */
    private void degistData(ArrayList<Map<String, String>> arrayList) {
        dzjg_one_progessbar.setVisibility(View.GONE);
        // Only the first row's pk_zt decides the state. An empty list gives null, so none of the
        // branches below match.
        String state = arrayList.isEmpty() ? null : arrayList.get(0).get("pk_zt");
        DZJG_One_Adapter adapter = new DZJG_One_Adapter(arrayList, this);
        listView.setAdapter(adapter);
        // Of the three states, only "1" changes the view here, by revealing the flush layout.
        if ("0".equals(state)) {

        } else if ("1".equals(state)) {
            dzjg_one_linear_flush.setVisibility(View.VISIBLE);
        } else if ("2".equals(state)) {

        }
        // The evaluation button is revealed only when the stored isdemo flag is exactly "0".
        String isdemo = SharedPreferencesUitl.getStringData("isdemo", null);
        if ("0".equals(isdemo)) {
            dzjg_one_fwpj.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the flush layout with the evaluation button. It is public, so code outside this
     * class can trigger the swap.
     */
    public void showButtonView() {

        dzjg_one_fwpj.setVisibility(View.VISIBLE);
        dzjg_one_linear_flush.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the main screen and finishes this one before the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            enterActivity(BusinessMainActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
