package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The staff's ticket collection (busidata!dealData.action): the customers whose tickets are not
 * collected (op 781) and those collected (op 782, 10 a page after lastid), a collection's months
 * (op 783), one month's tickets (op 784) and saving them (op 785), which marks the month collected
 * and moves the customer to the collected list. Data lives under "tickets" and "ticketKinds" of
 * ticket-seed.json; callers must hold a session.
 */
public class TicketRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) throws Exception {
        server.store.merge("ticket-seed.json");
        server.on(StaffRoutes.BUSIDATA, "781", call -> list(call, "未收"));
        server.on(StaffRoutes.BUSIDATA, "782", call -> list(call, "已收"));
        server.on(StaffRoutes.BUSIDATA, "783", this::months);
        server.on(StaffRoutes.BUSIDATA, "784", this::detail);
        server.on(StaffRoutes.BUSIDATA, "785", this::submit);
    }

    /** Ops 781/782: the tickets in state {@code state} whose customer name or code holds kw. */
    private Object list(Call call, String state) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = call.store.array("tickets");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.getJSONObject(i);
            if (state.equals(t.optString("collState")) && (t.optString("uname").contains(call.param("kw"))
                    || t.optString("ucode").contains(call.param("kw")))) {
                rows.add(t);
            }
        }
        JSONArray out = new JSONArray();
        if ("未收".equals(state)) {
            rows.forEach(out::put);
            return Call.ok(out);
        }
        rows.sort((a, b) -> b.optString("id").compareTo(a.optString("id")));
        String lastId = call.param("lastid");
        for (JSONObject t : rows) {
            if (out.length() < 10 && (lastId.isEmpty() || t.optString("id").compareTo(lastId) < 0)) {
                out.put(t);
            }
        }
        return Call.ok(out);
    }

    /** Op 783: the months of the collection proid of customer corpk_id, the first uncollected one selected. */
    private Object months(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject t = call.store.find("tickets", "ticketNo", call.param("proid"));
        if (t == null || !t.optString("corpkId").equals(call.param("corpk_id"))) {
            return Call.fail("票据不存在");
        }
        JSONArray months = t.getJSONArray("months");
        JSONArray out = new JSONArray();
        boolean selected = false;
        for (int i = 0; i < months.length(); i++) {
            JSONObject m = months.getJSONObject(i);
            boolean select = !selected && m.optInt("prop") == 1;
            selected |= select;
            out.put(new JSONObject().put("corpk_id", t.optString("corpkId")).put("priod", m.optString("priod"))
                    .put("spriod", m.optString("priod").substring(5) + "月").put("prop", m.optInt("prop"))
                    .put("isselect", select ? 1 : 0));
        }
        return Call.ok(out);
    }

    private static JSONObject month(JSONObject ticket, String period) throws JSONException {
        JSONArray months = ticket.getJSONArray("months");
        for (int i = 0; i < months.length(); i++) {
            if (months.getJSONObject(i).optString("priod").equals(period)) {
                return months.getJSONObject(i);
            }
        }
        return null;
    }

    /** Op 784: the saved tickets of the month, or an empty form of every kind of ticket. */
    private Object detail(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject t = call.store.find("tickets", "corpkId", call.param("corpk_id"));
        JSONObject m = t == null ? null : month(t, call.param("period"));
        if (m == null || m.optInt("prop") == 0) {
            return Call.fail("当前月份未建账");
        }
        if (m.has("info")) {
            return Call.ok(new JSONObject().put("info", m.get("info")).put("items", m.get("items")));
        }
        JSONObject info = new JSONObject().put("ticketNo", t.optString("ticketNo")).put("period", m.optString("priod"))
                .put("companyName", t.optString("uname")).put("chname", t.optString("chname"))
                .put("address", t.optString("address")).put("contract", t.optString("contract"))
                .put("phone", t.optString("phone")).put("money", "").put("ticketCount", 0)
                .put("deliveryType", 1).put("csFlag", 0).put("qkFlag", 0);
        JSONArray kinds = call.store.array("ticketKinds");
        JSONArray items = new JSONArray();
        for (int i = 0; i < kinds.length(); i++) {
            items.put(new JSONObject().put("name", kinds.getString(i)).put("count", 0).put("money", "").put("remark", ""));
        }
        return Call.ok(new JSONObject().put("info", info).put("items", items));
    }

    /** Op 785: saves info and items for the month; refused without a ticket count. */
    private Object submit(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject info = new JSONObject(call.param("info"));
        JSONObject t = call.store.find("tickets", "ticketNo", info.optString("ticketNo"));
        JSONObject m = t == null || !t.optString("corpkId").equals(call.param("corpk_id"))
                ? null : month(t, info.optString("period"));
        if (m == null || m.optInt("prop") == 0) {
            return Call.fail("当前月份未建账");
        }
        if (info.optInt("ticketCount") <= 0) {
            return Call.fail("请填写收票张数");
        }
        m.put("info", info).put("items", new JSONArray(call.param("items"))).put("prop", 2);
        int num = 0;
        JSONArray months = t.getJSONArray("months");
        for (int i = 0; i < months.length(); i++) {
            JSONObject saved = months.getJSONObject(i).optJSONObject("info");
            num += saved == null ? 0 : saved.optInt("ticketCount");
        }
        t.put("collState", "已收").put("num", num)
                .put("collDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        return Call.ok("保存成功");
    }
}
