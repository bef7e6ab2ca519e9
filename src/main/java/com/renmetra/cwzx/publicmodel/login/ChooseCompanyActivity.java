/*
 * Shows the companies from the "listcompany" intent extra so the user can pick one to log in as.
 * It also keeps "listaccount" and the auth code from the intent. Cancel opens
 * ChooseAccountActivity with those two values so the user can choose an account instead. Login
 * sends a LoginRequest with an empty user id and selectedEntId, but only when that id is nonzero.
 */
package com.renmetra.cwzx.publicmodel.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.login.adapter.ChooseCompanyAdapter;
import com.renmetra.cwzx.publicmodel.login.request.LoginRequest;
import com.renmetra.cwzx.publicmodel.login.dao.PlatformUsersDao;
import com.renmetra.cwzx.util.log.Logger;

import java.util.ArrayList;

public class ChooseCompanyActivity extends AbsBaseActivity {
    @BindView(R.id.choose_account_cancel)
    TextView chooseAccountCancel;
    @BindView(R.id.choose_account_login)
    TextView chooseAccountLogin;
    @BindView(R.id.choose_account_list)
    ListView chooseAccountList;
    @BindView(R.id.titleTextView)
    TextView titleTextView;

    /**
     * 0 means no company is chosen, and the login button does nothing while the value stays 0.
     */
    public long selectedEntId=0;
    private String authCode;
    private ArrayList<PlatformUsersDao> accountList;

    @Override
    public int getLayoutId() {
        return R.layout.choose_company_activity;
    }


    @Override
    public void initViews() {
        titleTextView.setText("选择业务账号");
        ChooseCompanyAdapter adapter=new ChooseCompanyAdapter(this);
        ArrayList companyList = (ArrayList) getIntent().getExtras().getSerializable("listcompany");
        // This list is only passed on to ChooseAccountActivity when the user taps cancel.
        accountList = (ArrayList<PlatformUsersDao>) getIntent().getExtras().getSerializable("listaccount");
        authCode=getIntent().getStringExtra("authCode");
        chooseAccountList.setAdapter(adapter);
        adapter.setData(companyList);
    }

    @OnClick({R.id.choose_account_cancel, R.id.choose_account_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_account_cancel:
                Bundle bundle=new Bundle();
                bundle.putString("authCode",authCode);
                bundle.putSerializable("listaccount",accountList);
                startActivityWithBundle(ChooseAccountActivity.class,bundle);
                break;
            case R.id.choose_account_login:
                Logger.log("DMZ",new Object[]{"entId=="+selectedEntId});
                if (selectedEntId!= 0){
                    // The argument order is the reverse of ChooseAccountActivity: the user id is
                    // empty and the company id goes in the last argument as a string.
                    RequestManager.getInstance().execute(this,new LoginRequest(this,authCode,"",selectedEntId+""));
                }
                break;
        }
    }
}
