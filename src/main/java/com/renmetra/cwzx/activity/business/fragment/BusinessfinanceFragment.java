/*
 * Shows a finance home screen: a grid of function entries read from an asset list, a top bar with
 * the stored company name and upload, scan and message buttons, a scrolling bar, and four summary
 * panels. createView inflates the layout, loads the grid items once and wires every view. Each
 * onResume rebuilds the grid, sends the index request and re-reads the company name. The response
 * handler stores two JSON arrays, refreshes the scrolling bar, and either fills the panels or
 * swaps them for a placeholder. The TextView lists are filled in a fixed order in initViews and
 * read by index in showIndexData, so the two must stay in step.
 */
package com.renmetra.cwzx.activity.business.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.cwzx.AppConfig;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.adapter.FunctionGridAdapter;
import com.renmetra.cwzx.activity.index.bar.MarqueeViewBarFragment;
import com.renmetra.cwzx.activity.index.invoicevat.InvoiceListMainActivity;
import com.renmetra.cwzx.activity.index.piaoju.progress.list.PjProgressListActivity;
import com.renmetra.cwzx.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.cwzx.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.cwzx.activity.report.ProfitReportActivity;
import com.renmetra.cwzx.activity.report.boss.BossReportActivity;
import com.renmetra.cwzx.base.BaseShowFragment;
import com.renmetra.cwzx.dao.ZbMsgDao;
import com.renmetra.cwzx.dao.model.ModelItemDao;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.http.ResponseParser;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.publicmodel.enterprise.CompanyListActivity_;
import com.renmetra.cwzx.publicmodel.message.MessageActivity;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.CompanyUtil;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;
import com.renmetra.cwzx.util.AssetHelper;
import com.renmetra.cwzx.view.ExpandGridView;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Clicks on the top bar and on the four panels all come back to this fragment's onClick, which
 * tells them apart by view id.
 */
public class BusinessfinanceFragment extends BaseShowFragment implements View.OnClickListener {

    private ExpandGridView gridView;

    private RelativeLayout topLayoutPanel;

    private ImageView chageIconIv;

    private TextView corpNameTv;
    private ImageView rightImageView;
    private ImageView uploadImageView;
    private RelativeLayout topRightLayoutTwo;
    private RelativeLayout topRightLayoutOne;
    private ImageView messageImageView;

    private TextView unreadMsgTv;
    private MarqueeViewBarFragment marqueeBar;
    private RelativeLayout topRightMessage;
    private LinearLayout cwjdLayout;
    private LinearLayout cwzbLayout;
    private LinearLayout fpqdLayout;
    private LinearLayout zjzkLayout;
    private LinearLayout noLookLayout;
    /**
     * Each list holds its TextViews in the order initViews adds them; showIndexData writes to them
     * by position, so index 0 of cwjdTextViews is always the status view, and so on.
     */
    List<TextView> cwjdTextViews = new ArrayList<>();
    List<TextView> cwzbTextViews = new ArrayList<>();
    List<TextView> fpqdTextViews = new ArrayList<>();
    List<TextView> zjzkTextViews = new ArrayList<>();
    List<TextView> ysyfTextViews = new ArrayList<>();


    /**
     * Loaded once per created view and handed to a new grid adapter on every resume.
     */
    private List<ModelItemDao> financeItems;

    /**
     * Left empty; the index data is requested from onResume through loadIfPending instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.business_finance_fragment, null);
        // Items come from a JSON file in the app assets, so the grid contents are fixed by that
        // file rather than by the server.
        financeItems = AssetHelper.loadModelItems("funFinanceList.json");
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        SmartRefreshLayout swipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        topLayoutPanel = (RelativeLayout) view.findViewById(R.id.toplayoutPanel);
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        topLayoutPanel.setPadding(0, ResourceUtils.getStatusBarHeight(getActivity()),
                0, 0);
        chageIconIv = (ImageView) view.findViewById(R.id.main_chageIcon);
        LinearLayout topViewCorp = (LinearLayout) view.findViewById(R.id.top_view_corp);
        topViewCorp.setOnClickListener(this);
        corpNameTv = (TextView) view.findViewById(R.id.top_view_tv_cname);
        // 初始化title 公司名称
        corpNameTv.setText(SpUtil.getCompanyName());
        rightImageView = (ImageView) view.findViewById(R.id.indexRightImageView);
        uploadImageView = (ImageView) view.findViewById(R.id.indexUpLoadImageView);
        topRightLayoutTwo = (RelativeLayout) view.findViewById(R.id.topRightLayout2);
        topRightLayoutOne = (RelativeLayout) view.findViewById(R.id.topRightLayout1);
        topRightMessage = (RelativeLayout) view.findViewById(R.id.top_right_message);
        unreadMsgTv = (TextView) view.findViewById(R.id.unread_msg_number);
        unreadMsgTv.setVisibility(View.GONE);
        messageImageView = (ImageView) view.findViewById(R.id.image_message);
        topRightLayoutTwo.setVisibility(View.VISIBLE);
        topRightLayoutOne.setVisibility(View.VISIBLE);
        topLayoutPanel.setBackgroundColor(Color.WHITE);
        corpNameTv.setTextColor(Color.BLACK);
        messageImageView.setColorFilter(Color.argb(255, 51, 51, 51));
        topViewCorp.setOnClickListener(this);
        topRightMessage.setOnClickListener(this);
        topRightLayoutTwo.setOnClickListener(this);
        topRightLayoutOne.setOnClickListener(this);
        gridView = (ExpandGridView) view.findViewById(R.id.indexGridView);
        swipeRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        noLookLayout = (LinearLayout) view.findViewById(R.id.lin_no_look);
        // The lists are fields that outlive a single view, so they are emptied before refilling;
        // without this a second initViews would append, e.g. cwjdTextViews would grow to 6 entries
        // and get(0) would still point at a view from the old layout.
        cwjdTextViews.clear();
        cwzbTextViews.clear();
        fpqdTextViews.clear();
        zjzkTextViews.clear();
        ysyfTextViews.clear();


        //财务进度
        cwjdLayout = (LinearLayout) view.findViewById(R.id.index_cwjd_layout);
        cwjdTextViews.add((TextView) view.findViewById(R.id.index_cwjd_statusTv));
        cwjdTextViews.add((TextView) view.findViewById(R.id.index_cwjd_scdjTv));
        cwjdTextViews.add((TextView) view.findViewById(R.id.index_cwjd_kjpzTv));
        //财务指标
        cwzbLayout = (LinearLayout) view.findViewById(R.id.index_cwzb_layout);
        cwzbTextViews.add((TextView) view.findViewById(R.id.index_cwzb_jlrTv));
        cwzbTextViews.add((TextView) view.findViewById(R.id.index_cwzb_srTv));
        cwzbTextViews.add((TextView) view.findViewById(R.id.index_cwzb_zcTv));
        cwzbTextViews.add((TextView) view.findViewById(R.id.index_cwzb_fyTv));
        //发票清单
        fpqdLayout = (LinearLayout) view.findViewById(R.id.index_fpqd_layout);
        fpqdTextViews.add((TextView) view.findViewById(R.id.index_fpqd_xxfpInfoTv));
        fpqdTextViews.add((TextView) view.findViewById(R.id.index_fpqd_jxfpInfoTv));
        //资金账款
        zjzkLayout = (LinearLayout) view.findViewById(R.id.index_zjzk_ysyf_layout);
        // The first four views belong to the funds section and the next four to the
        // receivables/payables rows; both sit inside zjzkLayout, which has the only click handler
        // for them.
        zjzkTextViews.add((TextView) view.findViewById(R.id.index_bottom_zjsr_bqTv));
        zjzkTextViews.add((TextView) view.findViewById(R.id.index_bottom_zjsr_ljTv ));
        zjzkTextViews.add((TextView) view.findViewById(R.id.index_bottom_zjzf_bqTv ));
        zjzkTextViews.add((TextView) view.findViewById(R.id.index_bottom_zjzf_ljTv ));
        ysyfTextViews.add((TextView) view.findViewById(R.id.index_bottom_yszk_bqTv ));
        ysyfTextViews.add((TextView) view.findViewById(R.id.index_bottom_yszk_ljTv ));
        ysyfTextViews.add((TextView) view.findViewById(R.id.index_bottom_yfzk_bqTv ));
        ysyfTextViews.add((TextView) view.findViewById(R.id.index_bottom_yfzk_ljTv ));
        cwjdLayout.setOnClickListener(this);
        cwzbLayout.setOnClickListener(this);
        fpqdLayout.setOnClickListener(this);
        zjzkLayout.setOnClickListener(this);
        // 添加滚动栏的fragment
        marqueeBar = new MarqueeViewBarFragment();
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.zqrlLayout, marqueeBar)
                .commit();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is built from financeItems on every resume, so the grid is redrawn each
        // time the fragment comes back.
        setupGrid();
        // The index request is sent on every resume, so panel values and stored arrays are
        // refreshed each time the user returns to this screen.
        loadIfPending();
        // 初始化title 公司名称
        corpNameTv.setText(SpUtil.getCompanyName());
    }

    /**
     * 按钮事件监听
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 快速重复点击时不响应
        switch (v.getId()) {
            // Every case first asks ResourceUtils.isFastClick() and, when it reports true, breaks
            // out without opening anything.
            case R.id.topRightLayout2: // 上传
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                EditPJNewActivity.start(getActivity());
                break;
            case R.id.topRightLayout1:// 扫一扫
                if (ResourceUtils.isFastClick()) break;
                // Asks for the camera permission with request code 2 and a rationale string; only
                // on grant is the scan event logged and ScanActivity started, otherwise a toast
                // explains the missing permission.
                PermissionUtil.requestPermission(getActivity(),
                        2,
                        new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                AnalyticsUtil.onEvent("index_scan_click");
                                ScanActivity.Companion.start(getActivity(), 1);
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                ToastUtils.showToast(R.string.no_camera_read_write_permission_str);
                            }
                        },
                        ResourceUtils.getString(R.string.you_need_open_camera_str),
                        Manifest.permission.CAMERA);

                break;
            case R.id.top_right_message:
                // 消息
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.top_view_corp:
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                AnalyticsUtil.onEvent("gsmc_qh_click_");
                startActivity(new Intent(getActivity(), CompanyListActivity_.class));
                break;
            case R.id.index_cwjd_layout:// 财务进度
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                startActivity(new Intent(getActivity(), PjProgressListActivity.class));
                break;
            case R.id.index_cwzb_layout:// 财务指标
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                startActivity(new Intent(getActivity(), ProfitReportActivity.class));
                break;
            case R.id.index_fpqd_layout:// 发票清单
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                startActivity(new Intent(getActivity(), InvoiceListMainActivity.class));
                break;
            case R.id.index_zjzk_ysyf_layout:// 资金账款
                if (ResourceUtils.isFastClick()) {
                    break;
                }
                startActivity(new Intent(getActivity(), BossReportActivity.class));
                break;

        }
        // Runs after the switch for every click, including ones ignored as fast clicks and ids no
        // case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadIfPending() {
        // The address is a fixed host joined with the index path from ApiUrls.
        String url = "https://appapi.example" + ApiUrls.INDEX;
        RequestManager.getInstance().sendRequest(getActivity(),
                url,
                buildIndexParams(),
                new JsonResponseHandler(getActivity(), false, false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The base handler runs first, then the raw bytes are parsed into an
                        // ApiResponse and passed on; only success is overridden here, so failed
                        // requests leave the screen as it was.
                        super.onSuccess(statusCode, headers, responseBody);
                        ApiResponse response = ResponseParser.parse(responseBody);
                        showIndexData(response);
                    }
                });
    }

    private void setupGrid() {

        gridView.setAdapter(new FunctionGridAdapter(financeItems, getContext()));
    }


    private RequestParams buildIndexParams() {
        // Carries an operation code, the stored company name and account; RequestSigner.sign
        // returns the parameters that are actually sent.
        RequestParams params = new RequestParams();
        params.put("operate", "17");
        params.put("cname", SpUtil.getCompanyName());
        params.put("account", SpUtil.getAccount());
        return RequestSigner.sign(params);

    }

    private void showIndexData(ApiResponse response) {
        // On any code other than ResultCodes.SUCCESS nothing is stored or changed, so panels keep
        // their previous visibility and text.
        if (response.getCode().equals(ResultCodes.SUCCESS)) {
            // The panel data, the licence URL array and the scrolling bar data all sit under the
            // "indexmsg" object of the response data.
            JSONObject result = response.getData().optJSONObject("indexmsg");
            // The "yyzzurl" array is saved as its JSON text under AppConfig.KEY_YYZZ_URL for other
            // screens to read from SpUtil.
            SpUtil.put(AppConfig.KEY_YYZZ_URL, result.optJSONArray("yyzzurl").toString());//yyzz
            // The scrolling bar data is stored and the bar refreshed only when "zqmsg" is present;
            // if absent, the previously stored value stays in place.
            if (result.optJSONArray("zqmsg") != null) {
                SpUtil.put(AppConfig.KEY_ZQ_MSG, result
                        .optJSONArray("zqmsg")
                        .toString());//zqdata
                // 刷新滚动栏
                if (marqueeBar != null) {
                    marqueeBar.refresh();
                }
            }
            // Panels are shown only when both the "zbmsg" object exists and
            // CompanyUtil.hasPermission() is true; either one missing leads to the else branch
            // with the placeholder.
            if (result.optJSONObject("zbmsg") != null && CompanyUtil.hasPermission()) {  //有权限的时候 有数据的时候
                // The JSON object is turned back into text and mapped onto ZbMsgDao, whose getters
                // then feed the panel TextViews.
                ZbMsgDao msgDao = JsonUtils.fromJson(result
                        .optJSONObject("zbmsg").toString(), ZbMsgDao.class);
                cwjdLayout.setVisibility(View.VISIBLE);
                cwzbLayout.setVisibility(View.VISIBLE);
                fpqdLayout.setVisibility(View.VISIBLE);
                zjzkLayout.setVisibility(View.VISIBLE);
                noLookLayout.setVisibility(View.GONE);
                // Listeners are set again because panels hidden by the else branch on an earlier
                // response become clickable targets once more when shown.
                cwjdLayout.setOnClickListener(this);
                cwzbLayout.setOnClickListener(this);
                fpqdLayout.setOnClickListener(this);
                zjzkLayout.setOnClickListener(this);
                // Each index matches the add order in initViews, e.g. cwjd index 1 is
                // index_cwjd_scdjTv and cwzb index 3 is index_cwzb_fyTv.
                cwjdTextViews.get(0).setText(msgDao.getCwjd_zt());
                cwjdTextViews.get(1).setText(msgDao.getCwjd_scdj());
                cwjdTextViews.get(2).setText(msgDao.getCwjd_kjpz());
                cwzbTextViews.get(0).setText(msgDao.getCwzb_jlr());
                cwzbTextViews.get(1).setText(msgDao.getCwzb_sr());
                cwzbTextViews.get(2).setText(msgDao.getCwzb_zc());
                cwzbTextViews.get(3).setText(msgDao.getCwzb_fy());
                // Each invoice line joins two getter values with two spaces, e.g. values "5" and
                // "100.00" give the text "5  100.00".
                fpqdTextViews.get(0).setText(msgDao.getFpqd_xx_zs() + "  " + msgDao.getFpqd_xx_je());
                fpqdTextViews.get(1).setText(msgDao.getFpqd_jx_zs() + "  " + msgDao.getFpqd_jx_je());
                // Funds views take this-period and cumulative values alternately: index 0 and 1
                // for zjsr, index 2 and 3 for zjzf.
                zjzkTextViews.get(0).setText(msgDao.getZjzk_zjsr_bq());
                zjzkTextViews.get(1).setText(msgDao.getZjzk_zjsr_lj());
                zjzkTextViews.get(2).setText(msgDao.getZjzk_zjzf_bq());
                zjzkTextViews.get(3).setText(msgDao.getZjzk_zjzf_lj());
                // The receivable and payable rows follow the same pattern: yszk at index 0 and 1,
                // yfzk at index 2 and 3.
                ysyfTextViews.get(0).setText(msgDao.getYsyf_yszk_bq());
                ysyfTextViews.get(1).setText(msgDao.getYsyf_yszk_lj());
                ysyfTextViews.get(2).setText(msgDao.getYsyf_yfzk_bq());
                ysyfTextViews.get(3).setText(msgDao.getYsyf_yfzk_lj());

            } else {
                // All four panels are hidden together and noLookLayout shown in their place, so
                // their click handlers cannot be reached.
                cwjdLayout.setVisibility(View.GONE);
                cwzbLayout.setVisibility(View.GONE);
                fpqdLayout.setVisibility(View.GONE);
                zjzkLayout.setVisibility(View.GONE);
                noLookLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
