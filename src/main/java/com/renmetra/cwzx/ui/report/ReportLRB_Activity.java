/*
 * Shows a profit statement as an expandable tree. initData stamps the current date and, when
 * CheckPowers.isHashPower() allows, calls getData, which posts the period and stored session
 * values to the report endpoint. processData checks the reply's rescode and maps the body to a
 * ReportBean. The degist methods then flatten its nested entries into two Element lists that share
 * one running id counter, and those lists feed a TreeViewAdapter and its click listener. The
 * choose popup either switches to another report activity or reloads the current date, and the
 * search dialog reloads a chosen period.
 */
package com.renmetra.cwzx.ui.report;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.BaseReportActitity;
import com.renmetra.cwzx.bean.ReportBean;
import com.renmetra.cwzx.ui.treeview.Element;
import com.renmetra.cwzx.ui.treeview.TreeViewAdapter;
import com.renmetra.cwzx.ui.treeview.TreeViewItemClickListener;
import com.renmetra.cwzx.utils.CheckPowers;
import com.renmetra.cwzx.utils.DZFApi;
import com.renmetra.cwzx.utils.DateFormatUtils;
import com.renmetra.cwzx.utils.GsonUtil;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;
import com.renmetra.cwzx.utils.ShowReportPop;
import com.renmetra.cwzx.utils.ShowWheelBottonDialog;
import com.renmetra.cwzx.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 利润表的Act
 */
public class ReportLRB_Activity extends BaseReportActitity {


    /**
     * Assigned from SharedPreferencesUitl in initView; initData and preParams both read it, so
     * initView has to run before either of them.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Holds the readable label (format6 output or the dialog's btime), while the value sent as
     * period is a separately formatted string.
     */
    private TextView reporplrb_time;
    private TextView reportlrb_corpname;
    private TextView reporplrb_back;
    private TextView reporplrb_show;
    private TextView reporplrb_choose;
    private ImageView reporplrb_search;
    /**
     * Top-level nodes only, in response order, handed to TreeViewAdapter as its first list.
     */
    private ArrayList<Element> elements;
    /**
     * Every node at every depth. A child is added before its parent, so a root A with child B
     * whose child is C yields the order C, B, A.
     */
    private ArrayList<Element> elementsData;
    private ListView reportlrb_lv;
    private ProgressBar reportlrb_progressbar;


    /**
     * Running counter shared by init and every degist method; it only grows during one build,
     * which gives each Element a distinct id.
     */
    private int id;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reportlrb);
        sharedPreferences = SharedPreferencesUitl.getSharedPreferences();

        reporplrb_time = (TextView) findViewById(R.id.reporplrb_time);
        reporplrb_back = (TextView) findViewById(R.id.reporplrb_back);
        reporplrb_choose = (TextView) findViewById(R.id.reporplrb_choose);
        reporplrb_search = (ImageView) findViewById(R.id.reporplrb_search);
        reportlrb_lv = (ListView) findViewById(R.id.reportlrb_lv);

        reportlrb_progressbar = (ProgressBar) findViewById(R.id.reportlrb_progressbar);
    }

    @Override
    protected void initListener() {
        reporplrb_choose.setOnClickListener(this);
        reporplrb_search.setOnClickListener(this);
        reporplrb_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // One Date feeds both formats, so the label and the requested period refer to the same
        // moment.
        Date date = new Date();
        String year = DateFormatUtils.format5.format(date);
        String formatTime = DateFormatUtils.format6.format(date);
        reporplrb_time.setText(formatTime);


        reportlrb_corpname = (TextView) findViewById(R.id.reportlrb_corpname);
        reportlrb_corpname.setText(sharedPreferences.getString("cname", ""));

        // Without this permission no request is made and the list stays empty, though the time
        // label and company name are still filled in.
        Boolean ishash = CheckPowers.isHashPower();
        if (ishash) {
            getData(year);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.reporplrb_back:
                finish();
                break;
            case R.id.reporplrb_choose:
                showChoose();
                break;
            case R.id.reporplrb_search:
                showSearch();
                break;
        }
    }

    public void getData(String period) {
        // Clearing the adapter first keeps rows of the previous period from staying on screen
        // while the new request runs.
        reportlrb_lv.setAdapter(null);
        reportlrb_progressbar.setVisibility(View.VISIBLE);
        RequestParams params = preParams(period);
        // The success callback is the only path into processData; a network failure just hides the
        // spinner and shows a toast.
        requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "reportsvlt!doReport.action", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                processData(result);
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                Utils.showToast("服务器开小差了");
                reportlrb_progressbar.setVisibility(View.GONE);
            }
        });
    }

    private void processData(String result) {
        // A body that does not start with '{', including an empty one, is reported as a failed
        // request without any attempt to parse it.
        if (result.startsWith("{")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String rs = jsonObject.optString("rescode");
                // Only rescode "0" counts as success; a missing rescode makes optString return an
                // empty string, which falls to the failure branch.
                if ("0".equals(rs)) {
                    // The body is parsed twice: org.json reads only rescode, then GsonUtil maps
                    // the whole body to ReportBean for building the tree.
                    ReportBean json2Bean = GsonUtil.json2Bean(result, ReportBean.class);
                    // init has to finish before the adapter is created, because it replaces the
                    // elements and elementsData fields the adapter receives.
                    init(json2Bean);
                    LayoutInflater i = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    TreeViewAdapter treeViewAdapter = new TreeViewAdapter(elements, elementsData, i);
                    TreeViewItemClickListener treeViewItemClickListener = new TreeViewItemClickListener(treeViewAdapter);
                    reportlrb_progressbar.setVisibility(View.GONE);
                    reportlrb_lv.setAdapter(treeViewAdapter);
                    reportlrb_lv.setOnItemClickListener(treeViewItemClickListener);
                }else {
                    reportlrb_progressbar.setVisibility(View.GONE);
                    Utils.showToast("请求数据失败");
                }

            } catch (JSONException e) {
                // A JSONException is only printed; no toast is shown on this path.
                e.printStackTrace();
            }
        } else {
            reportlrb_progressbar.setVisibility(View.GONE);
            Utils.showToast("请求数据失败");
        }
    }

    /**
     * Preference values are read with a null default rather than an empty string; systype and
     * operate are fixed, and period is the only parameter that changes between calls.
     */
    private RequestParams preParams(String period) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("systype", "0");
        params.addBodyParameter("token", sharedPreferences.getString("token", null));
        params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
        params.addBodyParameter("account", sharedPreferences.getString("account", null));
        params.addBodyParameter("corp", sharedPreferences.getString("corp", null));
        params.addBodyParameter("cname", sharedPreferences.getString("cname", null));
        params.addBodyParameter("period", period);
        params.addBodyParameter("operate", "3");
        return params;
    }

    private void showChoose() {
        ShowReportPop showReportPop = new ShowReportPop(this, reporplrb_choose);
        showReportPop.setReportPopListener(new ShowReportPop.ReportPopListener() {
            @Override
            public void callBack(int id) {
                // Every id except 4 opens another report activity and finishes this one. Id 4
                // stays here and reloads today's date, dropping any period picked through search.
                switch (id) {
                    case 0:
                        enterActivity(ReportBoss_Activity.class);
                        finish();
                        break;
                    case 1:
                        enterActivity(ReportZJLS_Activity.class);
                        finish();
                        break;
                    case 2:
                        enterActivity(ReportZCFZ_Activity.class);
                        finish();
                        break;
                    case 3:
                        enterActivity(ReportMX_Activity.class);
                        finish();
                        break;
                    case 4:
                        Date date = new Date();
                        String year = DateFormatUtils.format5.format(date);
                        reporplrb_time.setText(DateFormatUtils.format6.format(date));
                        getData(year);
                        break;
                    case 5:
                        enterActivity(ReportCWFX_Activity.class);
                        finish();
                        break;
                }
            }
        });
    }

    private void showSearch() {
        ShowWheelBottonDialog showWheelBottonDialog = new ShowWheelBottonDialog(this);
        showWheelBottonDialog.setShowBottonDialog(new ShowWheelBottonDialog.CallBack() {
            @Override
            public void regestTime(String time, String btime) {
                // time is sent as the period, and btime is only the label shown, the same split
                // that initData makes.
                reporplrb_time.setText(btime);
                getData(time);
            }
        });
    }


    /**
     * Rebuilds both lists from scratch and resets id to 0, so a reload never mixes nodes or ids
     * from an earlier response.
     */
    private void init(ReportBean json2Bean) {
        elements = new ArrayList<>();
        elementsData = new ArrayList();
        id = 0;
        for (int i = 0; i < json2Bean.resmsg.size(); i++) {
            // id++ hands the current counter to the root, and its descendants then advance it
            // further, so the next root starts after them. For root A with children B (which has
            // child C) and D, followed by root E, the ids are A=0, B=1, C=2, D=3, E=4.
            degistRoot(json2Bean.resmsg.get(i), id++);
        }
    }

    /**
     * Creates a root with parent -1 and depth argument 0. It is added to both lists only after its
     * whole subtree has gone into elementsData.
     */
    private void degistRoot(ReportBean.Resmsg resmsg, int pid) {

        HashMap<String, String> map = new HashMap<String, String>();
        String type = resmsg.projectname;
        String name = resmsg.bnmny;
        String age = resmsg.bqmny;
        // projectname keeps its own key, bqmny is stored under ncmny and bnmny under qmmny. All
        // five builders repeat this mapping, so renaming a key means changing each of them.
        map.put("projectname", type);
        map.put("ncmny", age);
        map.put("qmmny", name);

        // Only a null children list marks a leaf; a non-null empty list still takes this branch,
        // so the node is flagged true although no child is added.
        if (resmsg.children != null) {

            Element e1 = new Element(map, 0, pid, -1, true, false);

            for (int i = 0; i < resmsg.children.size(); i++) {
                // Each child takes the next counter value as its own id, which comes after every
                // id used by earlier siblings' subtrees.
                pid = id++;
                degistChildren1(resmsg.children.get(i), e1, pid);
            }
            elements.add(e1);
            elementsData.add(e1);
        } else {
            Element e1 = new Element(map, 0, pid, -1, false, false);
            pid++;
            elements.add(e1);
            elementsData.add(e1);
        }
    }

    /**
     * Depth-1 node whose parent is e0.getId(). This level and every deeper one adds only to
     * elementsData, never to elements.
     */
    private void degistChildren1(ReportBean.Children resmsg, Element e0, int pid) {

        HashMap<String, String> map = new HashMap<String, String>();

        String type = resmsg.projectname;
        String name = resmsg.bnmny;
        String age = resmsg.bqmny;
        map.put("projectname", type);
        map.put("ncmny", age);
        map.put("qmmny", name);
        if (resmsg.children != null) {


            Element e1 = new Element(map, 1, pid, e0.getId(), true, false);

            for (int i = 0; i < resmsg.children.size(); i++) {
                pid = id++;
                degistChildren2(e1, resmsg.children.get(i), pid);
            }
            elementsData.add(e1);
        } else {
            Element e1 = new Element(map, 1, pid, e0.getId(), false, false);
            pid++;
            elementsData.add(e1);
        }
    }

    /**
     * Same pattern one level lower, with depth argument 2 and parent id e1.getId().
     */
    private void degistChildren2(Element e1, ReportBean.Children resmsg, int pid) {

        HashMap<String, String> map = new HashMap<String, String>();

        String type = resmsg.projectname;
        String name = resmsg.bnmny;
        String age = resmsg.bqmny;

        map.put("projectname", type);
        map.put("ncmny", age);
        map.put("qmmny", name);
        if (resmsg.children != null) {

            Element e2 = new Element(map, 2, pid, e1.getId(), true, false);

            for (int i = 0; i < resmsg.children.size(); i++) {
                pid = id++;
                degistChildren3(e2, resmsg.children.get(i), pid);
            }
            elementsData.add(e2);
        } else {
            Element e2 = new Element(map, 2, pid, e1.getId(), false, false);
            pid++;
            elementsData.add(e2);
        }
    }

    /**
     * Depth 3; its children are handed to degistChildren4, the last level that gets built.
     */
    private void degistChildren3(Element e2, ReportBean.Children resmsg, int pid) {

        HashMap<String, String> map = new HashMap<String, String>();
        String type = resmsg.projectname;
        String name = resmsg.bnmny;
        String age = resmsg.bqmny;
        map.put("projectname", type);
        map.put("ncmny", age);
        map.put("qmmny", name);
        if (resmsg.children != null) {
            Element e23 = new Element(map, 3, pid, e2.getId(), true, false);

            for (int i = 0; i < resmsg.children.size(); i++) {
                pid = id++;
                degistChildren4(e23, resmsg.children.get(i), pid);
            }
            elementsData.add(e23);
        } else {
            Element e23 = new Element(map, 3, pid, e2.getId(), false, false);
            pid++;
            elementsData.add(e23);
        }
    }

    /**
     * Depth 4 always yields a leaf: the entry's own children field is never read, so anything
     * nested below this level is left out of the tree.
     */
    private void degistChildren4(Element e3, ReportBean.Children resmsg, int pid) {
        HashMap<String, String> map = new HashMap<String, String>();
        String type = resmsg.projectname;
        String name = resmsg.bnmny;
        String age = resmsg.bqmny;
        map.put("projectname", type);
        map.put("ncmny", age);
        map.put("qmmny", name);
        Element e34 = new Element(map, 4, pid, e3.getId(), false, false);
        pid++;
        elementsData.add(e34);
    }
}
