/*
 * Lets the user pick one business account and then logs in with it. initViews reads the
 * "listaccount" platform list and "authCode" from the intent. It flattens the list into rows: for
 * each platform, a header row of type "2" named after the platform, followed by that platform's
 * users. The login button sends a LoginRequest with the auth code and selectedUserId only when the
 * id is nonzero; otherwise a toast asks the user to choose an account.
 */
package com.renmetra.cwzx.publicmodel.login;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.login.adapter.ChooseAccountAdapter;
import com.renmetra.cwzx.publicmodel.login.request.LoginRequest;
import com.renmetra.cwzx.publicmodel.login.dao.ChooseAccountDao;
import com.renmetra.cwzx.publicmodel.login.dao.PlatformUsersDao;
import com.renmetra.cwzx.util.log.Logger;
import com.renmetra.cwzx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseAccountActivity extends AbsBaseActivity {
    @BindView(R.id.choose_account_cancel)
    TextView chooseAccountCancel;
    @BindView(R.id.choose_account_login)
    TextView chooseAccountLogin;
    @BindView(R.id.choose_account_list)
    ListView chooseAccountList;
    @BindView(R.id.titleTextView)
    TextView titleTextView;

    /**
     * 0 means no account is chosen yet. The field is public so other code can set it, and the
     * login button checks it against 0.
     */
    public long selectedUserId=0;
    private List<ChooseAccountDao> accountList=new ArrayList<>();
    private String authCode;

    @Override
    public int getLayoutId() {
        return R.layout.choose_account_activity;
    }


    @Override
    public void initViews() {
        titleTextView.setText("选择业务账号");
        ArrayList<PlatformUsersDao> listAccount = (ArrayList<PlatformUsersDao>) getIntent().getExtras().getSerializable("listaccount");
        authCode=getIntent().getStringExtra("authCode");
        ChooseAccountAdapter adapter=new ChooseAccountAdapter(this);
        // Clearing first keeps a repeated initViews call from doubling the rows.
        accountList.clear();
        // For example, platform A with users a1 and a2 and platform B with user b1 give the rows
        // [A header, a1, a2, B header, b1].
        for (int i = 0; i < listAccount.size() ; i++){
            ChooseAccountDao chooseAccountDao=new ChooseAccountDao();
            chooseAccountDao.setLoginName(listAccount.get(i).getPlatformName());
            chooseAccountDao.setType("2");
            accountList.add(chooseAccountDao);
            accountList.addAll(listAccount.get(i).getUsers());
        }
        chooseAccountList.setAdapter(adapter);
        adapter.setData(accountList);
    }

    @OnClick({R.id.choose_account_cancel, R.id.choose_account_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_account_cancel:
                finish();
                break;
            case R.id.choose_account_login:
                Logger.log("DMZ",new Object[]{"userId=="+selectedUserId});
                if (selectedUserId!= 0){
                    // The user id is sent as a string, with an empty string in the last argument.
                    RequestManager.getInstance().execute(this,new LoginRequest(this,authCode,selectedUserId+"",""));
                }else {
                    ToastUtil.show("请选择账号");
                }
                break;
        }
    }
}
