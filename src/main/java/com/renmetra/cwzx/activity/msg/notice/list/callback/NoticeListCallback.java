/*
 * Asks for one page of ten notices of the host's type and hands the answer back with the state
 * given at construction. A success is wrapped in a BaseInfo marked SUCCESS, with the same message
 * and JSON in both pairs of fields. A failure shows the message and tells the host which state
 * failed.
 */
package com.renmetra.cwzx.activity.msg.notice.list.callback;

import com.renmetra.cwzx.activity.msg.notice.list.NoticeMsgListActivity;
import com.renmetra.cwzx.http.BaseInfo;
import com.renmetra.cwzx.http.ResultCodes;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * One page of the notices of the list's type (msghandlesvlt op 80); the state (0 refresh, 1
 * reload, 2 load more) goes back to the screen with the answer.
 */
public class NoticeListCallback extends Task<NoticeMsgListActivity, String> {

    private final int state;

    public NoticeListCallback(NoticeMsgListActivity host, int state) {
        super(host);
        this.state = state;
        addParam("operate", "80");
        addParam("msgtype", host.getTypeId());
        // The page number is read once, here, so the host must set it before creating the task.
        addParam("page", host.getPage());
        addParam("rows", 10);
    }

    @Override
    public String getAction() {
        return "msghandlesvlt!doMsgAction.action";
    }

    @Override
    public void onSuccess(NoticeMsgListActivity host, int status, String str, String message, JSONObject json) {
        BaseInfo info = new BaseInfo();
        info.code = ResultCodes.SUCCESS;
        info.msg = message;
        info.message = message;
        info.json = json;
        info.data = json;
        host.processData(info, state);
    }

    @Override
    public void onFailure(NoticeMsgListActivity host, int status, String str, String message) {
        host.showToast(message);
        host.onFail(state);
    }
}
