/*
 * Searches industries by a typed keyword and lets the user pick one from the results. In onCreate
 * the search box takes focus, and a search or enter action on non-blank text sends an
 * IndustrySearchRequest through RequestManager. refreshList hands the shared industryList to the
 * adapter and redraws the list. Tapping a row sends an IndustrySelectEvent built from that row.
 * finishWithResult closes the screen with result code 10, and every finish plays the bottom push
 * animations.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.adapter.IndustryAdapter;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.request.IndustrySearchRequest;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.request.IndustrySelectEvent;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.dao.IndustryDao;
import com.renmetra.cwzx.util.ResourceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class IndustrySearchActivity extends AbsBaseActivity {

    @BindView(R.id.searchIndustryLayout)
    LinearLayout searchIndustryLayout;
    @BindView(R.id.common_search_listView)
    ListView searchListView;
    @BindView(R.id.finishBtn)
    TextView finishBtn;
    // 搜索框
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    // 搜索列表数据
    public ArrayList<IndustryDao> industryList = new ArrayList<>();
    // 搜索列表适配器
    public IndustryAdapter industryAdapter;

    @Override
    public View getStatusTargetView() {
        return searchIndustryLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_indutry_search_;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceUtils.setStatusBarColor(this, R.color.color_e5e5e5);
        // ButterKnife.bind must run before any bound view is used below, or those fields are still
        // null.
        ButterKnife.bind(this);
        // 初始化搜索列表适配器
        industryAdapter = new IndustryAdapter(industryList);
        searchListView.setAdapter(industryAdapter);
        // 默认获取焦点
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        // 搜索框回车事件
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Both the search action and IME_NULL are accepted; the platform reports IME_NULL
                // for a hardware enter key. Any other action returns false, so the default editor
                // handling goes on.
                if (actionId != EditorInfo.IME_ACTION_SEARCH
                        && actionId != EditorInfo.IME_NULL) {
                    return false;
                }
                // Whitespace-only text such as "  " trims to empty and returns false, so no
                // request is sent.
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    return false;
                }
                requestSearch();
                return true;
            }
        });
        // 退出事件
        finishBtn.setOnClickListener(v -> {
            onFinishClick(v);
        });
        // 列表事件
        searchListView.setOnItemClickListener((parent, view, position, id) -> {
            onIndustryItemClick(parent, view, position, id);
        });
    }

    @SensorsDataInstrumented
    private void onFinishClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onIndustryItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's IndustryDao comes from the adapter at the tapped position. The event carries
        // the tag "idustry" with that row's name and id.
        IndustryDao industryDao = (IndustryDao) parent.getItemAtPosition(position);
        RequestManager.getInstance().execute(this, new IndustrySelectEvent(this, "idustry", industryDao.getName(), industryDao.getId()));
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * 搜索
     */
    private void requestSearch() {
        RequestManager.getInstance().execute(this, new IndustrySearchRequest(this, searchEdit.getText().toString().trim()));
    }

    public void refreshList() {
        showError();
        industryAdapter.setData(industryList);
        // Without notifyDataSetChanged the ListView keeps showing its old rows after setData.
        industryAdapter.notifyDataSetChanged();
    }

    public void finishWithResult() {
        // Result code 10 is what the caller sees in onActivityResult.
        setResult(10);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish on every close that goes through finish, including the
        // finish button and finishWithResult, so each exit uses the bottom slide animations.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
}
