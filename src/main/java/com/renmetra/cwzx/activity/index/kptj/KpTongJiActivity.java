/*
 * Lists records in pages of ten, with pull-to-refresh and automatic load-more. Each request sends
 * operate "5", rows 10 and l_date set to pageCursor. showResult rebuilds Kp items from the
 * "resmsg" array and sets pageCursor to the last item's "sqsjl", which the next request then
 * sends. loadType 0 (refresh or return from the add screen) and 1 (first load) clear kpList before
 * appending, while 2 (load-more) only appends. A page of fewer than ten items turns load-more off
 * and hides the footer.
 */
package com.renmetra.cwzx.activity.index.kptj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.kp.KpAddActivity;
import com.renmetra.cwzx.activity.index.kptj.adapter.KpListAdapter;
import com.renmetra.cwzx.activity.index.kptj.dao.Kp;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.LogUtil;
import com.renmetra.cwzx.view.PullRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class KpTongJiActivity extends AbsBaseActivity implements PullRefreshListView.OnRefreshListener, PullRefreshListView.OnLoadListener {

    @BindView(R.id.kptjLayout)
    LinearLayout kptjLayout;

    @BindView(R.id.pjtongjiListView)
    PullRefreshListView pjtongjiListView;


    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.rightImageBtn)
    ImageView rightImage;

    /**
     * Opens KpAddActivity with extra "dos" 1 and request code 1; a RESULT_OK return triggers a
     * reload in onActivityResult.
     */
    @OnClick({R.id.addKpLayout})
    void toAddKpActivity() {
        startActivityForResult(new Intent(this, KpAddActivity.class).putExtra("dos", 1), 1);
    }

    private KpListAdapter adapter;

    /**
     * Rows gathered across pages; the adapter is pointed at this list through refreshAdapter.
     */
    private ArrayList<Kp> kpList;
    private String[] statusNames;
    /**
     * 0 asks for the first page; after each successful page it holds the last row's "sqsjl".
     */
    private long pageCursor;

    @Override
    public View getStatusTargetView() {
        return kptjLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusNames = getResources().getStringArray(R.array.kp_status_arr);
        titleTextView.setText(getString(R.string.kptongji_str));
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.ico_xzkptj);
        pjtongjiListView.setOnRefreshListener(this);
        pjtongjiListView.setOnLoadListener(this);
        // The footer stays hidden until a full page of ten arrives.
        pjtongjiListView.setAutoLoadMore(true);
        pjtongjiListView.setFooterVis(false);

        kpList = new ArrayList<>();
        pageCursor = 0;

        // loadType 1 with progress shown; it is the only type whose failed result code shows the
        // empty state.
        loadPage(1, true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kptongji_;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK resets the cursor and swaps in a new list object; the
        // adapter keeps the old list until refreshAdapter hands it the new one.
        if (resultCode == RESULT_OK) {
            LogUtil.log("onActivityResult --> ");
            pageCursor = 0;
            kpList = new ArrayList<>();
            loadPage(0, false);
        }
    }

    /**
     * buildParams runs at call time, so the request carries the pageCursor value current at that
     * moment; loadType is final so the handler can capture it.
     */
    private void loadPage(final int loadType, boolean isShowProgress) {
        RequestManager.getInstance().request(this, "https://api.service.example" + ApiUrls.KP_URL, buildParams(), new JsonResponseHandler(this, isShowProgress) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                showContent();
                showResult(ResponseParser.parse(responseBody), loadType);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                pjtongjiListView.stopRefresh();
                pjtongjiListView.stopLoadMore();

            }
        });
    }

    private RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("operate", "5");
        params.put("rows", String.valueOf(10));
        params.put("l_date", String.valueOf(pageCursor));
        params = RequestSigner.sign(params);
        return params;
    }

    private void showResult(ApiResponse response, int loadType) {
        if (ResultCodes.SUCCESS.equals(response.getCode())) {
            try {
                // Clearing happens only after a successful result code, so a failed refresh keeps
                // the old rows on screen.
                if (loadType == 0 || loadType == 1) {
                    kpList.clear();
                }
                // Rows come from the "resmsg" key of the full JSON, not from the message text as
                // on the detail screen.
                JSONObject object = response.getJson();
                JSONArray jsonArray = object.optJSONArray("resmsg");
                ArrayList<Kp> tempList = new ArrayList<Kp>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    Kp kp = new Kp();
                    kp.setId(jsonObject.optString("id"));
                    kp.setKpCompanyName(jsonObject.optString("qymc"));
                    kp.setKpDate(jsonObject.optString("kprq"));
                    kp.setKpJinE(jsonObject.optString("jshj"));
                    int statusType = jsonObject.optInt("pjzt");
                    // An out-of-range status code leaves both the status name and the status value
                    // unset on this Kp.
                    if (statusNames != null && statusType < statusNames.length) {
                        kp.setKpStatusTypeName(statusNames[statusType]);
                        kp.setKpStatus(statusType);
                    }
                    // setKpDate is called a second time here, so the "sqrq" value is the one that
                    // remains.
                    kp.setKpDate(jsonObject.optString("sqrq"));
                    kp.setKpTypeName(jsonObject.optString("xmmc"));
                    kp.setSqrq_str(jsonObject.optString("sqrq_str"));
                    //最后一条数据游标，再请求的时候需要传递到服务器
                    pageCursor = jsonObject.optLong("sqsjl");
                    tempList.add(kp);
                }

                // For example, ten rows turn the footer and load-more on, while seven rows mean
                // the end was reached and turn both off.
                if (tempList.size() < 10) {
                    pjtongjiListView.setFooterVis(false);
                    pjtongjiListView.setCanLoadMore(false);
                } else if (tempList.size() >= 10) {
                    pjtongjiListView.setFooterVis(true);
                    pjtongjiListView.setCanLoadMore(true);
                }

                kpList.addAll(tempList);
                // The empty state shows only when no rows have been gathered at all, not merely
                // when the latest page was empty.
                if (kpList != null && kpList.size() > 0) {
                    showContent();
                    refreshAdapter();

                } else {
                    showEmpty3();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(response.getResMsg());
            pjtongjiListView.setFooterVis(false);
            pjtongjiListView.setCanLoadMore(false);
            if (loadType == 1) {
                showEmpty3();
            }
        }
        // Both stop calls run on every path, including a caught exception, so the spinners never
        // stay on after a response.
        pjtongjiListView.stopLoadMore();
        pjtongjiListView.stopRefresh();
    }

    /**
     * The first call creates and attaches the adapter; later calls pass the current kpList, which
     * matters because onActivityResult replaces the list object.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new KpListAdapter(kpList, this);
            pjtongjiListView.setAdapter(adapter);
        } else {
            adapter.setData(kpList);
            adapter.notifyDataSetChanged();
        }
    }


    private void showEmpty3() {
        showError();
        showStatusWithMessage(R.mipmap.worklog_no_, ResourceUtils.getString(R.string.no_datas_str));
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor makes the request fetch the first page; loadType 0 then clears the
        // old rows on success.
        pageCursor = 0;
        loadPage(0, false);
    }

    @Override
    public void onLoadMore() {
        // loadType 2 appends the page fetched with the cursor left by the previous page.
        loadPage(2, false);
    }
}
