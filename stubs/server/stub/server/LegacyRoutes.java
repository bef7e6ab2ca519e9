package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

/**
 * The calls of the old screens (xUtils, systype 0 or 1) on the same data as the new ones: users,
 * companies, orgs, bills, messages (and the users and companies of legacy-seed.json). Where a path
 * and operate are also served for the new screens, the old client's calls come here and the
 * others (the new client signs with systype 2) go on to the handler registered before. The old
 * client checks SMS codes itself, so the code-sending calls answer the code as "identify". The
 * old chat's account (op 77) is kept on the user as hxaccount and hxpwd.
 */
public class LegacyRoutes implements StubServer.Routes {

    static final String LOGIN = AccountRoutes.LOGIN;
    static final String USERS = "/app/usersvlt!doAction.action";
    /** The purpose under which the old screens' SMS codes are kept in "smscodes". */
    static final String CODE_TYPE = "legacy";

    private final Random random = new Random();

    @Override
    public void register(StubServer server) throws Exception {
        server.store.merge("legacy-seed.json");
        seed(server.store);
        old(server, LOGIN, "0", this::sendCode);
        old(server, LOGIN, "1", this::sendResetCode);
        old(server, LOGIN, "2", this::register);
        old(server, LOGIN, "3", this::resetPassword);
        old(server, LOGIN, "22", this::headPhoto);
        old(server, LOGIN, "200", this::registerByCode);
        old(server, LOGIN, "203", this::login);
        old(server, LOGIN, "202", this::loginCompany);
        old(server, LOGIN, "77", this::chatAccount);
        old(server, USERS, "31", this::changePassword);
        old(server, USERS, "8", this::systemMessages);
        old(server, USERS, "9", this::feedback);
        old(server, USERS, "204", this::updateUser);
        old(server, USERS, "205", this::addCompany);
        old(server, USERS, "5", this::employees);
        for (String state : new String[]{"51", "53", "54", "57"}) {
            old(server, USERS, state, this::employeeState);
        }
        old(server, USERS, "55", this::employeeRights);
        old(server, USERS, "201", this::addEmployee);
        old(server, LOGIN, "6", this::nearbyOrgs);
        old(server, LOGIN, "61", this::chooseOrgs);
        old(server, USERS, "62", this::companyOrgs);
        old(server, USERS, "63", this::signOrg);
        old(server, "/app/uploadServlet!doImageHis.action", "*", this::billImages);
        server.on("/app/busiServlet!downLoadImage.action", "*", this::image);
        old(server, USERS, "2051", this::joinCompany);
        old(server, USERS, "206", this::companyInfo);
    }

    @Override
    public void seed(Store store) throws Exception {
        JSONArray more = store.data.getJSONObject("legacy").getJSONArray("users");
        for (int i = 0; i < more.length(); i++) {
            store.array("users").put(more.getJSONObject(i));
        }
        more = store.data.getJSONObject("legacy").getJSONArray("companies");
        for (int i = 0; i < more.length(); i++) {
            store.array("companies").put(more.getJSONObject(i));
        }
    }

    /** Serves the old client's call; other clients' calls go to the handler registered before. */
    private static void old(StubServer server, String path, String operate, StubServer.Handler handler) {
        StubServer.Handler before = server.handler(path, operate);
        server.on(path, operate, call -> "0".equals(call.param("systype")) || "1".equals(call.param("systype")) || before == null
                ? handler.handle(call) : before.handle(call));
    }

    /** ph: a code for the mobile, answered as identify. */
    private Object sendCode(Call call) throws JSONException {
        String mobile = call.param("ph");
        if (!mobile.matches("1\\d{10}")) {
            return Call.fail("手机号格式不正确");
        }
        return Call.ok("验证码已发送").put("identify", newCode(call.store, mobile));
    }

    /** account: a code to the account's mobile, answered as identify. */
    private Object sendResetCode(Call call) throws JSONException {
        JSONObject user = AccountRoutes.findUser(call.store, call.param("account"));
        if (user == null) {
            return Call.fail("账号不存在").put("identify", "");
        }
        if (user.optString("mobile").isEmpty()) {
            return Call.fail("该账号未绑定手机号").put("identify", "");
        }
        return Call.ok("验证码已发送").put("identify", newCode(call.store, user.optString("mobile")));
    }

    /**
     * account, p (Base64), ph, idfy, cname: a new user with that account, and the company cname
     * (a new one with the user as its manager, or an existing one: exitcorp "Y").
     */
    private Object register(Call call) throws JSONException {
        String mobile = call.param("ph");
        String account = call.param("account");
        if (account.trim().isEmpty()) {
            return Call.fail("请输入账号");
        }
        if (AccountRoutes.findUser(call.store, mobile) != null || AccountRoutes.findUser(call.store, account) != null) {
            return Call.fail("该账号已注册");
        }
        if (!takeCode(call.store, mobile, call.param("idfy"))) {
            return Call.fail("验证码错误");
        }
        String password = decode(call.param("p"));
        if (password.isEmpty()) {
            return Call.fail("请输入密码");
        }
        JSONObject user = newUser(call.store, account, mobile).put("password", password);
        JSONObject answer = Call.ok("注册成功").put("cuserid", user.getString("account_id"))
                .put("cusercode", account).put("isdemo", "0").put("page", "").put("parent_id", "");
        String cname = call.param("cname").trim();
        if (cname.isEmpty()) {
            return answer.put("corpid", "").put("exitcorp", "N").put("ismanage", "N");
        }
        JSONObject company = call.store.find("companies", "cname", cname);
        if (company != null) {
            return answer.put("corpid", company.optString("corp")).put("exitcorp", "Y").put("ismanage", "N");
        }
        return answer.put("corpid", newCompany(call.store, user, cname).getString("corpid"))
                .put("exitcorp", "N").put("ismanage", "Y");
    }

    /** account_id, photo (Base64 of the picture): the user's head picture; answers photourl. */
    private Object headPhoto(Call call) throws JSONException {
        JSONObject user = call.store.find("users", "account_id", call.param("account_id"));
        if (user == null) {
            return Call.fail("账号不存在");
        }
        String photo = call.param("photo");
        if (photo.isEmpty()) {
            return Call.fail("请选择头像");
        }
        String path = "head/" + user.optString("account_id") + call.param("phototype");
        call.store.array("legacyimages").put(new JSONObject().put("filepath", path).put("data", photo));
        user.put("photopath", path);
        return Call.ok("上传成功").put("photourl", path);
    }

    /** account, p (Base64), idfy: a new password. */
    private Object resetPassword(Call call) throws JSONException {
        JSONObject user = AccountRoutes.findUser(call.store, call.param("account"));
        if (user == null) {
            return Call.fail("账号不存在");
        }
        if (!takeCode(call.store, user.optString("mobile"), call.param("idfy"))) {
            return Call.fail("验证码错误");
        }
        String password = decode(call.param("p"));
        if (password.isEmpty()) {
            return Call.fail("请输入密码");
        }
        user.put("password", password);
        return Call.ok("修改密码成功");
    }

    /** ph, idfy: the mobile's user, made when there is none yet. */
    private Object registerByCode(Call call) throws JSONException {
        String mobile = call.param("ph");
        if (!takeCode(call.store, mobile, call.param("idfy"))) {
            return Call.fail("验证码错误");
        }
        if (AccountRoutes.findUser(call.store, mobile) == null) {
            newUser(call.store, mobile, mobile);
        }
        return Call.ok("验证成功");
    }

    /**
     * ucode: the user's session. With one company (or none) isautologin is "0" and the answer
     * carries that company's session; with more, subcorpvos lists them to choose from.
     */
    private Object login(Call call) throws JSONException {
        JSONObject user = AccountRoutes.findUser(call.store, call.param("ucode"));
        if (user == null) {
            return Call.fail("账号不存在");
        }
        if (user.optString("token").isEmpty()) {
            user.put("token", java.util.UUID.randomUUID().toString().replace("-", ""));
        }
        JSONObject answer = AccountRoutes.session(call.store, user, "登录成功");
        JSONArray corps = user.getJSONArray("corps");
        if (corps.length() <= 1) {
            answer.put("isautologin", "0");
            if (corps.length() == 1) {
                AccountRoutes.putCompany(call.store, answer, corps.getJSONObject(0));
            }
            return answer;
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < corps.length(); i++) {
            JSONObject membership = corps.getJSONObject(i);
            JSONObject company = call.store.find("companies", "corp", membership.optString("corp"));
            if (company == null) {
                continue;
            }
            list.put(new JSONObject()
                    .put("cname", company.optString("cname"))
                    .put("tcorp", company.optString("corp"))
                    .put("account", user.optString("account"))
                    .put("account_id", user.optString("account_id"))
                    .put("user_name", user.optString("user_name"))
                    .put("baccount", membership.optString("baccount"))
                    .put("bdata", membership.optString("bdata"))
                    .put("istate", membership.optString("istate")));
        }
        return answer.put("isautologin", "1").put("subcorpvos", list);
    }

    /** account_id, tcorp: the session of the user in one of the user's companies. */
    private Object loginCompany(Call call) throws JSONException {
        JSONObject user = call.store.find("users", "account_id", call.param("account_id"));
        if (user == null) {
            return Call.fail("账号不存在");
        }
        JSONObject membership = membership(user, call.param("tcorp"));
        if (membership == null) {
            return Call.fail("您不是该公司的成员");
        }
        if (!"2".equals(membership.optString("istate"))) {
            return Call.fail("已申请加入，请等待管理员审核");
        }
        if (user.optString("token").isEmpty()) {
            user.put("token", java.util.UUID.randomUUID().toString().replace("-", ""));
        }
        JSONObject answer = AccountRoutes.session(call.store, user, "登录成功");
        AccountRoutes.putCompany(call.store, answer, membership);
        return answer;
    }

    /**
     * The signed-in user's account on the old chat's server (hxaccount, hxpwd), made and kept on
     * the user on the first call; the chat client logs in with it on the relay of MessageRoutes.
     */
    private Object chatAccount(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if (user.optString("hxaccount").isEmpty()) {
            user.put("hxaccount", "hx" + user.optString("account_id").toLowerCase())
                    .put("hxpwd", String.format("%08x", random.nextInt()));
        }
        return Call.ok("注册成功").put("hxaccount", user.getString("hxaccount")).put("hxpwd", user.getString("hxpwd"));
    }

    /** p, np (Base64): the signed-in user's new password, after the old one. */
    private Object changePassword(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if (!decode(call.param("p")).equals(user.optString("password"))) {
            return Call.fail("原密码错误");
        }
        String password = decode(call.param("np"));
        if (password.isEmpty()) {
            return Call.fail("请输入新密码");
        }
        user.put("password", password);
        return Call.ok("修改成功");
    }

    /** The signed-in user's messages ("messages"), newest first: [{title, content, ts}]. */
    private Object systemMessages(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONArray messages = call.store.array("messages");
        JSONArray list = new JSONArray();
        for (int i = messages.length() - 1; i >= 0; i--) {
            JSONObject message = messages.getJSONObject(i);
            if (user.optString("account_id").equals(message.optString("account_id"))) {
                list.put(new JSONObject()
                        .put("title", message.optString("typeName"))
                        .put("content", message.optString("msgContent"))
                        .put("ts", message.optString("createTime")));
            }
        }
        return Call.ok(list);
    }

    /**
     * message, busitype (2: feedback with certctnum, the contact; 1: a rating with des and ztpj, the
     * stars): kept in "legacyfeedback".
     */
    private Object feedback(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if (call.param("message").trim().isEmpty()) {
            return Call.fail("内容不能为空");
        }
        JSONObject item = new JSONObject().put("account_id", user.optString("account_id"))
                .put("corp", call.param("corp"));
        for (String key : new String[]{"message", "busitype", "certctnum", "des", "ztpj"}) {
            item.put(key, call.param(key));
        }
        call.store.array("legacyfeedback").put(item);
        return Call.ok("提交成功");
    }

    /**
     * account and token name the user; ph its mobile (and account, as the old login uses the
     * mobile as account), uname its name.
     */
    private Object updateUser(Call call) throws JSONException {
        JSONObject user = AccountRoutes.findUser(call.store, call.param("account"));
        if (user == null || user.optString("token").isEmpty() || !user.optString("token").equals(call.param("token"))) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String mobile = call.param("ph");
        if (!mobile.matches("1\\d{10}")) {
            return Call.fail("手机号格式不正确");
        }
        JSONObject other = AccountRoutes.findUser(call.store, mobile);
        if (other != null && other != user) {
            return Call.fail("该手机号已注册");
        }
        if (!mobile.equals(user.optString("mobile"))) {
            user.put("mobile", mobile).put("account", mobile);
        }
        user.put("user_name", call.param("uname"));
        return Call.ok("修改成功");
    }

    /**
     * account_id, cname: a new company is made with the user as its manager (cs "0"); for a
     * company that exists, a code goes to its manager's mobile (cs "2", ph, identify) for 2051.
     */
    private Object addCompany(Call call) throws JSONException {
        JSONObject user = call.store.find("users", "account_id", call.param("account_id"));
        if (user == null) {
            return Call.fail("账号不存在");
        }
        String cname = call.param("cname").trim();
        if (cname.isEmpty()) {
            return Call.fail("请输入公司名称");
        }
        JSONObject company = call.store.find("companies", "cname", cname);
        if (company == null) {
            JSONObject answer = newCompany(call.store, user, cname);
            return answer.put("cs", "0");
        }
        if (membership(user, company.optString("corp")) != null) {
            return Call.fail("您已关联该公司");
        }
        String mobile = managerMobile(call.store, company.optString("corp"));
        if (mobile == null) {
            return Call.fail("该公司没有预留手机号，无法关联");
        }
        return Call.ok("验证码已发送").put("cs", "2").put("ph", mobile).put("identify", newCode(call.store, mobile));
    }

    /** account_id, ph, idfy, cname: joins the company whose manager's mobile got the code. */
    private Object joinCompany(Call call) throws JSONException {
        JSONObject user = call.store.find("users", "account_id", call.param("account_id"));
        JSONObject company = call.store.find("companies", "cname", call.param("cname").trim());
        if (user == null || company == null) {
            return Call.fail(user == null ? "账号不存在" : "公司不存在");
        }
        String corp = company.optString("corp");
        if (!call.param("ph").equals(managerMobile(call.store, corp)) || !takeCode(call.store, call.param("ph"), call.param("idfy"))) {
            return Call.fail("验证码错误");
        }
        if (membership(user, corp) == null) {
            user.getJSONArray("corps").put(new JSONObject().put("corp", corp).put("usergrade", "0")
                    .put("istate", "2").put("baccount", "Y").put("bdata", "Y"));
        }
        return Call.ok("关联成功");
    }

    /** The mobile of the company's manager (usergrade "1"), or null. */
    private static String managerMobile(Store store, String corp) throws JSONException {
        JSONArray users = store.array("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject membership = membership(users.getJSONObject(i), corp);
            if (membership != null && "1".equals(membership.optString("usergrade"))
                    && !users.getJSONObject(i).optString("mobile").isEmpty()) {
                return users.getJSONObject(i).optString("mobile");
            }
        }
        return null;
    }

    /**
     * The staff of the signed-in user's company (tcorp): resmsg is the text of an array of
     * {userid, usercode, username, userstate (the membership's istate), bdata, baccount, photopath,
     * usergrade, tel}.
     */
    private Object employees(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String corp = call.param("tcorp").isEmpty() ? call.param("corp") : call.param("tcorp");
        if (membership(user, corp) == null) {
            return Call.fail("您不是该公司的成员");
        }
        JSONArray users = call.store.array("users");
        JSONArray list = new JSONArray();
        for (int i = 0; i < users.length(); i++) {
            JSONObject staff = users.getJSONObject(i);
            JSONObject membership = membership(staff, corp);
            if (membership != null) {
                list.put(new JSONObject().put("userid", staff.optString("account_id"))
                        .put("usercode", staff.optString("account")).put("username", staff.optString("user_name"))
                        .put("userstate", membership.optString("istate")).put("bdata", membership.optString("bdata"))
                        .put("baccount", membership.optString("baccount")).put("photopath", staff.optString("photopath"))
                        .put("usergrade", membership.optString("usergrade")).put("tel", staff.optString("mobile")));
            }
        }
        return Call.ok(list.toString());
    }

    /** The membership of staff uid in the company of a signed-in manager, or an answer refusing. */
    private static Object managed(Call call, JSONObject manager) throws JSONException {
        if (manager == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String corp = call.param("tcorp").isEmpty() ? call.param("corp") : call.param("tcorp");
        JSONObject own = membership(manager, corp);
        if (own == null || !"1".equals(own.optString("usergrade"))) {
            return Call.fail("只有管理员可以操作");
        }
        JSONObject staff = call.store.find("users", "account_id", call.param("uid"));
        JSONObject membership = staff == null ? null : membership(staff, corp);
        if (membership == null) {
            return Call.fail("该员工不存在");
        }
        return membership;
    }

    /** usercode, uid: 51 approves, 53 stops, 57 restarts the staff member, 54 removes them. */
    private Object employeeState(Call call) throws JSONException {
        Object found = managed(call, AccountRoutes.sessionUser(call));
        if (!(found instanceof JSONObject) || ((JSONObject) found).has("rescode")) {
            return found;
        }
        JSONObject membership = (JSONObject) found;
        JSONObject staff = call.store.find("users", "account_id", call.param("uid"));
        switch (call.param("operate")) {
            case "53":
                membership.put("istate", "3");
                return Call.ok("已停用");
            case "54":
                JSONArray corps = staff.getJSONArray("corps");
                for (int i = corps.length() - 1; i >= 0; i--) {
                    if (corps.getJSONObject(i) == membership) {
                        corps.remove(i);
                    }
                }
                return Call.ok("已删除");
            default:
                membership.put("istate", "2");
                return Call.ok("51".equals(call.param("operate")) ? "审核通过" : "已启用");
        }
    }

    /**
     * uid: the staff member's rights: ima (manager), baccount (reports), bdata (uploads). The
     * manager is named by account and token (account_id names the staff member here).
     */
    private Object employeeRights(Call call) throws JSONException {
        JSONObject manager = AccountRoutes.findUser(call.store, call.param("account"));
        if (manager != null && !manager.optString("token").equals(call.param("token"))) {
            manager = null;
        }
        Object found = managed(call, manager);
        if (!(found instanceof JSONObject) || ((JSONObject) found).has("rescode")) {
            return found;
        }
        ((JSONObject) found).put("usergrade", "Y".equals(call.param("ima")) ? "1" : "0")
                .put("baccount", "Y".equals(call.param("baccount")) ? "Y" : "N")
                .put("bdata", "Y".equals(call.param("bdata")) ? "Y" : "N");
        return Call.ok("设置成功");
    }

    /**
     * ph, uname, tcorp, bdata, baccount: a staff member of the manager's company, made a user when
     * the mobile has none.
     */
    private Object addEmployee(Call call) throws JSONException {
        JSONObject manager = AccountRoutes.sessionUser(call);
        if (manager == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String corp = call.param("tcorp").isEmpty() ? call.param("corp") : call.param("tcorp");
        JSONObject own = membership(manager, corp);
        if (own == null || !"1".equals(own.optString("usergrade"))) {
            return Call.fail("只有管理员可以添加员工");
        }
        String mobile = call.param("ph");
        if (!mobile.matches("1\\d{10}")) {
            return Call.fail("手机号格式不正确");
        }
        JSONObject staff = AccountRoutes.findUser(call.store, mobile);
        if (staff == null) {
            staff = newUser(call.store, mobile, mobile).put("user_name", call.param("uname"));
        } else if (membership(staff, corp) != null) {
            return Call.fail("该员工已在公司中");
        }
        staff.getJSONArray("corps").put(new JSONObject().put("corp", corp).put("usergrade", "0").put("istate", "2")
                .put("baccount", call.param("baccount")).put("bdata", call.param("bdata")));
        return Call.ok("添加成功");
    }

    /**
     * The agencies of the signed-in user's company to sign with: its current one (pk_svorg) and
     * those it chose ("legacyorgchoices": corp to pk_svorg list). resmsg is the text of an array of
     * orgs {orgaddr, orgname, pk_svorg, tel, pk_zt, distance}.
     */
    private Object companyOrgs(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject company = call.store.find("companies", "corp", call.param("corp"));
        if (company == null || membership(user, call.param("corp")) == null) {
            return Call.fail("您不是该公司的成员");
        }
        java.util.List<String> ids = new java.util.ArrayList<>();
        if (!company.optString("pk_svorg").isEmpty()) {
            ids.add(company.optString("pk_svorg"));
        }
        JSONObject choices = call.store.data.optJSONObject("legacyorgchoices");
        JSONArray chosen = choices == null ? null : choices.optJSONArray(company.optString("corp"));
        for (int i = 0; chosen != null && i < chosen.length(); i++) {
            if (!ids.contains(chosen.getString(i))) {
                ids.add(chosen.getString(i));
            }
        }
        JSONArray list = new JSONArray();
        for (String id : ids) {
            JSONObject org = call.store.find("orgs", "pk_svorg", id);
            if (org != null) {
                list.put(new JSONObject().put("orgaddr", org.optString("orgaddr")).put("orgname", org.optString("orgname"))
                        .put("pk_svorg", id).put("tel", org.optString("tel")).put("pk_zt", org.optString("pk_acccorp"))
                        .put("distance", ""));
            }
        }
        return Call.ok(list.toString());
    }

    /**
     * lade, lode (the chosen point), caddr: the agencies ("orgs"), nearest first, with distance
     * in km; resmsg is an array.
     */
    private Object nearbyOrgs(Call call) throws JSONException {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(call.param("lade"));
            lng = Double.parseDouble(call.param("lode"));
        } catch (NumberFormatException e) {
            return Call.fail("请先选择地址");
        }
        JSONArray orgs = call.store.array("orgs");
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (int i = 0; i < orgs.length(); i++) {
            JSONObject org = orgs.getJSONObject(i);
            double dLat = Math.toRadians(org.optDouble("latitude", lat) - lat);
            double dLng = Math.toRadians(org.optDouble("longitude", lng) - lng) * Math.cos(Math.toRadians(lat));
            double km = 6371 * Math.sqrt(dLat * dLat + dLng * dLng);
            list.add(new JSONObject().put("distance", String.format(java.util.Locale.US, "%.1f", km))
                    .put("km", km).put("latitude", org.optString("latitude")).put("longitude", org.optString("longitude"))
                    .put("orgaddr", org.optString("orgaddr")).put("orgname", org.optString("orgname"))
                    .put("orgshortname", org.optString("orgshortname")).put("pk_acccorp", org.optString("pk_acccorp"))
                    .put("pk_svorg", org.optString("pk_svorg")).put("tel", org.optString("tel")));
        }
        list.sort(java.util.Comparator.comparingDouble(o -> o.optDouble("km")));
        JSONArray answer = new JSONArray();
        for (JSONObject org : list) {
            org.remove("km");
            answer.put(org);
        }
        return Call.ok(answer);
    }

    /**
     * account, cname (one of the user's companies), items [{orgname, pk_svorg}] (one or two),
     * lade, lode, caddr: the agencies the company chose to sign with later ("legacyorgchoices").
     */
    private Object chooseOrgs(Call call) throws JSONException {
        JSONObject user = AccountRoutes.findUser(call.store, call.param("account"));
        JSONObject company = call.store.find("companies", "cname", call.param("cname"));
        if (user == null || company == null || membership(user, company.optString("corp")) == null) {
            return Call.fail("您不是该公司的成员");
        }
        JSONArray items;
        try {
            items = new JSONArray(call.param("items"));
        } catch (JSONException e) {
            items = new JSONArray();
        }
        if (items.length() == 0) {
            return Call.fail("请选择服务机构");
        }
        JSONArray chosen = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            String id = items.getJSONObject(i).optString("pk_svorg");
            if (call.store.find("orgs", "pk_svorg", id) == null) {
                return Call.fail("服务机构不存在");
            }
            chosen.put(id);
        }
        if (!call.store.data.has("legacyorgchoices")) {
            call.store.data.put("legacyorgchoices", new JSONObject());
        }
        call.store.data.getJSONObject("legacyorgchoices").put(company.optString("corp"), chosen);
        company.put("caddr", call.param("caddr")).put("corplatitude", call.param("lade"))
                .put("corplongitude", call.param("lode"));
        // The session again, as the old login answers it (DZJG_Three_Activity saves it whole).
        JSONObject answer = Call.ok("选择成功").put("account_id", user.optString("account_id"))
                .put("account", user.optString("account")).put("token", user.optString("token"))
                .put("user_name", user.optString("user_name")).put("photopath", user.optString("photopath"));
        AccountRoutes.putCompany(call.store, answer, membership(user, company.optString("corp")));
        return answer;
    }

    /** scorp: the agency (pk_svorg) the company signs with; answers the company as corp. */
    private Object signOrg(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject company = call.store.find("companies", "corp", call.param("corp"));
        JSONObject membership = company == null ? null : membership(user, call.param("corp"));
        if (membership == null || !"1".equals(membership.optString("usergrade"))) {
            return Call.fail("只有公司管理员可以签约");
        }
        JSONObject org = call.store.find("orgs", "pk_svorg", call.param("scorp"));
        if (org == null) {
            return Call.fail("代账机构不存在");
        }
        company.put("pk_svorg", org.optString("pk_svorg")).put("accname", org.optString("orgname"));
        return Call.ok("签约成功").put("corp", company.optString("corp"));
    }

    /**
     * imageparams (an imagegroupid of "bills"), account_id, corp: the group's pictures as
     * [{children: [{createdOn, imagePath}]}], createdOn being the group's upload time.
     */
    private Object billImages(Call call) throws JSONException {
        JSONObject user = call.store.find("users", "account_id", call.param("account_id"));
        if (user == null || membership(user, call.param("corp")) == null) {
            return Call.fail("您不是该公司的成员");
        }
        JSONArray bills = call.store.array("bills");
        for (int i = 0; i < bills.length(); i++) {
            JSONObject bill = bills.getJSONObject(i);
            if (call.param("imageparams").equals(bill.optString("imagegroupid")) && call.param("corp").equals(bill.optString("corp"))) {
                JSONArray children = new JSONArray();
                JSONArray images = bill.optJSONArray("children");
                for (int j = 0; images != null && j < images.length(); j++) {
                    children.put(new JSONObject().put("createdOn", bill.optString("uploadtime"))
                            .put("imagePath", images.getJSONObject(j).optString("imagePath")));
                }
                return Call.ok(new JSONArray().put(new JSONObject().put("children", children)));
            }
        }
        return Call.fail("票据不存在");
    }

    /** Keeps the picture of the call's file part {@code field} for the image download, under the path. */
    static void keepUpload(Call call, String path, String field) throws JSONException {
        keepPicture(call.store, path, Base64.getEncoder().encodeToString(
                call.param(field + "@bytes").getBytes(StandardCharsets.ISO_8859_1)));
    }

    /** Keeps a picture (Base64) that the image download serves under the path. */
    static void keepPicture(Store store, String path, String data) throws JSONException {
        JSONObject image = store.find("legacyimages", "filepath", path);
        if (image == null) {
            store.array("legacyimages").put(image = new JSONObject().put("filepath", path));
        }
        image.put("data", data);
    }

    /** filepath: the bytes of a picture that the seed holds or that the screens uploaded ("legacyimages"). */
    private Object image(Call call) throws JSONException {
        JSONObject image = call.store.find("legacyimages", "filepath", call.param("filepath"));
        if (image == null) {
            return Call.fail("文件不存在");
        }
        return Base64.getMimeDecoder().decode(image.optString("data"));
    }

    /**
     * tcorp; cname, logo or permit (Base64 of a picture; phototype its suffix), the others empty:
     * the company's new name, logo or licence, by its manager (usergrade "1"). Answers logopath /
     * permitpath.
     */
    private Object companyInfo(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject company = call.store.find("companies", "corp", call.param("tcorp"));
        JSONObject member = company == null ? null : membership(user, company.optString("corp"));
        if (member == null || !"1".equals(member.optString("usergrade"))) {
            return Call.fail("您不是该公司的管理员");
        }
        String cname = call.param("cname").trim();
        if (!cname.isEmpty()) {
            JSONObject other = call.store.find("companies", "cname", cname);
            if (other != null && other != company) {
                return Call.fail("该公司名称已存在");
            }
            company.put("cname", cname);
            return Call.ok("修改成功");
        }
        String kind = !call.param("logo").isEmpty() ? "logo" : !call.param("permit").isEmpty() ? "permit" : null;
        if (kind == null) {
            return Call.fail("请选择图片");
        }
        String path = kind + "/" + company.optString("corp") + call.param("phototype");
        JSONObject image = call.store.find("legacyimages", "filepath", path);
        if (image == null) {
            call.store.array("legacyimages").put(image = new JSONObject().put("filepath", path));
        }
        image.put("data", call.param(kind));
        company.put(kind + "path", path);
        return Call.ok("上传成功").put(kind + "path", path);
    }

    // ---- helpers ----

    /** A new company named cname with the user as its manager: {corpid, ismanage "Y"}. */
    static JSONObject newCompany(Store store, JSONObject user, String cname) throws JSONException {
        JSONArray companies = store.array("companies");
        int next = companies.length() + 1;
        while (store.find("companies", "corp", String.format("C%04d", next)) != null) {
            next++;
        }
        String corp = String.format("C%04d", next);
        companies.put(new JSONObject().put("corp", corp).put("cname", cname).put("accname", "").put("accfc", "0")
                .put("pk_svorg", "").put("isaccorp", "N").put("caddr", "").put("corplongitude", "")
                .put("corplatitude", "").put("chargedept", "").put("isdemo", "0").put("isys", "N")
                .put("logopath", "").put("permitpath", ""));
        user.getJSONArray("corps").put(new JSONObject().put("corp", corp).put("usergrade", "1")
                .put("istate", "2").put("baccount", "Y").put("bdata", "Y"));
        return Call.ok("添加成功").put("corpid", corp);
    }

    /** A new user without password or companies. */
    static JSONObject newUser(Store store, String account, String mobile) throws JSONException {
        JSONArray users = store.array("users");
        int next = users.length() + 1;
        while (store.find("users", "account_id", String.format("U%04d", next)) != null) {
            next++;
        }
        JSONObject user = new JSONObject()
                .put("account_id", String.format("U%04d", next))
                .put("account", account)
                .put("mobile", mobile)
                .put("password", "")
                .put("user_name", "")
                .put("photopath", "")
                .put("token", "")
                .put("corps", new JSONArray());
        users.put(user);
        return user;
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

    /** A new code for the mobile, in place of an earlier one. */
    private String newCode(Store store, String mobile) throws JSONException {
        JSONArray codes = store.array("smscodes");
        for (int i = codes.length() - 1; i >= 0; i--) {
            JSONObject item = codes.getJSONObject(i);
            if (mobile.equals(item.optString("ph")) && CODE_TYPE.equals(item.optString("type"))) {
                codes.remove(i);
            }
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(new JSONObject().put("ph", mobile).put("type", CODE_TYPE).put("code", code));
        return code;
    }

    /** Whether the code is the one sent to the mobile; a right code is used up. */
    private static boolean takeCode(Store store, String mobile, String code) throws JSONException {
        JSONArray codes = store.array("smscodes");
        for (int i = 0; i < codes.length(); i++) {
            JSONObject item = codes.getJSONObject(i);
            if (mobile.equals(item.optString("ph")) && CODE_TYPE.equals(item.optString("type"))
                    && !code.isEmpty() && code.equals(item.optString("code"))) {
                codes.remove(i);
                return true;
            }
        }
        return false;
    }

    /** Base64 as the old client's RSAUtils writes it (line breaks allowed). */
    static String decode(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
