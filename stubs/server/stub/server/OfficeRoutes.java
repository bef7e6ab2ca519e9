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
    static final String WORK_LOG = "/app/work_progress!workReport.action";
    static final String USERS = "/app/usersvlt!doAction.action";
    static final String SIGN = "/app/signsvlt!doSign.action";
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
        server.on(DATA, "0", c -> Call.ok(ofCorp(c, "dataFiles")));
        server.on(DATA, "1", this::dataReceive);
        server.on(DATA, "2", this::dataTypes);
        server.on(DATA, "3", this::dataAdd);
        server.on(DATA, "4", this::dataHandoverCode);
        server.on(DATA, "10", c -> Call.ok(c.store.array("dataZllx")));
        server.on(DATA, "5", this::handoverQuery);
        server.on(DATA, "6", this::handoverConfirm);
        server.on(DATA, "7", this::accountants);
        server.on(DATA, "8", this::handoverOffline);
        server.on(MSG, "81", this::dataMessages);
        server.on(DATA, "9", this::lendDetail);
        server.on(REPORT, "10", this::lendConfirm);
        server.on(WORK_LOG, "1", c -> workReports(c, false, true));
        server.on(WORK_LOG, "2", c -> workReports(c, false, false));
        server.on(WORK_LOG, "3", c -> workReports(c, true, true));
        server.on(WORK_LOG, "4", c -> workReports(c, true, false));
        server.on(WORK_LOG, "5", this::workLogCreate);
        server.on(WORK_LOG, "6", this::workLogCreate);
        server.on(WORK_LOG, "10", c -> workLogList(c, false));
        server.on(WORK_LOG, "12", c -> workLogList(c, true));
        server.on(WORK_LOG, "13", this::workLogDetail);
        server.on(WORK_LOG, "14", this::workLogReply);
        server.on(USERS, "501", this::receivers);
        server.on(SIGN, "3", this::signsOfPeriod);
        server.on(SIGN, "1", this::signSave);
        server.on(SIGN, "2", this::signList);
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

    /** id: the company receives a document given back to it (1); it is then at hand (3). */
    private Object dataReceive(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONObject file = ofCorp(call, "dataFiles", "pk_bid", call.param("id"));
        if (file == null || file.optInt("vbsta") != 1) {
            return Call.fail("资料状态已改变，请刷新");
        }
        file.put("vbsta", 3).put("memo", "").put("showmemo", "");
        return Call.ok("收到");
    }

    /** The document types; isexist: the company has one already and it takes no period. */
    private Object dataTypes(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONArray types = new JSONArray(call.store.array("dataTypes").toString());
        for (int i = 0; i < types.length(); i++) {
            JSONObject type = types.getJSONObject(i);
            type.put("isexist", !"1".equals(type.optString("proper"))
                    && ofCorp(call, "dataFiles", "pk_file", type.optString("id")) != null);
        }
        return Call.ok(types);
    }

    /** bodys [{nums, vfname, pk_file, itype, memo, vbperiod?, veperiod?}]: new documents at hand (3). */
    private Object dataAdd(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONArray bodys = new JSONArray(call.param("bodys").isEmpty() ? "[]" : call.param("bodys"));
        if (bodys.length() == 0) {
            return Call.fail("请添加资料后保存");
        }
        JSONArray files = call.store.array("dataFiles");
        for (int i = 0; i < bodys.length(); i++) {
            if (call.store.find("dataTypes", "id", bodys.getJSONObject(i).optString("pk_file")) == null) {
                return Call.fail("资料不存在");
            }
        }
        for (int i = 0; i < bodys.length(); i++) {
            JSONObject body = bodys.getJSONObject(i);
            JSONObject kind = call.store.find("dataZllx", "itype", body.optString("itype"));
            files.put(new JSONObject().put("pk_bid", "B" + System.nanoTime()).put("corp", call.param("corp"))
                    .put("vfname", body.optString("vfname")).put("pk_file", body.optString("pk_file"))
                    .put("itype", body.optInt("itype")).put("ftypenm", kind == null ? "" : kind.optString("ftypenm"))
                    .put("nums", Math.max(1, body.optInt("nums", 1))).put("vbsta", 3).put("sdate", now().substring(0, 10))
                    .put("memo", "").put("showmemo", body.optString("memo"))
                    .put("vbperiod", body.optString("vbperiod")).put("veperiod", body.optString("veperiod")));
        }
        return Call.ok("保存成功");
    }

    /** fileids "a,b,": a hand-over code (qrid) for the documents at hand, to be scanned by the receiver. */
    private Object dataHandoverCode(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        JSONArray files = new JSONArray();
        for (String id : call.param("fileids").split(",")) {
            JSONObject file = ofCorp(call, "dataFiles", "pk_bid", id);
            if (file != null && file.optInt("vbsta") == 3) {
                files.put(file);
            }
        }
        if (files.length() == 0) {
            return Call.fail("请选择要移交的资料");
        }
        String qrid = "Q" + System.nanoTime();
        call.store.array("dataHandovers").put(new JSONObject().put("qrid", qrid).put("corp", call.param("corp"))
                .put("vsuernm", user.optString("user_name")).put("received", "").put("files", files));
        return Call.ok("").put("qrid", qrid);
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

    /** The company's accountants, who can receive documents: rm[0].list[{id, username}]. */
    private Object accountants(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        return Call.ok(new JSONArray().put(new JSONObject().put("list", ofCorp(call, "dataAccountants"))));
    }

    /** pk_zj, fileids "a,b,": the documents are handed to the accountant in person; a received hand-over. */
    private Object handoverOffline(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        if (ofCorp(call, "dataAccountants", "id", call.param("pk_zj")) == null) {
            return Call.fail("接收人不存在");
        }
        JSONArray files = new JSONArray();
        for (String id : call.param("fileids").split(",")) {
            JSONObject file = ofCorp(call, "dataFiles", "pk_bid", id);
            if (file != null && file.optInt("vbsta") == 3) {
                files.put(file);
            }
        }
        if (files.length() == 0) {
            return Call.fail("请选择要移交的资料");
        }
        for (int i = 0; i < files.length(); i++) {
            files.getJSONObject(i).put("vbsta", 2).put("memo", "已移交");
        }
        call.store.array("dataHandovers").put(new JSONObject().put("qrid", "Q" + System.nanoTime())
                .put("corp", call.param("corp")).put("vsuernm", user.optString("user_name"))
                .put("received", call.param("pk_zj")).put("files", files));
        return Call.ok("移交成功");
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

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static boolean has(JSONArray ids, String id) {
        for (int i = 0; i < ids.length(); i++) {
            if (id.equals(ids.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /** usersvlt op 501: the members of company cid, who may receive a work log. */
    private Object receivers(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return expired();
        }
        JSONArray users = call.store.array("users");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            JSONArray corps = user.optJSONArray("corps");
            for (int j = 0; corps != null && j < corps.length(); j++) {
                if (call.param("cid").equals(corps.getJSONObject(j).optString("corp"))) {
                    rows.put(new JSONObject().put("account_id", user.optString("account_id"))
                            .put("userid", user.optString("account_id")).put("username", user.optString("user_name"))
                            .put("tel", user.optString("mobile")).put("photopath", user.optString("photopath")));
                }
            }
        }
        return Call.ok(rows);
    }

    /** work_progress op 5 (daily) / 6 (weekly): a new log from the caller to the recipient ids. */
    private Object workLogCreate(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        JSONArray recipients = new JSONArray();
        for (String id : call.param("recipient").split(",")) {
            if (!id.trim().isEmpty() && !has(recipients, id.trim())) {
                recipients.put(id.trim());
            }
        }
        if (recipients.length() == 0) {
            return Call.fail("请选择接收人");
        }
        boolean daily = "5".equals(call.param("operate"));
        JSONArray signs = new JSONArray();
        for (String id : call.param("qdjl").split(",")) {
            if (!id.isEmpty()) {
                signs.put(id);
            }
        }
        JSONArray logs = call.store.array("workLogs");
        JSONObject log = new JSONObject().put("id", "WL" + (logs.length() + 1)).put("corp", call.param("corp"))
                .put("lx", daily ? "0" : "1").put("fcrid", user.optString("account_id"))
                .put("fcr", user.optString("user_name")).put("sj", now()).put("gzdz", call.param("gzdz"))
                .put("jrwcgz", call.param("todaycompleted")).put("jrwwcgz", call.param("undone"))
                .put("bzwcgz", call.param("thisweek")).put("xzgzjh", call.param("nextweek"))
                .put("recipients", recipients).put("read", new JSONArray()).put("hfnr", new JSONArray())
                .put("qdjl", signs);
        logs.put(log);
        return Call.ok("提交成功");
    }

    /** work_progress op 12 (received) / 10 (sent): the caller's logs of the company, newest first, by page and rows. */
    private Object workLogList(Call call, boolean received) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        String me = user.optString("account_id");
        JSONArray logs = ofCorp(call, "workLogs");
        JSONArray mine = new JSONArray();
        for (int i = logs.length() - 1; i >= 0; i--) {
            JSONObject log = logs.getJSONObject(i);
            if (received ? has(log.getJSONArray("recipients"), me) : me.equals(log.optString("fcrid"))) {
                mine.put(log);
            }
        }
        int rows = Math.max(1, call.param("rows").isEmpty() ? 10 : Integer.parseInt(call.param("rows")));
        int page = Math.max(1, call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page")));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * rows; i < mine.length() && i < page * rows; i++) {
            JSONObject log = mine.getJSONObject(i);
            list.put(new JSONObject().put("id", log.optString("id")).put("lx", log.optString("lx"))
                    .put("fcr", log.optString("fcr")).put("sj", log.optString("sj"))
                    .put("nr", "0".equals(log.optString("lx")) ? log.optString("jrwcgz") : log.optString("bzwcgz"))
                    .put("iread", received && !has(log.getJSONArray("read"), me) ? "1" : "0"));
        }
        return Call.ok(list);
    }

    /**
     * work_progress ops 1-4 (the older list): the caller's weekly (1 received, 2 sent) or daily (3
     * received, 4 sent) logs of the company from begindate on, newest first, by pagenum and rownum,
     * as weeklyList / dailyList.
     */
    private Object workReports(Call call, boolean daily, boolean received) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        String me = user.optString("account_id");
        JSONArray logs = ofCorp(call, "workLogs");
        JSONArray mine = new JSONArray();
        for (int i = logs.length() - 1; i >= 0; i--) {
            JSONObject log = logs.getJSONObject(i);
            if (log.optString("lx").equals(daily ? "0" : "1") && log.optString("sj").compareTo(call.param("begindate")) >= 0
                    && (received ? has(log.getJSONArray("recipients"), me) : me.equals(log.optString("fcrid")))) {
                mine.put(log);
            }
        }
        int rows = Math.max(1, parseInt(call.param("rownum"), 10));
        int page = Math.max(1, parseInt(call.param("pagenum"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * rows; i < mine.length() && i < page * rows; i++) {
            JSONObject log = mine.getJSONObject(i);
            StringBuilder names = new StringBuilder();
            JSONArray recipients = log.getJSONArray("recipients");
            for (int r = 0; r < recipients.length(); r++) {
                JSONObject u = call.store.find("users", "account_id", recipients.optString(r));
                names.append(r == 0 ? "" : ",").append(u == null ? recipients.optString(r) : u.optString("user_name"));
            }
            JSONObject sender = call.store.find("users", "account_id", log.optString("fcrid"));
            list.put(new JSONObject().put("corp", log.optString("corp")).put("creattime", log.optString("sj"))
                    .put("primaryKey", log.optString("id")).put(daily ? "pk_daily" : "pk_weekly", log.optString("id"))
                    .put("recipient", names.toString()).put("userid", log.optString("fcrid"))
                    .put("username", log.optString("fcr")).put("photopath", sender == null ? "" : sender.optString("photopath"))
                    .put("todaycompleted", log.optString("jrwcgz")).put("undone", log.optString("jrwwcgz"))
                    .put("thisweek", log.optString("bzwcgz")).put("nextweek", log.optString("xzgzjh")));
        }
        return Call.ok("").put(daily ? "dailyList" : "weeklyList", list);
    }

    /** work_progress op 13: one log for its sender or a receiver; a receiver's look marks it read. */
    private Object workLogDetail(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        String me = user.optString("account_id");
        JSONObject log = ofCorp(call, "workLogs", "id", call.param("id"));
        boolean receiver = log != null && has(log.getJSONArray("recipients"), me);
        if (log == null || !(receiver || me.equals(log.optString("fcrid")))) {
            return Call.fail("日志不存在");
        }
        if (receiver && !has(log.getJSONArray("read"), me)) {
            log.getJSONArray("read").put(me);
        }
        JSONObject out = new JSONObject(log.toString());
        JSONArray names = new JSONArray();
        JSONArray recipients = log.getJSONArray("recipients");
        for (int i = 0; i < recipients.length(); i++) {
            JSONObject r = call.store.find("users", "account_id", recipients.optString(i));
            names.put(r == null ? recipients.optString(i) : r.optString("user_name"));
        }
        out.put("jsrs", names);
        JSONObject sender = call.store.find("users", "account_id", log.optString("fcrid"));
        out.put("path", sender == null ? "" : sender.optString("photopath"));
        boolean replied = false;
        JSONArray replies = log.getJSONArray("hfnr");
        for (int i = 0; i < replies.length(); i++) {
            replied |= me.equals(replies.getJSONObject(i).optString("hfrid"));
        }
        out.put("ireply", receiver && !replied ? "1" : "0");
        JSONArray qdbeans = new JSONArray();
        JSONArray signIds = log.getJSONArray("qdjl");
        for (int i = 0; i < signIds.length(); i++) {
            JSONObject sign = call.store.find("signs", "id", signIds.optString(i));
            if (sign != null) {
                qdbeans.put(sign);
            }
        }
        out.put("qdbeans", qdbeans);
        return Call.ok(out);
    }

    /** work_progress op 14: a receiver's one reply (content) to log id. */
    private Object workLogReply(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        JSONObject log = ofCorp(call, "workLogs", "id", call.param("id"));
        if (log == null || !has(log.getJSONArray("recipients"), user.optString("account_id"))) {
            return Call.fail("日志不存在");
        }
        if (call.param("content").trim().isEmpty()) {
            return Call.fail("请输入回复内容");
        }
        log.getJSONArray("hfnr").put(new JSONObject().put("hfrid", user.optString("account_id"))
                .put("hfr", user.optString("user_name")).put("nr", call.param("content")).put("sj", now()));
        return Call.ok("回复成功");
    }

    /** signsvlt op 3: the caller's check-ins in the company of today (source 0) or of this week (source 1). */
    private Object signsOfPeriod(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        java.time.LocalDate today = java.time.LocalDate.now();
        java.time.LocalDate from = "1".equals(call.param("source")) ? today.with(java.time.DayOfWeek.MONDAY) : today;
        JSONArray signs = ofCorp(call, "signs");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < signs.length(); i++) {
            JSONObject sign = signs.getJSONObject(i);
            String day = sign.optString("qdsj").length() >= 10 ? sign.optString("qdsj").substring(0, 10) : "";
            if (user.optString("account_id").equals(sign.optString("userid")) && !day.isEmpty()
                    && !java.time.LocalDate.parse(day).isBefore(from) && !java.time.LocalDate.parse(day).isAfter(today)) {
                rows.put(sign);
            }
        }
        return Call.ok(rows);
    }

    /** signsvlt op 1: a new check-in of the caller at address qdwz with remark bz; an address is needed. */
    private Object signSave(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        if (call.param("qdwz").trim().isEmpty()) {
            return Call.fail("请先定位签到地点");
        }
        JSONArray signs = call.store.array("signs");
        JSONArray images = new JSONArray();
        for (int i = 0; !call.param("image" + i).isEmpty(); i++) {
            images.put(call.param("image" + i));
        }
        signs.put(new JSONObject().put("id", "QD" + (signs.length() + 1)).put("corp", call.param("corp"))
                .put("userid", user.optString("account_id")).put("qdsj", now()).put("qdwz", call.param("qdwz"))
                .put("bz", call.param("bz")).put("images", images));
        return Call.ok("签到成功");
    }

    /** signsvlt op 2: the caller's check-ins in the company, newest first, by page and rows. */
    private Object signList(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        JSONArray signs = ofCorp(call, "signs");
        java.util.List<JSONObject> mine = new java.util.ArrayList<>();
        for (int i = 0; i < signs.length(); i++) {
            if (user.optString("account_id").equals(signs.getJSONObject(i).optString("userid"))) {
                mine.add(signs.getJSONObject(i));
            }
        }
        mine.sort((a, b) -> b.optString("qdsj").compareTo(a.optString("qdsj")));
        int rows = Math.max(1, Integer.parseInt(call.param("rows").isEmpty() ? "10" : call.param("rows")));
        int page = Math.max(1, Integer.parseInt(call.param("page").isEmpty() ? "1" : call.param("page")));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * rows; i < Math.min(mine.size(), page * rows); i++) {
            out.put(mine.get(i));
        }
        return Call.ok(out);
    }
}
