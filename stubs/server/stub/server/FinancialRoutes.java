package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The staff's bill audit (busidata!dealData.action): the bill groups uploaded by the customers
 * (op 791), one group with its pictures (op 792), passing it (op 793), returning it with a reason
 * and the pictures marked wrong (op 794), and sending a returned group again (op 795). States:
 * "0" not handled, "101" kept for later, "80" returned, "100" voucher made. Data lives under the
 * "financialBills" key of financial-seed.json; callers must hold a session.
 */
public class FinancialRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) throws Exception {
        server.store.merge("financial-seed.json");
        server.on(StaffRoutes.BUSIDATA, "791", this::bills);
        server.on(StaffRoutes.BUSIDATA, "792", this::bill);
        server.on(StaffRoutes.BUSIDATA, "793", this::approve);
        server.on(StaffRoutes.BUSIDATA, "794", this::giveBack);
        server.on(StaffRoutes.BUSIDATA, "795", this::upload);
    }

    private static String stateName(String state) {
        switch (state) {
            case "0":
                return "未处理";
            case "101":
                return "暂存中";
            case "80":
                return "已退回";
            default:
                return "已制证";
        }
    }

    /** op 791: limit rows after sortId start ("0" from the newest) of state (any when "") whose company or uploader holds cname. */
    private Object bills(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONArray all = call.store.array("financialBills");
        long start = call.param("start").isEmpty() ? 0 : Long.parseLong(call.param("start"));
        int limit = call.param("limit").isEmpty() ? 20 : Integer.parseInt(call.param("limit"));
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length() && out.length() < limit; i++) {
            JSONObject bill = all.getJSONObject(i);
            String state = bill.optString("state");
            if ((start == 0 || bill.optLong("sortId") < start)
                    && (call.param("state").isEmpty() || call.param("state").equals(state))
                    && (bill.optString("company").contains(call.param("cname")) || bill.optString("uploader").contains(call.param("cname")))) {
                JSONArray images = bill.getJSONArray("images");
                out.put(new JSONObject().put("company", bill.optString("company")).put("ctime", bill.optString("ctime"))
                        .put("imageKey", images.length() == 0 ? "" : images.getJSONObject(0).optString("imagePath"))
                        .put("stateCode", Integer.parseInt(state)).put("state", stateName(state))
                        .put("uploader", bill.optString("uploader")).put("settlement", bill.optString("paymethod"))
                        .put("amount", bill.optString("mny")).put("summary", bill.optString("memo"))
                        .put("sortId", bill.optLong("sortId")).put("detailId", bill.optString("groupid"))
                        .put("detailName", bill.optString("corpid"))
                        .put("detailPower", "0".equals(state) ? 1 : "80".equals(state) ? 2 : 0));
            }
        }
        return Call.ok(out);
    }

    private static JSONObject find(Call call) throws JSONException {
        JSONObject bill = call.store.find("financialBills", "groupid", call.param("groupid"));
        return bill != null && bill.optString("corpid").equals(call.param("corpid")) ? bill : null;
    }

    /** op 792: groupid, corpid. */
    private Object bill(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject bill = find(call);
        if (bill == null) {
            return Call.fail("票据不存在");
        }
        return Call.ok(new JSONObject().put("up_cname", bill.optString("company"))
                .put("uploadtime", bill.optString("uploadtime")).put("l_uploadtime", bill.optString("l_uploadtime"))
                .put("paymethod", bill.optString("paymethod")).put("mny", bill.optString("mny"))
                .put("memo", bill.optString("memo")).put("memo1", bill.optString("memo1"))
                .put("backReason", bill.optString("backReason")).put("children", new JSONArray(bill.getJSONArray("images").toString())));
    }

    /** The group of groupid/corpid when it is in {@code state}, else the refusal to answer. */
    private static Object inState(Call call, String state) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.fail("登录已过期，请重新登录");
        }
        JSONObject bill = find(call);
        if (bill == null) {
            return Call.fail("票据不存在");
        }
        return state.equals(bill.optString("state")) ? bill : Call.fail("票据已处理");
    }

    private static void saveForm(Call call, JSONObject bill) throws JSONException {
        bill.put("l_uploadtime", call.param("uploadtime")).put("paymethod", call.param("paymethod"))
                .put("mny", call.param("mny")).put("memo", call.param("memo")).put("memo1", call.param("memo1"));
    }

    /** op 793: groupid, corpid, cname, uploadtime, paymethod, mny, memo, memo1 of a group not handled. */
    private Object approve(Call call) throws JSONException {
        Object found = inState(call, "0");
        if (((JSONObject) found).has("rescode")) {
            return found;
        }
        JSONObject bill = (JSONObject) found;
        saveForm(call, bill);
        bill.put("state", "100");
        return Call.ok("审核通过");
    }

    /** op 794: groupid, corpid, imagekeys (comma-joined), reason of a group not handled. */
    private Object giveBack(Call call) throws JSONException {
        Object found = inState(call, "0");
        if (((JSONObject) found).has("rescode")) {
            return found;
        }
        if (call.param("reason").trim().isEmpty()) {
            return Call.fail("请填写退回原因");
        }
        JSONObject bill = (JSONObject) found;
        List<String> keys = Arrays.asList(call.param("imagekeys").split(","));
        JSONArray images = bill.getJSONArray("images");
        for (int i = 0; i < images.length(); i++) {
            JSONObject image = images.getJSONObject(i);
            image.put("imageState", keys.contains(image.optString("imageKey")) ? "Y" : "N");
        }
        bill.put("state", "80").put("backReason", call.param("reason"));
        return Call.ok("已退回");
    }

    /**
     * op 795: the form of a returned group, imagepaths (the pictures it keeps, comma-joined) and
     * file (the new pictures, one zip); it goes back to "not handled".
     */
    private Object upload(Call call) throws JSONException {
        Object found = inState(call, "80");
        if (((JSONObject) found).has("rescode")) {
            return found;
        }
        JSONObject bill = (JSONObject) found;
        saveForm(call, bill);
        JSONArray kept = new JSONArray();
        JSONArray images = bill.getJSONArray("images");
        for (int i = 0; i < images.length(); i++) {
            JSONObject image = images.getJSONObject(i);
            if (call.param("imagepaths").contains(image.optString("imagePath"))) {
                kept.put(image.put("imageState", "N"));
            }
        }
        if (!call.param("file").isEmpty()) {
            String key = bill.optString("groupid") + "-" + (images.length() + 1);
            kept.put(new JSONObject().put("imagePath", "bills/" + call.param("file")).put("imageKey", key).put("imageState", "N"));
        }
        bill.put("images", kept).put("state", "0").put("backReason", "");
        return Call.ok("上传成功");
    }
}
