package com.renmetra.cwzx.modelxwwy.financial.request;

import android.text.TextUtils;

import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.modelxwwy.financial.model.FinancialRefreshEvent;
import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialDetailFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Sends a returned bill group again: its form fields, the pictures it keeps (their addresses or
 * local paths, comma-joined) and the new pictures packed in one file, when there are any.
 */
public class UploadImageRequest extends Task<FinancialDetailFragment, String> {

    public UploadImageRequest(FinancialDetailFragment fragment, String groupId, String customerId, String cname,
                              String uploadTime, String payMethod, String money, String summary, String remark,
                              File file, ArrayList<String> keptPaths) {
        super(fragment);
        addParam("operate", 795);
        addParam("groupid", groupId);
        addParam("corpid", customerId);
        addParam("cname", cname);
        addParam("uploadtime", uploadTime);
        addParam("paymethod", payMethod);
        addParam("mny", money);
        addParam("memo", summary);
        addParam("memo1", remark);
        addParam("imagepaths", keptPaths == null ? "" : TextUtils.join(",", keptPaths));
        if (file != null) {
            try {
                getParams().put("file", file);
            } catch (FileNotFoundException e) {
                // sent without the new pictures
            }
        }
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(FinancialDetailFragment fragment, int state, String str, String message, JSONObject json) {
        fragment.showToast(message);
        EventBusHelper.post(new FinancialRefreshEvent());
        fragment.closeWithEvent();
    }

    @Override
    public void onFailure(FinancialDetailFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
    }
}
