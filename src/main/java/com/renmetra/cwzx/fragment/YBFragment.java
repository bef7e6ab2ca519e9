/*
 * Loads one period's summary report from the server and fills a fixed form of text views with it.
 * onLoad builds the request from stored login values plus the period and posts it to the report
 * action with operate "1". It then parses the reply into four maps, which onCreateSuccessedView
 * reads by position and key, and check from the base class turns that list into the loading page
 * state. checkRight stores the permission flag in hashPower, and degistStringData reads it to
 * decide whether a server error message is shown as a toast.
 */
package com.renmetra.cwzx.fragment;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseFragment;
import com.renmetra.cwzx.customcontrol.LoadingPage;
import com.renmetra.cwzx.http.HttpUtilsGetData;
import com.renmetra.cwzx.utils.CheckPowers;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class YBFragment extends BaseFragment {
    private List<Map<String, String>> data;
    /**
     * Set by checkRight and read in degistStringData only when the server returns a non-zero code.
     */
    private Boolean hashPower;
    private Boolean isFirstEnter = true;//是否第一次进入页面 

    /**
     * Only start is sent, as the period. The parsed list replaces data on every load, so an
     * earlier successful result is not kept after a failed one.
     */
    @Override
    public LoadingPage.ResultState onLoad(String start, String end) {
        Map<String, String> map = getParams(start);
        String netData = HttpUtilsGetData.getNetData(DZFApi.IP + DZFApi.PORT
                + "reportsvlt!doReport.action", map);
        data = degistStringData(netData);
        return check(data);
    }

    /**
     * Values missing from the shared preferences are sent as empty strings rather than left out,
     * so every request carries the same eight keys.
     */
    private Map<String, String> getParams(String start) {
        Map<String, String> params = new HashMap<String, String>();
        SharedPreferences sharedPreferences = SharedPreferencesUitl
                .getSharedPreferences();
        params.put("systype", "0");
        String token = sharedPreferences.getString("token", "");
        params.put("token", token);
        String account_id = sharedPreferences.getString("account_id", "");
        params.put("account_id", account_id);
        String account = sharedPreferences.getString("account", "");
        params.put("account", account);
        String corp = sharedPreferences.getString("corp", "");
        params.put("corp", corp);
        String cname = sharedPreferences.getString("cname", "");
        params.put("cname", cname);
        params.put("period", start);

        params.put("operate", "1");
        return params;
    }

    /**
     * Both branches return at once, so the only effect is storing the current permission flag for
     * degistStringData.
     */
    @Override
    public void checkRight() {
        hashPower = CheckPowers.isHashPower();
        if (!hashPower) {
            return;
        }else{
            return;
        }
    }

    /**
     * 如果数据获取成功调用此方法
     */
    @Override
    public View onCreateSuccessedView() {
        // Reads fixed positions of data: index 0 holds djpz/kjpz/scdj, 1 the eight fzze to zcze
        // values, 2 the bysr to lrze values and 3 the seven cjs to zzs values. This matches the
        // order degistStringData builds them in, so this view needs the full four-element list.
        View inflate = Utils.inflate(R.layout.fragment_yb);
        ScrollView yb_scroll = (ScrollView) inflate
                .findViewById(R.id.yb_scroll);
        TextView yb_djpz = (TextView) inflate.findViewById(R.id.yb_djpz);
        yb_djpz.setText(data.get(0).get("djpz"));
        TextView yb_kjpz = (TextView) inflate.findViewById(R.id.yb_kjpz);
        yb_kjpz.setText(data.get(0).get("kjpz"));
        TextView yb_scdj = (TextView) inflate.findViewById(R.id.yb_scdj);
        yb_scdj.setText(data.get(0).get("scdj"));
        TextView yb_fzze = (TextView) inflate.findViewById(R.id.yb_fzze);
        yb_fzze.setText(data.get(1).get("fzze"));
        TextView yb_jzc = (TextView) inflate.findViewById(R.id.yb_jzc);
        yb_jzc.setText(data.get(1).get("jzc"));
        TextView yb_xj = (TextView) inflate.findViewById(R.id.yb_xj);
        yb_xj.setText(data.get(1).get("xj"));
        TextView yb_xjye = (TextView) inflate.findViewById(R.id.yb_xjye);
        yb_xjye.setText(data.get(1).get("xjye"));
        TextView yb_yh = (TextView) inflate.findViewById(R.id.yb_yh);
        yb_yh.setText(data.get(1).get("yh"));
        TextView yb_yhye = (TextView) inflate.findViewById(R.id.yb_yhye);
        yb_yhye.setText(data.get(1).get("yhye"));
        TextView yb_zcfz = (TextView) inflate.findViewById(R.id.yb_zcfz);
        yb_zcfz.setText(data.get(1).get("zcfz"));
        TextView yb_zcze = (TextView) inflate.findViewById(R.id.yb_zcze);
        yb_zcze.setText(data.get(1).get("zcze"));

        TextView yb_bysr = (TextView) inflate.findViewById(R.id.yb_bysr);
        yb_bysr.setText(data.get(2).get("bysr"));
        TextView yb_byzc = (TextView) inflate.findViewById(R.id.yb_byzc);
        yb_byzc.setText(data.get(2).get("byzc"));
        TextView yb_gxfy = (TextView) inflate.findViewById(R.id.yb_gxfy);
        yb_gxfy.setText(data.get(2).get("gxfy"));
        TextView yb_jycg = (TextView) inflate.findViewById(R.id.yb_jycg);
        yb_jycg.setText(data.get(2).get("jycg"));
        TextView yb_lrze = (TextView) inflate.findViewById(R.id.yb_lrze);
        yb_lrze.setText(data.get(2).get("lrze"));

        TextView yb_cjs = (TextView) inflate.findViewById(R.id.yb_cjs);
        yb_cjs.setText(data.get(3).get("cjs"));
        TextView yb_dfjyfj = (TextView) inflate.findViewById(R.id.yb_dfjyfj);
        yb_dfjyfj.setText(data.get(3).get("dfjyfj"));
        TextView yb_jjsj = (TextView) inflate.findViewById(R.id.yb_jjsj);
        yb_jjsj.setText(data.get(3).get("jjsj"));
        TextView yb_jyfj = (TextView) inflate.findViewById(R.id.yb_jyfj);
        yb_jyfj.setText(data.get(3).get("jyfj"));
        TextView yb_qysds = (TextView) inflate.findViewById(R.id.yb_qysds);
        yb_qysds.setText(data.get(3).get("qysds"));
        TextView yb_yys = (TextView) inflate.findViewById(R.id.yb_yys);
        yb_yys.setText(data.get(3).get("yys"));
        TextView yb_zzs = (TextView) inflate.findViewById(R.id.yb_zzs);
        yb_zzs.setText(data.get(3).get("zzs"));

        return inflate;
    }

    /**
     * 数据处理
     */
    private List<Map<String, String>> degistStringData(String mData) {
        // Returns the four maps only when rescode is "0" and resmsg parses to an array of at least
        // four objects. Every other path, including malformed JSON, returns the empty list, and
        // any exception is only printed.
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(mData);
            // resmsg is taken as text and parsed again below, so the server may send the array
            // either as a JSON array or as a string holding one.
            String rescode = jsonObject.get("rescode").toString();
            String resmsg = jsonObject.get("resmsg").toString();
            // Any rescode other than "0" skips parsing. rescode and resmsg must both be present,
            // or get() throws and the catch returns the empty list.
            if ("0".equals(rescode)) {
                JSONArray array = new JSONArray(resmsg);
                // Reads exactly indexes 0 to 3 and ignores any further elements. With fewer than
                // four, nothing is read and an empty list is returned.
                if (array.length() >= 4) {
                    for (int i = 0; i < 4; i++) {
                        // optString yields an empty string for a missing key, so absent fields
                        // show as blank text instead of failing the parse.
                        jsonObject = array.getJSONObject(i);
                        if (i == 0) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("djpz", jsonObject.optString("djpz"));
                            map.put("kjpz", jsonObject.optString("kjpz"));
                            map.put("scdj", jsonObject.optString("scdj"));
                            listData.add(map);
                        }
                        if (i == 1) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("fzze", jsonObject.optString("fzze"));
                            map.put("jzc", jsonObject.optString("jzc"));
                            map.put("xj", jsonObject.optString("xj"));
                            map.put("xjye", jsonObject.optString("xjye"));
                            map.put("yh", jsonObject.optString("yh"));
                            map.put("yhye", jsonObject.optString("yhye"));
                            map.put("zcfz", jsonObject.optString("zcfz"));
                            map.put("zcze", jsonObject.optString("zcze"));
                            listData.add(map);
                        }
                        if (i == 2) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("bysr", jsonObject.optString("bysr"));
                            map.put("byzc", jsonObject.optString("byzc"));
                            map.put("gxfy", jsonObject.optString("gxfy"));
                            map.put("jycg", jsonObject.optString("jycg"));
                            map.put("lrze", jsonObject.optString("lrze"));
                            listData.add(map);
                        }
                        if (i == 3) {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("cjs", jsonObject.optString("cjs"));
                            map.put("dfjyfj", jsonObject.optString("dfjyfj"));
                            map.put("jjsj", jsonObject.optString("jjsj"));
                            map.put("jyfj", jsonObject.optString("jyfj"));
                            map.put("qysds", jsonObject.optString("qysds"));
                            map.put("yys", jsonObject.optString("yys"));
                            map.put("zzs", jsonObject.optString("zzs"));
                            listData.add(map);
                        }
                    }
                    return listData;
                }
            } else if (resmsg != null && resmsg.length() > 0 && hashPower) {
                Utils.showToast(resmsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listData;
    }
}
