/*
 * Search screen that hosts a CustomerListFragment in a search mode and feeds it keywords over the
 * event bus. The intent extra chooses the pick or edit variant, and each start helper sets that
 * extra. Each IME search action with non-blank text and each non-empty text change posts an
 * EventSearchModel. The fragment handles it by storing the keyword and reloading its list.
 */
package com.renmetra.cwzx.activity.index.customer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.customer.dao.EventSearchModel;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.util.KeyboardUtil;

public class CustomerSearchActivity extends AbsBaseActivity {

    // 客户列表  选择客户
    private static final int SEARCH_MODE_PICK = 101;
    /**
     * 101 and 103 equal the fragment's MODE_SEARCH_PICK and MODE_SEARCH_EDIT values, but
     * initFragment still maps them explicitly.
     */
    private static final int MODE_SEARCH_EDIT_CODE = 103;
    private static final String EXTRA_PAGE_MODE = "extra_page_mode_search";
    /**
     * Default used when the extra is missing, so a launch without it behaves as pick.
     */
    private int pageMode = SEARCH_MODE_PICK;


    @BindView(R.id.fl_customer_search_list)
    FrameLayout flCustomerSearchList;
    @BindView(R.id.et_common_search)
    EditText searchEdit;
    @BindView(R.id.tv_common_search_to)
    TextView finishTv;
    @BindView(R.id.iv_common_search_delete)
    ImageView ivCommonSearchDelete;

    public static void startSearchPick(Context context) {
        Intent intent = new Intent(context, CustomerSearchActivity.class);
        intent.putExtra(EXTRA_PAGE_MODE, SEARCH_MODE_PICK);
        context.startActivity(intent);
    }

    public static void startSearchEdit(Context context) {
        Intent intent = new Intent(context, CustomerSearchActivity.class);
        intent.putExtra(EXTRA_PAGE_MODE, MODE_SEARCH_EDIT_CODE);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        KeyboardUtil.showSoftInput(searchEdit);
        initFragment();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = searchEdit.getText().toString().trim();
                    // Blank or whitespace-only input shows a toast, consumes the action and posts
                    // nothing.
                    if (TextUtils.isEmpty(searchContent)) {
                        showToast("请输入您想要搜索的客户名称");
                        return true;
                    }
                    postSearch(searchContent);
                    KeyboardUtil.hideSoftInput(searchEdit);
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text hides the delete icon and posts nothing, so the fragment keeps
                // its last keyword and results.
                if (TextUtils.isEmpty(s)) {
                    ivCommonSearchDelete.setVisibility(View.GONE);
                } else {
                    ivCommonSearchDelete.setVisibility(View.VISIBLE);
                    // Each keystroke posts trimmed text, so typing "ab" posts "a" and then "ab",
                    // and each post triggers a reload; text of only spaces posts an empty string.
                    postSearch(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initFragment() {
        CustomerListFragment customerListFragment;
        // A value matching neither constant adds no fragment to the container.
        pageMode = getIntent().getIntExtra(EXTRA_PAGE_MODE, pageMode);
        if (pageMode == SEARCH_MODE_PICK) {
            customerListFragment = CustomerListFragment.newInstance(CustomerListFragment.MODE_SEARCH_PICK);
            // replace keeps a single list fragment in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_customer_search_list, customerListFragment).commit();
        }
        if (pageMode == MODE_SEARCH_EDIT_CODE) {
            customerListFragment = CustomerListFragment.newInstance(CustomerListFragment.MODE_SEARCH_EDIT);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_customer_search_list, customerListFragment).commit();
        }
    }

    private void postSearch(String search) {
        EventBusHelper.post(new EventSearchModel(search));
    }

    @OnClick({R.id.tv_common_search_to})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_common_search_to) {
            // The search-to text simply closes the screen.
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_search;
    }

}
