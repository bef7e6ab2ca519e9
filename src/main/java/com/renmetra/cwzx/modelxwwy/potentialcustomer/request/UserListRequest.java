/*
 * Asks for one page of staff members and returns them to CommonUserListFragment. The shorter
 * constructors all end in the four-argument one and pass null for a search text or userid not
 * given. The request goes to the potential-customer action shared with CustomerListTask. On
 * success the message is parsed as a JSON array of CustomerUserModel and passed to
 * showSuccessData; on failure the message is toasted and showErrorData is called.
 */
package com.renmetra.cwzx.modelxwwy.potentialcustomer.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.model.CustomerUserModel;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.task.CustomerListTask;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.fragment.CommonUserListFragment;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * A page of the staff who can follow a customer (op 796): {@code rows} of them after
 * {@code userid}, whose name holds the search text.
 */
public class UserListRequest extends Task<CommonUserListFragment, String> {

    /**
     * First page with no filter: both search and userid are null.
     */
    public UserListRequest(CommonUserListFragment fragment, int rows) {
        this(fragment, rows, null, null);
    }

    public UserListRequest(CommonUserListFragment fragment, int rows, String search) {
        this(fragment, rows, search, null);
    }

    public UserListRequest(CommonUserListFragment fragment, int rows, String search, String userid) {
        super(fragment);
        addParam("operate", 796);
        addParam("rows", rows);
        addParam("search", search);
        addParam("userid", userid);
    }

    @Override
    public String getAction() {
        return CustomerListTask.ACTION;
    }

    @Override
    public void onSuccess(CommonUserListFragment fragment, int state, String str, String message, JSONObject json) {
        // The anonymous TypeToken subclass keeps the generic list type, so Gson builds
        // CustomerUserModel objects rather than plain maps.
        List<CustomerUserModel> list = new Gson().fromJson(message, new TypeToken<List<CustomerUserModel>>() {
        }.getType());
        fragment.showSuccessData(list);
    }

    @Override
    public void onFailure(CommonUserListFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.showErrorData();
    }
}
