package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * E-contracts between a company and its agency, and the company's seals. Data lives under
 * "contracts" ({pk_econtract, corp, pk_svorg, vmodelname, doperatetime, istatus 1 to submit, 2 to
 * sign, 3 signed, updatets, html, pk_seal}) and "seals" ({pk_seal, corp, vname, image, isdefault})
 * (contract-seed.json). Answers are {code, msg, data}.
 */
public class ContractRoutes implements StubServer.Routes {

    static final String CONTRACT = "/app/contractsvlt!doAction.action";
    static final String CONFIRM = "/app/contractsvlt!doConfirm.action";

    @Override
    public void register(StubServer server) throws Exception {
        server.store.merge("contract-seed.json");
        server.on(CONTRACT, "1", this::list);
        server.on(CONTRACT, "2", this::state);
        server.on(CONTRACT, "3", this::detail);
        server.on(CONTRACT, "4", c -> answer(200, "", OfficeRoutes.ofCorp(c, "seals")));
        server.on(CONTRACT, "5", this::upload);
        server.on(CONTRACT, "6", this::useSeal);
        server.on(CONFIRM, "*", this::confirm);
    }

    static JSONObject answer(int code, String msg, Object data) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data);
    }


    /** op 1: the company's contracts, newest first; istatus "-1" all, else that state. */
    private Object list(Call call) throws Exception {
        if (AccountRoutes.sessionUser(call) == null) {
            return OfficeRoutes.expired();
        }
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        JSONArray mine = OfficeRoutes.ofCorp(call, "contracts");
        for (int i = 0; i < mine.length(); i++) {
            JSONObject row = mine.getJSONObject(i);
            if ("-1".equals(call.param("istatus")) || call.param("istatus").equals(row.optString("istatus"))) {
                rows.add(new JSONObject(row, new String[]{"pk_econtract", "vmodelname", "doperatetime", "istatus", "updatets"}));
            }
        }
        rows.sort((a, b) -> b.optString("updatets").compareTo(a.optString("updatets")));
        return answer(200, "", new JSONArray(rows));
    }

    /** op 2: whether a contract of the company still has the updatets seen in the list. */
    private Object state(Call call) throws Exception {
        if (AccountRoutes.sessionUser(call) == null) {
            return OfficeRoutes.expired();
        }
        boolean same = OfficeRoutes.ofCorp(call, "contracts", "updatets", call.param("updatets")) != null;
        return answer(200, "", same);
    }

    /** op 3: a contract's HTML; for type 3 (signed) the signed contract as a Base64 PDF. */
    private Object detail(Call call) throws Exception {
        JSONObject contract = AccountRoutes.sessionUser(call) == null ? null
                : OfficeRoutes.ofCorp(call, "contracts", "pk_econtract", call.param("pk_econtract"));
        if (contract == null) {
            return answer(404, "合同不存在", null);
        }
        if (!"3".equals(call.param("type"))) {
            return answer(200, "", contract.optString("html"));
        }
        if (contract.optInt("istatus") != 3) {
            return answer(201, "合同尚未签署", null);
        }
        String text = contract.optString("pk_econtract") + " signed " + contract.optString("pk_seal") + " " + contract.optString("updatets");
        return answer(200, "", java.util.Base64.getEncoder().encodeToString(MessageRoutes.pdfPage(text)));
    }

    /** op 5: the uploaded signature (field "file") becomes a seal of the company. */
    private Object upload(Call call) throws Exception {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return answer(401, "登录已过期，请重新登录", null);
        }
        if (call.param("file").isEmpty()) {
            return answer(400, "请上传签名图片", null);
        }
        JSONArray seals = call.store.array("seals");
        String pk = "SL" + String.format("%03d", seals.length() + 1);
        seals.put(new JSONObject().put("pk_seal", pk).put("corp", call.param("corp"))
                .put("vname", user.optString("user_name") + "的签名").put("image", "")
                .put("isdefault", OfficeRoutes.ofCorp(call, "seals").length() == 0 ? "Y" : "N"));
        return answer(200, "上传成功", pk);
    }

    /** op 6: the seal pk_seal becomes the one in use, the company's others not. */
    private Object useSeal(Call call) throws Exception {
        if (AccountRoutes.sessionUser(call) == null) {
            return answer(401, "登录已过期，请重新登录", null);
        }
        if (OfficeRoutes.ofCorp(call, "seals", "pk_seal", call.param("pk_seal")) == null) {
            return answer(404, "签章不存在", null);
        }
        JSONArray seals = OfficeRoutes.ofCorp(call, "seals");
        for (int i = 0; i < seals.length(); i++) {
            JSONObject seal = seals.getJSONObject(i);
            seal.put("isdefault", seal.optString("pk_seal").equals(call.param("pk_seal")) ? "Y" : "N");
        }
        return answer(200, "设置成功", null);
    }

    /**
     * The company (corpkid) confirms its contract to sign with its agency (corpid): vstatus 1
     * answers the seals to sign with, vstatus 2 signs it with pk_seal (istatus 3).
     */
    private Object confirm(Call call) throws Exception {
        if (AccountRoutes.sessionUser(call) == null) {
            return answer(401, "登录已过期，请重新登录", null);
        }
        JSONObject contract = null;
        JSONArray all = call.store.array("contracts");
        for (int i = 0; i < all.length() && contract == null; i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.optString("corp").equals(call.param("corpkid")) && row.optString("pk_svorg").equals(call.param("corpid"))
                    && row.optInt("istatus") != 3) {
                contract = row;
            }
        }
        if (contract == null) {
            return answer(201, "没有待签署的合同", null);
        }
        JSONArray seals = new JSONArray();
        JSONArray allSeals = call.store.array("seals");
        for (int i = 0; i < allSeals.length(); i++) {
            if (allSeals.getJSONObject(i).optString("corp").equals(call.param("corpkid"))) {
                seals.put(allSeals.getJSONObject(i));
            }
        }
        if (seals.length() == 0) {
            return answer(202, "请先在签章管理中上传签章", null);
        }
        if (!"2".equals(call.param("vstatus"))) {
            return answer(200, "", seals);
        }
        for (int i = 0; i < seals.length(); i++) {
            if (seals.getJSONObject(i).optString("pk_seal").equals(call.param("pk_seal"))) {
                contract.put("istatus", 3).put("pk_seal", call.param("pk_seal")).put("updatets", OfficeRoutes.now());
                return answer(200, "签署成功", null);
            }
        }
        return answer(404, "签章不存在", null);
    }
}
