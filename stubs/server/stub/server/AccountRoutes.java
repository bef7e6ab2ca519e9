package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

/**
 * The account calls: start-up version, SMS codes, registration, login (by password or SMS code),
 * the user's companies and the login into one of them. Data: "users" (each with its "corps", the
 * memberships), "companies", "smscodes" and "app".
 */
public class AccountRoutes implements StubServer.Routes {

    static final String LOGIN = "/app/login!doLogin.action";
    /** The code the app reads as an expired session. */
    static final String LOGIN_EXPIRED = "-100";

    static final String ACCOUNT = "/app/accountsvlt!doAction.action";
    static final String OCR = "/app/ocrsvlt!doAction.action";
    static final String USERS = "/app/usersvlt!doAction.action";

    private final Random random = new Random();

    @Override
    public void register(StubServer server) throws Exception {
        server.on(LOGIN, "100", this::version);
        server.on(LOGIN, "0", this::sendSmsCode);
        server.on(LOGIN, "1", this::sendResetCode);
        server.on(LOGIN, "2", this::register);
        server.on(LOGIN, "3", this::resetPassword);
        server.on(LOGIN, "11", this::resendResetCode);
        server.on(LOGIN, "12", this::verifyResetCode);
        server.on(LOGIN, "13", this::chooseResetAccount);
        server.on(LOGIN, "212", this::platformLogin);
        server.on(LOGIN, "203", this::login);
        server.on(LOGIN, "202", this::loginCompany);
        server.on(LOGIN, "210", this::companyList);
        server.store.merge("account-seed.json");
        seed(server.store);
        for (String page : new String[]{"register", "privacy", "service"}) {
            server.on("/app/agreement/" + page + ".html", "*", call -> agreement(call, page));
        }
        server.on("/app/function.html", "*", this::functionPage);
        server.on(ACCOUNT, "1", this::hasPassword);
        server.on(ACCOUNT, "2", this::bindPhone);
        server.on(ACCOUNT, "3", this::changePassword);
        server.on(ACCOUNT, "4", this::cancelAccount);
        server.on(ACCOUNT, "5", this::rename);
        server.on(ACCOUNT, "6", this::headPhoto);
        server.on(OCR, "1", this::realNameState);
        server.on(OCR, "2", this::realNameStart);
        server.on(USERS, "224", this::webLoginScan);
        server.on(USERS, "225", this::webLoginConfirm);
        server.on(USERS, "230", this::problems);
    }

    @Override
    public void seed(Store store) throws Exception {
        JSONArray more = store.data.getJSONObject("account").getJSONArray("users");
        for (int i = 0; i < more.length(); i++) {
            store.array("users").put(more.getJSONObject(i));
        }
    }

    /** The newest version of the app: {version, memo, url}. */
    private Object version(Call call) throws JSONException {
        JSONObject app = call.store.data.optJSONObject("app");
        return Call.ok(app == null ? new JSONObject() : app);
    }

    /** ph, type: 1 login, 2 register, 3 bind a mobile. */
    private Object sendSmsCode(Call call) throws JSONException {
        String mobile = call.param("ph");
        String type = call.param("type");
        if (!mobile.matches("1\\d{10}")) {
            return Call.fail("手机号格式不正确");
        }
        JSONObject user = findUser(call.store, mobile);
        if ("1".equals(type) && user == null) {
            return Call.fail("该手机号未注册");
        }
        if (("2".equals(type) || "3".equals(type)) && user != null) {
            return Call.fail("该手机号已注册");
        }
        newCode(call.store, mobile, type);
        return Call.ok("验证码已发送");
    }

    /**
     * account: an account or mobile; the code goes to its mobile. The answer starts a reset
     * ("pwdresets"): authCode, and mobile masked (empty when the account has no mobile).
     */
    private Object sendResetCode(Call call) throws JSONException {
        JSONObject user = findUser(call.store, call.param("account"));
        if (user == null) {
            return Call.fail("账号不存在");
        }
        String mobile = user.optString("mobile");
        if (mobile.isEmpty()) {
            return Call.ok("该账号未绑定手机号").put("authCode", "").put("mobile", "");
        }
        JSONArray accounts = new JSONArray();
        JSONArray users = call.store.array("users");
        for (int i = 0; i < users.length(); i++) {
            if (mobile.equals(call.param("account")) ? mobile.equals(users.getJSONObject(i).optString("mobile"))
                    : users.getJSONObject(i) == user) {
                accounts.put(users.getJSONObject(i).optString("account_id"));
            }
        }
        String authCode = UUID.randomUUID().toString().replace("-", "");
        call.store.array("pwdresets").put(new JSONObject().put("authCode", authCode).put("mobile", mobile)
                .put("accounts", accounts).put("verified", false)
                .put("account_id", accounts.length() == 1 ? accounts.getString(0) : ""));
        newCode(call.store, mobile, "4");
        return Call.ok("验证码已发送至" + masked(mobile)).put("authCode", authCode).put("mobile", masked(mobile));
    }

    /** authCode: the reset's code again. */
    private Object resendResetCode(Call call) throws JSONException {
        JSONObject reset = call.store.find("pwdresets", "authCode", call.param("authCode"));
        if (reset == null || call.param("authCode").isEmpty()) {
            return Call.fail("请重新找回密码");
        }
        newCode(call.store, reset.optString("mobile"), "4");
        return Call.ok("验证码已发送至" + masked(reset.optString("mobile")));
    }

    /** authCode, code: the reset's mobile is proven; the answer lists its accounts by platform. */
    private Object verifyResetCode(Call call) throws JSONException {
        JSONObject reset = call.store.find("pwdresets", "authCode", call.param("authCode"));
        if (reset == null || call.param("authCode").isEmpty()) {
            return Call.fail("请重新找回密码");
        }
        if (!takeCode(call.store, reset.optString("mobile"), "4", call.param("code"))) {
            return Call.fail("验证码错误");
        }
        reset.put("verified", true);
        JSONArray users = new JSONArray();
        JSONArray accounts = reset.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject user = call.store.find("users", "account_id", accounts.getString(i));
            users.put(new JSONObject().put("id", Long.parseLong(accounts.getString(i).substring(1)))
                    .put("loginName", user.optString("account")).put("mobile", masked(user.optString("mobile")))
                    .put("type", "1"));
        }
        JSONObject platform = new JSONObject().put("platformName", call.store.data.getJSONObject("account")
                .optString("platformname")).put("users", users);
        return Call.ok("").put("authCode", reset.optString("authCode"))
                .put("platformUsers", new JSONArray().put(platform));
    }

    /** authCode, accountId: which of the proven mobile's accounts gets the new password. */
    private Object chooseResetAccount(Call call) throws JSONException {
        JSONObject reset = call.store.find("pwdresets", "authCode", call.param("authCode"));
        if (reset == null || !reset.optBoolean("verified")) {
            return Call.fail("请重新找回密码");
        }
        String accountId = String.format("U%04d", number(call.param("accountId")));
        JSONArray accounts = reset.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accountId.equals(accounts.getString(i))) {
                reset.put("account_id", accountId);
                return Call.ok("");
            }
        }
        return Call.fail("请选择账号");
    }

    /** authCode, p (Base64): the new password of the reset's account; the reset is used up. */
    private Object resetPassword(Call call) throws JSONException {
        JSONObject reset = call.store.find("pwdresets", "authCode", call.param("authCode"));
        if (reset == null || call.param("authCode").isEmpty() || !reset.optBoolean("verified")
                || reset.optString("account_id").isEmpty()) {
            return Call.fail("请重新找回密码");
        }
        String password = decode(call.param("p"));
        if (password.isEmpty()) {
            return Call.fail("请输入新密码");
        }
        call.store.find("users", "account_id", reset.optString("account_id")).put("password", password);
        reset.put("verified", false).put("authCode", "");
        return Call.ok("密码重置成功，请重新登录");
    }

    private static String masked(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** ph, idfy, p (Base64): a new user without companies. */
    private Object register(Call call) throws JSONException {
        String mobile = call.param("ph");
        if (findUser(call.store, mobile) != null) {
            return Call.fail("该手机号已注册");
        }
        if (!takeCode(call.store, mobile, "2", call.param("idfy"))) {
            return Call.fail("验证码错误");
        }
        String password = decode(call.param("p"));
        if (password.isEmpty()) {
            return Call.fail("请输入密码");
        }
        JSONArray users = call.store.array("users");
        int next = users.length() + 1;
        while (call.store.find("users", "account_id", String.format("U%04d", next)) != null) {
            next++;
        }
        JSONObject user = new JSONObject()
                .put("account_id", String.format("U%04d", next))
                .put("account", mobile)
                .put("mobile", mobile)
                .put("password", password)
                .put("user_name", "")
                .put("photopath", "")
                .put("token", "")
                .put("corps", new JSONArray());
        users.put(user);
        return Call.ok("注册成功").put("account_id", user.getString("account_id"));
    }

    /**
     * ucode and p (Base64) or idfy. The answer: the user's session and companies (cpvos); with one
     * company also that company's session.
     */
    private Object login(Call call) throws JSONException {
        String ucode = call.param("ucode");
        JSONObject user = findUser(call.store, ucode);
        if (user == null) {
            return Call.fail("账号不存在");
        }
        if (!call.param("p").isEmpty()) {
            if (!decode(call.param("p")).equals(user.optString("password"))) {
                return Call.fail("账号或密码错误");
            }
        } else if (!call.param("idfy").isEmpty()) {
            if (!takeCode(call.store, user.optString("mobile"), "1", call.param("idfy"))) {
                return Call.fail("验证码错误");
            }
        } else {
            return Call.fail("请输入密码");
        }
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        JSONObject answer = session(call.store, user, "登录成功");
        JSONArray corps = user.getJSONArray("corps");
        if (corps.length() == 1) {
            putCompany(call.store, answer, corps.getJSONObject(0));
        }
        return answer;
    }

    /**
     * authCode (a platform's authorisation, "platformauths"), and userId (one of its users, by the
     * number of the account_id) or entId (one of its companies, by the number of the corp).
     */
    private Object platformLogin(Call call) throws JSONException {
        JSONObject auth = call.store.find("platformauths", "authCode", call.param("authCode"));
        if (auth == null || call.param("authCode").isEmpty()) {
            return Call.fail("授权已失效，请重新授权");
        }
        JSONArray users = auth.getJSONArray("users");
        JSONObject user = null;
        JSONObject membership = null;
        for (int i = 0; i < users.length() && user == null; i++) {
            JSONObject candidate = call.store.find("users", "account_id", users.getString(i));
            if (candidate == null) {
                continue;
            }
            if (!call.param("userId").isEmpty()) {
                if (candidate.optString("account_id").equals(String.format("U%04d", number(call.param("userId"))))) {
                    user = candidate;
                }
            } else if (!call.param("entId").isEmpty()) {
                membership = membership(candidate, String.format("C%04d", number(call.param("entId"))));
                if (membership != null && "2".equals(membership.optString("istate"))) {
                    user = candidate;
                }
            }
        }
        if (user == null) {
            return Call.fail(call.param("userId").isEmpty() ? "请选择公司" : "请选择账号");
        }
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        JSONObject answer = session(call.store, user, "登录成功");
        JSONArray corps = user.getJSONArray("corps");
        if (membership == null && corps.length() == 1) {
            membership = corps.getJSONObject(0);
        }
        if (membership != null) {
            putCompany(call.store, answer, membership);
        }
        return answer;
    }

    private static long number(String id) {
        String digits = id.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** tcorp (or corp): the company of the signed-in user to log into. */
    private Object loginCompany(Call call) throws JSONException {
        JSONObject user = sessionUser(call);
        if (user == null) {
            return Call.envelope(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String corp = call.param("tcorp").isEmpty() ? call.param("corp") : call.param("tcorp");
        JSONObject membership = membership(user, corp);
        if (membership == null) {
            return Call.fail("您不是该公司的成员");
        }
        if (!"2".equals(membership.optString("istate"))) {
            return Call.fail("已申请加入，请等待管理员审核");
        }
        JSONObject answer = session(call.store, user, "登录成功");
        putCompany(call.store, answer, membership);
        return answer;
    }

    /** The companies of the signed-in user: {data:{subcorpvos:[...]}}. */
    private Object companyList(Call call) throws JSONException {
        JSONObject user = sessionUser(call);
        if (user == null) {
            return Call.envelope(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return Call.ok("").put("data", new JSONObject().put("subcorpvos", companies(call.store, user)));
    }

    /** Whether the signed-in user has a password: {data:bool}. */
    private Object hasPassword(Call call) throws JSONException {
        JSONObject user = sessionUser(call);
        if (user == null) {
            return Call.envelope(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return Call.ok("").put("data", !user.optString("password").isEmpty());
    }

    /** phone, code (an SMS code of type 3): the phone becomes the user's mobile. */
    private Object bindPhone(Call call) throws JSONException {
        JSONObject user = sessionUser(call);
        if (user == null) {
            return Call.envelope(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String phone = call.param("phone");
        if (findUser(call.store, phone) != null) {
            return Call.fail("该手机号已注册");
        }
        if (!takeCode(call.store, phone, "3", call.param("code"))) {
            return Call.fail("验证码错误");
        }
        user.put("mobile", phone);
        return Call.ok("绑定成功");
    }

    /** oldPassword (empty when the user has none), newPassword, confirmPassword. */
    private Object changePassword(Call call) throws JSONException {
        JSONObject user = sessionUser(call);
        if (user == null) {
            return Call.envelope(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String password = user.optString("password");
        if (!password.isEmpty() && !password.equals(call.param("oldPassword"))) {
            return Call.fail("原密码错误");
        }
        String newPassword = call.param("newPassword");
        if (newPassword.isEmpty() || !newPassword.equals(call.param("confirmPassword"))) {
            return Call.fail("两次输入的新密码不一致");
        }
        user.put("password", newPassword);
        return Call.ok("密码设置成功");
    }

    /** Removes the signed-in user. */
    private Object cancelAccount(Call call) throws JSONException {
        JSONObject user = sessionUser(call);
        if (user == null) {
            return Call.envelope(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONArray users = call.store.array("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i) == user) {
                users.remove(i);
                break;
            }
        }
        return Call.ok("账号已注销");
    }

    /** user_name: the signed-in user's new name. */
    private Object rename(Call call) throws JSONException {
        JSONObject user = sessionUser(call);
        if (user == null) {
            return Call.envelope(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String name = call.param("user_name").trim();
        if (name.isEmpty()) {
            return Call.fail("请输入姓名");
        }
        user.put("user_name", name);
        return Call.ok("修改成功");
    }

    /** photo (an image file): the signed-in user's head photo; the answer's photourl is its path. */
    private Object headPhoto(Call call) throws JSONException {
        JSONObject user = sessionUser(call);
        if (user == null) {
            return Call.envelope(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String file = call.param("photo");
        if (file.isEmpty()) {
            return Call.fail("请选择图片");
        }
        String path = "/upload/head/" + user.optString("account_id") + "_" + file.replaceAll("[^\\w.]", "");
        LegacyRoutes.keepUpload(call, path, "photo");
        user.put("photopath", path);
        return Call.ok("修改成功").put("photourl", path);
    }

    /** Whether the signed-in user passed the real-name check: {data:bool}. */
    private Object realNameState(Call call) throws JSONException {
        JSONObject user = sessionUser(call);
        if (user == null) {
            return Call.envelope(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return Call.ok("").put("data", "Y".equals(user.optString("realname")));
    }

    /** tag: whether the user may start the real-name check; the message is the prompt. */
    private Object realNameStart(Call call) throws JSONException {
        JSONObject user = sessionUser(call);
        if (user == null) {
            return Call.envelope(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if ("Y".equals(user.optString("realname"))) {
            return Call.fail("您已完成实名认证");
        }
        return Call.ok(call.store.data.getJSONObject("account").optString("realnameprompt"));
    }

    /** cid: a web login QR code ("webqrcodes"); a waiting code becomes scanned by the user. */
    private Object webLoginScan(Call call) throws JSONException {
        JSONObject user = sessionUser(call);
        if (user == null) {
            return Call.envelope(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject code = call.store.find("webqrcodes", "cid", call.param("cid"));
        if (code == null || !"waiting".equals(code.optString("state"))) {
            return Call.fail("二维码已失效，请刷新后重新扫描");
        }
        code.put("state", "scanned").put("account_id", user.optString("account_id"));
        return Call.ok("");
    }

    /** cid: the user who scanned the code (or a waiting code's owner-to-be) confirms the web login. */
    private Object webLoginConfirm(Call call) throws JSONException {
        JSONObject user = sessionUser(call);
        if (user == null) {
            return Call.envelope(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject code = call.store.find("webqrcodes", "cid", call.param("cid"));
        boolean waiting = code != null && "waiting".equals(code.optString("state"));
        boolean scanned = code != null && "scanned".equals(code.optString("state"))
                && user.optString("account_id").equals(code.optString("account_id"));
        if (!waiting && !scanned) {
            return Call.fail("二维码已失效，请刷新后重新扫描");
        }
        code.put("state", "confirmed").put("account_id", user.optString("account_id"));
        return Call.ok("登录成功");
    }

    /** The common questions: resmsg=[...]. */
    private Object problems(Call call) throws JSONException {
        return Call.ok(call.store.array("problems"));
    }

    /** An agreement page as HTML. */
    private Object agreement(Call call, String page) throws JSONException {
        JSONObject pages = call.store.data.getJSONObject("account").getJSONObject("agreements");
        return "<html><head><meta charset=\"utf-8\"></head><body>" + pages.optString(page) + "</body></html>";
    }

    /** The introduction of the app's functions, as HTML. */
    private Object functionPage(Call call) throws JSONException {
        return "<html><head><meta charset=\"utf-8\"></head><body>"
                + call.store.data.getJSONObject("account").optString("functionpage") + "</body></html>";
    }

    // ---- helpers ----

    /**
     * The user of a signed call: account_id names the user, and either token equals the user's
     * token or sign is md5(token + timestamp). Null when the session is not valid.
     */
    public static JSONObject sessionUser(Call call) throws JSONException {
        JSONObject user = call.store.find("users", "account_id", call.param("account_id"));
        if (user == null || user.optString("token").isEmpty()) {
            return null;
        }
        String token = user.optString("token");
        if (token.equals(call.param("token")) || md5(token + call.param("timestamp")).equals(call.param("sign"))) {
            return user;
        }
        return null;
    }

    /** The user whose mobile or account is {@code code}, or null. */
    static JSONObject findUser(Store store, String code) throws JSONException {
        if (code.isEmpty()) {
            return null;
        }
        JSONObject user = store.find("users", "mobile", code);
        return user != null ? user : store.find("users", "account", code);
    }

    private static JSONObject membership(JSONObject user, String corp) throws JSONException {
        JSONArray corps = user.getJSONArray("corps");
        for (int i = 0; i < corps.length(); i++) {
            if (corp.equals(corps.getJSONObject(i).optString("corp"))) {
                return corps.getJSONObject(i);
            }
        }
        return null;
    }

    /** The user's part of a login answer, with the list of companies. */
    static JSONObject session(Store store, JSONObject user, String message) throws JSONException {
        return Call.ok(message)
                .put("account_id", user.optString("account_id"))
                .put("account", user.optString("account"))
                .put("user_name", user.optString("user_name"))
                .put("mobile", user.optString("mobile"))
                .put("photopath", user.optString("photopath"))
                .put("token", user.optString("token"))
                .put("cpvos", companies(store, user));
    }

    /** The company's part of a login answer. */
    static void putCompany(Store store, JSONObject answer, JSONObject membership) throws JSONException {
        JSONObject company = store.find("companies", "corp", membership.optString("corp"));
        if (company == null) {
            return;
        }
        String[] keys = {"cname", "pk_svorg", "caddr", "corplongitude", "corplatitude", "isaccorp", "isdemo",
                "isys", "logopath", "permitpath", "chargedept"};
        answer.put("corp", company.optString("corp")).put("tcorp", company.optString("corp"));
        for (String key : keys) {
            answer.put(key, company.optString(key));
        }
        answer.put("usergrade", membership.optString("usergrade"))
                .put("baccount", membership.optString("baccount"))
                .put("bdata", membership.optString("bdata"));
    }

    /** The user's companies as the login lists them: corp, tcorp, cname, accname, istate, accfc. */
    private static JSONArray companies(Store store, JSONObject user) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray corps = user.getJSONArray("corps");
        for (int i = 0; i < corps.length(); i++) {
            JSONObject membership = corps.getJSONObject(i);
            JSONObject company = store.find("companies", "corp", membership.optString("corp"));
            if (company == null) {
                continue;
            }
            list.put(new JSONObject()
                    .put("corp", company.optString("corp"))
                    .put("tcorp", company.optString("corp"))
                    .put("cname", company.optString("cname"))
                    .put("accname", company.optString("accname"))
                    .put("accfc", company.optString("accfc"))
                    .put("istate", membership.optString("istate")));
        }
        return list;
    }

    /** A new code for the mobile and purpose, in place of an earlier one. */
    private void newCode(Store store, String mobile, String type) throws JSONException {
        removeCode(store, mobile, type);
        store.array("smscodes").put(new JSONObject()
                .put("ph", mobile)
                .put("type", type)
                .put("code", String.format("%06d", random.nextInt(1000000))));
    }

    /** Whether the code is the one sent for the mobile and purpose; a right code is used up. */
    private static boolean takeCode(Store store, String mobile, String type, String code) throws JSONException {
        JSONArray codes = store.array("smscodes");
        for (int i = 0; i < codes.length(); i++) {
            JSONObject item = codes.getJSONObject(i);
            if (mobile.equals(item.optString("ph")) && type.equals(item.optString("type"))
                    && !code.isEmpty() && code.equals(item.optString("code"))) {
                codes.remove(i);
                return true;
            }
        }
        return false;
    }

    private static void removeCode(Store store, String mobile, String type) throws JSONException {
        JSONArray codes = store.array("smscodes");
        for (int i = codes.length() - 1; i >= 0; i--) {
            JSONObject item = codes.getJSONObject(i);
            if (mobile.equals(item.optString("ph")) && type.equals(item.optString("type"))) {
                codes.remove(i);
            }
        }
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
