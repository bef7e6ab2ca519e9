package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The old report screens' calls (systype 0) on the reports' ledgers: the daily, profit and
 * cash-flow reports as the new screens get them, less the "data" wrapper the old client does not
 * read, and the month summary (op 1) that only the old boss report asks for. The old bill upload
 * (a zip of the pictures, "i-j.jpg" the j-th picture of bill i) and the uploads of a month, on the
 * bills' groups. Registered after ReportRoutes and BillRoutes; other clients' calls go on to the
 * handler registered before.
 */
public class OldrepRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer server) throws Exception {
        for (String op : new String[]{"0", "3", "4"}) {
            StubServer.Handler before = server.handler(ReportRoutes.REPORT, op);
            old(server, ReportRoutes.REPORT, op, call -> {
                JSONObject answer = (JSONObject) before.handle(call);
                return answer.has("data") ? answer.getJSONObject("data") : answer;
            });
        }
        old(server, ReportRoutes.REPORT, "1", this::monthSummary);
        old(server, BillRoutes.UPLOAD, "*", this::upload);
        old(server, BillRoutes.RECORDS, "*", this::records);
        StubServer.Handler delete = server.handler(BillRoutes.DELETE, "*");
        server.on(BillRoutes.DELETE, "*", call -> call.param("token").isEmpty() && call.param("sign").isEmpty()
                && !call.param("account").isEmpty()
                ? deleteOwn(call) : delete.handle(call));
    }

    private static void old(StubServer server, String path, String operate, StubServer.Handler handler) {
        StubServer.Handler before = server.handler(path, operate);
        server.on(path, operate, call -> "0".equals(call.param("systype")) || before == null
                ? handler.handle(call) : before.handle(call));
    }

    /** The ledger of the signed caller's company, or null when the caller is no member or it has none. */
    private static ReportRoutes.Ledger ledger(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        JSONArray corps = user == null ? null : user.optJSONArray("corps");
        String corp = call.param("corp");
        boolean member = false;
        for (int i = 0; corps != null && i < corps.length(); i++) {
            member |= corp.equals(corps.getJSONObject(i).optString("corp"));
        }
        JSONObject data = call.store.data.getJSONObject("ledgers").optJSONObject(corp);
        return member && data != null ? new ReportRoutes.Ledger(call, data) : null;
    }

    /**
     * period (yyyy-MM): four objects: the month's vouchers; assets, liabilities, cash and bank;
     * income, spending and profit; the taxes.
     */
    private Object monthSummary(Call call) throws Exception {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope("-100", "登录已过期，请重新登录");
        }
        ReportRoutes.Ledger l = ledger(call);
        if (l == null) {
            return Call.fail("暂无该公司账套");
        }
        String month = ReportRoutes.month(call.param("period"));
        if (month.isEmpty()) {
            return ReportRoutes.periodRequired(l);
        }
        Set<Integer> vouchers = new HashSet<>();
        for (ReportRoutes.Line line : l.lines(month, month)) {
            vouchers.add(line.voucher);
        }
        String count = String.valueOf(vouchers.size());
        double assets = 0, liabilities = 0;
        for (JSONObject account : l.accounts.values()) {
            String kmsx = account.optString("kmsx");
            double balance = l.balance(account.getString("code"), month);
            if ("0".equals(kmsx) || "4".equals(kmsx)) {
                assets += balance;
            } else if ("1".equals(kmsx)) {
                liabilities += balance;
            }
        }
        double revenue = l.revenue(month, month), profit = l.profit(month, month);
        JSONObject tax = new ReportRoutes().taxRow(l, month);
        double incomeTax = Math.max(0, profit) * 0.25;
        return Call.ok(new JSONArray()
                .put(new JSONObject().put("djpz", count).put("kjpz", count).put("scdj", count))
                .put(new JSONObject().put("zcze", money(assets)).put("fzze", money(liabilities))
                        .put("jzc", money(assets - liabilities))
                        .put("zcfz", assets == 0 ? "0.00%" : money(liabilities / assets * 100) + "%")
                        .put("xj", money(l.accounts.containsKey("1001") ? l.movement("1001", month, month) : 0))
                        .put("xjye", money(l.cash(month)))
                        .put("yh", money(l.accounts.containsKey("1002") ? l.movement("1002", month, month) : 0))
                        .put("yhye", money(l.bank(month))))
                .put(new JSONObject().put("bysr", money(revenue)).put("byzc", money(revenue - profit))
                        .put("gxfy", money(l.group("fy", month, month))).put("jycg", money(profit))
                        .put("lrze", money(profit)))
                .put(new JSONObject().put("zzs", tax.getString("zztax")).put("yys", tax.getString("busitax"))
                        .put("cjs", tax.getString("csmaintax")).put("jyfj", tax.getString("studytax"))
                        .put("dfjyfj", tax.getString("partstudytax")).put("qysds", money(incomeTax))
                        .put("jjsj", money(Double.parseDouble(tax.getString("taxsum")) + incomeTax))));
    }

    /**
     * ynt (the zip), memo, mny, method (JSON arrays, one element a bill): one bill group a bill,
     * waiting for the applicant, its first picture kept for the history's thumbnail.
     */
    private Object upload(Call call) throws Exception {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject company = call.store.find("companies", "corp", call.param("corp"));
        if (company == null || !"0".equals(company.optString("isdemo"))) {
            return Call.fail("当前公司尚未签约代账机构,无法上传票据");
        }
        JSONArray memo = new JSONArray(call.param("memo"));
        JSONArray mny = new JSONArray(call.param("mny"));
        JSONArray method = new JSONArray(call.param("method"));
        java.util.Map<Integer, java.util.List<byte[]>> pictures = new java.util.TreeMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(
                call.param("ynt@bytes").getBytes(StandardCharsets.ISO_8859_1)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String name = entry.getName().substring(entry.getName().lastIndexOf('/') + 1);
                if (name.matches("\\d+-\\d+\\.jpg")) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    zip.transferTo(bytes);
                    pictures.computeIfAbsent(Integer.parseInt(name.substring(0, name.indexOf('-'))), k -> new java.util.ArrayList<>())
                            .add(bytes.toByteArray());
                }
            }
        }
        if (pictures.isEmpty() || memo.length() == 0) {
            return Call.fail("请选择要上传的单据");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        for (int i = 0; i < memo.length(); i++) {
            java.util.List<byte[]> images = pictures.getOrDefault(i + 1, new java.util.ArrayList<>());
            int seq = call.store.data.optInt("billseq") + 1;
            call.store.data.put("billseq", seq);
            String id = "G" + String.format("%04d", seq);
            JSONArray children = new JSONArray();
            for (int j = 0; j < images.size(); j++) {
                String path = "/img/" + id + "_" + j + ".jpg";
                children.put(new JSONObject().put("imagePath", path).put("imageState", "0").put("imageKey", id + "_" + j));
                call.store.array("legacyimages").put(new JSONObject().put("filepath", path)
                        .put("data", Base64.getEncoder().encodeToString(images.get(j))));
            }
            call.store.array("bills").put(new JSONObject().put("imagegroupid", id).put("groupkey", id)
                    .put("corp", call.param("corp")).put("account_id", call.param("account_id"))
                    .put("period", now.substring(0, 7)).put("uploadtime", now).put("memo", memo.optString(i))
                    .put("mny", mny.optString(i)).put("paymethod", method.optString(i)).put("remark", "")
                    .put("date", now.substring(0, 10)).put("imgcounts", String.valueOf(children.length()))
                    .put("approvemsg", BillRoutes.WAITING).put("bhand", "0").put("isource", 0)
                    .put("children", children).put("imgrecord", new JSONArray()));
        }
        return Call.ok("上传成功");
    }

    /** startdate, enddate (yyyy-MM): the company's groups of those months, newest first. */
    private Object records(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String from = ReportRoutes.month(call.param("startdate"));
        String to = ReportRoutes.month(call.param("enddate"));
        JSONArray all = call.store.array("bills");
        JSONArray rows = new JSONArray();
        for (int i = all.length() - 1; i >= 0; i--) {
            JSONObject bill = all.getJSONObject(i);
            String period = bill.optString("period");
            if (bill.optString("corp").equals(call.param("corp")) && period.compareTo(from) >= 0 && period.compareTo(to) <= 0) {
                JSONObject first = bill.getJSONArray("children").optJSONObject(0);
                rows.put(new JSONObject().put("imagegroupid", bill.optString("imagegroupid"))
                        .put("imgcounts", bill.optString("imgcounts")).put("memo", bill.optString("memo"))
                        .put("paymethod", bill.optString("paymethod"))
                        .put("reviewpath", first == null ? "" : first.optString("imagePath"))
                        .put("uploadtime", bill.optString("uploadtime")));
            }
        }
        for (int i = 0; i < rows.length(); i++) {
            rows.getJSONObject(i).put("count", String.valueOf(rows.length()));
        }
        return Call.ok(rows);
    }

    /**
     * account, groupsession (the old history's delete sends no session): the account's own group,
     * while the agency has not handled it.
     */
    private Object deleteOwn(Call call) throws JSONException {
        JSONObject user = AccountRoutes.findUser(call.store, call.param("account"));
        JSONObject bill = call.store.find("bills", "imagegroupid", call.param("groupsession"));
        if (user == null || bill == null || !bill.optString("account_id").equals(user.optString("account_id"))) {
            return Call.fail("票据不存在");
        }
        if ("1".equals(bill.optString("bhand"))) {
            return Call.fail("票据已处理，不能删除");
        }
        call.store.remove("bills", bill);
        return Call.ok("删除成功");
    }

    private static String money(double value) {
        return ReportRoutes.money(value);
    }
}
