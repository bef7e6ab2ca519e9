/*
 * Shows a second tree report from the same doReport endpoint, posting operate "4" and filling each
 * node's two amount slots from ReportBean's bqmny and bnmny fields. initData, or a period picked
 * in the dialog, calls getData, the reply goes through processData, and init with the degist
 * methods turns the ReportBean tree into Element nodes for a TreeViewAdapter. A choose popup
 * either switches to a sibling report screen, finishing this one, or reloads this report for the
 * current date. The id counter and both Element lists are rebuilt on every successful reply.
 */
package com.renmetra.cwzx.ui.report;

import android.content.SharedPreferences;
import android.util.Log;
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

public class ReportZJLS_Activity extends BaseReportActitity {

	private TextView reportzjls_back;
	/**
	 * Assigned in initView and read later for the company name and for the request body, so
	 * initView must run before initData or preParams.
	 */
	private SharedPreferences sharedPreferences;
	private TextView reportzjls_time;
	private ImageView reportzjls_search;
	private ProgressBar reportzjls_progressbar;
	private ListView reportzjls_lv;
	private TextView reportzjls_choose;
	private TextView reportzjls_corpname;

	// 树状列表放数据的集合
	private ArrayList<Element> elements;

	// 树状列表放可变数据的集合
	private ArrayList<Element> elementsData;

	// 树形节点的id计数
	private int id;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_reportzjls);

		sharedPreferences = SharedPreferencesUitl.getSharedPreferences();
		reportzjls_time = (TextView) findViewById(R.id.reportzjls_time);
		reportzjls_choose = (TextView) findViewById(R.id.reportzjls_choose);
		reportzjls_back = (TextView) findViewById(R.id.reportzjls_back);
		reportzjls_search = (ImageView) findViewById(R.id.reportzjls_search);
		reportzjls_lv = (ListView) findViewById(R.id.reportzjls_lv);
		reportzjls_progressbar = (ProgressBar) findViewById(R.id.reportzjls_progressbar);

	}

	@Override
	protected void initListener() {
		reportzjls_choose.setOnClickListener(this);
		reportzjls_search.setOnClickListener(this);
		reportzjls_back.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		Date date2 = new Date();
		// format5 text becomes the period parameter, and format6 text is only displayed.
		String date = DateFormatUtils.format5.format(date2);
		String duration = DateFormatUtils.format6.format(date2);
		reportzjls_time.setText(duration);

		reportzjls_corpname = (TextView) findViewById(R.id.reportzjls_corpname);
		reportzjls_corpname.setText(sharedPreferences.getString("cname", ""));

		// When the check fails, nothing is requested and the list stays empty.
		Boolean hashPower = CheckPowers.isHashPower();
		if (hashPower) {
			getData(date);
		}
	}

	@Override
	protected void processClick(View v) {
		switch (v.getId()) {
		case R.id.reportzjls_choose:
			showChoose();
			break;
		case R.id.reportzjls_search:
			showSearch();
			break;
		case R.id.reportzjls_back:
			finish();
			break;
		}
	}

	/**
	 * Public, unlike the sibling screen's version; it clears the list first so a failed request
	 * never leaves an older report showing.
	 */
	public void getData(String date) {
		reportzjls_lv.setAdapter(null);
		reportzjls_progressbar.setVisibility(View.VISIBLE);
		RequestParams params = preParams(date);
		requestNet(HttpRequest.HttpMethod.POST, DZFApi.IP + DZFApi.PORT + "reportsvlt!doReport.action", params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				// Every reply body goes through processData; onFailure only shows a toast and
				// hides the progress bar.
				processData(result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Utils.showToast("服务器开小差了");
				reportzjls_progressbar.setVisibility(View.GONE);
			}
		});

	}

	private void processData(String result) {
		// A body not starting with "{", including an empty one, is handled as a failed request.
		if (result.startsWith("{")) {
			try {
				JSONObject json = new JSONObject(result);
				// A missing rescode reads as "" and lands in the empty-data branch.
				String rs = json.optString("rescode");
				if ("0".equals(rs)) {
					ReportBean json2Bean = GsonUtil.json2Bean(result, ReportBean.class);
					// Rebuilds both Element lists, which the adapter below takes as its data.
					init(json2Bean);
					LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
					// 配置treemap适配器
					TreeViewAdapter treeViewAdapter = new TreeViewAdapter(elements, elementsData, inflater);
					// 设置点击item监听器
					TreeViewItemClickListener treeViewItemClickListener = new TreeViewItemClickListener(treeViewAdapter);
					// 为treemap设置适配器
					reportzjls_progressbar.setVisibility(View.GONE);
					reportzjls_lv.setAdapter(treeViewAdapter);
					reportzjls_lv.setOnItemClickListener(treeViewItemClickListener);
				} else {
					reportzjls_progressbar.setVisibility(View.GONE);
					Utils.showToast("查询数据为空");
				}
			} catch (JSONException e) {
				// The class's toString is used as the log tag.
				Log.e(ReportZJLS_Activity.class.toString(), e.getMessage());
				reportzjls_progressbar.setVisibility(View.GONE);
				e.printStackTrace();
			}
		} else {
			reportzjls_progressbar.setVisibility(View.GONE);
			Utils.showToast("请求数据失败");
		}

	}

	/**
	 * Body fields match the sibling screen except operate, which is "4" here; missing preference
	 * values are sent as null.
	 */
	private RequestParams preParams(String date) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("systype", "0");
		params.addBodyParameter("token", sharedPreferences.getString("token", null));
		params.addBodyParameter("account_id", sharedPreferences.getString("account_id", null));
		params.addBodyParameter("account", sharedPreferences.getString("account", null));
		params.addBodyParameter("corp", sharedPreferences.getString("corp", null));
		params.addBodyParameter("cname", sharedPreferences.getString("cname", null));
		params.addBodyParameter("period", date);
		params.addBodyParameter("operate", "4");
		return params;
	}

	private void showSearch() {
		new ShowWheelBottonDialog(this).setShowBottonDialog(new ShowWheelBottonDialog.CallBack() {

			@Override
			public void regestTime(String time, String duration) {
				getData(time);
				// The label changes at once, before the new reply comes back.
				reportzjls_time.setText(duration);
			}
		});

	}

	// 显示popupwindow
	private void showChoose() {
		// The popup is anchored to the choose view, and its callback reports the picked position.
		new ShowReportPop(ReportZJLS_Activity.this, reportzjls_choose).setReportPopListener(new ShowReportPop.ReportPopListener() {

			@Override
			public void callBack(int position) {
				// Positions 0, 2, 3, 4 and 5 call enterActivity with another report class and then
				// finish this screen; position 1 stays here; any other position does nothing.
				switch (position) {
				case 0:
					enterActivity(ReportBoss_Activity.class);
					finish();
					break;
				case 1:
					// Position 1 resets to today: the format6 label is shown and the format5
					// period is requested, the same pair initData uses.
					Date now = new Date();
					String date = DateFormatUtils.format5.format(now);
					reportzjls_time.setText(DateFormatUtils.format6.format(now));
					getData(date);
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
					enterActivity(ReportLRB_Activity.class);
					finish();
					break;
				case 5:
					enterActivity(ReportCWFX_Activity.class);
					finish();
					break;
				}
			}

		});

	}

	/**
	 * Only roots are collected in elements, while elementsData gets every node. The counter
	 * restarts at 0, so ids follow depth-first order: a root with one child, followed by a
	 * childless root, gets ids 0, 1, 2.
	 */
	private void init(ReportBean json2Bean) {
		// 数据集合
		elements = new ArrayList<Element>();
		elementsData = new ArrayList<Element>();

		id = 0;
		// resmsg must be non-null, or size() throws a NullPointerException.
		for (int i = 0; i < json2Bean.resmsg.size(); i++) {
			degistRoot(json2Bean.resmsg.get(i), id++);
		}
	}

	private void degistRoot(ReportBean.Resmsg json2Bean, int id) {
		HashMap<String, String> map = new HashMap<String, String>();
		String projectname = json2Bean.projectname;
		String bqmny = json2Bean.bqmny;
		String bnmny = json2Bean.bnmny;
		map.put("projectname", projectname);
		// bqmny fills the "ncmny" key and bnmny fills "qmmny", so the adapter sees the same map
		// keys the sibling screen uses.
		map.put("ncmny", bqmny);
		map.put("qmmny", bnmny);

		// A non-null children list, even an empty one, sets the fifth Element argument to true; -1
		// is the parent id of a root.
		if (json2Bean.children != null) {
			Element e = new Element(map, 0, id, -1, true, false);
			for (int i = 0; i < json2Bean.children.size(); i++) {
				// this.id++ takes the next free number from the shared counter; the local id
				// shadows it and does not affect numbering.
				id = this.id++;
				degistChildren1(json2Bean.children.get(i), e, id);
			}
			// The root is added after its whole subtree, so in elementsData every node follows its
			// descendants.
			elements.add(e);
			elementsData.add(e);
		} else {
			Element e = new Element(map, 0, id++, -1, false, false);
			elements.add(e);
			elementsData.add(e);
		}

	}

	/**
	 * Level-1 node, linked to e by e's id and added after any children it has.
	 */
	private void degistChildren1(ReportBean.Children children, Element e, int id) {
		HashMap<String, String> map = new HashMap<String, String>();
		String projectname = children.projectname;
		String bqmny = children.bqmny;
		String bnmny = children.bnmny;
		map.put("projectname", projectname);
		map.put("ncmny", bqmny);
		map.put("qmmny", bnmny);

		if (children.children != null) {
			Element e1 = new Element(map, 1, id, e.getId(), true, false);
			for (int i = 0; i < children.children.size(); i++) {
				id = this.id++;
				degistChildren2(e1, children.children.get(i), id);
			}
			elementsData.add(e1);
		} else {
			Element e1 = new Element(map, 1, id++, e.getId(), false, false);
			elementsData.add(e1);
		}

	}

	/**
	 * Level-2 node under e1, built the same way.
	 */
	private void degistChildren2(Element e1, ReportBean.Children children, int id) {
		HashMap<String, String> map = new HashMap<String, String>();
		String projectname = children.projectname;
		String bqmny = children.bqmny;
		String bnmny = children.bnmny;
		map.put("projectname", projectname);
		map.put("ncmny", bqmny);
		map.put("qmmny", bnmny);

		if (children.children != null) {
			Element e2 = new Element(map, 2, id, e1.getId(), true, false);
			for (int i = 0; i < children.children.size(); i++) {
				id = this.id++;
				degistChildren3(e2, children.children.get(i), id);
			}
			elementsData.add(e2);
		} else {
			Element e2 = new Element(map, 2, id++, e1.getId(), false, false);
			elementsData.add(e2);
		}

	}

	/**
	 * Level-3 node under e2; its children become level-4 nodes.
	 */
	private void degistChildren3(Element e2, ReportBean.Children children, int id) {
		HashMap<String, String> map = new HashMap<String, String>();
		String projectname = children.projectname;
		String bqmny = children.bqmny;
		String bnmny = children.bnmny;
		map.put("projectname", projectname);
		map.put("ncmny", bqmny);
		map.put("qmmny", bnmny);

		if (children.children != null) {
			Element e3 = new Element(map, 3, id, e2.getId(), true, false);
			for (int i = 0; i < children.children.size(); i++) {
				id = this.id++;
				degistChildren4(e3, children.children.get(i), id);
			}
			elementsData.add(e3);
		} else {
			Element e3 = new Element(map, 3, id++, e2.getId(), false, false);
			elementsData.add(e3);
		}

	}

	/**
	 * The last level built: each level-4 node is created with the false flag, and any deeper
	 * children are not added.
	 */
	private void degistChildren4(Element e3, ReportBean.Children children, int id) {
		HashMap<String, String> map = new HashMap<String, String>();
		String projectname = children.projectname;
		String bqmny = children.bqmny;
		String bnmny = children.bnmny;
		map.put("projectname", projectname);
		map.put("ncmny", bqmny);
		map.put("qmmny", bnmny);

		Element e4 = new Element(map, 4, id++, e3.getId(), false, false);
		elementsData.add(e4);
	}

}
