/*
 * Offers three ways to add a member: typing a mobile number, picking from contacts, or sending an
 * invitation. onClick routes each panel to its action. The contacts route first asks for
 * READ_CONTACTS and opens AddFromContactActivity only if it is granted. The invitation route shows
 * a ShareDialog, which is why activity results and teardown are passed to the UMeng share SDK.
 */
package com.renmetra.cwzx.activity.mine.manager;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.util.PermissionUtil;
import com.renmetra.cwzx.util.ResourceUtils;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * <p>
 * 添加成员
 */
public class AddRemberFirstPage extends SuperActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addrember_first);
        TextView tvTitle = (TextView) findViewById(R.id.title_name);
        tvTitle.setText(R.string.add_people_str);
        // All three panels share this activity as their listener; onClick tells them apart by view
        // id.
        findViewById(R.id.input_mobile_panel).setOnClickListener(this);
        findViewById(R.id.from_contact_panel).setOnClickListener(this);
        findViewById(R.id.yqrember_panel).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_mobile_panel:
                startActivity(new Intent(this, AddRemberPage.class));
                break;
            case R.id.from_contact_panel:
                // The permission is asked for first because AddFromContactActivity queries the
                // contacts provider as soon as it opens.
                String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
                PermissionUtil.requestPermission(AddRemberFirstPage.this, 11, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        openActivityRaw(AddFromContactActivity.class);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // A denial shows a toast and the user stays on this page.
                        showToastResId(R.string.no_contact_permission_str);
                    }
                }, ResourceUtils.getString(R.string.you_need_open_permission_str), permissions);

                break;
            case R.id.yqrember_panel:
                // Opens the invitation share dialog; its results come back through
                // onActivityResult below.
                new ShareDialog(this, 1).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so that an invitation share can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the share SDK holds for this activity.
        UMShareAPI.get(this).release();
    }
}
