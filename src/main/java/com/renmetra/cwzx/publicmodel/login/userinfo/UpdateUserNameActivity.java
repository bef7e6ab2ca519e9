/*
 * Lets the user edit their display name. The field is prefilled from the stored name, and the
 * confirm button checks the trimmed text before sending an UpdateUserNameTask through
 * RequestManager with a loading indicator. Blank input, and a name equal to the stored one, each
 * get a toast and send no request.
 */
package com.renmetra.cwzx.publicmodel.login.userinfo;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.login.userinfo.request.UpdateUserNameTask;
import com.renmetra.cwzx.util.SpUtil;

public class UpdateUserNameActivity extends AbsBaseActivity {

    @BindView( R.id.userNameEdit )
    EditText userNameEdit;
    @BindView( R.id.rightBtn )
    TextView rightBtn;
    @BindView( 2131297983 )
    TextView titleTextView;

    /**
     * Stored name read once in initViews to prefill the field; the click check reads SpUtil again
     * instead of using it.
     */
    private String currentName;

    @Override
    public void initViews() {

        titleTextView.setText( "个人资料" );
        rightBtn.setText( "确定" );
        currentName = SpUtil.getUserName();
        if (!TextUtils.isEmpty( currentName )) {
            userNameEdit.setText( currentName );
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.update_user_name_activity;
    }


    @OnClick({R.id.rightBtn})
    public void onViewClicked() {
        // Trimming first makes input of only spaces count as empty: "   " becomes "" and shows the
        // enter-a-name toast, while " abc " is compared and sent as "abc".
        String name = userNameEdit.getText().toString().trim();
        if(!TextUtils.isEmpty( name )){
            if(name.equals( SpUtil.getUserName() )){
                showToastResId( R.string.user_name_same_str );
            }else {
                RequestManager.getInstance().requestWithLoading( this,new UpdateUserNameTask( this,name) );
            }
        }else {
            showToastResId( R.string.please_enter_user_name_str );
        }

    }
}
