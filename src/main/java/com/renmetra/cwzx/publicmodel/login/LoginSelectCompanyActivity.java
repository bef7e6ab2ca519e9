/*
 * Loads the user's companies, lists the eligible ones and completes login for the one the user
 * taps. initViews reads the login type from the "f" extra, and loadCompanyList sends a
 * CompanyListRequest. showCompanyList keeps only entries with istate "2" and accfc "1" and shows
 * them through the inner CompanyAdapter. A tap checks the row's state and duplicate names before
 * sending a CompanyLoginRequest. handleLoginResult saves the login info and, unless "isaccorp" is
 * "Y", posts events chosen by the login type, marks the user logged in and opens
 * BusinessMainActivity. onRetry repeats the load.
 */
package com.renmetra.cwzx.publicmodel.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.AppManager;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.login.request.CompanyListRequest;
import com.renmetra.cwzx.publicmodel.login.request.CompanyLoginRequest;
import com.renmetra.cwzx.publicmodel.login.dao.CompanyListDao;
import com.renmetra.cwzx.util.LoginInfoUtil;
import com.renmetra.cwzx.util.SpUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginSelectCompanyActivity extends AbsBaseActivity {

    @BindView(R.id.select_company_listView)
    ListView selectComListView;
    @BindView(R.id.states)
    RelativeLayout states;
    @BindView(R.id.titleTextView)
    TextView titleTv;
    private CompanyAdapter companyAdapter;
    private String noAccountCompanyStr;
    private int loginType;

    @Override
    public int getLayoutId() {
        return R.layout.activiy_login_select_company;
    }

    /**
     * f becomes loginType, which decides the events posted after a successful login. The string is
     * stored under "extra".
     */
    public static void start(Context context, int f, String extra) {
        context.startActivity(new Intent(context, LoginSelectCompanyActivity.class)
                .putExtra("f", f).putExtra("extra", extra));
    }

    @Override
    public void initViews() {
        // The default is 0 when "f" is absent, and type 0 posts no event on success.
        loginType = getIntent().getIntExtra("f", 0);
        noAccountCompanyStr = getString(R.string.no_account_company_str);
        // Binding happens here, before titleTv is used on the next line.
        ButterKnife.bind(this);
        titleTv.setText(R.string.please_select_login_company_str);
        loadCompanyList();
    }

    @Override
    public View getStatusTargetView() {
        return states;
    }

    private void loadCompanyList() {
        showError();
        RequestManager.getInstance().execute(this, new CompanyListRequest(this));
    }

    public void showCompanyList(List<CompanyListDao.DataBean.SubcorpvosBean> companyList) {
        List<CompanyListDao.DataBean.SubcorpvosBean> companyResultList = new ArrayList<>();
        // Null or empty input returns early, so any adapter set earlier stays on screen.
        if (companyList == null || companyList.size() == 0) {
            return;
        }
        // For example, an entry with (istate "2", accfc "1") is kept, while (istate "2", accfc
        // "0") or (istate "1", accfc "1") is dropped.
        for (int i = 0; i < companyList.size(); i++) {
            // 只保留 istate 为 2 且 accfc 为 1 的客户
            if ("2".equals(companyList.get(i).getIstate())
                    && "1".equals(companyList.get(i).getAccfc())) {
                companyResultList.add(companyList.get(i));
            }
        }

        companyAdapter = new CompanyAdapter(companyResultList);
        selectComListView.setAdapter(companyAdapter);
    }

    public void handleLoginResult(JSONObject jsonObj) {
        // The login info is saved before the "isaccorp" check, so it is stored even when the toast
        // path is taken.
        LoginInfoUtil.saveLoginInfo(jsonObj);
        // When "isaccorp" is "Y", only a toast is shown and the user stays on this screen.
        if ("Y".equals(jsonObj.optString("isaccorp"))) {
            showToastResId(R.string.account_company_un_login_str);
        } else {
            // Type 2 posts 2006, type 1 posts 2001, and type 3 posts 2001 and then 2002. Any other
            // type posts nothing but still completes the login.
            if (loginType == 2) {
                EventBusHelper.post(2006);
            } else if (loginType == 1) {
                EventBusHelper.post(2001);
            } else if (loginType == 3) {
                EventBusHelper.post(2001);
                EventBusHelper.post(2002);
            }
            SpUtil.putBoolean("islogin", true);
            openActivity(BusinessMainActivity.class);
            AppManager.onLoginSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (companyAdapter != null) {
            companyAdapter = null;
        }
    }

    /**
     * Adapter over the filtered company list. The same list is what hasDuplicateName scans when a
     * row is tapped.
     */
    class CompanyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<CompanyListDao.DataBean.SubcorpvosBean> companies;

        public CompanyAdapter(List<CompanyListDao.DataBean.SubcorpvosBean> list) {
            companies = list;
            inflater = LayoutInflater.from(LoginSelectCompanyActivity.this);
        }

        @Override
        public int getCount() {
            return companies.size();
        }

        @Override
        public Object getItem(int position) {
            return companies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CompanyViewHolder companyViewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_company_select_, null);
                companyViewHolder = new CompanyViewHolder();
                companyViewHolder.companyNameTv = (TextView) convertView.findViewById(R.id.company_nameTv);
                companyViewHolder.dzjgNameTv = (TextView) convertView.findViewById(R.id.dzjgNameTv);
                // The holder is stored in the view tag, so recycled rows skip findViewById.
                convertView.setTag(companyViewHolder);
            } else {
                companyViewHolder = (CompanyViewHolder) convertView.getTag();
            }
            final CompanyListDao.DataBean.SubcorpvosBean subcorp = companies.get(position);
            companyViewHolder.companyNameTv.setText(subcorp.getCname());
            String accname = subcorp.getAccname();
            // When accname is empty, the row shows the no-account text loaded in initViews.
            if (!TextUtils.isEmpty(accname)) {
                companyViewHolder.dzjgNameTv.setText(accname);
            } else {
                companyViewHolder.dzjgNameTv.setText(noAccountCompanyStr);
            }
            // The listener is set again on each getView call, so a recycled view is bound to the
            // company it now shows.
            convertView.setOnClickListener(view -> {
                onCompanyClick(subcorp, view);
            });
            return convertView;
        }

        @SensorsDataInstrumented
        private void onCompanyClick(CompanyListDao.DataBean.SubcorpvosBean subcorp, View view) {
            selectCompany(subcorp);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void selectCompany(CompanyListDao.DataBean.SubcorpvosBean subcorp) {
            // 查看状态
            if ("2".equals(subcorp.getIstate())) {
                // The warning dialog appears only when cname is non-blank, appears more than once
                // in the list, and accname is empty. For example, two rows named "X" where the
                // tapped one has no accname show the dialog and return without logging in.
                if (!TextUtils.isEmpty(subcorp.getCname()) && hasDuplicateName(subcorp.getCname(), companies) && TextUtils.isEmpty(subcorp.getAccname())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginSelectCompanyActivity.this);
                    builder.setTitle(getString(R.string.tip_str));
                    builder.setMessage(R.string.company_name_repeat_and_do_str);
                    builder.setNegativeButton(R.string.confirms_str, new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                        }
                    });
                    builder.create().show();
                    return;
                }
                // The request is run with the application context but is built with this activity.
                RequestManager.getInstance().execute(getApplicationContext(), new CompanyLoginRequest(LoginSelectCompanyActivity.this, subcorp));
            } else {
                showToastResId(R.string.requested_and_wait_allow_str);
            }
        }

        /**
         * Holds the name and accname views of one row.
         */
        class CompanyViewHolder {
            private TextView companyNameTv;
            private TextView dzjgNameTv;
        }
    }

    /**
     * 判断是否存在客户名重复
     */
    private boolean hasDuplicateName(String cname, List<CompanyListDao.DataBean.SubcorpvosBean> companies) {
        // The count includes the entry itself, so a result above 1 means another row shares the
        // name. For example, ["A","A","B"] gives 2 for "A", which is true, and 1 for "B", which is
        // false. A null name in the list never matches, because equals(null) is false.
        int duplicateNameCount = 0;
        for (int i = 0; i < companies.size(); i++) {
            String cname1 = companies.get(i).getCname();
            if (cname.equals(cname1)) {
                duplicateNameCount = duplicateNameCount + 1;
            }
        }
        return duplicateNameCount > 1;
    }

    @Override
    public void onRetry() {
        loadCompanyList();
    }
}
