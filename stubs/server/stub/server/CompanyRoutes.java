package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The company calls: the user's companies, a company's information, joining by company code,
 * adding or activating a company, changing its data and pictures, the agencies near a place,
 * binding to them, the company's agency and its rating, and the filing calendar (INDEX op 18).
 * Users and companies are those of the account area ("users", "companies"); this area keeps
 * "companyInfo" (the details and activation code of each company), "orgs" (the agencies),
 * "orgRatings" and "zqrl" (the filing periods), seeded from company-seed.json.
 */
public class CompanyRoutes implements StubServer.Routes {

    static final String ENT = "/app/entsvlt!doAction.action";
    static final String USER = "/app/usersvlt!doAction.action";
    static final String LOGIN = AccountRoutes.LOGIN;
    static final String INDEX = HomeRoutes.INDEX;
    static final String MEMBER = "/app/member!doAction.action";

    @Override
    public void register(StubServer server) throws Exception {
        server.store.merge("company-seed.json");
        seed(server.store);
        server.on(ENT, "1", this::companyList);
        server.on(ENT, "2", this::companyInfo);
        server.on(ENT, "3", this::joinByCode);
        server.on(USER, "205", this::addCompany);
        server.on(USER, "211", this::activate);
        server.on(LOGIN, "6", this::nearbyOrgs);
        server.on(LOGIN, "61", this::bindOrgs);
        server.on(LOGIN, "60", this::companyOrgs);
        server.on(INDEX, "18", this::filingCalendar);
        server.on(USER, "206", this::modifyCompany);
        server.on(USER, "9", this::rateAgency);
        server.on(ENT, "8", this::industries);
        for (String op : new String[]{"1", "2", "3", "4", "5", "6", "7", "8"}) {
            server.on(MEMBER, op, this::members);
        }
    }

    @Override
    public void seed(Store store) throws Exception {
        JSONObject more = store.data.getJSONObject("company2");
        for (String key : new String[]{"users", "companies"}) {
            JSONArray rows = more.getJSONArray(key);
            for (int i = 0; i < rows.length(); i++) {
                store.array(key).put(new JSONObject(rows.getJSONObject(i).toString()));
            }
        }
    }

    private static Object expired() {
        return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
    }

    static JSONObject membership(JSONObject user, String corp) throws JSONException {
        JSONArray corps = user.getJSONArray("corps");
        for (int i = 0; i < corps.length(); i++) {
            if (corp.equals(corps.getJSONObject(i).optString("corp"))) {
                return corps.getJSONObject(i);
            }
        }
        return null;
    }

    /** The details of a company kept by this area, made empty on first use. */
    static JSONObject info(Store store, String corp) throws JSONException {
        JSONObject all = store.data.optJSONObject("companyInfo");
        if (all == null) {
            all = new JSONObject();
            store.data.put("companyInfo", all);
        }
        if (!all.has(corp)) {
            all.put(corp, new JSONObject());
        }
        return all.getJSONObject(corp);
    }

    /** A company in the platform form (EnterpriseItemDao). */
    private static JSONObject item(Store store, JSONObject company, JSONObject membership) throws JSONException {
        String corp = company.optString("corp");
        JSONObject info = info(store, corp);
        JSONObject item = new JSONObject()
                .put("id", Long.parseLong(corp.replaceAll("\\D", "0")))
                .put("corpid", corp)
                .put("pkCorp", corp)
                .put("entName", company.optString("cname"))
                .put("taxpayerNum", info.optString("taxpayerNum"))
                .put("legalRepresentative", info.optString("legalRepresentative"))
                .put("industry", info.optString("industry"))
                .put("nature", company.optString("chargedept"))
                .put("area", info.optString("area"))
                .put("addr", company.optString("caddr"))
                .put("accountBank", info.optString("accountBank"))
                .put("accountNo", info.optString("accountNo"))
                .put("contacts", info.has("contacts") ? info.getJSONArray("contacts") : new JSONArray())
                .put("licenses", info.has("licenses") ? info.getJSONArray("licenses") : new JSONArray())
                .put("agencies", new JSONArray());
        if (!company.optString("accname").isEmpty()) {
            item.put("agencyEntName", company.optString("accname"));
            item.getJSONArray("agencies").put(new JSONObject().put("agencyId", company.optString("pk_svorg"))
                    .put("agencyName", company.optString("accname")));
        }
        if (membership != null) {
            boolean joined = "2".equals(membership.optString("istate"));
            item.put("busiInfo", new JSONObject().put("corp", corp).put("tcorp", corp)
                    .put("accfc", company.optInt("accfc")).put("subState", joined ? 2 : 1)
                    .put("stateDesc", joined ? "已加入" : "待审核"));
        }
        return item;
    }

    // op 1: entName, type (1 all the user's companies, 2 those the user can switch to), page, rows
    private Object companyList(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        JSONArray matches = new JSONArray();
        JSONObject current = null;
        JSONArray corps = user.getJSONArray("corps");
        for (int i = 0; i < corps.length(); i++) {
            JSONObject membership = corps.getJSONObject(i);
            JSONObject company = call.store.find("companies", "corp", membership.optString("corp"));
            if (company == null || !company.optString("cname").contains(call.param("entName"))) {
                continue;
            }
            if ("2".equals(call.param("type")) && !"2".equals(membership.optString("istate"))) {
                continue;
            }
            JSONObject item = item(call.store, company, membership);
            matches.put(item);
            if (company.optString("corp").equals(call.param("corp"))) {
                current = item;
            }
        }
        int rows = Math.max(1, parse(call.param("rows"), 20));
        int page = Math.max(1, parse(call.param("page"), 1));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * rows; i < matches.length() && i < page * rows; i++) {
            data.put(matches.get(i));
        }
        JSONObject answer = new JSONObject().put("data", data);
        if (current != null && "2".equals(call.param("type"))) {
            answer.put("current", current);
        }
        return Call.ok(answer);
    }

    // op 2: the current company's information
    private Object companyInfo(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        JSONObject membership = membership(user, call.param("corp"));
        JSONObject company = call.store.find("companies", "corp", call.param("corp"));
        if (membership == null || company == null) {
            return Call.fail("您不是该公司的成员");
        }
        return Call.ok(item(call.store, company, membership));
    }

    // op 3: entCode, the company's taxpayer number: an application to join, for the admin to approve
    private Object joinByCode(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        String code = call.param("entCode").trim();
        JSONArray companies = call.store.array("companies");
        JSONObject company = null;
        for (int i = 0; i < companies.length() && !code.isEmpty(); i++) {
            JSONObject candidate = companies.getJSONObject(i);
            if (code.equalsIgnoreCase(info(call.store, candidate.optString("corp")).optString("taxpayerNum"))) {
                company = candidate;
            }
        }
        if (company == null) {
            return Call.fail("企业编码不存在");
        }
        if (membership(user, company.optString("corp")) != null) {
            return Call.fail("您已是该企业成员或已提交申请");
        }
        user.getJSONArray("corps").put(newMembership(company.optString("corp"), "0", "1"));
        return Call.ok("已提交申请，请等待管理员审核");
    }

    static JSONObject newMembership(String corp, String grade, String state) throws JSONException {
        return new JSONObject().put("corp", corp).put("usergrade", grade).put("istate", state)
                .put("baccount", "N").put("bdata", "N");
    }

    // usersvlt op 205: cname, corp (an agency's company chosen earlier), icmsg N/Y
    private Object addCompany(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        String name = call.param("cname").trim();
        if (name.isEmpty()) {
            return Call.fail("请输入公司名称");
        }
        JSONObject existing = call.store.find("companies", "cname", name);
        if (existing != null) {
            String corp = existing.optString("corp");
            if (membership(user, corp) != null) {
                return Call.fail("您已是该公司成员");
            }
            // the company is there already: joining it takes the activation code its admin holds
            return Call.ok("").put("confirmsg", "该公司已存在，需输入管理员提供的4位激活码加入，是否继续？")
                    .put("fph", adminMobile(call.store, corp)).put("corp", corp);
        }
        JSONArray companies = call.store.array("companies");
        int next = companies.length() + 1;
        while (call.store.find("companies", "corp", String.format("C%04d", next)) != null) {
            next++;
        }
        String corp = String.format("C%04d", next);
        companies.put(new JSONObject().put("corp", corp).put("cname", name).put("accname", "").put("accfc", "1")
                .put("pk_svorg", "").put("isaccorp", "N").put("caddr", "").put("corplongitude", "")
                .put("corplatitude", "").put("chargedept", "").put("isdemo", "0").put("isys", "Y")
                .put("logopath", "").put("permitpath", ""));
        JSONObject membership = newMembership(corp, "1", "2").put("baccount", "Y").put("bdata", "Y");
        user.getJSONArray("corps").put(membership);
        info(call.store, corp).put("acode", String.format("%04d", (next * 7919) % 10000));
        JSONObject answer = AccountRoutes.session(call.store, user, "创建成功");
        AccountRoutes.putCompany(call.store, answer, membership);
        // cpvos in this answer would name the agencies to choose from, so the login's list is left out
        answer.remove("cpvos");
        return answer;
    }

    private static String adminMobile(Store store, String corp) throws JSONException {
        JSONArray users = store.array("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject membership = membership(users.getJSONObject(i), corp);
            if (membership != null && "1".equals(membership.optString("usergrade"))) {
                return users.getJSONObject(i).optString("mobile");
            }
        }
        return "";
    }

    // usersvlt op 211: hcorp, acode: the four-digit code makes the user a member at once
    private Object activate(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        String corp = call.param("hcorp");
        if (call.store.find("companies", "corp", corp) == null) {
            return Call.fail("公司不存在");
        }
        String acode = info(call.store, corp).optString("acode");
        if (acode.isEmpty() || !acode.equals(call.param("acode"))) {
            return Call.fail("激活码错误");
        }
        JSONObject membership = membership(user, corp);
        if (membership == null) {
            user.getJSONArray("corps").put(newMembership(corp, "0", "2"));
        } else {
            membership.put("istate", "2");
        }
        return Call.ok("激活成功");
    }

    // login op 6: lade, lode, caddr: the agencies within 50 km, nearest first
    private Object nearbyOrgs(Call call) throws JSONException {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(call.param("lade"));
            lng = Double.parseDouble(call.param("lode"));
        } catch (NumberFormatException e) {
            return Call.fail("位置信息有误");
        }
        JSONArray orgs = call.store.array("orgs");
        java.util.List<JSONObject> near = new java.util.ArrayList<>();
        for (int i = 0; i < orgs.length(); i++) {
            JSONObject org = orgs.getJSONObject(i);
            double km = distanceKm(lat, lng, org.optDouble("latitude"), org.optDouble("longitude"));
            if (km <= 50) {
                near.add(new JSONObject(org.toString()).put("distance", String.format("%.1f", km)).put("km", km));
            }
        }
        near.sort((a, b) -> Double.compare(a.optDouble("km"), b.optDouble("km")));
        JSONArray answer = new JSONArray();
        for (JSONObject org : near) {
            org.remove("km");
            answer.put(org);
        }
        return Call.ok(answer);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // login op 61: items [{agencyName, agencyId}], lade, lode, caddr: the company's agency and place
    private Object bindOrgs(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        JSONObject company = call.store.find("companies", "corp", call.param("corp"));
        JSONObject membership = membership(user, call.param("corp"));
        if (company == null || membership == null || !"1".equals(membership.optString("usergrade"))) {
            return Call.fail("只有公司管理员可以选择代账机构");
        }
        JSONArray items;
        try {
            items = new JSONArray(call.param("items"));
        } catch (JSONException e) {
            items = new JSONArray();
        }
        if (items.length() == 0) {
            return Call.fail("请选择代账机构");
        }
        JSONObject first = items.getJSONObject(0);
        if (call.store.find("orgs", "pk_svorg", first.optString("agencyId")) == null) {
            return Call.fail("代账机构不存在");
        }
        info(call.store, company.optString("corp")).put("orgState", 1);
        company.put("pk_svorg", first.optString("agencyId")).put("accname", first.optString("agencyName"))
                .put("corplatitude", call.param("lade")).put("corplongitude", call.param("lode"))
                .put("caddr", call.param("caddr"));
        return Call.ok("选择代账机构成功");
    }

    // login op 60: the agency of the current company, with the state of its service (5 in service,
    // 1 chosen and waiting for the agency)
    private Object companyOrgs(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        JSONObject company = call.store.find("companies", "corp", call.param("corp"));
        if (company == null || membership(user, call.param("corp")) == null) {
            return Call.fail("您不是该公司的成员");
        }
        JSONArray answer = new JSONArray();
        JSONObject org = call.store.find("orgs", "pk_svorg", company.optString("pk_svorg"));
        if (org != null) {
            int state = info(call.store, company.optString("corp")).optInt("orgState", 1);
            answer.put(new JSONObject(org.toString()).put("state", state).put("stateDesc", state == 5 ? "服务中" : "待确认"));
        }
        return Call.ok(answer);
    }

    // INDEX op 18: date (yyyy-MM-dd, or a month yyyy-MM): the month's period days (zqrq) and
    // deadlines (bsrq), and the periods open on that date, or all the month's periods (zqlst)
    private Object filingCalendar(Call call) throws JSONException {
        String date = call.param("date");
        if (!date.matches("\\d{4}-\\d{2}(-\\d{2})?")) {
            return Call.fail("日期格式有误");
        }
        String month = date.substring(0, 7) + "-";
        int day = date.length() > 7 ? Integer.parseInt(date.substring(8)) : 0;
        JSONObject bsrq = new JSONObject();
        JSONObject zqrq = new JSONObject();
        JSONArray zqlst = new JSONArray();
        JSONArray periods = call.store.array("zqrl");
        for (int i = 0; i < periods.length(); i++) {
            JSONObject period = periods.getJSONObject(i);
            int from = period.optInt("from");
            int to = period.optInt("to");
            for (int d = from; d <= to; d++) {
                zqrq.put(month + String.format("%02d", d), period.optString("content"));
            }
            bsrq.put(month + String.format("%02d", to), "截止");
            if (day == 0 || (day >= from && day <= to)) {
                zqlst.put(new JSONObject().put("zqlx", period.optString("zqlx"))
                        .put("content", period.optString("content"))
                        .put("rq", month + String.format("%02d", to))
                        .put("szs", period.optJSONArray("szs") == null ? new JSONArray() : period.getJSONArray("szs")));
            }
        }
        return Call.ok(new JSONObject().put("bsrq", bsrq).put("zqrq", zqrq).put("zqlst", zqlst));
    }

    // usersvlt op 206: phototype names the field (cname, chargedept, soccre, legalbody, or the
    // pictures logo and permit, sent as files) and the field carries the value; the address
    // comes as province, city, area
    private Object modifyCompany(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        JSONObject company = call.store.find("companies", "corp", call.param("corp"));
        JSONObject membership = membership(user, call.param("corp"));
        if (company == null || membership == null) {
            return Call.fail("您不是该公司的成员");
        }
        if (!"1".equals(membership.optString("usergrade"))) {
            return Call.fail("只有管理员可以修改企业信息");
        }
        JSONObject info = info(call.store, company.optString("corp"));
        String key = call.param("phototype");
        String value = call.param(key).trim();
        if (!call.param("province").isEmpty()) {
            info.put("area", (call.param("province") + " " + call.param("city") + " " + call.param("area")).trim());
            return Call.ok("修改成功");
        }
        if (value.isEmpty()) {
            return Call.fail("请输入信息");
        }
        switch (key) {
            case "logo":
            case "permit":
                // the picture comes as a file part; its name is kept under the company's path
                String path = "/upload/" + company.optString("corp") + "/" + value;
                LegacyRoutes.keepUpload(call, path, key);
                company.put(key + "path", path);
                return Call.ok("上传成功").put(key + "path", path);
            case "cname":
                JSONObject same = call.store.find("companies", "cname", value);
                if (same != null && same != company) {
                    return Call.fail("该公司名称已存在");
                }
                company.put("cname", value);
                break;
            case "chargedept":
                company.put("chargedept", value);
                break;
            case "soccre":
                info.put("taxpayerNum", value);
                break;
            case "legalbody":
                info.put("legalRepresentative", value);
                break;
            case "idustry":
                info.put("industry", value);
                break;
            default:
                return Call.fail("无效的字段");
        }
        return Call.ok("修改成功");
    }

    // usersvlt op 9: the company rates its agency for a month (pjrq): ztpj, fwtd, zysp, jsx (1-5),
    // yxmc (the good points), message; the older form sends only ztpj, message and des (the complaints)
    private Object rateAgency(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        JSONObject company = call.store.find("companies", "corp", call.param("corp"));
        if (company == null || membership(user, call.param("corp")) == null) {
            return Call.fail("您不是该公司的成员");
        }
        if (company.optString("pk_svorg").isEmpty()) {
            return Call.fail("您的公司还没有代账机构");
        }
        JSONObject rating = new JSONObject().put("corp", company.optString("corp"))
                .put("pk_svorg", company.optString("pk_svorg")).put("account_id", call.param("account_id"))
                .put("pjrq", call.param("pjrq")).put("yxmc", call.param("yxmc")).put("message", call.param("message"))
                .put("des", call.param("des"));
        for (String key : call.param("ztpj").isEmpty() ? new String[0]
                : call.param("fwtd").isEmpty() ? new String[]{"ztpj"} : new String[]{"ztpj", "fwtd", "zysp", "jsx"}) {
            int score = parse(call.param(key), 0);
            if (score < 1 || score > 5) {
                return Call.fail("评分有误");
            }
            rating.put(key, score);
        }
        call.store.array("orgRatings").put(rating);
        return Call.ok("评价成功，感谢您的反馈");
    }

    static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- members of the signed-in user's company (member!doAction.action) ----
    // A member is a user with a membership (users[].corps) in the company: usergrade 1 is an admin,
    // istate 2 a member and 1 a request to join; the rights are baccount (reports, perm 5), bdata
    // (uploads, perm 4) and bbill (bill applications, perm 3). Members are named by the digits of
    // their account_id (userId).

    private static long userId(JSONObject user) {
        String digits = user.optString("account_id").replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static JSONObject member(JSONObject user, JSONObject membership) throws JSONException {
        JSONArray perms = new JSONArray()
                .put(new JSONObject().put("permId", 3).put("permit", "Y".equals(membership.optString("bbill"))))
                .put(new JSONObject().put("permId", 4).put("permit", "Y".equals(membership.optString("bdata"))))
                .put(new JSONObject().put("permId", 5).put("permit", "Y".equals(membership.optString("baccount"))));
        return new JSONObject().put("userId", userId(user)).put("userName", user.optString("user_name"))
                .put("mobile", user.optString("mobile")).put("userPic", user.optString("photopath"))
                .put("state", "2".equals(membership.optString("istate")) ? 1 : 6)
                .put("admin", "1".equals(membership.optString("usergrade"))).put("perms", perms);
    }

    private static void putPerm(JSONObject membership, int permId, boolean permit) throws JSONException {
        String key = permId == 3 ? "bbill" : permId == 4 ? "bdata" : permId == 5 ? "baccount" : null;
        if (key != null) {
            membership.put(key, permit ? "Y" : "N");
        }
    }

    // op 1 members; 2 userId: remove; 3 userId: make admin; 4 userId, permId, permit: a right;
    // 5 data (JSON {mobile, userName, directReg, admin, perms:[{permId, permit}]}): add;
    // 6 the requests to join; 7 userId: refuse a request; 8 userId, perm3..perm5: accept it
    private Object members(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return expired();
        }
        String corp = call.param("corp");
        JSONObject own = membership(user, corp);
        if (own == null) {
            return Call.fail("您不是该公司的成员");
        }
        String op = call.param("operate");
        JSONArray users = call.store.array("users");
        if ("1".equals(op) || "6".equals(op)) {
            String state = "1".equals(op) ? "2" : "1";
            JSONArray list = new JSONArray();
            for (int i = 0; i < users.length(); i++) {
                JSONObject m = membership(users.getJSONObject(i), corp);
                if (m != null && state.equals(m.optString("istate"))) {
                    list.put(member(users.getJSONObject(i), m));
                }
            }
            return Call.ok("").put("data", list);
        }
        if (!"1".equals(own.optString("usergrade"))) {
            return Call.fail("只有管理员可以管理人员");
        }
        if ("5".equals(op)) {
            return addMember(call, corp, new JSONObject(call.param("data")));
        }
        JSONObject staff = null;
        for (int i = 0; i < users.length(); i++) {
            if (String.valueOf(userId(users.getJSONObject(i))).equals(call.param("userId"))) {
                staff = users.getJSONObject(i);
            }
        }
        JSONObject membership = staff == null ? null : membership(staff, corp);
        if (membership == null || "2".equals(membership.optString("istate")) != ("234".contains(op))) {
            return Call.fail("该人员不存在");
        }
        switch (op) {
            case "2":
            case "7":
                if (staff == user) {
                    return Call.fail("不能删除自己");
                }
                JSONArray corps = staff.getJSONArray("corps");
                for (int i = corps.length() - 1; i >= 0; i--) {
                    if (corps.getJSONObject(i) == membership) {
                        corps.remove(i);
                    }
                }
                return Call.ok("2".equals(op) ? "删除成功" : "已拒绝");
            case "3":
                membership.put("usergrade", "1");
                return Call.ok("设置成功");
            case "4":
                putPerm(membership, Integer.parseInt(call.param("permId")), "true".equals(call.param("permit")));
                return Call.ok("设置成功");
            default:
                membership.put("istate", "2");
                for (int permId = 3; permId <= 5; permId++) {
                    putPerm(membership, permId, "true".equals(call.param("perm" + permId)));
                }
                return Call.ok("已允许");
        }
    }

    private Object addMember(Call call, String corp, JSONObject data) throws JSONException {
        String mobile = data.optString("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Call.fail("手机号格式不正确");
        }
        JSONObject staff = AccountRoutes.findUser(call.store, mobile);
        if (staff == null) {
            if (data.optInt("directReg") != 1) {
                return Call.ok("").put("unregistered", true);
            }
            staff = LegacyRoutes.newUser(call.store, mobile, mobile).put("user_name", data.optString("userName"));
        } else if (membership(staff, corp) != null) {
            return Call.fail("该人员已在公司中");
        }
        JSONObject membership = newMembership(corp, data.optInt("admin") == 1 ? "1" : "0", "2");
        JSONArray perms = data.optJSONArray("perms");
        for (int i = 0; perms != null && i < perms.length(); i++) {
            putPerm(membership, perms.getJSONObject(i).optInt("permId"), perms.getJSONObject(i).optBoolean("permit"));
        }
        staff.getJSONArray("corps").put(membership);
        return Call.ok("添加成功");
    }

    // entsvlt op 8: the industries (company2.industries) whose name holds key, page (from 1) of
    // rows: {data:[{id, name}], total}
    private Object industries(Call call) throws JSONException {
        JSONArray all = call.store.data.getJSONObject("company2").getJSONArray("industries");
        String key = call.param("key").trim();
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("name").contains(key)) {
                found.put(all.getJSONObject(i));
            }
        }
        int rows = call.param("rows").isEmpty() ? found.length() : Integer.parseInt(call.param("rows"));
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * rows; i < Math.min(found.length(), page * rows); i++) {
            data.put(found.getJSONObject(i));
        }
        return Call.ok("").put("data", data).put("total", found.length());
    }
}
