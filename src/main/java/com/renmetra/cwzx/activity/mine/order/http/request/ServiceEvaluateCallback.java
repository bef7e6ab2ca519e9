/*
 * Posts to busihandlesvlt!doBusiAction.action and hands the outcome to OrderEvaluateActivity as an
 * ApiResponse. Success and failure both end in onServiceEvaluateLoaded, so the activity tells them
 * apart by the response code; nothing is delivered once the activity is finishing.
 */
package com.renmetra.cwzx.activity.mine.order.http.request;

import com.renmetra.cwzx.activity.mine.order.OrderEvaluateActivity;
import com.renmetra.cwzx.http.ApiResponse;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/** Loads the phrases that an evaluation offers to tick (busihandlesvlt op 100). */
public class ServiceEvaluateCallback extends Task<OrderEvaluateActivity, String> {

    public ServiceEvaluateCallback(OrderEvaluateActivity host) {
        super(host);
        addParam("operate", "100");
    }

    @Override
    public String getAction() {
        return "busihandlesvlt!doBusiAction.action";
    }

    @Override
    public void onSuccess(OrderEvaluateActivity host, int state, String str, String message, JSONObject json) {
        if (host.isFinishing()) {
            return;
        }
        ApiResponse response = new ApiResponse();
        // A missing JSON body gives an empty code rather than null, and the null json is still
        // attached.
        response.setCode(json == null ? "" : json.optString("rescode"));
        response.setJson(json);
        host.onServiceEvaluateLoaded(response);
    }

    @Override
    public void onFailure(OrderEvaluateActivity host, int state, String str, String message) {
        if (host.isFinishing()) {
            return;
        }
        ApiResponse response = new ApiResponse();
        // A failure is always reported with code "1" and the task's message.
        response.setCode("1");
        response.setMessage(message);
        host.onServiceEvaluateLoaded(response);
    }
}
