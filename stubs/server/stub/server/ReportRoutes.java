/*
 * Answers the report and tax-declaration calls from a small per-company ledger kept in the store
 * under "ledgers", after merging a seed file into that store. Every handler first passes through
 * guarded, which answers -100 when there is no session user and refuses when the signed call's
 * corp is not one of the user's corps or has no ledger; otherwise it hands a fresh Ledger to the
 * handler. Ledger expands the "monthly" voucher templates into booked lines for every month from
 * the ledger's start to the month asked, numbering vouchers in order. It recomputes each balance,
 * movement and profit-and-loss group sum from the opening balances on every call, comparing
 * periods as yyyy-MM strings. Auxiliary items grow by a fixed amount every month, and wages and
 * taxes come from fixed rates. The only call that writes to the store is the tax-notice
 * confirmation, which changes a notice's "confirm" only while it is still "2".
 */
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The reports: each company's small ledger ("ledgers" key: accounts with opening balances, the
 * vouchers it books every month from its start month, its staff and its tax declarations) and
 * the reports computed from it for the period asked: daily and boss reports, balance sheet,
 * profit and cash-flow statements, subsidiary ledgers, analysis figures, the user's wage slips and
 * the tax declarations, and the figures of the 财务 tab's overview. The company is the signed call's corp.
 */
public class ReportRoutes implements StubServer.Routes {

    static final String REPORT = "/app/reportsvlt!doReport.action";
    static final String TAX = "/app/taxsvlt!doTax.action";

    @Override
    public void register(StubServer server) throws Exception {
        server.store.merge("reports-seed.json");
        server.on(REPORT, "0", c -> inData(guarded(c, this::daily)));
        server.on(REPORT, "2", c -> guarded(c, this::balanceSheet));
        server.on(REPORT, "3", c -> inData(guarded(c, this::profit)));
        server.on(REPORT, "4", c -> inData(guarded(c, this::cashFlow)));
        server.on(REPORT, "5", c -> guarded(c, this::monthBoss));
        for (String op : new String[]{"6", "7", "8", "9"}) {
            server.on(REPORT, op, c -> guarded(c, this::subLedger));
        }
        server.on(REPORT, "11", c -> guarded(c, l -> Call.ok(l.data.optString("reportType", "1"))));
        server.on(REPORT, "12", c -> guarded(c, this::expensePie));
        server.on(REPORT, "13", c -> guarded(c, this::monthlyProfit));
        server.on(REPORT, "14", c -> guarded(c, this::quarterBoss));
        server.on(REPORT, "15", c -> guarded(c, this::taxes));
        server.on(REPORT, "16", c -> guarded(c, this::wagesList));
        server.on(REPORT, "17", c -> guarded(c, this::taxBurden));
        server.on(REPORT, "18", c -> guarded(c, l -> parties(l, "kh")));
        server.on(REPORT, "19", c -> guarded(c, l -> parties(l, "gys")));
        server.on(REPORT, "20", c -> guarded(c, this::stock));
        server.on(REPORT, "21", c -> guarded(c, this::projects));
        server.on(REPORT, "22", c -> guarded(c, this::staffBalances));
        server.on(REPORT, "23", c -> guarded(c, this::wagesDetail));
        server.on(TAX, "1", c -> guarded(c, this::taxReqList));
        server.on(TAX, "2", c -> guarded(c, this::taxReqDetail));
        server.on(TAX, "3", c -> guarded(c, this::taxReqConfirm));
    }

    interface LedgerHandler {
        JSONObject handle(Ledger ledger) throws Exception;
    }

    /** Signed calls of a member of a company that has a ledger; refusals otherwise. */
    private static Object guarded(Call call, LedgerHandler handler) throws Exception {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope("-100", "登录已过期，请重新登录");
        }
        String corp = call.param("corp");
        JSONArray corps = user.optJSONArray("corps");
        boolean member = false;
        for (int i = 0; corps != null && i < corps.length(); i++) {
            member |= corp.equals(corps.getJSONObject(i).optString("corp"));
        }
        JSONObject data = call.store.data.getJSONObject("ledgers").optJSONObject(corp);
        if (!member || data == null) {
            return Call.fail("暂无该公司账套");
        }
        return handler.handle(new Ledger(call, data));
    }

    /** A refusal of the calls whose answer sits under "data" goes there too. */
    private static Object inData(Object answer) throws JSONException {
        JSONObject json = (JSONObject) answer;
        return json.has("data") ? json : wrapped(json);
    }

    // ---- the ledger ----

    /** One booked line: a voucher's date, summary and cash-flow item, an account and its sides. */
    static final class Line {
        final String date, zy, cash, km;
        final double jf, df;
        final int voucher;

        Line(String date, int voucher, String zy, String cash, String km, double jf, double df) {
            this.date = date;
            this.voucher = voucher;
            this.zy = zy;
            this.cash = cash;
            this.km = km;
            this.jf = jf;
            this.df = df;
        }
    }

    static final class Ledger {
        final Call call;
        final JSONObject data;
        final Map<String, JSONObject> accounts = new LinkedHashMap<>();

        Ledger(Call call, JSONObject data) throws JSONException {
            this.call = call;
            this.data = data;
            JSONArray list = data.getJSONArray("accounts");
            for (int i = 0; i < list.length(); i++) {
                accounts.put(list.getJSONObject(i).getString("code"), list.getJSONObject(i));
            }
        }

        String start() {
            return data.optString("start");
        }

        /** The lines booked from month {@code from} to month {@code to} (yyyy-MM, both included). */
        List<Line> lines(String from, String to) throws JSONException {
            List<Line> lines = new ArrayList<>();
            if (from.compareTo(start()) < 0) {
                from = start();
            }
            JSONArray monthly = data.getJSONArray("monthly");
            int voucher = 0;
            for (String m = from; m.compareTo(to) <= 0; m = nextMonth(m)) {
                for (int v = 0; v < monthly.length(); v++) {
                    JSONObject item = monthly.getJSONObject(v);
                    String date = m + String.format(Locale.ROOT, "-%02d", item.getInt("day"));
                    voucher++;
                    JSONArray parts = item.getJSONArray("lines");
                    for (int p = 0; p < parts.length(); p++) {
                        JSONObject part = parts.getJSONObject(p);
                        lines.add(new Line(date, voucher, item.getString("zy"), item.optString("cash"),
                                part.getString("km"), part.optDouble("jf", 0), part.optDouble("df", 0)));
                    }
                }
            }
            return lines;
        }

        /** True for accounts whose balance grows on the credit side. */
        boolean creditSide(String code) {
            JSONObject account = accounts.get(code);
            String kmsx = account.optString("kmsx");
            return "1".equals(kmsx) || "3".equals(kmsx) || "sr".equals(account.optString("group"));
        }

        double signed(Line line) {
            return creditSide(line.km) ? line.df - line.jf : line.jf - line.df;
        }

        /** The account's balance at the end of the given day (yyyy-MM-dd) or month (yyyy-MM). */
        double balance(String code, String upTo) throws JSONException {
            double balance = accounts.get(code).optDouble("opening", 0);
            String month = upTo.substring(0, 7);
            for (Line line : lines(start(), month)) {
                if (line.km.equals(code) && line.date.compareTo(upTo + "~") < 0) {
                    balance += signed(line);
                }
            }
            return balance;
        }

        /** The movement of the account over the months, on its own side. */
        double movement(String code, String from, String to) throws JSONException {
            double sum = 0;
            for (Line line : lines(from, to)) {
                if (line.km.equals(code)) {
                    sum += signed(line);
                }
            }
            return sum;
        }

        /** Sum of the movements of the accounts of a profit-and-loss group. */
        double group(String group, String from, String to) throws JSONException {
            double sum = 0;
            for (JSONObject account : accounts.values()) {
                if (group.equals(account.optString("group"))) {
                    sum += movement(account.getString("code"), from, to);
                }
            }
            return sum;
        }

        double profit(String from, String to) throws JSONException {
            return group("sr", from, to) - group("cb", from, to) - group("sj", from, to) - group("fy", from, to);
        }

        double revenue(String from, String to) throws JSONException {
            return group("sr", from, to);
        }

        String name(String code) {
            return accounts.get(code).optString("name");
        }

        double cash(String upTo) throws JSONException {
            return accounts.containsKey("1001") ? balance("1001", upTo) : 0;
        }

        double bank(String upTo) throws JSONException {
            return accounts.containsKey("1002") ? balance("1002", upTo) : 0;
        }
    }

    // ---- helpers ----

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static String nextMonth(String month) {
        int y = Integer.parseInt(month.substring(0, 4));
        int m = Integer.parseInt(month.substring(5, 7)) + 1;
        if (m > 12) {
            m = 1;
            y++;
        }
        return String.format(Locale.ROOT, "%04d-%02d", y, m);
    }

    /** The yyyy-MM of a period parameter (yyyy-MM or yyyy-MM-dd); "" when it is not one. */
    static String month(String period) {
        return period.matches("\\d{4}-\\d{2}.*") ? period.substring(0, 7) : "";
    }

    static String yearStart(String month) {
        return month.substring(0, 4) + "-01";
    }

    static JSONObject row(String name, double bq, double bn) throws JSONException {
        return new JSONObject().put("projectname", name).put("bqmny", money(bq)).put("bnmny", money(bn))
                .put("children", new JSONArray());
    }

    /** {"data":{"rescode","resmsg"}}, the wrapper of the daily, profit and cash-flow reports. */
    static JSONObject wrapped(JSONObject answer) throws JSONException {
        return new JSONObject().put("data", answer);
    }

    static JSONObject periodRequired(Ledger l) {
        return Call.fail("请选择期间");
    }

    static JSONObject xm(String name, double month, double year) throws JSONException {
        return new JSONObject().put("xm", name).put("byje", money(month)).put("bnljje", money(year))
                .put("mxinfo", new JSONArray());
    }

    // ---- op 0: daily report of a month ----
    private JSONObject daily(Ledger l) throws Exception {
        String month = month(l.call.param("period"));
        if (month.isEmpty()) {
            return periodRequired(l);
        }
        Map<String, List<Line>> days = new LinkedHashMap<>();
        for (Line line : l.lines(month, month)) {
            days.computeIfAbsent(line.date, d -> new ArrayList<>()).add(line);
        }
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, List<Line>> day : days.entrySet()) {
            double cash = 0, bank = 0;
            java.util.Set<Integer> vouchers = new java.util.HashSet<>();
            for (Line line : day.getValue()) {
                vouchers.add(line.voucher);
                cash += "1001".equals(line.km) ? line.jf - line.df : 0;
                bank += "1002".equals(line.km) ? line.jf - line.df : 0;
            }
            rows.put(new JSONObject().put("date", day.getKey()).put("djsl", String.valueOf(vouchers.size()))
                    .put("pzsl", String.valueOf(vouchers.size()))
                    .put("xjhz", money(cash)).put("xjye", money(l.cash(day.getKey())))
                    .put("yhhz", money(bank)).put("yhye", money(l.bank(day.getKey()))));
        }
        return wrapped(Call.ok(rows.toString()));
    }

    // ---- op 2: balance sheet {zcresmsg, fzresmsg}; rows {projectname, ncmny, qmmny, children} ----
    private JSONObject balanceSheet(Ledger l) throws Exception {
        String month = month(l.call.param("period"));
        if (month.isEmpty()) {
            return periodRequired(l);
        }
        String opening = yearStart(month);
        String before = String.format(Locale.ROOT, "%04d-12", Integer.parseInt(month.substring(0, 4)) - 1);
        JSONArray zc = new JSONArray();
        JSONArray fz = new JSONArray();
        JSONObject assets = sheetGroup("资产合计"), liabilities = sheetGroup("负债合计"), equity = sheetGroup("所有者权益合计");
        double[] za = new double[2], fa = new double[2], qa = new double[2];
        for (JSONObject account : l.accounts.values()) {
            String code = account.getString("code");
            String kmsx = account.optString("kmsx");
            double begin = opening.compareTo(l.start()) <= 0 ? account.optDouble("opening", 0) : l.balance(code, before);
            double end = l.balance(code, month);
            if ("0".equals(kmsx) || "4".equals(kmsx)) {
                addSheetRow(assets, account.optString("name"), begin, end, za);
            } else if ("1".equals(kmsx)) {
                addSheetRow(liabilities, account.optString("name"), begin, end, fa);
            } else if ("3".equals(kmsx) && !"4103".equals(code)) {
                addSheetRow(equity, account.optString("name"), begin, end, qa);
            }
        }
        double profitBegin = opening.compareTo(l.start()) <= 0 ? 0 : l.profit(l.start(), before);
        addSheetRow(equity, "未分配利润", profitBegin, l.profit(l.start(), month), qa);
        zc.put(assets.put("ncmny", money(za[0])).put("qmmny", money(za[1])));
        fz.put(liabilities.put("ncmny", money(fa[0])).put("qmmny", money(fa[1])));
        fz.put(equity.put("ncmny", money(qa[0])).put("qmmny", money(qa[1])));
        JSONObject total = sheetGroup("负债和所有者权益合计").put("ncmny", money(fa[0] + qa[0])).put("qmmny", money(fa[1] + qa[1]));
        fz.put(total);
        if ("0".equals(l.call.param("systype"))) { // the old screen's ReportBean: one tree of the groups
            return Call.ok(new JSONArray().put(assets).put(liabilities).put(equity).put(total));
        }
        return Call.ok(new JSONObject().put("zcresmsg", zc).put("fzresmsg", fz).toString());
    }

    static JSONObject sheetGroup(String name) throws JSONException {
        return new JSONObject().put("projectname", name).put("children", new JSONArray());
    }

    static void addSheetRow(JSONObject group, String name, double begin, double end, double[] sums) throws JSONException {
        group.getJSONArray("children").put(new JSONObject().put("projectname", name)
                .put("ncmny", money(begin)).put("qmmny", money(end)));
        sums[0] += begin;
        sums[1] += end;
    }

    // ---- op 3: profit statement {resmsg:[{projectname,bqmny,bnmny,children}]} ----
    private JSONObject profit(Ledger l) throws Exception {
        String month = month(l.call.param("period"));
        if (month.isEmpty()) {
            return periodRequired(l);
        }
        String ys = yearStart(month);
        JSONArray rows = new JSONArray();
        JSONObject income = row("一、营业收入", l.revenue(month, month), l.revenue(ys, month));
        JSONObject costs = row("二、营业成本及费用", l.revenue(month, month) - l.profit(month, month),
                l.revenue(ys, month) - l.profit(ys, month));
        for (JSONObject account : l.accounts.values()) {
            String group = account.optString("group");
            if (group.isEmpty()) {
                continue;
            }
            String code = account.getString("code");
            JSONObject child = row(account.optString("name"), l.movement(code, month, month), l.movement(code, ys, month));
            ("sr".equals(group) ? income : costs).getJSONArray("children").put(child);
        }
        rows.put(income).put(costs).put(row("三、净利润", l.profit(month, month), l.profit(ys, month)));
        return wrapped(Call.ok(rows));
    }

    // ---- op 4: cash-flow statement, by the vouchers' cash-flow items ----
    private JSONObject cashFlow(Ledger l) throws Exception {
        String month = month(l.call.param("period"));
        if (month.isEmpty()) {
            return periodRequired(l);
        }
        String ys = yearStart(month);
        JSONObject in = row("经营活动现金流入", 0, 0), out = row("经营活动现金流出", 0, 0);
        Map<String, double[]> items = new LinkedHashMap<>();
        for (Line line : l.lines(ys, month)) {
            if (!("1001".equals(line.km) || "1002".equals(line.km)) || line.cash.isEmpty()) {
                continue;
            }
            double[] sums = items.computeIfAbsent(line.cash, k -> new double[3]);
            double amount = line.jf - line.df;
            sums[1] += amount;
            if (line.date.startsWith(month)) {
                sums[0] += amount;
            }
            sums[2] = amount > 0 ? 1 : -1;
        }
        double[] net = new double[2];
        for (Map.Entry<String, double[]> item : items.entrySet()) {
            double[] s = item.getValue();
            double sign = s[2];
            JSONObject target = sign > 0 ? in : out;
            target.getJSONArray("children").put(row(item.getKey(), s[0] * sign, s[1] * sign));
            target.put("bqmny", money(Double.parseDouble(target.getString("bqmny")) + s[0] * sign));
            target.put("bnmny", money(Double.parseDouble(target.getString("bnmny")) + s[1] * sign));
            net[0] += s[0];
            net[1] += s[1];
        }
        JSONArray rows = new JSONArray().put(in).put(out).put(row("现金及现金等价物净增加额", net[0], net[1]));
        return wrapped(Call.ok(rows));
    }

    // ---- the 财务 tab's overview (INDEX op 17, answered by HomeRoutes): the month's figures from
    // the company's ledger, an empty one for a company that has none yet ----
    static JSONObject overview(Call call, String corp, String month) throws JSONException {
        JSONObject data = call.store.data.getJSONObject("ledgers").optJSONObject(corp);
        Ledger l = new Ledger(call, data != null ? data : new JSONObject().put("start", month)
                .put("accounts", new JSONArray()).put("monthly", new JSONArray()));
        String ys = yearStart(month);
        double[] in = new double[2], out = new double[2]; // cash received and paid: the month, the year
        for (Line line : l.lines(ys, month)) {
            if ("1001".equals(line.km) || "1002".equals(line.km)) {
                int at = line.date.startsWith(month) ? 0 : 1;
                in[at] += line.jf;
                out[at] += line.df;
            }
        }
        int vouchers = month.compareTo(l.start()) < 0 ? 0 : l.data.getJSONArray("monthly").length();
        int uploaded = 0;
        JSONArray bills = call.store.array("bills");
        for (int i = 0; i < bills.length(); i++) {
            JSONObject bill = bills.getJSONObject(i);
            if (corp.equals(bill.optString("corp")) && month.equals(bill.optString("period"))) {
                uploaded += bill.optInt("imgcounts");
            }
        }
        JSONObject msg = new JSONObject().put("cwjd_zt", vouchers > 0 ? "已记账" : "未记账")
                .put("cwjd_scdj", uploaded + "张").put("cwjd_kjpz", vouchers + "张")
                .put("cwzb_jlr", grouped(l.profit(month, month))).put("cwzb_sr", grouped(l.revenue(month, month)))
                .put("cwzb_zc", grouped(l.revenue(month, month) - l.profit(month, month)))
                .put("cwzb_fy", grouped(l.group("fy", month, month)))
                .put("zjzk_zjsr_bq", grouped(in[0])).put("zjzk_zjsr_lj", grouped(in[0] + in[1]))
                .put("zjzk_zjzf_bq", grouped(out[0])).put("zjzk_zjzf_lj", grouped(out[0] + out[1]));
        String[][] parties = {{"yszk", "1122"}, {"yfzk", "2202"}};
        for (String[] party : parties) {
            boolean kept = l.accounts.containsKey(party[1]);
            msg.put("ysyf_" + party[0] + "_bq", grouped(kept ? l.movement(party[1], month, month) : 0))
                    .put("ysyf_" + party[0] + "_lj", grouped(kept ? l.balance(party[1], month) : 0));
        }
        String[][] invoices = {{"xx", "0"}, {"jx", "1"}};
        for (String[] kind : invoices) {
            JSONArray vat = BillRoutes.vatInvoices(call.store, corp, kind[1], month);
            double sum = 0;
            for (int i = 0; i < vat.length(); i++) {
                sum += vat.getJSONObject(i).optDouble("jshj", 0);
            }
            msg.put("fpqd_" + kind[0] + "_zs", vat.length() + "张").put("fpqd_" + kind[0] + "_je", grouped(sum));
        }
        return msg;
    }

    /** An amount with thousands separators, as the overview shows it. */
    static String grouped(double value) {
        return String.format(Locale.ROOT, "%,.2f", value);
    }

    // ---- ops 5 and 14: boss reports ----
    private JSONObject header(Ledger l, String from, String to) throws JSONException {
        int vouchers = l.data.getJSONArray("monthly").length() * months(from, to);
        return new JSONObject().put("djpz", String.valueOf(vouchers)).put("scdj", String.valueOf(vouchers))
                .put("kjpz", String.valueOf(vouchers)).put("spzt", "已审批").put("cszt", "已出手")
                .put("qkzt", "无缺口").put("pzjj", "已记账").put("spztnum", "0").put("csztnum", "0")
                .put("qkztnum", "0").put("pzjjnum", "0");
    }

    static int months(String from, String to) {
        int n = 0;
        for (String m = from; m.compareTo(to) <= 0; m = nextMonth(m)) {
            n++;
        }
        return n;
    }

    private JSONObject groups(Ledger l, JSONObject msg, String from, String to) throws JSONException {
        String ys = yearStart(to);
        JSONArray ylzk = new JSONArray().put(xm("收入", l.revenue(from, to), l.revenue(ys, to)))
                .put(xm("成本", l.group("cb", from, to), l.group("cb", ys, to)))
                .put(xm("利润", l.profit(from, to), l.profit(ys, to)));
        JSONObject fees = xm("期间费用", l.group("fy", from, to), l.group("fy", ys, to));
        JSONArray ysyf = new JSONArray(), zjzk = new JSONArray(), sjzk = new JSONArray();
        for (JSONObject account : l.accounts.values()) {
            String code = account.getString("code");
            String name = account.optString("name");
            if ("fy".equals(account.optString("group"))) {
                fees.getJSONArray("mxinfo").put(new JSONObject().put("xm", name)
                        .put("byje", money(l.movement(code, from, to))).put("bnljje", money(l.movement(code, ys, to))));
            } else if ("1122".equals(code) || "2202".equals(code)) {
                ysyf.put(xm(name, l.balance(code, to), l.balance(code, to)));
            } else if ("1001".equals(code) || "1002".equals(code)) {
                zjzk.put(xm(name, l.movement(code, from, to), l.balance(code, to)));
            } else if ("6403".equals(code) || "2221".equals(code)) {
                sjzk.put(xm(name, l.movement(code, from, to), l.movement(code, ys, to)));
            }
        }
        double revenue = l.revenue(ys, to);
        double rate = revenue == 0 ? 0 : l.profit(ys, to) / revenue;
        msg.put("ylzk", ylzk).put("sxfy", new JSONArray().put(fees)).put("ysyf", ysyf).put("zjzk", zjzk)
                .put("sjzk", sjzk)
                .put("ysnl", new JSONArray().put(xm("应收账款余额", l.accounts.containsKey("1122") ? l.balance("1122", to) : 0, 0)))
                .put("yynl", new JSONArray().put(new JSONObject().put("xm", "销售利润率")
                        .put("byje", String.format(Locale.ROOT, "%.2f%%", rate * 100)).put("bnljje", "")
                        .put("mxinfo", new JSONArray())));
        return msg;
    }

    private JSONObject monthBoss(Ledger l) throws Exception {
        String month = month(l.call.param("period"));
        if (month.isEmpty()) {
            return periodRequired(l);
        }
        if (month.compareTo(l.start()) < 0) {
            return Call.fail("暂无月报信息");
        }
        return Call.ok(groups(l, new JSONObject().put("gs", header(l, month, month)), month, month));
    }

    private JSONObject quarterBoss(Ledger l) throws Exception {
        int quarter;
        int year;
        try {
            year = Integer.parseInt(l.call.param("year"));
            quarter = Integer.parseInt(l.call.param("quarter"));
        } catch (NumberFormatException e) {
            return Call.fail("请选择季度");
        }
        String from = String.format(Locale.ROOT, "%04d-%02d", year, quarter * 3 - 2);
        String to = String.format(Locale.ROOT, "%04d-%02d", year, quarter * 3);
        if (to.compareTo(l.start()) < 0) {
            return Call.fail("暂无季报信息");
        }
        double revenue = l.revenue(from, to);
        double vat = revenue * l.data.optDouble("vatRate", 0);
        JSONObject tax = new JSONObject().put("sykped", money(300000 - revenue)).put("kpsr", money(revenue))
                .put("ynse", money(vat)).put("jmse", money(0)).put("ybtse", money(vat));
        JSONObject progress = new JSONObject();
        String[] names = {"收入", "利润", "期间费用"};
        double[] values = {revenue, l.profit(from, to), l.group("fy", from, to)};
        for (int i = 0; i < 3; i++) {
            progress.put("yjxm" + (i + 1), names[i]).put("yjvalue" + (i + 1), money(values[i]))
                    .put("scale" + (i + 1), String.format(Locale.ROOT, "%.4f", revenue == 0 ? 0 : values[i] / revenue));
        }
        JSONArray gs = new JSONArray().put(header(l, from, to)).put(tax).put(progress);
        return Call.ok(groups(l, new JSONObject().put("gs", gs), from, to));
    }

    // ---- ops 6 to 9: subsidiary ledger of the accounts of kmsx over beginperiod..endperiod ----
    private JSONObject subLedger(Ledger l) throws Exception {
        String from = month(l.call.param("beginperiod"));
        String to = month(l.call.param("endperiod"));
        if (from.isEmpty() || to.isEmpty()) {
            return periodRequired(l);
        }
        String kmsx = l.call.param("kmsx");
        JSONArray rows = new JSONArray();
        for (JSONObject account : l.accounts.values()) {
            if (!kmsx.equals(account.optString("kmsx"))) {
                continue;
            }
            String code = account.getString("code");
            double balance = from.compareTo(l.start()) <= 0 ? account.optDouble("opening", 0)
                    : l.balance(code, String.format(Locale.ROOT, "%s-00", from));
            String side = l.creditSide(code) ? "贷" : "借";
            for (Line line : l.lines(from, to)) {
                if (!line.km.equals(code)) {
                    continue;
                }
                balance += l.signed(line);
                rows.put(new JSONObject().put("rq", line.date).put("km", account.optString("name"))
                        .put("zy", line.zy).put("fx", side).put("jfmny", money(line.jf))
                        .put("dfmny", money(line.df)).put("ye", money(balance)));
            }
        }
        return Call.ok(rows);
    }

    // ---- op 12: expenses of the month by account {name, value} ----
    private JSONObject expensePie(Ledger l) throws Exception {
        String month = month(l.call.param("period"));
        if (month.isEmpty()) {
            return periodRequired(l);
        }
        JSONArray rows = new JSONArray();
        for (JSONObject account : l.accounts.values()) {
            String group = account.optString("group");
            if (!group.isEmpty() && !"sr".equals(group)) {
                double value = l.movement(account.getString("code"), month, month);
                if (value != 0) {
                    rows.put(new JSONObject().put("name", account.optString("name")).put("value", money(value)));
                }
            }
        }
        return Call.ok(rows);
    }

    // ---- op 13: net profit of each month of the year, [14] the unit ----
    private JSONObject monthlyProfit(Ledger l) throws Exception {
        String month = month(l.call.param("period"));
        String year = month.isEmpty() ? l.call.param("period") : month.substring(0, 4);
        if (!year.matches("\\d{4}")) {
            return periodRequired(l);
        }
        JSONArray rows = new JSONArray();
        for (int m = 1; m <= 12; m++) {
            String mm = String.format(Locale.ROOT, "%s-%02d", year, m);
            rows.put(mm.compareTo(l.start()) < 0 ? money(0) : money(l.profit(mm, mm)));
        }
        rows.put("").put("").put("元");
        return Call.ok(rows);
    }

    // ---- op 17: tax burden (taxes over income, in percent) of each month of the year and of the
    // year so far, against the company's warning line ----
    private JSONObject taxBurden(Ledger l) throws Exception {
        String year = l.call.param("period").length() >= 4 ? l.call.param("period").substring(0, 4) : "";
        if (!year.matches("\\d{4}")) {
            return periodRequired(l);
        }
        String last = (year + "-12").compareTo(thisMonth()) < 0 ? year + "-12" : thisMonth();
        JSONArray list = new JSONArray();
        double income = 0, tax = 0;
        for (String m = year + "-01"; m.compareTo(last) <= 0; m = nextMonth(m)) {
            if (m.compareTo(l.start()) < 0) {
                continue;
            }
            JSONObject row = taxRow(l, m);
            double in = Double.parseDouble(row.getString("insum"));
            double t = Double.parseDouble(row.getString("taxsum"));
            income += in;
            tax += t;
            list.put(new JSONObject().put("month", String.valueOf(Integer.parseInt(m.substring(5))))
                    .put("sf", String.format(Locale.ROOT, "%.2f", in == 0 ? 0 : t / in * 100))
                    .put("ljsf", String.format(Locale.ROOT, "%.2f", income == 0 ? 0 : tax / income * 100)));
        }
        return Call.ok(new JSONObject().put("sfyjx", l.data.optString("sfyjx", "1")).put("list", list));
    }

    // ---- op 15: taxes of each month of beginperiod..endperiod ----
    JSONObject taxRow(Ledger l, String month) throws JSONException {
        double revenue = l.revenue(month, month);
        double vat = revenue * l.data.optDouble("vatRate", 0);
        double city = vat * 0.07, edu = vat * 0.03, local = vat * 0.02;
        return new JSONObject().put("period", month).put("zysr", money(revenue)).put("qtywsr", money(0))
                .put("insum", money(revenue)).put("zztax", money(vat)).put("busitax", money(0))
                .put("spendtax", money(0)).put("csmaintax", money(city)).put("studytax", money(edu))
                .put("partstudytax", money(local)).put("taxsum", money(vat + city + edu + local));
    }

    private JSONObject taxes(Ledger l) throws Exception {
        String from = month(l.call.param("beginperiod"));
        String to = month(l.call.param("endperiod"));
        if (from.isEmpty() || to.isEmpty()) {
            return periodRequired(l);
        }
        JSONArray rows = new JSONArray();
        for (String m = from.compareTo(l.start()) < 0 ? l.start() : from; m.compareTo(to) <= 0; m = nextMonth(m)) {
            rows.put(taxRow(l, m));
        }
        return Call.ok(rows.toString());
    }

    // ---- op 16 and 23: wages; each month from the start to now is one sheet ----
    static String thisMonth() {
        return new java.text.SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new java.util.Date());
    }

    /** One employee's wage for a month: gross, insurances, housing fund, taxable, rate, tax, net. */
    static JSONObject wage(JSONObject person) throws JSONException {
        double gross = person.getDouble("gross");
        double yl = gross * 0.08, yi = gross * 0.02, sy = gross * 0.005, gjj = gross * 0.12;
        double taxable = Math.max(0, gross - yl - yi - sy - gjj - 5000);
        double tax = taxable * 0.03;
        return new JSONObject().put("yfgz", money(gross)).put("yanglaobx", money(yl)).put("yiliaobx", money(yi))
                .put("shiyebx", money(sy)).put("zfgjj", money(gjj)).put("ynssde", money(taxable))
                .put("shuilv", "3%").put("grsds", money(tax)).put("sfgz", money(gross - yl - yi - sy - gjj - tax));
    }

    /** The staff entry of the calling user, or null. */
    static JSONObject employee(Ledger l) throws JSONException {
        JSONArray staff = l.data.getJSONArray("staff");
        for (int i = 0; i < staff.length(); i++) {
            if (l.call.param("account_id").equals(staff.getJSONObject(i).optString("account_id"))) {
                return staff.getJSONObject(i);
            }
        }
        return null;
    }

    /** The user's wage slip of a month: WagesDao fields, id and qj the month. */
    static JSONObject slip(JSONObject person, String month) throws JSONException {
        return wage(person).put("id", month).put("qj", month)
                .put("title", month.substring(0, 4) + "年" + Integer.parseInt(month.substring(5)) + "月工资");
    }

    // op 16: the user's slips, newest first, from this month back to the ledger's start
    private JSONObject wagesList(Ledger l) throws Exception {
        JSONObject person = employee(l);
        if (person == null) {
            return Call.fail("暂无工资信息");
        }
        int page = Math.max(1, parseInt(l.call.param("page"), 1));
        int rows = Math.max(1, parseInt(l.call.param("rows"), 10));
        List<String> months = new ArrayList<>();
        for (String m = thisMonth(); m.compareTo(l.start()) >= 0; m = previousMonth(m)) {
            months.add(m);
        }
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * rows; i < Math.min(months.size(), page * rows); i++) {
            list.put(slip(person, months.get(i)));
        }
        return Call.ok(list);
    }

    // op 23: one slip {head, items:[{name, value}]}
    private JSONObject wagesDetail(Ledger l) throws Exception {
        JSONObject person = employee(l);
        String month = month(l.call.param("id"));
        if (person == null || month.isEmpty() || month.compareTo(l.start()) < 0 || month.compareTo(thisMonth()) > 0) {
            return Call.fail("工资单不存在");
        }
        JSONObject head = slip(person, month);
        String[][] names = {{"yfgz", "应发工资"}, {"yanglaobx", "养老保险"}, {"yiliaobx", "医疗保险"},
                {"shiyebx", "失业保险"}, {"zfgjj", "住房公积金"}, {"ynssde", "应纳税所得额"}, {"shuilv", "税率"},
                {"grsds", "个人所得税"}, {"sfgz", "实发工资"}};
        JSONArray items = new JSONArray();
        for (String[] name : names) {
            items.put(new JSONObject().put("name", name[1]).put("value", head.getString(name[0])));
        }
        return Call.ok(new JSONObject().put("head", head).put("items", items));
    }

    static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String previousMonth(String month) {
        int y = Integer.parseInt(month.substring(0, 4));
        int m = Integer.parseInt(month.substring(5, 7)) - 1;
        if (m < 1) {
            m = 12;
            y--;
        }
        return String.format(Locale.ROOT, "%04d-%02d", y, m);
    }

    // ---- ops 18 to 22: balance tables of the auxiliary items ("aux"): each item has an opening
    // balance at the ledger's start and a movement every month ----

    /** The item's balance before the month and after it, and its movement in the month. */
    static double[] auxBalance(Ledger l, JSONObject item, String month) throws JSONException {
        int before = month.compareTo(l.start()) <= 0 ? 0 : months(l.start(), previousMonth(month));
        double monthly = month.compareTo(l.start()) < 0 ? 0 : item.optDouble("monthly", 0);
        double begin = item.optDouble("opening", 0) + item.optDouble("monthly", 0) * before;
        return new double[]{begin, monthly, begin + monthly};
    }

    /** The three lines of an item: opening (status 1), the month (0), closing (2). */
    static JSONArray auxLines(double[] b, String fx, boolean debit) throws JSONException {
        return new JSONArray()
                .put(new JSONObject().put("mc", "期初余额").put("status", 1).put("ye", money(b[0])).put("fx", fx))
                .put(new JSONObject().put("mc", "本期发生").put("status", 0)
                        .put("bqfsjf", money(debit ? b[1] : 0)).put("bqfsdf", money(debit ? 0 : b[1])))
                .put(new JSONObject().put("mc", "期末余额").put("status", 2).put("ye", money(b[2])).put("fx", fx));
    }

    static JSONArray aux(Ledger l, String kind) throws JSONException {
        JSONObject aux = l.data.optJSONObject("aux");
        JSONArray items = aux == null ? null : aux.optJSONArray(kind);
        return items == null ? new JSONArray() : items;
    }

    /** One page of a list, by the call's page and rows. */
    static JSONArray page(Ledger l, JSONArray all) throws JSONException {
        int page = Math.max(1, parseInt(l.call.param("page"), 1));
        int rows = Math.max(1, parseInt(l.call.param("rows"), 10));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * rows; i < Math.min(all.length(), page * rows); i++) {
            out.put(all.get(i));
        }
        return out;
    }

    // ops 18 and 19: customers (receivables, debit side) and suppliers (payables, credit side)
    private JSONObject parties(Ledger l, String kind) throws Exception {
        String month = month(l.call.param("period"));
        if (month.isEmpty()) {
            return periodRequired(l);
        }
        boolean debit = "kh".equals(kind);
        JSONArray list = new JSONArray();
        double total = 0;
        JSONArray items = aux(l, kind);
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            double[] b = auxBalance(l, item, month);
            total += b[2];
            list.put(new JSONObject().put("mc", item.getString("mc")).put("fzid", item.getString("fzid"))
                    .put("status", 1).put("ye", money(b[0])).put("mxvos", auxLines(b, debit ? "借" : "贷", debit)));
        }
        return Call.ok(new JSONObject().put("totalmny", money(total)).put("fzyelist", list));
    }

    // op 20: stock items (quantities, at a unit price, of the stock account km) at the month's end:
    // quantity, unit price and amount, paged; the amounts add up to the account's balance
    private JSONObject stock(Ledger l) throws Exception {
        String month = month(l.call.param("period"));
        if (month.isEmpty()) {
            return periodRequired(l);
        }
        JSONArray items = aux(l, "ch");
        JSONArray all = new JSONArray();
        double count = 0, total = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            double quantity = auxBalance(l, item, month)[2];
            double amount = quantity * item.getDouble("dj");
            count += quantity;
            total += amount;
            all.put(new JSONObject().put("fzlx_mc", l.name(item.getString("km"))).put("mc", item.getString("mc"))
                    .put("count", String.valueOf((long) quantity)).put("dj", money(item.getDouble("dj")))
                    .put("ye", money(amount)));
        }
        return Call.ok(new JSONObject().put("totalcount", String.valueOf((long) count)).put("totalmny", money(total))
                .put("fzmxvos1", page(l, all)));
    }

    // op 21: projects, paged
    private JSONObject projects(Ledger l) throws Exception {
        String month = month(l.call.param("period"));
        if (month.isEmpty()) {
            return periodRequired(l);
        }
        JSONArray items = aux(l, "xm");
        JSONArray all = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            all.put(new JSONObject().put("fzid", item.getString("fzid")).put("mc", item.getString("mc"))
                    .put("status", 1).put("mxvos", auxLines(auxBalance(l, item, month), "借", true)));
        }
        return Call.ok(page(l, all));
    }

    // op 22: staff advances, paged; each with its balance at the end of every month of the year
    private JSONObject staffBalances(Ledger l) throws Exception {
        String month = month(l.call.param("period"));
        if (month.isEmpty()) {
            return periodRequired(l);
        }
        JSONArray items = aux(l, "zy");
        JSONArray all = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            double[] b = auxBalance(l, item, month);
            JSONArray months = new JSONArray();
            for (String m = yearStart(month); m.compareTo(month) <= 0; m = nextMonth(m)) {
                if (m.compareTo(l.start()) >= 0) {
                    months.put(new JSONObject().put("rq", m).put("fx", "0").put("status", 2)
                            .put("ye", money(auxBalance(l, item, m)[2])));
                }
            }
            all.put(new JSONObject().put("mc", item.getString("mc")).put("fx", "0").put("status", 1)
                    .put("bqfsjf", money(b[1])).put("bqfsdf", money(0)).put("ye", money(b[2]))
                    .put("rows", months.length()).put("mxvos", months));
        }
        return Call.ok(page(l, all));
    }

    // ---- tax declarations (TAX ops 1 to 3) ----

    /** A month's taxes: VAT at the company's rate and its surcharges, the staff's income tax. */
    JSONObject taxLines(Ledger l, String month) throws JSONException {
        JSONObject row = taxRow(l, month);
        double grsds = 0;
        JSONArray staff = l.data.getJSONArray("staff");
        for (int i = 0; i < staff.length(); i++) {
            grsds += Double.parseDouble(wage(staff.getJSONObject(i)).getString("grsds"));
        }
        double sds = "1".equals(l.data.optString("taxStatus")) ? Math.max(0, l.profit(month, month)) * 0.05 : 0;
        double hj = Double.parseDouble(row.getString("taxsum")) + grsds + sds;
        return new JSONObject().put("title", month.substring(0, 4) + "年" + Integer.parseInt(month.substring(5)) + "月")
                .put("zzs", row.getString("zztax")).put("cjs", row.getString("csmaintax"))
                .put("jyffj", row.getString("studytax")).put("dfjyf", row.getString("partstudytax"))
                .put("grsds", money(grsds)).put("sds", money(sds)).put("bqld", "").put("hj", money(hj));
    }

    // op 1: the months of the year asked, up to this month
    private JSONObject taxReqList(Ledger l) throws Exception {
        String year = l.call.param("year");
        if (!year.matches("\\d{4}")) {
            return Call.fail("请选择年份");
        }
        JSONArray list = new JSONArray();
        String last = (year + "-12").compareTo(thisMonth()) < 0 ? year + "-12" : thisMonth();
        for (String m = year + "-01"; m.compareTo(last) <= 0; m = nextMonth(m)) {
            if (m.compareTo(l.start()) >= 0) {
                list.put(taxLines(l, m));
            }
        }
        return Call.ok(new JSONObject().put("status", l.data.optString("taxStatus")).put("list", list));
    }

    private static JSONObject taxReq(Ledger l) throws JSONException {
        JSONArray reqs = l.data.getJSONArray("taxreqs");
        for (int i = 0; i < reqs.length(); i++) {
            if (l.call.param("id").equals(reqs.getJSONObject(i).optString("id"))) {
                return reqs.getJSONObject(i);
            }
        }
        return null;
    }

    // op 2: one notice {rq, confirm, content:[{code,name,value}], hj, bqld}
    private JSONObject taxReqDetail(Ledger l) throws Exception {
        JSONObject req = taxReq(l);
        if (req == null) {
            return Call.fail("该纳税通知不存在");
        }
        JSONObject lines = taxLines(l, req.getString("period"));
        String[][] names = {{"zzs", "增值税"}, {"cjs", "城市维护建设税"}, {"jyffj", "教育费附加"},
                {"dfjyf", "地方教育附加"}, {"grsds", "个人所得税"}};
        JSONArray content = new JSONArray();
        for (String[] name : names) {
            content.put(new JSONObject().put("code", name[0]).put("name", name[1]).put("value", lines.getString(name[0])));
        }
        return Call.ok(new JSONObject().put("rq", lines.getString("title")).put("confirm", req.getString("confirm"))
                .put("content", content).put("hj", lines.getString("hj")).put("bqld", lines.getString("bqld")));
    }

    // op 3: the answer, once: "0" agrees, "1" disagrees
    private JSONObject taxReqConfirm(Ledger l) throws Exception {
        JSONObject req = taxReq(l);
        String confirm = l.call.param("confirm");
        if (req == null) {
            return Call.fail("该纳税通知不存在");
        }
        if (!"0".equals(confirm) && !"1".equals(confirm)) {
            return Call.fail("参数错误");
        }
        if (!"2".equals(req.optString("confirm"))) {
            return Call.fail("该纳税通知已确认");
        }
        req.put("confirm", confirm);
        return Call.ok("0".equals(confirm) ? "已同意" : "已提交不同意");
    }
}
