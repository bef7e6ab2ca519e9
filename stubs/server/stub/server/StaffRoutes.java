package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The agency staff's screens (busidata!dealData.action): the accountants' workload of a month
 * (op 710) and one accountant's customers (op 711), the proxy payments (op 720) and one's detail (op 721), the
 * contracts (op 731), the scanned customers (ops 750, 751), and the customers' bookkeeping progress (ops 741-744); and the user's
 * invoice checks (invoicecheck!doCheck.action ops 801-804).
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
        server.on(BUSIDATA, "770", this::charges);
        server.on(BUSIDATA, "771", this::charge);
        server.on(BUSIDATA, "772", this::feeTypes);
        server.on(BUSIDATA, "773", this::chargeContracts);
        server.on(BUSIDATA, "774", this::chargeCustomers);
        server.on(BUSIDATA, "775", this::saveCharge);
        server.on(BUSIDATA, "741", this::accounts);
        server.on(BUSIDATA, "742", this::accountDetail);
        server.on(BUSIDATA, "743", this::operate);
        server.on(BUSIDATA, "744", this::sendActivation);
        server.on(BUSIDATA, "702", this::contractTotals);
        server.on(BUSIDATA, "703", this::customerSeries);
        server.on(BUSIDATA, "704", this::collectSeries);
        server.on(INVOICE_CHECK, "801", this::invoiceChecks);
        server.on(INVOICE_CHECK, "802", this::deleteInvoiceCheck);
        server.on(INVOICE_CHECK, "803", this::identifyPicture);
        server.on(INVOICE_CHECK, "804", this::scanInvoice);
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

    /**
     * op 770: 10 fees older than ts, newest first, whose customer's name or code holds cusname
     * (the "charges" key).
     */
    private Object charges(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = list(call, "charges");
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if ((row.optString("corpname").contains(call.param("cusname"))
                    || row.optString("corpcode").contains(call.param("cusname")))
                    && (call.param("ts").isEmpty() || row.optString("ts").compareTo(call.param("ts")) < 0)) {
                rows.add(row);
            }
        }
        rows.sort((x, y) -> y.optString("ts").compareTo(x.optString("ts")));
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.size() && i < 10; i++) {
            out.put(rows.get(i));
        }
        return Call.ok(out);
    }

    /** op 772: the fee types. */
    private Object feeTypes(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        return Call.ok(list(call, "feeTypes"));
    }

    /** op 773: the contracts of customer corpid. */
    private Object chargeContracts(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = list(call, "chargeContracts");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (call.param("corpid").equals(all.getJSONObject(i).optString("corpid"))) {
                out.put(all.getJSONObject(i));
            }
        }
        return Call.ok(out);
    }

    /**
     * op 774: 15 customers of kind qrytype whose name sorts after pattern and whose company name
     * holds cusname, by name.
     */
    private Object chargeCustomers(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = list(call, "chargeCustomers");
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.optString("qrytype").equals(call.param("qrytype"))
                    && row.optString("corpName").contains(call.param("cusname"))
                    && row.optString("name").compareTo(call.param("pattern")) > 0) {
                rows.add(row);
            }
        }
        rows.sort((x, y) -> x.optString("name").compareTo(y.optString("name")));
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.size() && i < 15; i++) {
            out.put(rows.get(i));
        }
        return Call.ok(out);
    }

    /** op 775: saves the fee in head (the add form's JSON) for a known customer and returns it. */
    private Object saveCharge(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject head = new JSONObject(call.param("head"));
        JSONObject customer = null;
        JSONArray customers = list(call, "chargeCustomers");
        for (int i = 0; i < customers.length(); i++) {
            if (head.optString("corpkid").equals(customers.getJSONObject(i).optString("corpId"))) {
                customer = customers.getJSONObject(i);
            }
        }
        if (customer == null) {
            return Call.fail("客户不存在");
        }
        JSONArray charges = list(call, "charges");
        JSONObject row = new JSONObject()
                .put("chargeid1", "CH" + (100 + charges.length()))
                .put("corpcode", customer.optString("name"))
                .put("corpname", customer.optString("corpName"))
                .put("sfdate1", head.optString("sfdate1"))
                .put("nm1", head.optString("hbcm2"))
                .put("ntd1", head.optString("hyhm2"))
                .put("nym1", head.optString("nmny"))
                .put("istype", head.optInt("istype"))
                .put("vbc1", head.optString("vbc1"))
                .put("vn1", head.optString("vn2"))
                .put("uname", user.optString("name"))
                .put("ts", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        charges.put(row);
        return Call.ok(row);
    }

    /** op 771: one fee by chargeid. */
    private Object charge(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = list(call, "charges");
        for (int i = 0; i < all.length(); i++) {
            if (call.param("chargeid").equals(all.getJSONObject(i).optString("chargeid1"))) {
                return Call.ok(all.getJSONObject(i));
            }
        }
        return Call.fail("收款单不存在");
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

    /** op 804: a scanned invoice QR code ("qrcode": 01,type,code,number,amount,date,...) starts a check. */
    private Object scanInvoice(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        String[] parts = call.param("qrcode").split(",");
        if (parts.length < 6) {
            return Call.fail("请确认所扫描的为发票二维码");
        }
        JSONArray all = list(call, "invoiceChecks");
        JSONObject check = new JSONObject().put("recordId", "R" + (100 + all.length())).put("account_id", user.optString("account_id"))
                .put("inputType", 0).put("voidFlag", "N").put("billStatus", 0).put("invoiceCode", parts[2])
                .put("invoiceNumber", parts[3]).put("amount", parts[4]).put("issueDate", parts[5])
                .put("infoDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        all.put(check);
        return Call.ok(check);
    }

    private static double money(String text) {
        return text.isEmpty() ? 0 : Double.parseDouble(text.replace(",", ""));
    }

    /** op 702: the contracts signed in "year" ("": the latest year held) summed; no data when none. */
    private Object contractTotals(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = list(call, "contracts");
        String year = call.param("year");
        for (int i = 0; year.isEmpty() && i < all.length(); i++) {
            String y = all.getJSONObject(i).optString("signdate").substring(0, 4);
            year = y.compareTo(year) > 0 ? y : year;
        }
        double ze = 0, hk = 0, qk = 0;
        int count = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.optString("signdate").startsWith(year)) {
                ze += money(row.optString("nmny"));
                hk += money(row.optString("ystlmny"));
                qk += money(row.optString("qktotalmny"));
                count++;
            }
        }
        JSONObject answer = Call.ok("").put("sysdate", year);
        return count == 0 ? answer : answer.put("data", new JSONObject().put("ze", ze).put("hk", hk).put("qk", qk).put("ys", hk + qk));
    }

    /** The six months (year*12+month-1) ending at the asked month, or at the latest one of {@code key}. */
    private static int lastMonth(Call call, String key) throws JSONException {
        if (!"-1".equals(call.param("year")) && !"-1".equals(call.param("month"))) {
            return Integer.parseInt(call.param("year")) * 12 + Integer.parseInt(call.param("month")) - 1;
        }
        JSONArray all = list(call, key);
        int last = -1;
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            last = Math.max(last, row.optInt("year") * 12 + row.optInt("month") - 1);
        }
        return last;
    }

    private static String monthText(int m) {
        return String.format("%d-%02d", m / 12, m % 12 + 1);
    }

    /** op 703: per month of the six ending at year/month, the customers, vouchers and entries of the workload. */
    private Object customerSeries(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        int last = lastMonth(call, "workload");
        String[] keys = {"customerCount", "voucherCount", "entryCount"};
        JSONArray data = new JSONArray();
        JSONArray all = list(call, "workload");
        for (String key : keys) {
            JSONArray line = new JSONArray();
            for (int m = last - 5; last >= 0 && m <= last; m++) {
                int sum = 0;
                for (int i = 0; i < all.length(); i++) {
                    JSONObject row = all.getJSONObject(i);
                    sum += row.optInt("year") * 12 + row.optInt("month") - 1 == m ? row.optInt(key) : 0;
                }
                line.put(sum);
            }
            data.put(line);
        }
        return Call.ok(new JSONObject().put("date", last < 0 ? "" : monthText(last)).put("data", data));
    }

    /** op 704: receivable (ys) and collected (hk) of the six months ending at year/month, and the arrears up to it. */
    private Object collectSeries(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        int last = lastMonth(call, "collections");
        JSONArray all = list(call, "collections");
        JSONArray ys = new JSONArray(), hk = new JSONArray(), ysLabels = new JSONArray(), hkLabels = new JSONArray();
        double owed = 0;
        java.text.DecimalFormat format = new java.text.DecimalFormat("#,##0.00");
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            owed += row.optInt("year") * 12 + row.optInt("month") - 1 <= last ? row.optDouble("ys") - row.optDouble("hk") : 0;
        }
        for (int m = last - 5; last >= 0 && m <= last; m++) {
            double y = 0, h = 0;
            for (int i = 0; i < all.length(); i++) {
                JSONObject row = all.getJSONObject(i);
                if (row.optInt("year") * 12 + row.optInt("month") - 1 == m) {
                    y += row.optDouble("ys");
                    h += row.optDouble("hk");
                }
            }
            ys.put(y);
            hk.put(h);
            ysLabels.put(format.format(y));
            hkLabels.put(format.format(h));
        }
        return Call.ok(new JSONObject().put("date", last < 0 ? "" : monthText(last)).put("money", format.format(owed))
                .put("ys", ys).put("hk", hk).put("yslabels", ysLabels).put("hklabels", hkLabels));
    }
}
