/*
 * Single-field editor for one enterprise detail, chosen by the intent's flag extra (1, 2 or 3),
 * with each case mapped to one SpUtil key. setTitle loads the stored value for that field into the
 * edit box and records the request key. A text watcher enables the save button only while the text
 * differs from the stored value. Save sends the trimmed text with that key in a ModifyInfoRequest.
 */
package com.renmetra.cwzx.publicmodel.enterprise.modify;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.SuperActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.publicmodel.enterprise.modify.request.ModifyInfoRequest;
import com.renmetra.cwzx.util.SpUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 修改企业信息
 */
public class ModifyEnterpriseActivity extends SuperActivity implements View.OnClickListener {

    @BindView(R.id.titleTv)
    TextView titleView;
    @BindView(R.id.enterpriseEdit)
    public EditText enterpriseEdit;
    @BindView(R.id.saveBtn)
    TextView modifyEnterpriseBtn;


    private String originalValue;

    private String fieldKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_enterprise_info);
        ButterKnife.bind(this);
        // Called before the text watcher is added, so the prefilled value does not trigger it and
        // the save button stays disabled at first.
        setTitle(getIntent().getIntExtra("flag", 0));
        modifyEnterpriseBtn.setText(R.string.save_str);
        modifyEnterpriseBtn.setEnabled(false);
        modifyEnterpriseBtn.setTextColor(getResources().getColor(R.color.default_line_color));
        modifyEnterpriseBtn.setOnClickListener(ModifyEnterpriseActivity.this);
        enterpriseEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares the raw text, so added spaces enable saving even though onClick trims
                // them; when no flag matched, originalValue is null and any change enables the
                // button.
                if (!s.toString().equals(originalValue))
                {
                    modifyEnterpriseBtn.setEnabled(true);
                    modifyEnterpriseBtn.setTextColor(getResources().getColor(R.color.white));
                } else {
                    modifyEnterpriseBtn.setEnabled(false);
                    modifyEnterpriseBtn.setTextColor(getResources().getColor(R.color.default_line_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setTitle(int flag) {
        switch (flag) {
            //公司名称
            case 1:
                fieldKey = "cname";
                titleView.setText(R.string.modify_company_name_str);
                originalValue = SpUtil.getString("cname", "");
                enterpriseEdit.setText(originalValue);
                if (TextUtils.isEmpty(originalValue))
                    enterpriseEdit.setHint(R.string.input_company_name_str);
                break;
            case 2: {//统一社会信用码
                fieldKey = "soccre";
                titleView.setText(R.string.tyshxym_str);
                originalValue = SpUtil.getString("soccre", "");
                enterpriseEdit.setText(originalValue);
                if (TextUtils.isEmpty(originalValue))
                    enterpriseEdit.setHint(R.string.input_tyshxym_str);
            }
            break;
            //法定代表人姓名
            case 3: {
                fieldKey = "legalbody";
                titleView.setText(R.string.fddbrxm_str);
                originalValue = SpUtil.getString("legalbody", "");
                enterpriseEdit.setText(originalValue);
                if (TextUtils.isEmpty(originalValue))
                    enterpriseEdit.setHint(R.string.input_fddbrxm_str);
            }
            break;
        }
        Editable editable = enterpriseEdit.getText();
        // Puts the cursor after the prefilled text.
        Selection.setSelection(editable, editable.toString().length());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Example: text made only of spaces becomes empty after trim and is rejected with a
        // prompt, even though the watcher enabled the button.
        String content = enterpriseEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToastResId(R.string.please_enter_info_str);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        RequestManager.getInstance().execute(this, new ModifyInfoRequest(ModifyEnterpriseActivity.this, fieldKey, content));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        originalValue = null;
        fieldKey = null;
    }

}
