package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The agency staff's screens (busidata!dealData.action): the accountants' workload of a month
 * (op 710) and one accountant's customers (op 711), the proxy payments (op 720) and one's detail (op 721), the
 * contracts (op 731), the scanned customers (ops 750, 751), and the customers' bookkeeping progress (ops 741-744); and the user's
 * invoice checks (invoicecheck!doCheck.action ops 801-803).
 * Data lives under the "staff" key of staff-seed.json; callers must hold a session.
 */
public class StaffRoutes implements StubServer.Routes {

    static final String BUSIDATA = "/app/busidata!dealData.action";
    static final String INVOICE_CHECK = "/app/invoicecheck!doCheck.action";

    @Override
    public void register(StubServer server) throws Exception {
        server.store.merge("staff-seed.json");
        server.on(BUSIDATA, "710", this::employeeWork);
        server.on(BUSIDATA, "711", this::employeeDetail);
        server.on(BUSIDATA, "720", this::proxies);
        server.on(BUSIDATA, "721", this::proxyDetail);
        server.on(BUSIDATA, "731", this::contracts);
        server.on(BUSIDATA, "750", this::scanCustomers);
        server.on(BUSIDATA, "751", this::scanCustomer);
        server.on(BUSIDATA, "741", this::accounts);
        server.on(BUSIDATA, "742", this::accountDetail);
        server.on(BUSIDATA, "743", this::operate);
        server.on(BUSIDATA, "744", this::sendActivation);
        server.on(INVOICE_CHECK, "801", this::invoiceChecks);
        server.on(INVOICE_CHECK, "802", this::deleteInvoiceCheck);
        server.on(INVOICE_CHECK, "803", this::identifyPicture);
    }

    private static JSONArray list(Call call, String key) throws JSONException {
        JSONObject staff = call.store.data.optJSONObject("staff");
        JSONArray items = staff == null ? null : staff.optJSONArray(key);
        return items == null ? new JSONArray() : items;
    }

    /** The rows of {@code key} for the month; year or month -1 means the latest month held. */
    private static JSONObject month(Call call, String key, String kjid) throws JSONException {
        JSONArray all = list(call, key);
        String year = call.param("year");
        String month = call.param("month");
        if ("-1".equals(year) || "-1".equals(month)) {
            year = "";
            month = "";
            for (int i = 0; i < all.length(); i++) {
                JSONObject row = all.getJSONObject(i);
                String y = row.optString("year"), m = row.optString("month");
                if (year.isEmpty() || Integer.parseInt(y) * 100 + Integer.parseInt(m)
                        > Integer.parseInt(year) * 100 + Integer.parseInt(month)) {
                    year = y;
                    month = m;
                }
            }
        }
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.optString("year").equals(year) && row.optString("month").equals(month)
                    && (kjid == null || kjid.equals(row.optString("kjid")))) {
                rows.put(row);
            }
        }
        String text = year.isEmpty() ? "" : year + "-" + (month.length() < 2 ? "0" + month : month);
        return new JSONObject().put("message", text).put("data", rows);
    }

    private Object employeeWork(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        return Call.ok(month(call, "workload", null));
    }

    private Object employeeDetail(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        return Call.ok(month(call, "workloadDetail", call.param("kjid")));
    }

    /** op 720: page {@code page} (10 a page) of the proxy payments whose customer holds cusname. */
    private Object proxies(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = list(call, "proxies");
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("corpName").contains(call.param("cusname"))) {
                rows.add(all.getJSONObject(i));
            }
        }
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * 10; i < rows.size() && i < page * 10; i++) {
            out.put(rows.get(i));
        }
        return Call.ok(out);
    }

    /**
     * op 750: 15 customers of kind qrytype older than ts, newest first, whose name or code holds
     * the search text.
     */
    private Object scanCustomers(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = list(call, "scanCustomers");
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.optString("qrytype").equals(call.param("qrytype"))
                    && (row.optString("customerName").contains(call.param("search"))
                    || row.optString("customerCode").contains(call.param("search")))
                    && (call.param("ts").isEmpty() || row.optString("ts").compareTo(call.param("ts")) < 0)) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.optString("ts").compareTo(a.optString("ts")));
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.size() && i < 15; i++) {
            out.put(rows.get(i));
        }
        return Call.ok(out);
    }

    /** op 751: one customer's registration details by primary key. */
    private Object scanCustomer(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = list(call, "scanCustomers");
        for (int i = 0; i < all.length(); i++) {
            if (call.param("id").equals(all.getJSONObject(i).optString("primaryKey"))) {
                return Call.ok(all.getJSONObject(i));
            }
        }
        return Call.fail("客户不存在");
    }

    private Object proxyDetail(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = list(call, "proxies");
        for (int i = 0; i < all.length(); i++) {
            if (call.param("id").equals(all.getJSONObject(i).optString("proxyId"))) {
                return Call.ok(all.getJSONObject(i));
            }
        }
        return Call.fail("代收代缴记录不存在");
    }

    /**
     * op 731: one contract by contractid, or a page of the contracts older than lasttime, newest
     * first, whose customer name holds the search text and whose sign date is in the year.
     */
    private Object contracts(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = list(call, "contracts");
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (!call.param("contractid").isEmpty()) {
                if (call.param("contractid").equals(row.optString("contractid"))) {
                    rows.add(row);
                }
            } else if (row.optString("corpkna").contains(call.param("search"))
                    && row.optString("signdate").startsWith(call.param("year"))
                    && (call.param("lasttime").isEmpty() || row.optString("time").compareTo(call.param("lasttime")) < 0)) {
                rows.add(row);
            }
        }
        if (!call.param("contractid").isEmpty() && rows.isEmpty()) {
            return Call.fail("合同不存在");
        }
        rows.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
        JSONArray page = new JSONArray();
        for (int i = 0; i < rows.size() && i < 10; i++) {
            page.put(rows.get(i));
        }
        return Call.ok(new JSONObject().put("message", "").put("data", page));
    }

    /** op 741: the progress rows matching keyword (searchtype 0 company, 1 accountant), corptype and month. */
    private Object accounts(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray rows = new JSONArray();
        JSONArray all = list(call, "accounts");
        String field = "1".equals(call.param("searchtype")) ? "accountant" : "company";
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            boolean anyType = call.param("corptype").isEmpty() || "-1".equals(call.param("corptype"));
            boolean anyMonth = call.param("year").isEmpty() || "0".equals(call.param("year"));
            if (row.optString(field).contains(call.param("keyword"))
                    && (anyType || call.param("corptype").equals(row.optString("type")))
                    && (anyMonth || call.param("year").equals(row.optString("year"))
                    && call.param("month").equals(row.optString("month")))) {
                rows.put(row);
            }
        }
        return Call.ok(rows);
    }

    private static JSONObject detail(Call call) throws JSONException {
        JSONArray all = list(call, "accountDetails");
        for (int i = 0; i < all.length(); i++) {
            JSONObject detail = all.getJSONObject(i);
            if (call.param("detailid").equals(detail.optString("detailId"))) {
                return detail;
            }
        }
        return null;
    }

    /** op 742: a customer's month by detailid. */
    private Object accountDetail(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject detail = detail(call);
        return detail == null ? Call.fail("客户不存在") : Call.ok(detail);
    }

    /** op 743: records operation {@code type} of the month as done now; the month's step becomes it. */
    private Object operate(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject detail = detail(call);
        if (detail == null) {
            return Call.fail("客户不存在");
        }
        JSONArray items = detail.getJSONArray("typeItems");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (call.param("type").equals(item.optString("type"))) {
                item.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                detail.put("invoiceStatus", item.getInt("type"));
                JSONArray rows = list(call, "accounts");
                for (int r = 0; r < rows.length(); r++) {
                    if (detail.optString("detailId").equals(rows.getJSONObject(r).optString("id"))) {
                        rows.getJSONObject(r).put("state", item.optString("tip"));
                    }
                }
                return Call.ok("操作成功");
            }
        }
        return Call.fail("操作类型有误");
    }

    /** op 744: sends an activation code to the customer's mobile (kept under "activations"). */
    private Object sendActivation(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        if (call.param("phone").isEmpty()) {
            return Call.fail("手机号不能为空");
        }
        call.store.data.getJSONObject("staff").append("activations", new JSONObject()
                .put("customercode", call.param("customercode")).put("phone", call.param("phone")));
        return Call.ok("激活码已发送");
    }

    /** op 801: page {@code page} (10 a page) of the caller's invoice checks, newest first. */
    private Object invoiceChecks(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        java.util.List<JSONObject> mine = new java.util.ArrayList<>();
        JSONArray all = list(call, "invoiceChecks");
        for (int i = 0; i < all.length(); i++) {
            if (user.optString("account_id").equals(all.getJSONObject(i).optString("account_id"))) {
                mine.add(all.getJSONObject(i));
            }
        }
        mine.sort((a, b) -> b.optString("infoDate").compareTo(a.optString("infoDate")));
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * 10; i < mine.size() && i < page * 10; i++) {
            rows.put(mine.get(i));
        }
        return Call.ok(rows);
    }

    /** op 802: removes one of the caller's invoice checks. */
    private Object deleteInvoiceCheck(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = list(call, "invoiceChecks");
        for (int i = 0; i < all.length(); i++) {
            JSONObject check = all.getJSONObject(i);
            if (call.param("recordid").equals(check.optString("recordId"))
                    && user.optString("account_id").equals(check.optString("account_id"))) {
                all.remove(i);
                return Call.ok("删除成功");
            }
        }
        return Call.fail("记录不存在");
    }

    /** op 803: a picture upload ("image", a file) starts a check that is being recognised. */
    private Object identifyPicture(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        if (call.param("image").isEmpty()) {
            return Call.fail("请选择发票图片");
        }
        JSONArray all = list(call, "invoiceChecks");
        all.put(new JSONObject().put("recordId", "R" + (100 + all.length())).put("account_id", user.optString("account_id"))
                .put("inputType", 1).put("voidFlag", "N").put("billStatus", 0).put("image", call.param("image"))
                .put("infoDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
        return Call.ok("上传成功，正在识别");
    }
}
