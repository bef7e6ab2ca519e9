/*
 * Lists enterprise licence pictures: initViews reads the list stored under "licenses" in the
 * launch extras and hands it to a LicensePictureAdapter set on the ListView.
 */
package com.renmetra.cwzx.publicmodel.enterprise;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.publicmodel.enterprise.adapter.LicensePictureAdapter;
import com.renmetra.cwzx.publicmodel.enterprise.dao.LicensesBean;

import java.util.List;

public class EnterprisePictureActivity extends AbsBaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTextView;
    @BindView(R.id.list_pic)
    ListView listPic;

    @Override
    public void initViews() {
        titleTextView.setText("企业信息");
        // This cast is unchecked, so the extras must hold a List<LicensesBean> under this key.
        // EnterpriseMainActivity sends that list only when it is non-empty.
        List<LicensesBean> licenses = (List<LicensesBean>) getIntent().getExtras().getSerializable("licenses");
        LicensePictureAdapter adapter = new LicensePictureAdapter(this);
        adapter.setData(licenses);
        listPic.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nterprise_picture_activity;
    }
}
