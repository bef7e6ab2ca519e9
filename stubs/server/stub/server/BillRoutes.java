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
 * op 93, which also checks the invoice), invoice checks of a group (fpcysvlt op 1 list, op 2 one check) and the company's VAT
 * invoices (vatinvoicesvlt op 1 the month's list of one kind, paged when a page is given; op 2 one
 * invoice), and the company's invoicing information with the user's contact (kpinfosvlt op 1 load,
 * op 2 save; "kpinfo", by corp, and "kpcontacts", by account_id), and the company's invoice
 * applications (kpsvlt op 1 apply for a customer with goods; op 5 list, newest first, paged by the
 * sqsjl of the last row; op 6 one),
 * and its invoice customers (kpcustomersvlt op 1 list, newest first, paged by l_ddate, by name;
 * op 2 one; op 3 save, new without id; op 4 delete) and goods (goodssvlt op 1 list, newest first,
 * paged by l_ddate; op 2 one; op 3 add; op 4 change; op 5 delete).
 * Data: "bills" ({imagegroupid, corp, period, uploadtime, memo, mny, paymethod, remark, date,
 * approvemsg, bhand, isource, children, imgrecord}), "qrinvoices" (the invoices that a QR code
 * names, by drcode), "fpcy" (checks, by groupkey), "vatinvoices" (by corp, type fpjcx, period) and
 * "kpapply" (invoice applications, by corp), "kpcustomers" ({id, corp, qymc, khxz, sh, gsdz, kpdh,
 * khh, khzh, khsj, l_ddate}) with "customerseq", "kpgoods" ({id, corp, name, ggxh, jldw, xslx, sl,
 * l_ddate}) with "goodsseq".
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
    static final String KP = "/app/kpsvlt!doKp.action";
    static final String CUSTOMER = "/app/kpcustomersvlt!doCustomer.action";
    static final String GOODS = "/app/goodssvlt!doGoods.action";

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
        server.on(KP, "1", this::kpSubmit);
        server.on(KP, "5", this::kpList);
        server.on(KP, "6", this::kpDetail);
        server.on(CUSTOMER, "1", this::customers);
        server.on(CUSTOMER, "2", this::customer);
        server.on(CUSTOMER, "3", this::saveCustomer);
        server.on(CUSTOMER, "4", this::deleteCustomer);
        server.on(GOODS, "1", this::goodsList);
        server.on(GOODS, "2", this::good);
        server.on(GOODS, "3", call -> saveGood(call, false));
        server.on(GOODS, "4", call -> saveGood(call, true));
        server.on(GOODS, "5", this::deleteGood);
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

    /** The pictures (Base64, joined by ",") of a group, kept for the image download. */
    private static JSONArray images(Store store, String imgs, String groupId, int from) throws JSONException {
        JSONArray children = new JSONArray();
        int n = 0;
        for (String img : imgs.split(",")) {
            if (!img.trim().isEmpty()) {
                String path = "/img/" + groupId + "_" + (from + n) + ".jpg";
                LegacyRoutes.keepPicture(store, path, img.trim());
                children.put(new JSONObject().put("imagePath", path)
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
        JSONArray children = images(call.store, imgs, id, 0);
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
        JSONArray added = images(call.store, first(call, "imgs"), bill.optString("imagegroupid"), old.length());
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
        call.store.remove("bills", bill);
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
        call.store.array("fpcy").put(scanCheck(invoice, id));
        return Call.ok("上传成功");
    }

    // A scanned invoice's check, made as it is uploaded: the QR code's invoice code, number, amount
    // (before tax or in total) and date (yyyyMMdd) against the invoice held, whose amount and tax
    // must add up to its total; zt 0 passed, 1 failed.
    private static JSONObject scanCheck(JSONObject invoice, String groupkey) throws JSONException {
        String[] qr = invoice.optString("drcode").split(",");
        long je = cents(invoice.optString("je"));
        long jshj = cents(invoice.optString("jshj"));
        boolean agrees = qr.length > 5 && qr[2].equals(invoice.optString("fpdm")) && qr[3].equals(invoice.optString("fphm"))
                && (cents(qr[4]) == je || cents(qr[4]) == jshj) && qr[5].equals(invoice.optString("kprq").replace("-", ""))
                && je >= 0 && je + cents(invoice.optString("se")) == jshj;
        return new JSONObject().put("id", "F" + groupkey).put("groupkey", groupkey).put("zt", agrees ? 0 : 1)
                .put("fpdm", invoice.optString("fpdm")).put("fphm", invoice.optString("fphm"))
                .put("kprq", invoice.optString("kprq")).put("kpje", invoice.optString("je"))
                .put("se", invoice.optString("se")).put("jshj", invoice.optString("jshj"))
                .put("fplx", invoice.optString("fplx_str")).put("jym", invoice.optString("jym"))
                .put("gmf", invoice.optString("gfmc")).put("xsf", invoice.optString("xfmc")).put("filepath", "");
    }

    /** Money in cents, or -1 when it is no number. */
    private static long cents(String money) {
        try {
            return Math.round(Double.parseDouble(money) * 100);
        } catch (NumberFormatException e) {
            return -1;
        }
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
        JSONArray rows = vatInvoices(call.store, call.param("corp"), call.param("fpjcx"), call.param("period"));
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

    /** The company's VAT invoices of one kind made out in the month (yyyy-MM). */
    static JSONArray vatInvoices(Store store, String corp, String kind, String month) throws JSONException {
        JSONArray all = store.array("vatinvoices");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.optString("corp").equals(corp) && item.optString("fpjcx").equals(kind)
                    && item.optString("kprq").startsWith(month)) {
                rows.put(item);
            }
        }
        return rows;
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

    // The company's invoice applications, newest first, after the cursor l_date (0: from the top).
    private Object kpList(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        long cursor = Long.parseLong(call.param("l_date").isEmpty() ? "0" : call.param("l_date"));
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        JSONArray all = call.store.array("kpapply");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.optString("corp").equals(call.param("corp")) && (cursor == 0 || item.optLong("sqsjl") < cursor)) {
                rows.add(item);
            }
        }
        rows.sort((a, b) -> Long.compare(b.optLong("sqsjl"), a.optLong("sqsjl")));
        JSONArray page = new JSONArray();
        for (int i = 0; i < Math.min(rows.size(), Integer.parseInt(call.param("rows"))); i++) {
            page.put(rows.get(i));
        }
        return Call.ok(page);
    }

    // One invoice application of the company.
    private Object kpDetail(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject item = call.store.find("kpapply", "id", call.param("id"));
        if (item == null || !item.optString("corp").equals(call.param("corp"))) {
            return Call.fail("开票申请不存在");
        }
        return Call.ok(item);
    }

    private static JSONObject customerOf(Call call) throws JSONException {
        JSONObject item = call.store.find("kpcustomers", "id", call.param("id"));
        return item != null && item.optString("corp").equals(call.param("corp")) ? item : null;
    }

    // The company's customers, newest first, older than the cursor l_ddate (0: from the top).
    private Object customers(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        long cursor = Long.parseLong(call.param("l_ddate").isEmpty() ? "0" : call.param("l_ddate"));
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        JSONArray all = call.store.array("kpcustomers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.optString("corp").equals(call.param("corp")) && item.optString("qymc").contains(call.param("qymc"))
                    && (cursor == 0 || item.optLong("l_ddate") < cursor)) {
                rows.add(item);
            }
        }
        rows.sort((a, b) -> Long.compare(b.optLong("l_ddate"), a.optLong("l_ddate")));
        JSONArray page = new JSONArray();
        for (int i = 0; i < Math.min(rows.size(), Integer.parseInt(call.param("rows"))); i++) {
            page.put(rows.get(i));
        }
        return Call.ok(page);
    }

    private Object customer(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject item = customerOf(call);
        return item == null ? Call.fail("客户不存在") : Call.ok(item);
    }

    // Saves a customer; one without id is new. The answer is its id.
    private Object saveCustomer(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject item;
        if (call.param("id").isEmpty()) {
            int seq = call.store.data.optInt("customerseq") + 1;
            call.store.data.put("customerseq", seq);
            item = new JSONObject().put("id", "KH" + String.format("%04d", seq)).put("corp", call.param("corp"))
                    .put("khsj", now("yyyy-MM-dd")).put("l_ddate", System.currentTimeMillis());
            call.store.array("kpcustomers").put(item);
        } else {
            item = customerOf(call);
            if (item == null) {
                return Call.fail("客户不存在");
            }
        }
        item.put("khxz", Integer.parseInt(call.param("khxz").isEmpty() ? "0" : call.param("khxz")));
        for (String field : new String[]{"qymc", "sh", "gsdz", "kpdh", "khh", "khzh"}) {
            item.put(field, call.param(field));
        }
        return Call.ok(item.optString("id"));
    }

    private Object deleteCustomer(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject item = customerOf(call);
        if (item == null) {
            return Call.fail("客户不存在");
        }
        call.store.remove("kpcustomers", item);
        return Call.ok("删除成功");
    }

    // The rows of one company under key, newest first (by l_ddate), older than the cursor l_ddate.
    private static JSONArray page(Call call, String key, String match, String value) throws JSONException {
        long cursor = Long.parseLong(call.param("l_ddate").isEmpty() ? "0" : call.param("l_ddate"));
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        JSONArray all = call.store.array(key);
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            if (item.optString("corp").equals(call.param("corp")) && item.optString(match).contains(value)
                    && (cursor == 0 || item.optLong("l_ddate") < cursor)) {
                rows.add(item);
            }
        }
        rows.sort((a, b) -> Long.compare(b.optLong("l_ddate"), a.optLong("l_ddate")));
        JSONArray page = new JSONArray();
        for (int i = 0; i < Math.min(rows.size(), Integer.parseInt(call.param("rows"))); i++) {
            page.put(rows.get(i));
        }
        return page;
    }

    private static JSONObject goodOf(Call call) throws JSONException {
        JSONObject item = call.store.find("kpgoods", "id", call.param("id"));
        return item != null && item.optString("corp").equals(call.param("corp")) ? item : null;
    }

    private Object goodsList(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return Call.ok(page(call, "kpgoods", "name", ""));
    }

    private Object good(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject item = goodOf(call);
        return item == null ? Call.fail("商品不存在") : Call.ok(item);
    }

    private Object saveGood(Call call, boolean change) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject item;
        if (change) {
            item = goodOf(call);
            if (item == null) {
                return Call.fail("商品不存在");
            }
        } else {
            int seq = call.store.data.optInt("goodsseq") + 1;
            call.store.data.put("goodsseq", seq);
            item = new JSONObject().put("id", "SP" + String.format("%04d", seq)).put("corp", call.param("corp"))
                    .put("l_ddate", System.currentTimeMillis());
            call.store.array("kpgoods").put(item);
        }
        item.put("xslx", Integer.parseInt(call.param("xslx").isEmpty() ? "1" : call.param("xslx")));
        for (String field : new String[]{"name", "ggxh", "jldw", "sl"}) {
            item.put(field, call.param(field));
        }
        return Call.ok("保存成功");
    }

    private Object deleteGood(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject item = goodOf(call);
        if (item == null) {
            return Call.fail("商品不存在");
        }
        call.store.remove("kpgoods", item);
        return Call.ok("删除成功");
    }

    // A new invoice application for one of the company's customers (khid), waiting (pjzt 0).
    private Object kpSubmit(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject customer = call.store.find("kpcustomers", "id", call.param("khid"));
        if (customer == null || !customer.optString("corp").equals(call.param("corp"))) {
            return Call.fail("购买方不存在");
        }
        JSONArray lines = new JSONArray(call.param("spbodys"));
        JSONArray bodies = new JSONArray();
        double total = 0;
        double tax = 0;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject good = call.store.find("kpgoods", "id", line.optString("spid"));
            double hsje = line.optDouble("hsdj", 0) * line.optInt("num");
            double zke = line.optDouble("zke", 0);
            total += hsje - zke;
            tax += line.optDouble("se", 0);
            bodies.put(new JSONObject().put("spmc", good == null ? "" : good.optString("name"))
                    .put("hsje", String.format(Locale.US, "%.2f", hsje)).put("se", line.optString("se"))
                    .put("zke", line.has("zke") ? line.optString("zke") : "0"));
        }
        int seq = call.store.data.optInt("kpseq") + 1;
        call.store.data.put("kpseq", seq);
        JSONObject apply = new JSONObject().put("id", "KP" + String.format("%04d", seq)).put("corp", call.param("corp"))
                .put("qymc", customer.optString("qymc")).put("khxz", customer.optInt("khxz"))
                .put("pjzt", 0).put("fplx", Integer.parseInt(call.param("fplx"))).put("kprq", "")
                .put("sqrq", now("yyyy-MM-dd")).put("sqrq_str", now("yyyy-MM-dd HH:mm"))
                .put("sqsjl", System.currentTimeMillis()).put("spbodys", bodies)
                .put("xmmc", bodies.length() == 0 ? "" : bodies.getJSONObject(0).optString("spmc"))
                .put("jshj", String.format(Locale.US, "%.2f", total)).put("se", String.format(Locale.US, "%.2f", tax))
                .put("mny", String.format(Locale.US, "%.2f", total - tax)).put("memo", call.param("memo"));
        for (String field : new String[]{"sh", "khh", "khzh", "kpdh", "gsdz"}) {
            apply.put(field, customer.optString(field));
        }
        call.store.array("kpapply").put(apply);
        return Call.ok("提交成功");
    }
}
