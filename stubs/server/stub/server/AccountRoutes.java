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

    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        server.on(LOGIN, "100", this::version);
        server.on(LOGIN, "0", this::sendSmsCode);
        server.on(LOGIN, "1", this::sendResetCode);
        server.on(LOGIN, "2", this::register);
        server.on(LOGIN, "203", this::login);
        server.on(LOGIN, "202", this::loginCompany);
        server.on(LOGIN, "210", this::companyList);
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

    /** account: an account or mobile; the code goes to its mobile. */
    private Object sendResetCode(Call call) throws JSONException {
        JSONObject user = findUser(call.store, call.param("account"));
        if (user == null) {
            return Call.fail("账号不存在");
        }
        String mobile = user.optString("mobile");
        if (mobile.isEmpty()) {
            return Call.fail("该账号未绑定手机号");
        }
        newCode(call.store, mobile, "4");
        return Call.ok("验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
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
    private static JSONObject session(Store store, JSONObject user, String message) throws JSONException {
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
    private static void putCompany(Store store, JSONObject answer, JSONObject membership) throws JSONException {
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
