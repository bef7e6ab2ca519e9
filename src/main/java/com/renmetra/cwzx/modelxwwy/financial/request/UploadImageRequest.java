/*
 * Sends operate 795 with the voucher form, the kept pictures and optionally one file of new
 * pictures.
 */
package com.renmetra.cwzx.modelxwwy.financial.request;

import android.text.TextUtils;

import com.renmetra.cwzx.modelxwwy.financial.ui.fragment.FinancialDetailFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Sends a returned bill group again: its form fields, the pictures it keeps (their addresses or
 * local paths, comma-joined) and the new pictures packed in one file, when there are any.
 */
public class UploadImageRequest extends BillGroupRequest {

    public UploadImageRequest(FinancialDetailFragment fragment, String groupId, String customerId, String cname,
                              String uploadTime, String payMethod, String money, String summary, String remark,
                              File file, ArrayList<String> keptPaths) {
        super(fragment, 795, groupId, customerId);
        addForm(cname, uploadTime, payMethod, money, summary, remark);
        // A null list sends "", and ["a", "b"] sends "a,b", so the server always gets the key.
        addParam("imagepaths", keptPaths == null ? "" : TextUtils.join(",", keptPaths));
        // A null file adds no file part at all. A file that cannot be opened is dropped without
        // telling the user.
        if (file != null) {
            try {
                getParams().put("file", file);
            } catch (FileNotFoundException e) {
                // sent without the new pictures
            }
        }
    }
}
