package stub.server;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joining a company by the QR code of its business licence (ApiUrls.YYZZXX_URL, unsigned: key is
 * the company's corp from the code, userId the account), on the users and companies of the
 * account area. It answers {@code {code, msg}}: 200 when the user is now a member.
 * The old screens' business-cooperation request (uploadServlet!doUpLoad.action with cert=Y: the
 * chosen types, contact, text and a zip of licence pictures) is kept in "cooperations".
 */
public class SysmsgRoutes implements StubServer.Routes {

    static final String YYZZXX = "/app/yyzzsvlt!doQuery.action";

    @Override
    public void register(StubServer server) throws Exception {
        server.on(YYZZXX, "*", this::joinByLicence);
        StubServer.Handler upload = server.handler(BillRoutes.UPLOAD, "*");
        server.on(BillRoutes.UPLOAD, "*", call -> "Y".equals(call.param("cert")) ? cooperation(call) : upload.handle(call));
    }

    // uploadServlet!doUpLoad.action, cert=Y: certbusitype, certctnum, certmsg, ynt (the zip), busitype 0
    private Object cooperation(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if (call.param("certbusitype").isEmpty() || call.param("ynt").isEmpty()) {
            return Call.fail("上传失败");
        }
        call.store.array("cooperations").put(new JSONObject().put("corp", call.param("corp"))
                .put("account_id", call.param("account_id")).put("certbusitype", call.param("certbusitype"))
                .put("certctnum", call.param("certctnum")).put("certmsg", call.param("certmsg"))
                .put("file", call.param("ynt")));
        return Call.ok("提交成功");
    }

    private static JSONObject answer(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    // key (cid), userId
    private Object joinByLicence(Call call) throws JSONException {
        JSONObject user = call.store.find("users", "account_id", call.param("userId"));
        if (user == null) {
            return answer(401, "用户不存在");
        }
        String corp = call.param("key");
        if (corp.isEmpty() || call.store.find("companies", "corp", corp) == null) {
            return answer(404, "无法识别的营业执照");
        }
        if (CompanyRoutes.membership(user, corp) != null) {
            return answer(500, "您已是该企业成员");
        }
        user.getJSONArray("corps").put(CompanyRoutes.newMembership(corp, "0", "2"));
        return answer(200, "加入成功");
    }
}
