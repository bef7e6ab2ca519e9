/*
 * Collects bill entries, shows them in a list and submits them in one batch. Each entry is created
 * or edited in EditPJNewActivity, started for a result, and onActivityResult stores it in daoList
 * and refreshes the adapter. The title button checks the network and the Wi-Fi-only preference,
 * copies each entry's fields into dataMaps and hands the image paths to ImageCompressUtil along
 * with this class's handler. On message 112 the handler turns dataMaps into JSON array strings and
 * queues a PjSubmitTask through RequestManager, while the loading dialog can be updated or closed
 * through the public methods.
 */
package com.renmetra.cwzx.activity.index.piaoju.upload;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.piaoju.upload.adapter.UploadDaoAdapter;
import com.renmetra.cwzx.activity.index.piaoju.upload.request.PjSubmitTask;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.dao.UploadDao;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ImageCompressUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.dialog.ConfirmDialog;
import com.renmetra.cwzx.view.LoadingDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * 票据上传
 */
public class UploadPJActivity extends SuperActivity implements View.OnClickListener {

  private static final int REQUEST_CODE = 100;

  private ImageButton uploadFilesBtn;
  private LinearLayout noDataLayout;
  private ListView listView;
  private LinearLayout dataLayout;
  /**
   * Bound by ButterKnife to the same R.id.titleTextStart view that findViews stores in
   * titleStartTv; the click listener is attached through this field.
   */
  @BindView(R.id.titleTextStart) TextView tvAllStart;

  private UploadDaoAdapter adapter;

  /**
   * Read in initAdapter from the "isOnlyWifi" preference, true when the key is absent; when true
   * and Wi-Fi is off, uploading asks for confirmation first.
   */
  private boolean isOnlyWifi;

  /**
   * One map per entry, in daoList order, refilled by uploadAll and read by buildJsonFields once
   * compression has reported back.
   */
  private ArrayList<HashMap<String, String>> dataMaps = new ArrayList<>();

  /**
   * JSON array strings filled by buildJsonFields and passed into PjSubmitTask; all five share the
   * index order of dataMaps.
   */
  private String summaryJson;
  private String moneyJson;
  private String payMethodJson;

  private LoadingDialog loadingDialog;
  private TextView titleStartTv;
  /**
   * Null until onActivityResult creates it for the first returned entry, so initAdapter hands the
   * adapter null.
   */
  private ArrayList<UploadDao> daoList;
  private String remarkJson;
  private String dateJson;

  /**
   * Created with the no-argument constructor while the activity is constructed, so messages run on
   * the main thread's looper. Only what 112 is acted on; msg.obj is cast to a String and passed
   * unchanged to PjSubmitTask.
   */
  private Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 112) {
        String compressResult = (String) msg.obj;
        // Must run before the task is built, because the constructor call reads the JSON fields
        // this method fills.
        buildJsonFields();
        RequestManager.getInstance().execute(UploadPJActivity.this,
            new PjSubmitTask(UploadPJActivity.this, compressResult, summaryJson, moneyJson,
                remarkJson, dateJson, payMethodJson));
      }
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ResourceUtils.setStatusBarColor(this, R.color.status_black_);
    setContentView(R.layout.activity_upload_pj);
    // setContentView must come first so ButterKnife and findViews can find the views;
    // bindListeners then needs uploadFilesBtn and tvAllStart, and initAdapter needs listView.
    ButterKnife.bind(this);
    findViews();
    bindListeners();
    initAdapter();
  }

  /**
   * 初始化适配器
   */
  private void initAdapter() {
    adapter = new UploadDaoAdapter(this, daoList);
    listView.setAdapter(adapter);
    SharedPreferences sp = SpUtil.getSp();
    isOnlyWifi = sp.getBoolean("isOnlyWifi", true);
  }

  /**
   * 刷新列表
   */
  private void refreshList() {
    // A null list means nothing has been returned yet; otherwise the adapter receives the current
    // list and redraws.
    if (daoList != null) {
      showDataView();
      adapter.setData(daoList);
      adapter.notifyDataSetChanged();
    } else {
      showNoData();
    }
  }

  /**
   * 显示无数据界面
   */
  public void showNoData() {
    noDataLayout.setVisibility(View.VISIBLE);
    dataLayout.setVisibility(View.GONE);
    titleStartTv.setVisibility(View.GONE);
    uploadFilesBtn.setImageResource(R.drawable.uploading_files_btn_selector);
  }

  /**
   * 显示列表数据界面
   */
  public void showDataView() {
    noDataLayout.setVisibility(View.GONE);
    dataLayout.setVisibility(View.VISIBLE);
    titleStartTv.setVisibility(View.VISIBLE);
    uploadFilesBtn.setImageResource(R.mipmap.upload_add_files);
  }

  /**
   * 控件查找
   */
  private void findViews() {
    uploadFilesBtn = (ImageButton) findViewById(R.id.upload_files_btn);
    noDataLayout = (LinearLayout) findViewById(R.id.upload_pj_no_data);
    listView = (ListView) findViewById(R.id.lv_upload_pj_data);
    dataLayout = (LinearLayout) findViewById(R.id.ll_upload_pj_data);
    titleStartTv = (TextView) findViewById(R.id.titleTextStart);
  }

  private void bindListeners() {
    uploadFilesBtn.setOnClickListener(this);
    tvAllStart.setOnClickListener(this);
  }

  @Override public void back(View v) {
    handleBackPress();
  }

  @Override public void onBackPressed() {
    handleBackPress();
  }

  private void handleBackPress() {
    // Both the title back action and the system back key arrive here: with at least one entry
    // listed, leaving goes through a confirm dialog, while an empty list finishes at once.
    if (adapter.getCount() > 0) {
      showExitConfirm();
    } else {
      finish();
    }
  }

  private void showExitConfirm() {
    new ConfirmDialog(this, "是否退出上传？").show().setOnConfirmListener(() -> finish());
  }

  @SensorsDataInstrumented @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.titleTextStart:
        // No network at all stops here; the click is still reported to the analytics helper before
        // returning, as on every path through onClick.
        if (!ResourceUtils.isNetworkConnected(this)) {
          showToast("请检查网络");
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
          return;
        }
        // A connection other than Wi-Fi asks for confirmation only when the Wi-Fi-only preference
        // is on; otherwise the upload starts right away.
        if (!ResourceUtils.isWifiConnected(this) && isOnlyWifi) {
          showWifiConfirm();
        } else {
          uploadAll();
        }
        break;
      case R.id.upload_files_btn:
        openAddPage();
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void showWifiConfirm() {
    new ConfirmDialog(this, "您已开启仅WI-FI上传票据功能，是否确定继续使用流量上传？").show()
        .setOnConfirmListener(() -> uploadAll());
  }

  private void uploadAll() {
    showLoading();
    // Cleared so a repeated upload does not keep maps from the previous attempt.
    dataMaps.clear();
    ArrayList<String> urls = new ArrayList<>();
    // Needs daoList to be non-null, which holds once at least one entry has come back from the
    // edit page.
    for (int i = 0; i < daoList.size(); i++) {
      HashMap<String, String> map = new HashMap<>();
      UploadDao dao = daoList.get(i);
      String url = dao.getUrls();
      String payMethod = dao.getPayMode();
      String money = dao.getMoney();
      String summary = dao.getSummary();
      map.put("urls", url);
      map.put("paymethod", payMethod);
      map.put("money", money);
      map.put("zy", summary);
      map.put("bz", dao.getReMark());
      map.put("date", dao.getTime());
      dataMaps.add(map);
      // urls is filled in the same order as dataMaps and daoList.
      urls.add(url);
    }
    ImageCompressUtil.compressImages(urls, 800, 480, handler, 0);
  }

  private void buildJsonFields() {
    try {
      JSONArray summarys = new JSONArray();
      JSONArray moneys = new JSONArray();
      JSONArray payMethods = new JSONArray();
      JSONArray dates = new JSONArray();
      JSONArray remarks = new JSONArray();
      // Example: two entries with money "12.5" and "30" make moneyJson ["12.5","30"], and the
      // other four arrays follow the same index order.
      for (int i = 0; i < dataMaps.size(); i++) {
        String summary = dataMaps.get(i).get("zy");// 摘要
        String money = dataMaps.get(i).get("money");// 金额
        String payMethod = dataMaps.get(i).get("paymethod");// 支付方式
        summarys.put(summary);
        moneys.put(money);
        payMethods.put(payMethod);
        dates.put(dataMaps.get(i).get("date"));
        remarks.put(dataMaps.get(i).get("bz"));
      }
      summaryJson = summarys.toString();
      moneyJson = moneys.toString();
      payMethodJson = payMethods.toString();
      dateJson = dates.toString();
      remarkJson = remarks.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void clearDaos() {
    daoList.clear();
    showNoData();
  }

  /**
   * 打开编辑界面
   */
  public void openEditPage(UploadDao dao, int position) {
    Intent intent = new Intent(this, EditPJNewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("EXTRA_UPLOAD_DAO", dao);
    intent.putExtras(bundle);
    intent.putExtra("EXTRA_POSITION", position);
    // State 2 marks an edit of an existing entry; EXTRA_POSITION carries the slot for
    // onActivityResult to replace.
    intent.putExtra("extra_edit_page_state", 2);
    startActivityForResult(intent, REQUEST_CODE);
  }

  /**
   * 打开新增界面
   */
  public void openAddPage() {
    Intent intent = new Intent(this, EditPJNewActivity.class);
    Bundle bundle = new Bundle();
    // Unlike openEditPage, no entry and no EXTRA_POSITION are sent, and the state is 1.
    intent.putExtras(bundle);
    intent.putExtra("extra_edit_page_state", 1);
    startActivityForResult(intent, REQUEST_CODE);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results without data, with another request code or not RESULT_OK are ignored.
    if (data != null) {
      if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
        if (daoList == null) {
          daoList = new ArrayList<>();
        }
        UploadDao dao = (UploadDao) data.getSerializableExtra("EXTRA_UPLOAD_DAO");
        // -1, the default when the result carries no position, appends; any other value replaces
        // that index, e.g. position 2 overwrites daoList.get(2).
        int position = data.getIntExtra("EXTRA_POSITION", -1);
        if (position != -1) {
          daoList.set(position, dao);
          refreshList();
        } else {
          daoList.add(dao);
          refreshList();
          // Selecting index size, one past the last entry, scrolls the list to its end.
          listView.setSelection(daoList.size());
        }
      }
    }
  }

  private void showLoading() {
    // Each call creates a new dialog; hideLoading dismisses it and clears the field.
    loadingDialog = new LoadingDialog(this);
    loadingDialog.show();
  }

  public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  /**
   * Both methods update the open loading dialog and do nothing once hideLoading has cleared it.
   */
  public void showToastById(int msg) {
    if (loadingDialog != null) {
      loadingDialog.setProgress(msg);
    }
  }

  public void showToast2(String msg) {
    if (loadingDialog != null) {
      loadingDialog.setMessage(msg);
    }
  }
}
