/*
 * Gathers a visit from the add screen and its EditVisitPage when constructed and posts it. The
 * values are copied into parameters at that point, so later edits to the form do not change this
 * task. On success it shows a toast, posts the reload event and closes the screen. On failure it
 * only shows the message, leaving the form open.
 */
package com.renmetra.cwzx.modelxwwy.visit.task;

import com.renmetra.cwzx.activity.index.sign.dao.SignRecordDao;
import com.renmetra.cwzx.event.EventCenter;
import com.renmetra.cwzx.modelxwwy.visit.EditVisitPage;
import com.renmetra.cwzx.modelxwwy.visit.model.VisitItemModel;
import com.renmetra.cwzx.modelxwwy.visit.ui.AddVisitActivity;
import com.renmetra.cwzx.net.http.api.Task;
import com.renmetra.cwzx.util.ToastUtil;

import org.json.JSONObject;

/**
 * Saves a visit of the picked customer: the matter, the feedback, the category and the check-in.
 * On success the lists reload (event 20004) and the form closes.
 */
public class VisitSubmitTask extends Task<AddVisitActivity, String> {

    public VisitSubmitTask(AddVisitActivity activity, EditVisitPage page) {
        super(activity);
        addParam("operate", 764);
        // A customer must already be picked before the task is built, since its code and type are
        // read here.
        addParam("corpkid", activity.getMVisitCustomerModel().getCode());
        addParam("cptype", activity.getMVisitCustomerModel().getType());
        addParam("vmatter", activity.getVisitContent());
        addParam("vfback", page.getFeedback());
        VisitItemModel item = page.getVisitItem();
        // With no category checked, as in single mode, custype goes out as an empty string.
        addParam("custype", item == null ? null : item.getId());
        SignRecordDao sign = page.getSignRecord();
        // Without a check-in, the three check-in keys are left out of the request altogether
        // rather than sent empty.
        if (sign != null) {
            addParam("qdsj", sign.getQdsj());
            addParam("qdwz", sign.getQdwz());
            addParam("memo", sign.getBz());
        }
    }

    @Override
    public String getAction() {
        return "busidata!dealData.action";
    }

    @Override
    public void onSuccess(AddVisitActivity activity, int state, String str, String message, JSONObject json) {
        ToastUtil.show("提交成功");
        // The event is posted before finish, so the lists are told to reload while this screen
        // still exists.
        activity.postEvent(new EventCenter(20004));
        activity.finish();
    }

    @Override
    public void onFailure(AddVisitActivity activity, int state, String str, String message) {
        ToastUtil.show(message);
    }
}
