/*
 * Shows the detail screen for one record. start() puts the record id into the intent, and onCreate
 * reads it along with the two label arrays. loadDetail then sends a signed request with operate
 * "6" and that id. On success, postEvent parses the response message as JSON, fills the header
 * text views, builds a Goods list from the "spbodys" array for GoodsAdapter and formats the three
 * totals. An HTTP failure, or a result code other than ResultCodes.SUCCESS, ends in showEmpty2,
 * which shows the no-data status instead of the content.
 */
package com.renmetra.cwzx.activity.index.kptj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.tax_raise_.dao.Goods;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.view.LListView;
import com.renmetra.cwzx.view.LoadingDialog;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class KpDetailActivity extends AbsBaseActivity implements View.OnClickListener {

    @BindView(R.id.kpDetailLayout)
    LinearLayout kpDetailLayout;

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @Override
    public View getStatusTargetView() {
        return kpDetailLayout;
    }

    @BindView(R.id.KpCompanyNameTv)
    TextView KpCompanyNameTv;

    @BindView(R.id.kpStatusTv)
    TextView kpStatusTv;

    @BindView(R.id.kp_type_Tv)
    TextView kpTypeTv;

    @BindView(R.id.kp_shenqingDateTv)
    TextView kpShenqingDateTv;

    @BindView(R.id.gmfInfoPanel)
    LinearLayout gmfInfoPanel;

    @BindView(R.id.shuihaoLayout)
    LinearLayout shuihaoLayout;

    @BindView(R.id.kp_c_shuihao_tv)
    TextView kp_c_shuihao_tv;

    @BindView(R.id.kaihuhang_Layout)
    LinearLayout kaihuhangLayout;

    @BindView(R.id.kp_comp_kaihuhang_tv)
    TextView kp_comp_kaihuhang_tv;

    @BindView(R.id.kaihuzhanghao_Layout)
    LinearLayout kaihuzhanghaoLayout;

    @BindView(R.id.kp_comp_kaihuaccount_tv)
    TextView kp_comp_kaihuaccount_tv;

    @BindView(R.id.kaipiaodianhua_layout)
    LinearLayout kpMobileLayout;

    @BindView(R.id.kp_compa_mobile_tv)
    TextView kp_compa_mobile_tv;

    @BindView(R.id.kpCompanyAddressLinearLayout)
    LinearLayout kpCompanyAddressLinearLayout;

    @BindView(R.id.kp_comp_address_tv)
    TextView kp_comp_address_tv;

    @BindView(R.id.lListView)
    LListView goodsDetailListView;

    @BindView(R.id.jshjTv)
    TextView jshjTv;

    @BindView(R.id.jehjTv)
    TextView jehjTv;
    @BindView(R.id.sehjTv)
    TextView sehjTv;

    @BindView(R.id.kpStatusLayout)
    LinearLayout kpStatusLayout;

    @BindView(R.id.kpAddRemarkTv)
    TextView kpAddRemarkTv;
    @BindView(R.id.tv_look_fp)
    TextView tvLookFp;

    /**
     * Record id from the "id" extra; when it is empty or missing, onCreate finishes the activity
     * before any request is sent.
     */
    private String kpId;

    /**
     * Bound to tvLookFp in onCreate; each click creates and shows a new LoadingDialog with an
     * empty message.
     */
    @Override
    public void onClick(View v) {

        LoadingDialog lodingDialog = new LoadingDialog(this, "");
        lodingDialog.show();
    }

    private ArrayList<String> remarkList = new ArrayList<>();
    /**
     * Labels from R.array.kp_status_arr and R.array.fp_type_arr, indexed in postEvent by the
     * server's "pjzt" and "fplx" codes.
     */
    private String[] statusNames;
    private String[] typeNames;


    /**
     * The "id" key written here must match the key onCreate reads, or the new screen finishes at
     * once.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, KpDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arrays are loaded before the request goes out, so they are in place when postEvent
        // indexes them.
        statusNames = getResources().getStringArray(R.array.kp_status_arr);
        typeNames = getResources().getStringArray(R.array.fp_type_arr);
        kpId = getIntent().getStringExtra("id");
        // The listener is set before the empty-id check, so it is attached even on the path that
        // calls finish().
        tvLookFp.setOnClickListener(this);
        if (TextUtils.isEmpty(kpId)) {
            finish();
            return;
        }
        titleTextView.setText(getResources().getString(R.string.kaipiao_detail_str));
        showLoading();
        loadDetail(kpId);
    }

    private void loadDetail(String kpId) {
        // The response handler forwards a parsed body to postEvent on success, and falls back to
        // the empty state on failure.
        RequestManager.getInstance().request(this, "https://api.service.example" + ApiUrls.KP_URL, buildParams(kpId), new JsonResponseHandler(this, false, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                postEvent(ResponseParser.parse(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                showEmpty2();
            }


        });
    }

    /**
     * Adds the id and operate "6", then returns whatever RequestSigner.sign gives back; the caller
     * sends that returned object, not the unsigned one.
     */
    private RequestParams buildParams(String kpId) {
        RequestParams params = new RequestParams();
        params.put("id", kpId);
        params.put("operate", "6");
        params = RequestSigner.sign(params);
        return params;
    }

    private void postEvent(ApiResponse response) {
        // Only the SUCCESS code fills the screen; any other code toasts the server's message and
        // shows the no-data state.
        if (ResultCodes.SUCCESS.equals(response.getCode())) {
            try {
                // showContent runs before parsing, so if a later step throws, the content stays
                // visible with only the fields set before the throw; the exception is just
                // printed.
                showContent();
                // In this response the message text itself is a JSON object holding every detail
                // field.
                JSONObject jsonObject = new JSONObject(response.getResMsg());

                int status = jsonObject.optInt("pjzt");
                // optInt gives 0 when "pjzt" is absent, so the first label shows; a code such as 5
                // with a four-entry array leaves the text unchanged.
                if (statusNames != null && status < statusNames.length) {
                    kpStatusTv.setText(statusNames[status]);
                }

                int type = jsonObject.optInt("fplx");
                if (typeNames != null && type < typeNames.length) {
                    kpTypeTv.setText(typeNames[type]);
                }
                KpCompanyNameTv.setText(jsonObject.optString("qymc"));
                kpShenqingDateTv.setText(jsonObject.optString("sqrq_str"));
                // A missing "khxz" also reads as 0 and hides the panel; the text views inside it
                // are still filled below.
                if (jsonObject.optInt("khxz") == 0) {
                    gmfInfoPanel.setVisibility(View.GONE);
                }
                kp_c_shuihao_tv.setText(jsonObject.optString("sh"));

                kp_comp_kaihuhang_tv.setText(jsonObject.optString("khh"));

                kp_comp_kaihuaccount_tv.setText(jsonObject.optString("khzh"));

                kp_compa_mobile_tv.setText(jsonObject.optString("kpdh"));
                kp_comp_address_tv.setText(jsonObject.optString("gsdz"));
                // If "spbodys" is absent, the list stays empty, and the adapter is still set so no
                // rows show.
                JSONArray jsonArray = jsonObject.optJSONArray("spbodys");
                List<Goods> goodsList = new ArrayList<>();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Goods goods = new Goods();
                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                        goods.setName(jsonObject1.optString("spmc"));
                        goods.setSe(jsonObject1.optString("se"));
                        goods.setHsje(jsonObject1.optString("hsje"));
                        goods.setZke(jsonObject1.optString("zke"));

                        goodsList.add(goods);
                    }
                }
                goodsDetailListView.setAdapter(new GoodsAdapter(goodsList));

                // optString returns "" for a missing key, so each total is written only when
                // present; a non-numeric value makes parseDouble throw into the catch, which skips
                // every field after it.
                if (!TextUtils.isEmpty(jsonObject.optString("jshj"))) {
                    jshjTv.setText(ResourceUtils.formatMoney(Double.parseDouble(jsonObject.optString("jshj"))));
                }

                if (!TextUtils.isEmpty(jsonObject.optString("mny"))) {
                    jehjTv.setText(ResourceUtils.formatMoney(Double.parseDouble(jsonObject.optString("mny"))));
                }

                if (!TextUtils.isEmpty(jsonObject.optString("se"))) {
                    sehjTv.setText(ResourceUtils.formatMoney(Double.parseDouble(jsonObject.optString("se"))));
                }
                kpAddRemarkTv.setText(jsonObject.optString("memo"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(response.getResMsg());
            showEmpty2();
        }
    }

    /**
     * Sets the no-data icon and message, then switches the base view to its error state.
     */
    private void showEmpty2() {
        showStatusWithMessage(R.mipmap.worklog_no_, ResourceUtils.getString(R.string.no_datas_str));
        showError();

    }

    /**
     * Adapter over the Goods list built in postEvent; item ids are just positions.
     */
    class GoodsAdapter extends BaseAdapter {
        List<Goods> goodsList;

        public GoodsAdapter(List<Goods> goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public int getCount() {
            return goodsList.size();
        }

        @Override
        public Object getItem(int position) {
            return goodsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated once and its five text views are cached in the tag; recycled
            // rows reuse them, so every branch below must set each view or old values would show.
            if (convertView == null) {
                convertView = ResourceUtils.inflate(R.layout.item_kp_detail_goods_list);
                viewHolder = new ViewHolder();
                viewHolder.nameView = convertView.findViewById(R.id.kp_good_name_tv);
                viewHolder.hsjeView = convertView.findViewById(R.id.kp_jebhs_tv);
                viewHolder.seView = convertView.findViewById(R.id.kp_se_tv);
                viewHolder.zkeView = convertView.findViewById(R.id.kp_zke_tv);
                viewHolder.zkeInfoView = convertView.findViewById(R.id.kp_zke_infoTv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Goods goods = goodsList.get(position);
            viewHolder.nameView.setText(goods.getName());
            if (!TextUtils.isEmpty(goods.getHsje())) {
                viewHolder.hsjeView.setText(ResourceUtils.formatMoney(Double.parseDouble(goods.getHsje())));
            } else {
                viewHolder.hsjeView.setText("");
            }
            if (!TextUtils.isEmpty(goods.getSe())) {
                viewHolder.seView.setText(ResourceUtils.formatMoney(Double.parseDouble(goods.getSe())));
            } else {
                viewHolder.seView.setText("");
            }
            if (!TextUtils.isEmpty(goods.getZke())) {

                // Only the exact string "0" counts as no discount; for example "12.5" shows the
                // info label and "-" plus formatMoney(12.5), while "0.00" would also take this
                // branch.
                if (!"0".equals(goods.getZke())) {
                    viewHolder.zkeInfoView.setVisibility(View.VISIBLE);
                    viewHolder.zkeView.setText("-" + ResourceUtils.formatMoney(Double.parseDouble(goods.getZke())));
                } else {
                    // INVISIBLE rather than GONE keeps the label's space, so the row layout does
                    // not shift.
                    viewHolder.zkeInfoView.setVisibility(View.INVISIBLE);
                    viewHolder.zkeView.setText("");
                }

            } else {
                viewHolder.zkeInfoView.setVisibility(View.INVISIBLE);
                viewHolder.zkeView.setText("");
            }

            return convertView;
        }

        class ViewHolder {
            private TextView nameView;
            private TextView hsjeView;
            private TextView seView;
            private TextView zkeView;
            private TextView zkeInfoView;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kp_detail;
    }
}
