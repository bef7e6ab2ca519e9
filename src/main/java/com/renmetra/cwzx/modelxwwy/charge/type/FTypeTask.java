/*
 * Loads the whole list of fee types in one request, with no parameter besides the operate code,
 * and passes it to the fee type fragment. On failure it toasts the message and shows the
 * fragment's error state.
 */
package com.renmetra.cwzx.modelxwwy.charge.type;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetra.cwzx.modelxwwy.charge.model.CostCategoryModel;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

import java.util.List;

/**
 * The fee types (op 772).
 */
public class FTypeTask extends Task<FTypeFragment, String> {

    public FTypeTask(FTypeFragment fragment) {
        super(fragment);
        addParam("operate", 772);
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(FTypeFragment fragment, int state, String str, String message, JSONObject json) {
        // The response is a JSON array. Gson fills feetypeid and name by matching key names.
        List<CostCategoryModel> list = new Gson().fromJson(message, new TypeToken<List<CostCategoryModel>>() {
        }.getType());
        fragment.showSuccessData(list);
    }

    @Override
    public void onFailure(FTypeFragment fragment, int state, String str, String message) {
        fragment.showToast(message);
        fragment.showErrorData();
    }
}
