package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main screens' calls: the home pages' banners, news types and news, the business tabs'
 * titles, the modules open to each role, the personal user's real-name state, loan products,
 * the unread and unpaid counts, the role switch, and the finance overview (INDEX op 17), computed
 * from the company's ledger (that of the reports). It also serves the pages that the news and loan
 * addresses name, and the 全才人 page of a signed-in user (/mobile/fat?token=).
 * Data lives under the "home" key; users are those of the account area ("users").
 */
public class HomeRoutes implements StubServer.Routes {

    static final String HOME = "/app/homesvlt!doHome.action";
    static final String INDEX = "/app/indexsvlt!doIndex.action";
    static final String MESSAGES = "messages";
    static final String ORDERS = "orders";

    @Override
    public void register(StubServer server) throws Exception {
        server.on(HOME, "1", this::banners);
        server.on(HOME, "2", this::newsTypes);
        server.on(HOME, "3", this::newsList);
        server.on(HOME, "4", this::mainTabs);
        server.on(HOME, "5", this::publicModel);
        server.on(HOME, "6", this::personalModel);
        server.on(HOME, "7", this::loanDetail);
        server.on(HOME, "8", this::unreadCount);
        server.on(HOME, "9", this::orderCount);
        server.on(HOME, "10", this::switchRole);
        server.on(INDEX, "17", this::financeOverview);
        JSONObject home = server.store.data.getJSONObject("home");
        for (String[] kind : new String[][]{{"news", "durl"}, {"loans", "url"}}) {
            JSONArray items = home.getJSONArray(kind[0]);
            for (int i = 0; i < items.length(); i++) {
                String id = items.getJSONObject(i).getString("id");
                server.on(new java.net.URL(items.getJSONObject(i).getString(kind[1])).getPath(), "*",
                        call -> page(call, kind[0], id));
            }
        }
        server.on("/mobile/fat", "*", this::fatPage);
    }

    /** The page of a news item or loan product: its title, and a news item's source and date. */
    private Object page(Call call, String key, String id) throws JSONException {
        JSONObject item = rows(home(call), key, "id", id).getJSONArray("rows").getJSONObject(0);
        return "<html><head><meta charset=\"utf-8\"><title>" + item.optString("title") + "</title></head><body><h3>"
                + item.optString("title") + "</h3><p>" + (item.optString("source") + " " + item.optString("pubdate")).trim()
                + "</p></body></html>";
    }

    /** The 全才人 page of the user whose token the address carries. */
    private Object fatPage(Call call) throws JSONException {
        JSONObject user = call.param("token").isEmpty() ? null : call.store.find("users", "token", call.param("token"));
        return "<html><head><meta charset=\"utf-8\"><title>全才人</title></head><body>"
                + (user == null ? "登录已过期，请重新登录" : "全才人 · " + user.optString("user_name")) + "</body></html>";
    }

    private static JSONObject home(Call call) throws JSONException {
        if (!call.store.data.has("home")) {
            call.store.data.put("home", new JSONObject());
        }
        return call.store.data.getJSONObject("home");
    }

    private static JSONArray array(JSONObject object, String key) throws JSONException {
        if (!object.has(key)) {
            object.put(key, new JSONArray());
        }
        return object.getJSONArray(key);
    }

    /** {total, rows} of the items of {@code key} whose fields equal the given pairs. */
    private static JSONObject rows(JSONObject home, String key, String... fieldValues) throws JSONException {
        JSONArray all = array(home, key);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            boolean match = true;
            for (int f = 0; f < fieldValues.length; f += 2) {
                match &= fieldValues[f + 1].equals(item.optString(fieldValues[f]));
            }
            if (match) {
                rows.put(item);
            }
        }
        return new JSONObject().put("total", rows.length()).put("rows", rows);
    }

    /** The account of the user who calls (the "users" of the account area), or null. */
    private static JSONObject user(Call call) throws JSONException {
        return call.store.find("users", "account_id", call.param("account_id"));
    }

    /** The user's role and real-name state ("persons"), made on first use. */
    private static JSONObject person(Call call) throws JSONException {
        JSONArray persons = array(home(call), "persons");
        String id = call.param("account_id");
        for (int i = 0; i < persons.length(); i++) {
            if (id.equals(persons.getJSONObject(i).optString("account_id"))) {
                return persons.getJSONObject(i);
            }
        }
        JSONObject person = new JSONObject().put("account_id", id).put("currclientrole", "business")
                .put("realName", "").put("real", false);
        persons.put(person);
        return person;
    }

    // op 1: type "4" main banner, "5" loan banner; client "bus" / "per"
    private Object banners(Call call) throws JSONException {
        JSONObject home = home(call);
        JSONObject answer = rows(home, "banners", "type", call.param("type"), "client", call.param("client"));
        return Call.ok(answer.put("imgurl", home.optString("imgurl")));
    }

    private Object newsTypes(Call call) throws JSONException {
        return Call.ok(rows(home(call), "newsTypes", "client", call.param("client")));
    }

    private Object newsList(Call call) throws JSONException {
        return Call.ok(rows(home(call), "news", "typeid", call.param("typeid")));
    }

    private Object mainTabs(Call call) throws JSONException {
        return Call.ok(array(home(call), "mainTabs"));
    }

    // op 5: the modules open to the role
    private Object publicModel(Call call) throws JSONException {
        String role = !call.param("currclientrole").isEmpty() ? call.param("currclientrole")
                : person(call).optString("currclientrole");
        JSONObject models = home(call).optJSONObject("models");
        JSONArray names = models == null ? null : models.optJSONArray(role);
        return Call.ok(names == null ? new JSONArray() : names);
    }

    // op 6: the real-name state of the personal user
    private Object personalModel(Call call) throws JSONException {
        if (user(call) == null) {
            return Call.fail("用户不存在");
        }
        JSONObject person = person(call);
        return Call.ok(new JSONObject().put("realName", person.optString("realName"))
                .put("real", person.optBoolean("real")));
    }

    private Object loanDetail(Call call) throws JSONException {
        JSONObject loan = null;
        JSONArray loans = array(home(call), "loans");
        for (int i = 0; i < loans.length(); i++) {
            if (call.param("id").equals(loans.getJSONObject(i).optString("id"))) {
                loan = loans.getJSONObject(i);
            }
        }
        return loan == null ? Call.fail("该产品已下架") : Call.ok(loan);
    }

    // op 8: the user's messages not read yet (the message area's "messages")
    private Object unreadCount(Call call) throws JSONException {
        int count = 0;
        JSONArray messages = call.store.array(MESSAGES);
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            if (call.param("account_id").equals(message.optString("account_id")) && !message.optBoolean("read")) {
                count++;
            }
        }
        return Call.ok(new JSONObject().put("unreadcount", count));
    }

    // op 9: the user's orders waiting for payment (the order area's "orders"; states 100-102)
    private Object orderCount(Call call) throws JSONException {
        int count = 0;
        JSONArray orders = call.store.array(ORDERS);
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            String state = order.optString("orderStatus");
            if (call.param("account_id").equals(order.optString("account_id"))
                    && ("100".equals(state) || "101".equals(state) || "102".equals(state))) {
                count++;
            }
        }
        return Call.ok(new JSONObject().put("topay_count", count));
    }

    // op 10: "business" needs a company of the user's to enter
    private Object switchRole(Call call) throws JSONException {
        String role = call.param("currclientrole");
        JSONObject user = user(call);
        if (user == null) {
            return Call.fail("用户不存在");
        }
        if (!"business".equals(role) && !"personal".equals(role)) {
            return Call.fail("无效的角色");
        }
        if ("business".equals(role) && !isMember(user, call.param("corp"))) {
            return Call.fail("请先添加企业");
        }
        person(call).put("currclientrole", role);
        return Call.ok(new JSONObject().put("currclientrole", role));
    }

    private static boolean isMember(JSONObject user, String corp) throws JSONException {
        JSONArray corps = user.optJSONArray("corps");
        for (int i = 0; corps != null && i < corps.length(); i++) {
            if (corp.equals(corps.getJSONObject(i).optString("corp"))) {
                return true;
            }
        }
        return false;
    }

    // INDEX op 17: the company's finance overview: its licences and tax notices kept under "index",
    // its figures from its ledger
    private Object financeOverview(Call call) throws JSONException {
        JSONArray companies = array(home(call), "index");
        JSONObject found = null;
        for (int i = 0; i < companies.length(); i++) {
            JSONObject company = companies.getJSONObject(i);
            if (call.param("corp").equals(company.optString("corp"))
                    || call.param("cname").equals(company.optString("cname"))) {
                found = company;
                break;
            }
        }
        JSONObject indexmsg = new JSONObject();
        JSONArray licences = found == null ? null : found.optJSONArray("yyzzurl");
        indexmsg.put("yyzzurl", licences == null ? new JSONArray() : licences);
        if (found != null && found.has("zqmsg")) {
            indexmsg.put("zqmsg", found.getJSONArray("zqmsg"));
        }
        JSONObject company = call.param("corp").isEmpty() ? call.store.find("companies", "cname", call.param("cname"))
                : call.store.find("companies", "corp", call.param("corp"));
        if (company != null) {
            indexmsg.put("zbmsg", ReportRoutes.overview(call, company.optString("corp"), ReportRoutes.thisMonth()));
        }
        return Call.ok("").put("indexmsg", indexmsg);
    }
}
