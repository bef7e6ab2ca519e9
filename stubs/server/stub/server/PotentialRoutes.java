package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The staff's potential customers (potentialcus!dealData.action): the company's list (op 791),
 * one customer with its follow-ups (op 792), adding (op 793), saving (op 794) and following up
 * (op 795) a customer, and the staff who can follow one (op 796). Data lives under the
 * "potential" key of potential-seed.json; callers must hold a session.
 */
public class PotentialRoutes implements StubServer.Routes {

    static final String POTENTIAL = "/app/potentialcus!dealData.action";

    @Override
    public void register(StubServer server) throws Exception {
        server.store.merge("potential-seed.json");
        server.on(POTENTIAL, "791", this::customers);
        server.on(POTENTIAL, "792", this::customer);
        server.on(POTENTIAL, "793", this::add);
        server.on(POTENTIAL, "794", this::save);
        server.on(POTENTIAL, "795", this::follow);
        server.on(POTENTIAL, "796", this::staff);
    }

    private static JSONArray list(Call call, String key) throws JSONException {
        return call.store.data.getJSONObject("potential").getJSONArray(key);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The caller's company's customer {@code pkcustno}, or null. */
    private static JSONObject find(Call call) throws JSONException {
        JSONArray all = list(call, "customers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.optString("pkcustno").equals(call.param("pkcustno")) && row.optString("pk_corp").equals(call.param("corp"))) {
                return row;
            }
        }
        return null;
    }

    /** A timestamp after every customer's, so the changed one comes first. */
    private static String nextTimestamp(Call call) throws JSONException {
        JSONArray all = list(call, "customers");
        long last = 0;
        for (int i = 0; i < all.length(); i++) {
            last = Math.max(last, Long.parseLong(all.getJSONObject(i).optString("timestamp")));
        }
        return String.valueOf(last + 1);
    }

    private static String staffName(Call call, String userId) throws JSONException {
        JSONArray staff = list(call, "staff");
        for (int i = 0; i < staff.length(); i++) {
            if (staff.getJSONObject(i).optString("userId").equals(userId)) {
                return staff.getJSONObject(i).optString("userName");
            }
        }
        return "";
    }

    /** op 791: 10 of the company's customers older than "ts" ("" from the newest) whose name or mobile holds "search". */
    private Object customers(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = list(call, "customers");
        String ts = call.param("ts"), search = call.param("search");
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.optString("pk_corp").equals(call.param("corp"))
                    && (ts.isEmpty() || row.optString("timestamp").compareTo(ts) < 0)
                    && (row.optString("cusname").contains(search) || row.optString("cusmobile").contains(search))) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> b.optString("timestamp").compareTo(a.optString("timestamp")));
        return Call.ok(new JSONArray(rows.subList(0, Math.min(10, rows.size()))));
    }

    /** op 792: one customer with its follow-ups, newest first. */
    private Object customer(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject row = find(call);
        return row == null ? Call.fail("客户不存在") : Call.ok(row);
    }

    /** op 793: a new customer being followed by "fluser", next follow-up on "followdate". */
    private Object add(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        if (call.param("cusname").isEmpty() || call.param("cusmobile").isEmpty()) {
            return Call.fail("客户名称和手机号不能为空");
        }
        JSONArray all = list(call, "customers");
        all.put(new JSONObject().put("pkcustno", "PC" + (1001 + all.length())).put("pk_corp", call.param("corp"))
                .put("cusname", call.param("cusname")).put("cusmobile", call.param("cusmobile"))
                .put("cusemail", call.param("cusemail")).put("cusrequire", call.param("cusrequire"))
                .put("cdate", today()).put("followdate", call.param("followdate")).put("flwstatus", 0).put("followcount", 0)
                .put("fluser", call.param("fluser")).put("flusername", staffName(call, call.param("fluser")))
                .put("fmodfername", user.optString("user_name")).put("timestamp", nextTimestamp(call))
                .put("flws", new JSONArray()));
        return Call.ok("添加成功");
    }

    /** op 794: new details of a customer that is still being followed. */
    private Object save(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject row = find(call);
        if (row == null) {
            return Call.fail("客户不存在");
        }
        if (row.optInt("flwstatus") != 0) {
            return Call.fail("该客户已结束跟进");
        }
        for (String key : new String[]{"cusname", "cusmobile", "cusemail", "cusrequire", "followdate"}) {
            row.put(key, call.param(key));
        }
        row.put("fmodfername", user.optString("user_name"));
        return Call.ok("保存成功");
    }

    /** op 795: a follow-up; followtype 0 keeps following, 1 turns the customer into a client (companynature 11/12), 2 stops. */
    private Object follow(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject row = find(call);
        if (row == null) {
            return Call.fail("客户不存在");
        }
        if (row.optInt("flwstatus") != 0) {
            return Call.fail("该客户已结束跟进");
        }
        String type = call.param("followtype");
        if ("1".equals(type) && call.param("companynature").isEmpty()) {
            return Call.fail("请选择公司性质");
        }
        JSONArray flws = new JSONArray().put(new JSONObject().put("pkflowhistory", "PF" + System.nanoTime())
                .put("followfeed", call.param("followfeed")).put("username", user.optString("user_name"))
                .put("rfdate", today()).put("planfollowdate", call.param("followdate")));
        JSONArray old = row.optJSONArray("flws");
        for (int i = 0; old != null && i < old.length(); i++) {
            flws.put(old.get(i));
        }
        row.put("flws", flws).put("followcount", row.optInt("followcount") + 1).put("flwstatus", Integer.parseInt(type))
                .put("followdate", call.param("followdate")).put("fluser", call.param("fluser"))
                .put("flusername", staffName(call, call.param("fluser"))).put("fmodfername", user.optString("user_name"))
                .put("companynature", call.param("companynature")).put("timestamp", nextTimestamp(call));
        return Call.ok("提交成功");
    }

    /** op 796: "rows" of the staff after "userid" ("" from the first) whose name holds "search". */
    private Object staff(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = list(call, "staff");
        JSONArray rows = new JSONArray();
        boolean after = call.param("userid").isEmpty();
        int max = call.param("rows").isEmpty() ? 15 : Integer.parseInt(call.param("rows"));
        for (int i = 0; i < all.length() && rows.length() < max; i++) {
            JSONObject row = all.getJSONObject(i);
            if (after && row.optString("userName").contains(call.param("search"))) {
                rows.put(row);
            }
            after = after || row.optString("userId").equals(call.param("userid"));
        }
        return Call.ok(rows);
    }
}
