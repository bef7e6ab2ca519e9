/*
 * Lets the user pick one business account during password recovery. initViews reads the platform
 * list and the auth code from the intent. It flattens the list into one list in which each
 * platform adds a header row (type "2", with the platform name in the mobile field) followed by
 * its accounts, and gives that list to ChooseAccountAdapter. The login button sends a
 * ChooseAccountRequest only when selectedAccountId is not 0. That field is public and is not
 * changed anywhere in this class.
 */
package com.renmetra.cwzx.publicmodel.login.findpwd;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.login.adapter.ChooseAccountAdapter;
import com.renmetra.cwzx.publicmodel.login.dao.ChooseAccountDao;
import com.renmetra.cwzx.publicmodel.login.dao.PlatformUsersDao;
import com.renmetra.cwzx.publicmodel.login.findpwd.request.ChooseAccountRequest;
import com.renmetra.cwzx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhoneActivity extends AbsBaseActivity {
    private List<ChooseAccountDao> accountList = new ArrayList<>();
    @BindView(R.id.choose_account_list)
    ListView chooseAccountList;

    @BindView(R.id.title_tv)
    TextView titleTextView;
    @BindView(R.id.choose_account_login)
    TextView chooseAccountLogin;

    private String authCode;

    /**
     * 0 means no account is chosen; a chosen id is sent as decimal text, so 42 becomes "42".
     */
    public long selectedAccountId = 0;

    @Override
    public void initViews() {
        titleTextView.setText("选择业务账号");
        ChooseAccountAdapter chooseAccountAdapter = new ChooseAccountAdapter(this);
        // Throws NullPointerException here or at the loop if the extras or the "listaccount" extra
        // are missing; any list type other than ArrayList throws ClassCastException.
        ArrayList<PlatformUsersDao> userList = (ArrayList) getIntent().getExtras().getSerializable("listaccount");
        authCode = getIntent().getStringExtra("authCode");
        // Clearing first leaves the list holding only the rows built in this call.
        accountList.clear();
        // Example: two platforms with 2 and 1 users give 5 rows in this order: header, user, user,
        // header, user.
        for (int i = 0;i<userList.size();i++){
            ChooseAccountDao accountDao = new ChooseAccountDao();
            accountDao.setMobile(userList.get(i).getPlatformName());
            accountDao.setType("2");
            accountList.add(accountDao);
            accountList.addAll(userList.get(i).getUsers());
        }

        chooseAccountList.setAdapter(chooseAccountAdapter);
        chooseAccountAdapter.setData(accountList);

    }


    @Override
    public int getLayoutId() {
        return R.layout.choose_phone_activity;
    }


    @OnClick(R.id.choose_account_login)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_account_login:
                if (selectedAccountId != 0) {
                    RequestManager.getInstance().send(ChoosePhoneActivity.this,
                            new ChooseAccountRequest(ChoosePhoneActivity.this, authCode, "" + selectedAccountId));
                } else {
                    ToastUtil.show("请选择账号");
                }

                break;
        }
    }
}
