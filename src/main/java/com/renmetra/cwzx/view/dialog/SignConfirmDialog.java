/*
 * Adds one radio button per seal in the bean and checks a default. On confirm it posts the checked
 * seal's key, the two company ids from preferences and vstatus "2" to the contract-confirm
 * endpoint. The reply's message is shown as a toast either way; only code 200 closes the dialog
 * and finishes the activity, so any other code leaves it open for another try.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.loopj.android.http.RequestParams;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.contract.bean.BaseStringBean;
import com.renmetra.cwzx.activity.index.contract.bean.QianZhangListBean;
import com.renmetra.cwzx.http.ApiUrls;
import com.renmetra.cwzx.http.JsonResponseHandler;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.http.RequestSigner;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.util.ToastUtils;

import org.apache.http.Header;

import java.util.List;

/**
 * After the contract is confirmed: the company's seals to sign it with (the one in use checked);
 * signing sends the chosen seal back with vstatus 2 and closes the contract screen.
 */
public class SignConfirmDialog extends Dialog {

    private final Activity activity;
    /**
     * Filled in the constructor; sign reads it to find the checked button.
     */
    private final RadioGroup sealGroup;

    public SignConfirmDialog(Activity activity, QianZhangListBean bean) {
        super(activity, R.style.SvDialog);
        this.activity = activity;
        setContentView(R.layout.dialog_sign_confirm);
        sealGroup = (RadioGroup) findViewById(R.id.sign_seal_group);
        List<QianZhangListBean.DataBean> seals = bean.getData();
        // A null list adds no buttons; confirm then finds nothing checked and does nothing.
        for (int i = 0; seals != null && i < seals.size(); i++) {
            RadioButton button = new RadioButton(activity);
            // Ids 1, 2, 3 and so on follow list order; sign looks the checked button up by this
            // id.
            button.setId(i + 1);
            button.setText(seals.get(i).getVname());
            // The tag carries the seal key that sign sends as pk_seal.
            button.setTag(seals.get(i).getPk_seal());
            sealGroup.addView(button);
            // The first seal is always checked, and any later seal marked "Y" takes over, so the
            // last "Y" wins. For [N, Y, N] the second seal ends up checked; for [N, N] the first.
            if ("Y".equals(seals.get(i).getIsdefault()) || i == 0) {
                sealGroup.check(button.getId());
            }
        }
        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sv_dialog_confirm).setOnClickListener(v -> sign());
    }

    private void sign() {
        // The group returns -1 when nothing is checked, and the lookup then gives null.
        RadioButton checked = (RadioButton) findViewById(sealGroup.getCheckedRadioButtonId());
        if (checked == null) {
            return;
        }
        SharedPreferences sp = SpUtil.getPreferences();
        RequestParams params = new RequestParams();
        // Both values are sent as stored, and are null if the keys are missing.
        params.put("corpid", sp.getString("pk_svorg", null));
        params.put("corpkid", sp.getString("corp", null));
        params.put("vstatus", "2");
        params.put("pk_seal", (String) checked.getTag());
        String url = "https://api.service.example" + ApiUrls.CONTRACT_CONFIRM;
        // The parameters go through RequestSigner.sign before they are posted.
        RequestManager.getInstance().post(activity, url, RequestSigner.sign(params), new JsonResponseHandler(activity) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The whole body is decoded as a string in the platform's default charset, then
                // mapped to BaseStringBean.
                BaseStringBean result = JsonUtils.fromJson(new String(responseBody), BaseStringBean.class);
                ToastUtils.showMessage(result.getMsg());
                if (result.getCode() == 200) {
                    dismiss();
                    // Finishes the activity passed in, which closes the contract screen.
                    activity.finish();
                }
            }
        });
    }
}
