package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Documents, bills handed over, service progress and the service catalogue of the signed-in
 * company. Data lives under "billRevs", "serverTasks", "moreServices" and "dataHandovers"
 * (office-seed.json); users are those of the account area.
 */
public class OfficeRoutes implements StubServer.Routes {

    static final String BILL_REV = "/app/billrevsvlt!doQuery.action";
    static final String SERVER = "/app/serversvlt!doServer.action";
    static final String MORE_SERVICE = "/app/fwsvlt!doService.action";
    static final String DATA = "/app/datasvlt!doData.action";
    static final String MSG = "/app/msghandlesvlt!doMsgAction.action";
    static final String REPORT = "/app/reportsvlt!doReport.action";
    static final String[] LEND_STATES = {"", "待确认", "已移交", "已收到"};

    @Override
    public void register(StubServer server) throws Exception {
        server.store.merge("office-seed.json");
        server.on(BILL_REV, "1", this::billRevList);
        server.on(BILL_REV, "2", this::billRevDetail);
        server.on(SERVER, "18", this::serverList);
        server.on(SERVER, "19", this::serverStep);
        server.on(SERVER, "21", this::attachImage);
        server.on(SERVER, "22", this::attachFile);
        server.on(MORE_SERVICE, "1", c -> Call.ok(c.store.array("moreServices")));
        server.on(MORE_SERVICE, "2", this::moreServiceDetail);
        server.on(DATA, "5", this::handoverQuery);
        server.on(DATA, "6", this::handoverConfirm);
        server.on(MSG, "81", this::dataMessages);
        server.on(DATA, "9", this::lendDetail);
        server.on(REPORT, "10", this::lendConfirm);
    }

    static JSONObject expired() {
        return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
    }

    /** The items of {@code key} whose corp is the caller's company. */
    static JSONArray ofCorp(Call call, String key) throws JSONException {
        JSONArray all = call.store.array(key);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (call.param("corp").equals(all.getJSONObject(i).optString("corp"))) {
                rows.put(all.getJSONObject(i));
            }
        }
        return rows;
    }

    /** The caller's item of {@code key} whose {@code field} is {@code value}, or null. */
    static JSONObject ofCorp(Call call, String key, String field, String value) throws JSONException {
        JSONArray rows = ofCorp(call, key);
        for (int i = 0; i < rows.length(); i++) {
            if (value.equals(rows.getJSONObject(i).optString(field))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** year: the entries of that year, without their rows. */
    private Object billRevList(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONArray rows = ofCorp(call, "billRevs");
        JSONArray list = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject entry = rows.getJSONObject(i);
            if (call.param("year").equals(entry.optString("year"))) {
                JSONObject item = new JSONObject(entry.toString());
                item.remove("items");
                list.put(item);
            }
        }
        return Call.ok(list);
    }

    /** id: {sdate, bypjzs, bypjje, list}. */
    private Object billRevDetail(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONObject entry = ofCorp(call, "billRevs", "id", call.param("id"));
        if (entry == null) {
            return Call.fail("票据交接记录不存在");
        }
        return Call.ok(new JSONObject().put("sdate", entry.optString("sdate"))
                .put("bypjzs", entry.optString("bypjzs")).put("bypjje", entry.optString("bypjje"))
                .put("list", entry.optJSONArray("items")));
    }

    /** The company's services with their steps (no files). */
    private Object serverList(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONArray tasks = new JSONArray(ofCorp(call, "serverTasks").toString());
        for (int i = 0; i < tasks.length(); i++) {
            JSONArray steps = tasks.getJSONObject(i).optJSONArray("stepbody");
            for (int s = 0; steps != null && s < steps.length(); s++) {
                steps.getJSONObject(s).remove("filebody");
                steps.getJSONObject(s).remove("attachbody");
            }
        }
        return Call.ok(tasks);
    }

    private JSONObject step(Call call) throws JSONException {
        JSONObject task = ofCorp(call, "serverTasks", "task_id", call.param("task_id"));
        JSONArray steps = task == null ? new JSONArray() : task.optJSONArray("stepbody");
        for (int s = 0; s < steps.length(); s++) {
            if (call.param("task_id_b").equals(steps.getJSONObject(s).optString("task_id_b"))) {
                return steps.getJSONObject(s);
            }
        }
        return null;
    }

    /** task_id, task_id_b: the step with its files and materials (without their content). */
    private Object serverStep(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONObject step = step(call);
        if (step == null) {
            return Call.fail("步骤不存在");
        }
        JSONObject answer = new JSONObject(step.toString());
        JSONArray attach = answer.optJSONArray("attachbody");
        for (int i = 0; attach != null && i < attach.length(); i++) {
            attach.getJSONObject(i).remove("content");
        }
        return Call.ok(answer.put("corpid", call.param("corp")).put("userid", call.param("account_id")));
    }

    private JSONObject attachment(Call call) throws JSONException {
        JSONArray tasks = ofCorp(call, "serverTasks");
        for (int t = 0; t < tasks.length(); t++) {
            JSONArray steps = tasks.getJSONObject(t).optJSONArray("stepbody");
            for (int s = 0; steps != null && s < steps.length(); s++) {
                JSONArray attach = steps.getJSONObject(s).optJSONArray("attachbody");
                for (int a = 0; attach != null && a < attach.length(); a++) {
                    if (call.param("taskId_b3").equals(attach.getJSONObject(a).optString("task_id_b3"))) {
                        return attach.getJSONObject(a);
                    }
                }
            }
        }
        return null;
    }

    /** taskId_b3: {code:200, msg, data: the image as Base64}. */
    private Object attachImage(Call call) throws JSONException {
        JSONObject attach = AccountRoutes.sessionUser(call) == null ? null : attachment(call);
        if (attach == null) {
            return new JSONObject().put("code", 404).put("msg", "文件不存在");
        }
        return new JSONObject().put("code", 200).put("msg", "").put("data", attach.optString("content"));
    }

    /** taskId_b3: the file as Base64. */
    private Object attachFile(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONObject attach = attachment(call);
        return attach == null ? Call.fail("文件不存在") : Call.ok(attach.optString("content"));
    }

    /** id: one service of the catalogue. */
    private Object moreServiceDetail(Call call) throws JSONException {
        JSONObject service = call.store.find("moreServices", "xlid", call.param("id"));
        return service == null ? Call.fail("服务不存在") : Call.ok(service);
    }

    /** qrid: {trans:{vsuernm}, files} of a hand-over not yet received. */
    private Object handoverQuery(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONObject handover = call.store.find("dataHandovers", "qrid", call.param("qrid"));
        if (handover == null) {
            return Call.fail("二维码无效");
        }
        if (!handover.optString("received").isEmpty()) {
            return Call.fail("资料已被接收");
        }
        return Call.ok(new JSONObject().put("trans", new JSONObject().put("vsuernm", handover.optString("vsuernm")))
                .put("files", handover.optJSONArray("files")));
    }

    /** qrid, account: the caller receives the hand-over. */
    private Object handoverConfirm(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        JSONObject handover = call.store.find("dataHandovers", "qrid", call.param("qrid"));
        if (handover == null) {
            return Call.fail("二维码无效");
        }
        if (!handover.optString("received").isEmpty()) {
            return Call.fail("资料已被接收");
        }
        handover.put("received", user.optString("account_id"));
        return Call.ok("接收成功");
    }

    /** msgtype, page, rows: the caller's messages of that type, each with its hand-over's state. */
    private Object dataMessages(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONArray all = call.store.array("dataMsgs");
        JSONArray mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject msg = all.getJSONObject(i);
            if (call.param("account_id").equals(msg.optString("account_id"))
                    && call.param("msgtype").equals(msg.optString("msgtype"))) {
                JSONObject lend = call.store.find("dataLends", "pk_jjid", msg.optString("sourid"));
                mine.put(new JSONObject(msg.toString()).put("istatus", lend == null ? "" : lend.optString("ista")));
            }
        }
        int rows = Math.max(1, parseInt(call.param("rows"), 10));
        int from = (Math.max(1, parseInt(call.param("page"), 1)) - 1) * rows;
        JSONArray page = new JSONArray();
        for (int i = from; i < mine.length() && i < from + rows; i++) {
            page.put(mine.get(i));
        }
        return Call.ok(page);
    }

    static int parseInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** pk_jjid: the hand-over {ista, istnm, vsuernm, vcaernm, dttime, sdate, files}. */
    private Object lendDetail(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONObject lend = call.store.find("dataLends", "pk_jjid", call.param("pk_jjid"));
        if (lend == null) {
            return Call.fail("资料移交记录不存在");
        }
        JSONObject answer = new JSONObject(lend.toString());
        return Call.ok(answer.put("istnm", LEND_STATES[lend.optInt("ista")]));
    }

    /** pk_jjid: its receiver confirms a hand-over waiting for them; it becomes received (3). */
    private Object lendConfirm(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONObject lend = call.store.find("dataLends", "pk_jjid", call.param("pk_jjid"));
        if (lend == null || !call.param("account_id").equals(lend.optString("receiver"))) {
            return Call.fail("资料移交记录不存在");
        }
        if (lend.optInt("ista") != 1) {
            return Call.fail("资料已确认");
        }
        lend.put("ista", 3).put("dttime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        return Call.ok("确认成功");
    }
}
