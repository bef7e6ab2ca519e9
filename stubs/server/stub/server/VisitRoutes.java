package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The staff's customer visits (busidata!dealData.action): the visits by state (op 760), the
 * customers to visit (op 761), a customer's finished visits (op 762), one visit (op 763) and a new
 * visit (op 764). A visit saved with its check-in is finished (vistatus 2); one without waits for
 * it (vistatus 1). Data lives under "visits" and "visitCustomers" of visit-seed.json; callers must
 * hold a session.
 */
public class VisitRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) throws Exception {
        server.store.merge("visit-seed.json");
        server.on(StaffRoutes.BUSIDATA, "760", this::visits);
        server.on(StaffRoutes.BUSIDATA, "761", this::customers);
        server.on(StaffRoutes.BUSIDATA, "762", this::records);
        server.on(StaffRoutes.BUSIDATA, "763", this::detail);
        server.on(StaffRoutes.BUSIDATA, "764", this::save);
    }

    /** Page {@code page} of {@code rows} rows. */
    private static JSONArray page(Call call, List<JSONObject> rows) {
        int page = Integer.parseInt(call.param("page"));
        int size = Integer.parseInt(call.param("rows"));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            out.put(rows.get(i));
        }
        return out;
    }

    /**
     * op 760: qrytype 0 all, 1 unfinished, 2 finished; the customer's name holds search; the plan
     * time starts with date; latest plan first.
     */
    private Object visits(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = call.store.array("visits");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject visit = all.getJSONObject(i);
            int status = visit.optInt("vistatus");
            if (("0".equals(call.param("qrytype")) || String.valueOf(status).equals(call.param("qrytype")))
                    && visit.optString("uname").contains(call.param("search"))
                    && visit.optString("ptime").startsWith(call.param("date"))) {
                rows.add(new JSONObject().put("visitId", visit.optString("id"))
                        .put("customerId", visit.optString("corpkid")).put("cptype", visit.optString("cptype"))
                        .put("uname", visit.optString("uname")).put("vmatter", visit.optString("vmatter"))
                        .put("ptime", visit.optString("ptime")).put("vtime", visit.optString("vtime"))
                        .put("vistatusname", visit.optString("vistatusname"))
                        .put("accessStatus", status).put("signState", status));
            }
        }
        rows.sort((a, b) -> b.optString("ptime").compareTo(a.optString("ptime")));
        return Call.ok(page(call, rows));
    }

    /** op 761: the customers whose name or code holds search. */
    private Object customers(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = call.store.array("visitCustomers");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject customer = all.getJSONObject(i);
            if (customer.optString("uname").contains(call.param("search"))
                    || customer.optString("code").contains(call.param("search"))) {
                rows.add(customer);
            }
        }
        return Call.ok(page(call, rows));
    }

    /** The finished visits of customer corpkid but visit {@code except}, latest first. */
    private static List<JSONObject> history(Call call, String corpkid, String except) throws JSONException {
        JSONArray all = call.store.array("visits");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject visit = all.getJSONObject(i);
            if (visit.optInt("vistatus") == 2 && corpkid.equals(visit.optString("corpkid"))
                    && !visit.optString("id").equals(except)) {
                rows.add(new JSONObject().put("vtime", visit.optString("vtime")).put("uname", visit.optString("staff"))
                        .put("vmatter", visit.optString("vmatter")).put("vfback", visit.optString("vfback")));
            }
        }
        rows.sort((a, b) -> b.optString("vtime").compareTo(a.optString("vtime")));
        return rows;
    }

    /** op 762: a page of customer corpkid's finished visits. */
    private Object records(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        return Call.ok(page(call, history(call, call.param("corpkid"), null)));
    }

    /** op 763: visit id with the customer's other finished visits (historyinfo). */
    private Object detail(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject visit = call.store.find("visits", "id", call.param("id"));
        if (visit == null) {
            return Call.fail("拜访记录不存在");
        }
        JSONObject out = new JSONObject(visit.toString());
        out.put("historyinfo", new JSONArray(history(call, visit.optString("corpkid"), visit.optString("id"))));
        return Call.ok(out);
    }

    /** op 764: a new visit of customer corpkid; with a check-in (qdwz) it is finished. */
    private Object save(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject customer = call.store.find("visitCustomers", "code", call.param("corpkid"));
        if (customer == null) {
            return Call.fail("客户不存在");
        }
        JSONArray visits = call.store.array("visits");
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
        JSONObject visit = new JSONObject().put("id", "V" + (101 + visits.length()))
                .put("corpkid", customer.optString("code")).put("cptype", call.param("cptype"))
                .put("uname", customer.optString("uname")).put("l2", customer.optString("contract"))
                .put("p1", customer.optString("phone")).put("postadd", customer.optString("address"))
                .put("ptime", now).put("vmatter", call.param("vmatter")).put("vfback", call.param("vfback"))
                .put("staff", user.optString("name"));
        JSONArray items = customer.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            if (items.getJSONObject(i).optString("id").equals(call.param("custype"))) {
                visit.put("vcustypename", items.getJSONObject(i).optString("name"));
            }
        }
        if (call.param("qdwz").isEmpty()) {
            visit.put("vistatus", 1).put("vistatusname", "未完成");
        } else {
            visit.put("vistatus", 2).put("vistatusname", "已完成").put("vtime", call.param("qdsj"))
                    .put("address", call.param("qdwz"))
                    .put("signinfo", new JSONArray().put(new JSONObject().put("qdwz", call.param("qdwz"))
                            .put("memo", call.param("memo")).put("bodys", new JSONArray())));
        }
        visits.put(visit);
        return Call.ok(visit);
    }
}
