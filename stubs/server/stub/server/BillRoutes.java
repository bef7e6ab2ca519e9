package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bills and invoices: uploaded bill groups (uploadServlet: upload, re-upload, the month's list,
 * one group, delete, agree or refuse), invoices read from a QR code and uploaded (imagesvlt op 92,
 * op 93), invoice checks of a group (fpcysvlt op 1 list, op 2 one check) and the company's VAT
 * invoices (vatinvoicesvlt op 1 the month's list of one kind, paged when a page is given; op 2 one
 * invoice), and the company's invoicing information with the user's contact (kpinfosvlt op 1 load,
 * op 2 save; "kpinfo", by corp, and "kpcontacts", by account_id).
 * Data: "bills" ({imagegroupid, corp, period, uploadtime, memo, mny, paymethod, remark, date,
 * approvemsg, bhand, isource, children, imgrecord}), "qrinvoices" (the invoices that a QR code
 * names, by drcode), "fpcy" (checks, by groupkey) and "vatinvoices" (by corp, type fpjcx, period).
 */
public class BillRoutes implements StubServer.Routes {

    static final String UPLOAD = "/app/uploadServlet!doUpLoad.action";
    static final String REUPLOAD = "/app/uploadServlet!doReUpLoad.action";
    static final String RECORDS = "/app/uploadServlet!doImageRecord.action";
    static final String DELETE = "/app/uploadServlet!deleteImageRecord.action";
    static final String GROUP = "/app/uploadServlet!doImageHis.action";
    static final String APPROVE = "/app/uploadServlet!doApprove.action";
    static final String IMAGE = "/app/imagesvlt!doImage.action";
    static final String FPCY = "/app/fpcysvlt!doQuery.action";
    static final String VAT = "/app/vatinvoicesvlt!doQuery.action";
    static final String KPINFO = "/app/kpinfosvlt!doKpInfo.action";

    static final String WAITING = "待申请人审核";

    @Override
    public void register(StubServer server) throws Exception {
        server.store.merge("bills-seed.json");
        server.on(UPLOAD, "*", this::upload);
        server.on(REUPLOAD, "*", this::reupload);
        server.on(RECORDS, "*", this::records);
        server.on(DELETE, "*", this::delete);
        server.on(GROUP, "*", this::group);
        server.on(APPROVE, "1", call -> approve(call, true));
        server.on(APPROVE, "2", call -> approve(call, false));
        server.on(IMAGE, "92", this::readQr);
        server.on(IMAGE, "93", this::uploadQr);
        server.on(FPCY, "1", this::checks);
        server.on(FPCY, "2", this::check);
        server.on(VAT, "1", this::vatInvoices);
        server.on(VAT, "2", this::vatInvoice);
        server.on(KPINFO, "1", this::kpInfo);
        server.on(KPINFO, "2", this::saveKpInfo);
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** The first value of a JSON-array parameter (the upload sends each field as an array). */
    private static String first(Call call, String key) {
        String value = call.param(key);
        try {
            JSONArray array = new JSONArray(value);
            return array.length() == 0 ? "" : array.optString(0);
        } catch (JSONException e) {
            return value;
        }
    }

    private static JSONObject company(Call call) throws JSONException {
        return call.store.find("companies", "corp", call.param("corp"));
    }

    private static JSONObject bill(Call call, String id) throws JSONException {
        JSONObject bill = call.store.find("bills", "imagegroupid", id);
        return bill != null && bill.optString("corp").equals(call.param("corp")) ? bill : null;
    }

    private static String nextId(Call call) throws JSONException {
        int seq = call.store.data.optInt("billseq") + 1;
        call.store.data.put("billseq", seq);
        return "G" + String.format("%04d", seq);
    }

    private static JSONArray images(String imgs, String groupId, int from) throws JSONException {
        JSONArray children = new JSONArray();
        int n = 0;
        for (String img : imgs.split(",")) {
            if (!img.trim().isEmpty()) {
                children.put(new JSONObject().put("imagePath", "/img/" + groupId + "_" + (from + n) + ".jpg")
                        .put("imageState", "0").put("imageKey", groupId + "_" + (from + n)));
                n++;
            }
        }
        return children;
    }

    // A new bill group with its pictures, waiting for the applicant's approval.
    private Object upload(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject company = company(call);
        if (company == null || !"0".equals(company.optString("isdemo"))) {
            return Call.fail("当前公司尚未签约代账机构,无法上传票据");
        }
        String imgs = first(call, "imgs");
        JSONArray bills = call.store.array("bills");
        String id = nextId(call);
        JSONArray children = images(imgs, id, 0);
        bills.put(new JSONObject().put("imagegroupid", id).put("groupkey", id).put("corp", call.param("corp"))
                .put("account_id", call.param("account_id")).put("period", now("yyyy-MM"))
                .put("uploadtime", now("yyyy-MM-dd HH:mm:ss")).put("memo", first(call, "memo"))
                .put("mny", first(call, "mny")).put("paymethod", first(call, "method"))
                .put("remark", first(call, "remark")).put("date", first(call, "date"))
                .put("imgcounts", String.valueOf(children.length())).put("approvemsg", WAITING)
                .put("bhand", "0").put("isource", 0).put("children", children).put("imgrecord", new JSONArray()));
        return Call.ok("上传成功");
    }

    // A refused group sent again: the kept pictures plus the new ones, waiting again.
    private Object reupload(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject bill = bill(call, call.param("groupkey"));
        if (bill == null) {
            return Call.fail("票据不存在");
        }
        if (!bill.optString("approvemsg").contains("已驳回") && !bill.optString("approvemsg").contains("已退回")) {
            return Call.fail("该票据不能重新上传");
        }
        JSONArray kept = new JSONArray();
        String images = call.param("images");
        JSONArray old = bill.getJSONArray("children");
        for (int i = 0; i < old.length(); i++) {
            if (images.contains(old.getJSONObject(i).optString("imageKey"))) {
                kept.put(old.getJSONObject(i));
            }
        }
        JSONArray added = images(first(call, "imgs"), bill.optString("imagegroupid"), old.length());
        for (int i = 0; i < added.length(); i++) {
            kept.put(added.get(i));
        }
        bill.put("children", kept).put("imgcounts", String.valueOf(kept.length())).put("approvemsg", WAITING)
                .put("memo", call.param("memo")).put("mny", call.param("mny")).put("paymethod", call.param("method"))
                .put("remark", call.param("remark")).put("date", call.param("date"));
        return Call.ok("重新上传成功");
    }

    // The company's groups uploaded in one month ("yyyy-MM"), newest first.
    private Object records(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONArray all = call.store.array("bills");
        JSONArray rows = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject bill = all.getJSONObject(i);
            if (bill.optString("corp").equals(call.param("corp")) && bill.optString("period").equals(call.param("period"))) {
                rows.put(new JSONObject().put("imagegroupid", bill.optString("imagegroupid"))
                        .put("approvemsg", bill.optString("approvemsg")).put("imgcounts", bill.optString("imgcounts"))
                        .put("paymethod", bill.optString("paymethod")).put("memo", bill.optString("memo"))
                        .put("reviewpath", bill.getJSONArray("children").optJSONObject(0) == null ? ""
                                : bill.getJSONArray("children").getJSONObject(0).optString("imagePath"))
                        .put("uploadtime", bill.optString("uploadtime")));
            }
        }
        return Call.ok(rows);
    }

    // Deletes a group the agency has not handled yet.
    private Object delete(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject bill = bill(call, call.param("groupsession"));
        if (bill == null) {
            return Call.fail("票据不存在");
        }
        if ("1".equals(bill.optString("bhand"))) {
            return Call.fail("票据已处理，不能删除");
        }
        JSONArray all = call.store.array("bills");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i) == bill) {
                all.remove(i);
                break;
            }
        }
        return Call.ok("删除成功");
    }

    private Object group(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject bill = bill(call, call.param("imageparams"));
        return bill == null ? Call.fail("票据不存在") : Call.ok(new JSONArray().put(bill));
    }

    // The applicant agrees (op 1) or refuses with a reason (op 2) a group that waits for it.
    private Object approve(Call call, boolean agree) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject bill = bill(call, call.param("imagegroupid"));
        if (bill == null) {
            return Call.fail("票据不存在");
        }
        if (!bill.optString("approvemsg").contains("申请人")) {
            return Call.fail("该票据不在待审核状态");
        }
        if (!agree && call.param("reason").isEmpty()) {
            return Call.fail("请填写驳回原因");
        }
        bill.put("approvemsg", agree ? "已审核" : "已驳回");
        bill.getJSONArray("imgrecord").put(new JSONObject().put("vcurapprovetor", user.optString("uname", user.optString("account")))
                .put("doperatedate", now("yyyy-MM-dd HH:mm:ss")).put("vapproveope", agree ? "同意" : "驳回")
                .put("vapprovemsg", agree ? "" : call.param("reason")));
        return Call.ok(agree ? "审核成功" : "驳回成功");
    }

    // The invoice that a QR code names; pzmsg tells when it was uploaded already.
    private Object readQr(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject invoice = call.store.find("qrinvoices", "drcode", call.param("drcode"));
        if (invoice == null) {
            return Call.fail("未能识别该发票二维码");
        }
        JSONObject answer = new JSONObject(invoice.toString());
        answer.put("pzmsg", invoice.optBoolean("uploaded") ? "该发票已上传" : "");
        answer.remove("uploaded");
        return Call.ok(answer);
    }

    // Uploads a scanned invoice as a bill group of the company.
    private Object uploadQr(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject invoice = call.store.find("qrinvoices", "drcode", call.param("drcode"));
        if (invoice == null) {
            return Call.fail("未能识别该发票二维码");
        }
        if (invoice.optBoolean("uploaded")) {
            return Call.fail("该发票已上传");
        }
        invoice.put("uploaded", true);
        JSONArray bills = call.store.array("bills");
        String id = nextId(call);
        bills.put(new JSONObject().put("imagegroupid", id).put("groupkey", id).put("corp", call.param("corp"))
                .put("account_id", call.param("account_id")).put("period", now("yyyy-MM"))
                .put("uploadtime", now("yyyy-MM-dd HH:mm:ss")).put("memo", call.param("memo"))
                .put("mny", call.param("mny")).put("paymethod", call.param("method"))
                .put("remark", call.param("memo1")).put("date", call.param("kpdate")).put("drcode", call.param("drcode"))
                .put("imgcounts", "0").put("approvemsg", WAITING).put("bhand", "0").put("isource", 1)
                .put("children", new JSONArray()).put("imgrecord", new JSONArray()));
        return Call.ok("上传成功");
    }

    // The invoice checks of one bill group.
    private Object checks(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if (bill(call, call.param("groupkey")) == null) {
            return Call.fail("票据不存在");
        }
        JSONArray all = call.store.array("fpcy");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).optString("groupkey").equals(call.param("groupkey"))) {
                rows.put(all.getJSONObject(i));
            }
        }
        return Call.ok(rows);
    }

    // One check: the invoice as the store of invoices holds it.
    private Object check(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject check = call.store.find("fpcy", "id", call.param("ocrid"));
        if (check == null || bill(call, check.optString("groupkey")) == null) {
            return Call.fail("暂无发票信息");
        }
        return Call.ok(check);
    }

    // The company's VAT invoices of one kind ("0" output, "1" input) in one month.
    private Object vatInvoices(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONArray all = call.store.array("vatinvoices");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.optString("corp").equals(call.param("corp")) && item.optString("fpjcx").equals(call.param("fpjcx"))
                    && item.optString("kprq").startsWith(call.param("period"))) {
                rows.put(item);
            }
        }
        if (call.param("page").isEmpty()) {
            return Call.ok(rows);
        }
        int size = Integer.parseInt(call.param("rows"));
        int from = (Integer.parseInt(call.param("page")) - 1) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(rows.length(), from + size); i++) {
            page.put(rows.get(i));
        }
        return Call.ok(page);
    }

    // One VAT invoice of the company.
    private Object vatInvoice(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject item = call.store.find("vatinvoices", "id", call.param("id"));
        if (item == null || !item.optString("corp").equals(call.param("corp"))) {
            return Call.fail("发票不存在");
        }
        return Call.ok(item);
    }

    private static JSONObject keyed(Call call, String key, String field, String value) throws JSONException {
        JSONObject item = call.store.find(key, field, value);
        if (item == null) {
            item = new JSONObject().put(field, value);
            call.store.array(key).put(item);
        }
        return item;
    }

    // The company's invoicing information, the user's contact and whether the user may edit it.
    private Object kpInfo(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject company = company(call);
        if (company == null) {
            return Call.fail("公司不存在");
        }
        JSONObject info = keyed(call, "kpinfo", "corp", call.param("corp"));
        JSONObject contact = keyed(call, "kpcontacts", "account_id", call.param("account_id"));
        return Call.ok(new JSONObject().put("cname", company.optString("cname")).put("sh", info.optString("sh"))
                .put("caddr", info.optString("caddr")).put("kpdh", info.optString("kpdh"))
                .put("khh", info.optString("khh")).put("khzh", info.optString("khzh"))
                .put("grdh", contact.optString("grdh")).put("gryx", contact.optString("gryx"))
                .put("usergrade", contact.optString("usergrade", "0")).put("status", 0));
    }

    // Saves both; a user of grade "1" may change only the contact.
    private Object saveKpInfo(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject contact = keyed(call, "kpcontacts", "account_id", call.param("account_id"));
        contact.put("grdh", call.param("grdh")).put("gryx", call.param("gryx"));
        if (!"1".equals(contact.optString("usergrade"))) {
            JSONObject info = keyed(call, "kpinfo", "corp", call.param("corp"));
            for (String field : new String[]{"sh", "caddr", "kpdh", "khh", "khzh"}) {
                info.put(field, call.param(field));
            }
        }
        return Call.ok("保存成功");
    }
}
