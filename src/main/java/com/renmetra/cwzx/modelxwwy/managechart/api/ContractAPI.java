package com.renmetra.cwzx.modelxwwy.managechart.api;

import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.modelxwwy.managechart.ui.fragment.ContractFragment;
import com.renmetra.cwzx.util.ToastHelper;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Requests contract totals for one year (operate 702) and hands parsed amounts to
 * ContractFragment. On success the fragment gets state 3, or state 2 when the body or its "data"
 * object is missing. A failure shows the response text as a toast and sets state 5.
 */
public class ContractAPI extends Task<ContractFragment, String> {

    @BindView(R.id.tv_contract_all_money)
    TextView tvContractZy;

    public ContractAPI(ContractFragment contractFragment, String year) {
        super(contractFragment);
        addParam("operate", 702);
        addParam("year", year);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }


    @Override
    public void onProgress(ContractFragment obj, long pid, long id) {

    }

    @Override
    public void onSuccess(ContractFragment fragment, int state, String str, String jsonstr, JSONObject json) {
        if (str != null) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                // optString yields an empty string when sysdate is absent.
                String sysdate  = jsonObject.optString("sysdate");
                JSONObject dataobj = jsonObject.optJSONObject("data");
                if (dataobj != null) {
                    // optDouble yields NaN for a missing key, and that NaN passes into both the
                    // map and the formatted strings.
                    double hk = dataobj.optDouble("hk");
                    double qk = dataobj.optDouble("qk");
                    double ys = dataobj.optDouble("ys");
                    double ze = dataobj.optDouble("ze");
                    // LinkedHashMap keeps the order ys, hk, qk for the fragment; ze is passed only
                    // as formatted text.
                    Map<String, Float> mapdata = new LinkedHashMap<>();
                    mapdata.put("ys", (float) ys);
                    mapdata.put("hk", (float) hk);
                    mapdata.put("qk", (float) qk);
                    fragment.setState(3);
                    fragment.updateData(mapdata, formatAmount(ze), formatAmount(hk), formatAmount(qk), formatAmount(ys),sysdate);
                } else {
                    fragment.setState(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fragment.setState(2);
        }
    }

    public String formatAmount(double amount) {
        // Groups thousands and forces two decimals, so 1234567.5 gives "1,234,567.50" and 0.5
        // gives "0.50".
        DecimalFormat df = new DecimalFormat("###,###,##0.00");
        String money = df.format(amount);
        return money;
    }

    @Override
    public void onFailure(ContractFragment fragment, int state, String str, String jsonstr) {
        ToastHelper.getInstance().show(jsonstr);
        fragment.setState(5);
    }
}
