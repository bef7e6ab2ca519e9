/*
 * Serves a fake backend that answers the app's requests and keeps all its state in the shared
 * Store. register loads the seed data and then maps each servlet path and op number to a handler.
 * Most handlers first look up the session user, which gives the login-expired envelope when there
 * is none, then filter a Store array by the account_id parameter and answer through Call.ok or
 * Call.fail. They edit the stored JSON objects in place, so later calls, and HomeRoutes, see their
 * changes. List answers are cut by page, which uses page 1 and 20 rows when those parameters are
 * absent. The chat relay can only start once the HTTP server has bound its port, so a daemon
 * thread retries until then, and the relay works on the Store only while holding its lock.
 */
package stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The user's messages (msgsvlt: the overview by type, one type's list, marking one read) and
 * service orders (loanordersvlt: the list or one order, and paying). Messages live under
 * "messages" ({id, account_id, read, sysType, typeCode, typeName, msgContent, createTime, route,
 * extras}), orders under "orders" ({id, account_id, orderStatus, serviceOrderNo, ...}); HomeRoutes
 * counts the unread messages and the unpaid orders from the same arrays.
 * Paying stands in for the billing service: it never completes a payment, so an unpaid order
 * stays unpaid and gets the parameters of a WeChat or Alipay payment that cannot run here.
 * <p>
 * Chat: the contacts of a user ("chat_contacts": {owner, id, name, photopath, group}), and a
 * WebSocket server on loopback that relays each message (the JSON the chat screen sends, with
 * "id" the sender and "to_id" the receiver) to the receiver's connection, keeping it under
 * "chat_messages" and handing it over when the receiver connects later. A user connects to
 * /app/websocket/&lt;account_id&gt;. Its port is the HTTP server's plus one: the app derives it
 * from the same setting (AppConfig.socketUrl).
 */
public class MessageRoutes implements StubServer.Routes {

    static final String MSG = "/app/msgsvlt!doAction.action";
    static final String ORDER = "/app/loanordersvlt!doAction.action";
    static final String CHAT = "/app/chatsvlt!doAction.action";
    static final String SOCKET_PATH = "/app/websocket/";
    static final String BUSI = "/app/busihandlesvlt!doBusiAction.action";
    static final String BUSI_ORDERS = "busi_orders";
    static final String OFFICE = "/app/officesvlt!doAction.action";
    static final String FACE = "/app/facesvlt!doAction.action";
    /** How long a code for the face video stays valid. */
    static final long FACE_CODE_MILLIS = 5 * 60 * 1000;

    private final Map<String, WebSocket> online = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) throws Exception {
        server.store.merge("messages-seed.json");
        server.on(MSG, "1", this::overview);
        server.on(MSG, "2", this::messageList);
        server.on(MSG, "3", this::read);
        server.on(ORDER, "1", this::orderList);
        server.on(ORDER, "2", this::pay);
        server.on(CHAT, "1", this::contacts);
        server.on(AccountRoutes.OCR, "3", this::idCard);
        server.on(FACE, "1", this::faceCode);
        server.on(FACE, "2", this::idCardPhotos);
        server.on(FACE, "3", this::faceVideo);
        server.on(FACE, "4", this::idCardVideo);
        server.on(OFFICE, "1", this::office);
        server.on(OFFICE, "2", this::sign);
        server.on(OFFICE, "3", this::pdf);
        server.on(OfficeRoutes.MSG, "80", this::notices);
        server.on(OfficeRoutes.MSG, "82", this::noticeDone);
        server.on(BUSI, "95", this::busiOrders);
        server.on(BUSI, "96", this::busiOrder);
        server.on(BUSI, "97", this::busiProgress);
        server.on(BUSI, "98", this::evaluate);
        server.on(BUSI, "99", this::refund);
        server.on(BUSI, "100", this::evaluateItems);
        server.on(BUSI, "901", this::deleteOrder);
        server.on(BUSI, "902", this::confirmOrder);
        startRelay(server);
    }

    // op 1: the people the user may chat with, in groups
    private Object contacts(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONArray rows = new JSONArray();
        JSONArray contacts = call.store.array("chat_contacts");
        for (int i = 0; i < contacts.length(); i++) {
            JSONObject contact = contacts.getJSONObject(i);
            if (call.param("account_id").equals(contact.optString("owner"))) {
                rows.put(contact);
            }
        }
        return Call.ok(rows);
    }

    // ocrsvlt op 3: real-name verification with the ID card that was read: the user passes
    // (users[].realname "Y", what ocrsvlt op 1 answers) when the card is whole and still valid
    private Object idCard(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if ("Y".equals(user.optString("realname"))) {
            return Call.fail("您已完成实名认证");
        }
        if (!call.param("cardNum").matches("\\d{17}[\\dXx]")) {
            return Call.fail("身份证号码有误，请重新识别");
        }
        String valid = call.param("validDate");
        String end = valid.contains("-") ? valid.substring(valid.indexOf('-') + 1).replace(".", "") : "";
        if (call.param("name").isEmpty() || (!"长期".equals(end) && (end.length() != 8 || end.compareTo(
                new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())) < 0))) {
            return Call.fail("身份证已过期或信息不完整");
        }
        user.put("realname", "Y").put("realnameinfo", new JSONObject().put("name", call.param("name"))
                .put("cardNum", call.param("cardNum")).put("nation", call.param("nation")).put("validDate", valid));
        return Call.ok("实名认证成功");
    }

    // ---- the video verification of the personal side: the ID card on record for a user
    // ("qkk_idcards": {account_id, name, cardNum, nation, expiryDate}) stands for what the OCR
    // service reads; the codes given out are kept under "face_codes" ----

    private static JSONObject cardAnswer(Call call) throws JSONException {
        JSONObject card = call.store.find("qkk_idcards", "account_id", call.param("account_id"));
        if (card == null) {
            return null;
        }
        JSONObject info = new JSONObject(card.toString());
        info.remove("account_id");
        String base = "/upload/idcard/" + call.param("account_id");
        return new JSONObject().put("faceIdCardImgUrl", base + "_front.jpg").put("backIdCardImgUrl", base + "_back.jpg")
                .put("IdcardInfo", info);
    }

    // op 1: a new code to read aloud, valid for five minutes
    private Object faceCode(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONArray codes = call.store.array("face_codes");
        String code = String.format("%04d", (codes.length() * 7919 + 1234) % 10000);
        JSONObject entry = new JSONObject().put("account_id", call.param("account_id")).put("code", code)
                .put("expireTimeMillis", System.currentTimeMillis() + FACE_CODE_MILLIS);
        codes.put(entry);
        return Call.ok(new JSONObject().put("code", code).put("expireTimeMillis", entry.getLong("expireTimeMillis")));
    }

    // op 2: both photos of the ID card, read
    private Object idCardPhotos(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if (call.param("front").isEmpty() || call.param("back").isEmpty()) {
            return Call.fail("请上传身份证正反面照片");
        }
        JSONObject answer = cardAnswer(call);
        return answer == null ? Call.fail("未能识别身份证，请重新拍摄") : Call.ok(answer);
    }

    // op 3: the face video, read with the latest code while it is valid
    private Object faceVideo(Call call) throws JSONException {
        JSONObject user = AccountRoutes.sessionUser(call);
        if (user == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if (call.param("video").isEmpty()) {
            return Call.fail("请上传视频");
        }
        JSONObject latest = null;
        JSONArray codes = call.store.array("face_codes");
        for (int i = 0; i < codes.length(); i++) {
            if (call.param("account_id").equals(codes.getJSONObject(i).optString("account_id"))) {
                latest = codes.getJSONObject(i);
            }
        }
        if (latest == null || latest.getLong("expireTimeMillis") < System.currentTimeMillis()) {
            return Call.fail("验证码已过期，请重新获取");
        }
        user.put("faceverified", "Y");
        return Call.ok("视频验证成功");
    }

    // op 4: the video of the ID card, read
    private Object idCardVideo(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if (call.param("video").isEmpty()) {
            return Call.fail("请上传视频");
        }
        JSONObject answer = cardAnswer(call);
        return answer == null ? Call.fail("未能识别身份证，请重新录制") : Call.ok(answer);
    }

    // ---- personal documents ("offices": {account_id, name, phone, cardId, haxtex, nsrmc,
    // documents [{uuid, name, createtime, state}], signature}) ----

    private static JSONObject officeOf(Call call) throws JSONException {
        return call.store.find("offices", "account_id", call.param("account_id"));
    }

    // op 1: the signer's details and documents
    private Object office(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject office = officeOf(call);
        if (office == null) {
            return Call.fail("暂无文书");
        }
        JSONObject answer = new JSONObject(office.toString());
        answer.remove("account_id");
        answer.remove("signature");
        return Call.ok(answer);
    }

    // op 2: signs the unsigned documents of the company with the signature of the signing service
    private Object sign(Call call) throws JSONException {
        JSONObject office = officeOf(call);
        if (AccountRoutes.sessionUser(call) == null || office == null) {
            return Call.fail("暂无文书");
        }
        if (!office.optString("nsrmc").equals(call.param("nsrmc")) || !office.optString("haxtex").equals(call.param("hashtex"))) {
            return Call.fail("签署信息不一致");
        }
        if (call.param("imageData").isEmpty()) {
            return Call.fail("请先签名");
        }
        JSONArray documents = office.getJSONArray("documents");
        for (int i = 0; i < documents.length(); i++) {
            documents.getJSONObject(i).put("state", "1");
        }
        office.put("signature", new JSONObject().put("signId", call.param("signId")).put("imageData", call.param("imageData")));
        return Call.ok("签署成功");
    }

    // op 3: one document of the company as a Base64 PDF: a page with its id, date and, once
    // signed, the signature's id
    private Object pdf(Call call) throws JSONException {
        JSONObject office = officeOf(call);
        if (AccountRoutes.sessionUser(call) == null || office == null || !office.optString("nsrmc").equals(call.param("nsrmc"))) {
            return Call.fail("暂无文书");
        }
        JSONArray documents = office.getJSONArray("documents");
        for (int i = 0; i < documents.length(); i++) {
            JSONObject document = documents.getJSONObject(i);
            if (document.optString("uuid").equals(call.param("uuid"))) {
                JSONObject signature = office.optJSONObject("signature");
                String text = document.optString("uuid") + " " + document.optString("createtime")
                        + ("1".equals(document.optString("state")) && signature != null ? " signed " + signature.optString("signId") : " unsigned");
                return Call.ok(java.util.Base64.getEncoder().encodeToString(pdfPage(text)));
            }
        }
        return Call.fail("文书不存在");
    }

    /** A one-page PDF that shows one line of ASCII text. */
    static byte[] pdfPage(String text) {
        String content = "BT /F1 18 Tf 40 760 Td (" + text.replaceAll("[^ -~]|[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    // ---- notices by type ("notices": {id, account_id, typeid, msgtype, title, content, vdate,
    // msg_complete, sourid, imgpk, ...}); the list's type is sent as msgtype ----

    // msghandlesvlt op 80: a page of the user's notices of one type, newest first
    private Object notices(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        java.util.List<JSONObject> rows = new java.util.ArrayList<>();
        JSONArray all = call.store.array("notices");
        for (int i = 0; i < all.length(); i++) {
            JSONObject notice = all.getJSONObject(i);
            if (call.param("account_id").equals(notice.optString("account_id")) && call.param("msgtype").equals(notice.optString("typeid"))) {
                rows.add(notice);
            }
        }
        rows.sort((a, b) -> b.optString("vdate").compareTo(a.optString("vdate")));
        return Call.ok(page(new JSONArray(rows), call));
    }

    // msghandlesvlt op 82: the user confirms a notice that asks for it (msg_complete "1" → "0")
    private Object noticeDone(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject notice = call.store.find("notices", "id", call.param("msg_id"));
        if (notice == null || !call.param("account_id").equals(notice.optString("account_id"))
                || !call.param("msgtype").equals(notice.optString("typeid"))) {
            return Call.fail("消息不存在");
        }
        if (!"1".equals(notice.optString("msg_complete"))) {
            return Call.fail("该消息已处理");
        }
        notice.put("msg_complete", "0");
        return Call.ok("处理成功");
    }

    // ---- service orders of the older order screens ("busi_orders": OrderBean fields + account_id,
    // the detail fields, "progress" and what the user did: "evaluations", "refund") ----

    /** The user's order with the field {@code key} equal to the parameter of the same name, or null. */
    private static JSONObject busiOrder(Call call, String key) throws JSONException {
        JSONObject order = call.store.find(BUSI_ORDERS, key, call.param(key));
        return order != null && call.param("account_id").equals(order.optString("account_id")) ? order : null;
    }

    // op 95: a page of the user's orders (the tabs ask for page 0 first, the list for 1: both the first); state "" all, "100" the refunds (5-7), else that state
    private Object busiOrders(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        String state = call.param("state");
        JSONArray all = new JSONArray();
        JSONArray orders = call.store.array(BUSI_ORDERS);
        for (int i = 0; i < orders.length(); i++) {
            JSONObject order = orders.getJSONObject(i);
            String s = order.optString("state");
            if (call.param("account_id").equals(order.optString("account_id")) && (state.isEmpty() || state.equals(s)
                    || ("100".equals(state) && ("5".equals(s) || "6".equals(s) || "7".equals(s))))) {
                all.put(order);
            }
        }
        return Call.ok(page(all, call));
    }

    // op 96: one order with its details
    private Object busiOrder(Call call) throws JSONException {
        JSONObject order = busiOrder(call, "pkid");
        if (AccountRoutes.sessionUser(call) == null || order == null) {
            return Call.fail("订单不存在");
        }
        return Call.ok(order);
    }

    // op 97: the progress of each service of an order
    private Object busiProgress(Call call) throws JSONException {
        JSONObject order = busiOrder(call, "pkid");
        if (AccountRoutes.sessionUser(call) == null || order == null) {
            return Call.fail("订单不存在");
        }
        return Call.ok(order.optJSONArray("progress") == null ? new JSONArray() : order.getJSONArray("progress"));
    }

    // op 100: the phrases a user may tick in an evaluation
    private Object evaluateItems(Call call) throws JSONException {
        return Call.ok(call.store.array("busi_evaluate_items"));
    }

    // op 98: evaluates a finished or confirmed order (data: one JSON object per service)
    private Object evaluate(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONArray data = new JSONArray(call.param("data").isEmpty() ? "[]" : call.param("data"));
        if (data.length() == 0) {
            return Call.fail("请填写评价");
        }
        JSONObject order = call.store.find(BUSI_ORDERS, "pkid", data.getJSONObject(0).optString("orderid"));
        if (order == null || !call.param("account_id").equals(order.optString("account_id"))) {
            return Call.fail("订单不存在");
        }
        if (!"2".equals(order.optString("state")) && !"8".equals(order.optString("state"))) {
            return Call.fail("订单完成后才能评价");
        }
        order.put("evaluations", data).put("bassess", "是");
        return Call.ok("评价成功");
    }

    // op 99: asks for a refund of a paid order, up to what was paid
    private Object refund(Call call) throws JSONException {
        JSONObject order = busiOrder(call, "pkid");
        if (AccountRoutes.sessionUser(call) == null || order == null) {
            return Call.fail("订单不存在");
        }
        if (!"1".equals(order.optString("state"))) {
            return Call.fail("该订单不能申请退款");
        }
        double amount;
        try {
            amount = Double.parseDouble(call.param("tkje"));
        } catch (NumberFormatException e) {
            return Call.fail("请输入退款金额");
        }
        if (amount <= 0 || amount > Double.parseDouble(order.optString("totalprice", "0"))) {
            return Call.fail("退款金额超出实付金额");
        }
        order.put("state", "5").put("refund", new JSONObject().put("tkje", call.param("tkje")).put("tkyy", call.param("tkyy")));
        return Call.ok("申请成功");
    }

    // op 901: deletes (cancels) an unpaid order
    private Object deleteOrder(Call call) throws JSONException {
        JSONObject order = busiOrder(call, "orderid");
        if (AccountRoutes.sessionUser(call) == null || order == null) {
            return Call.fail("订单不存在");
        }
        if (!"0".equals(order.optString("state"))) {
            return Call.fail("只能删除未支付的订单");
        }
        JSONArray orders = call.store.array(BUSI_ORDERS);
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i) == order) {
                orders.remove(i);
                break;
            }
        }
        return Call.ok("删除成功");
    }

    // op 902: confirms a finished order
    private Object confirmOrder(Call call) throws JSONException {
        JSONObject order = busiOrder(call, "orderid");
        if (AccountRoutes.sessionUser(call) == null || order == null) {
            return Call.fail("订单不存在");
        }
        if (!"2".equals(order.optString("state"))) {
            return Call.fail("订单尚未完成");
        }
        order.put("state", "8");
        return Call.ok("确认成功");
    }

    /** Starts the relay once the HTTP server has its port (it is bound after the routes register). */
    private void startRelay(StubServer server) {
        Thread waiting = new Thread(() -> {
            while (true) {
                try {
                    relay(server.store, server.port() + 1).start();
                    return;
                } catch (NullPointerException notYet) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, "chat-relay-start");
        waiting.setDaemon(true);
        waiting.start();
    }

    private WebSocketServer relay(Store store, int port) {
        WebSocketServer relay = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                String path = handshake.getResourceDescriptor();
                if (!path.startsWith(SOCKET_PATH) || path.length() == SOCKET_PATH.length()) {
                    conn.close(1008, "no user");
                    return;
                }
                String id = path.substring(SOCKET_PATH.length());
                conn.setAttachment(id);
                online.put(id, conn);
                synchronized (store) {
                    try {
                        JSONArray kept = store.array("chat_messages");
                        for (int i = 0; i < kept.length(); i++) {
                            JSONObject message = kept.getJSONObject(i);
                            if (id.equals(message.optString("to_id")) && !message.optBoolean("delivered")) {
                                conn.send(message.getString("body"));
                                message.put("delivered", true);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onMessage(WebSocket conn, String text) {
                synchronized (store) {
                    try {
                        JSONObject body = new JSONObject(text);
                        if (!body.optString("id").equals(conn.getAttachment())) {
                            return;
                        }
                        WebSocket receiver = online.get(body.optString("to_id"));
                        boolean delivered = receiver != null && receiver.isOpen();
                        if (delivered) {
                            receiver.send(text);
                        }
                        store.array("chat_messages").put(new JSONObject().put("from_id", body.optString("id"))
                                .put("to_id", body.optString("to_id")).put("body", text).put("delivered", delivered));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                if (conn.getAttachment() != null) {
                    online.remove(conn.<String>getAttachment(), conn);
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
            }

            @Override
            public void onStart() {
            }
        };
        relay.setReuseAddr(true);
        relay.setDaemon(true);
        return relay;
    }

    // op 1: one row per type of the user's messages: the latest one's text and the unread count
    private Object overview(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        Map<String, JSONObject> types = new LinkedHashMap<>();
        JSONArray messages = call.store.array(HomeRoutes.MESSAGES);
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            if (!call.param("account_id").equals(message.optString("account_id"))) {
                continue;
            }
            String key = message.optString("sysType") + "/" + message.optString("typeCode");
            JSONObject row = types.get(key);
            if (row == null) {
                row = new JSONObject().put("sysType", message.optString("sysType"))
                        .put("typeCode", message.optString("typeCode"))
                        .put("typeName", message.optString("typeName")).put("unReadCount", 0);
                types.put(key, row);
            }
            if (message.optString("createTime").compareTo(row.optString("createTime")) >= 0) {
                row.put("msgContent", message.optString("msgContent")).put("createTime", message.optString("createTime"));
            }
            if (!message.optBoolean("read")) {
                row.put("unReadCount", row.getInt("unReadCount") + 1);
            }
        }
        return Call.ok(new JSONArray(types.values()));
    }

    // op 2: a page of the user's messages of one type, newest first
    private Object messageList(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONArray all = new JSONArray();
        JSONArray messages = call.store.array(HomeRoutes.MESSAGES);
        for (int i = messages.length() - 1; i >= 0; i--) {
            JSONObject message = messages.getJSONObject(i);
            if (call.param("account_id").equals(message.optString("account_id"))
                    && call.param("sysType").equals(message.optString("sysType"))
                    && call.param("typeCode").equals(message.optString("typeCode"))) {
                all.put(new JSONObject(message.toString()).put("isRead", message.optBoolean("read")));
            }
        }
        return Call.ok(page(all, call));
    }

    // op 3: marks one of the user's messages read
    private Object read(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject message = call.store.find(HomeRoutes.MESSAGES, "id", call.param("id"));
        if (message == null || !call.param("account_id").equals(message.optString("account_id"))) {
            return Call.fail("消息不存在");
        }
        message.put("read", true);
        return Call.ok("");
    }

    // op 1: a page of the user's orders, or the one order serviceOrderId
    private Object orderList(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONArray all = new JSONArray();
        JSONArray orders = call.store.array(HomeRoutes.ORDERS);
        for (int i = orders.length() - 1; i >= 0; i--) {
            JSONObject order = orders.getJSONObject(i);
            if (call.param("account_id").equals(order.optString("account_id"))
                    && (call.param("serviceOrderId").isEmpty() || call.param("serviceOrderId").equals(order.optString("id")))) {
                all.put(order);
            }
        }
        return Call.ok(page(all, call));
    }

    // op 2: pays one of the user's orders (pay_type 1 WeChat, 2 Alipay); a paid order answers {}
    private Object pay(Call call) throws JSONException {
        if (AccountRoutes.sessionUser(call) == null) {
            return Call.envelope(AccountRoutes.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JSONObject order = call.store.find(HomeRoutes.ORDERS, "id", call.param("serviceOrderId"));
        if (order == null || !call.param("account_id").equals(order.optString("account_id"))) {
            return Call.fail("订单不存在");
        }
        String state = order.optString("orderStatus");
        if ("103".equals(state)) {
            return Call.ok(new JSONObject());
        }
        if (!"100".equals(state) && !"101".equals(state) && !"102".equals(state)) {
            return Call.fail("订单当前状态不能支付");
        }
        String prepay = order.optString("serviceOrderNo") + "-" + System.currentTimeMillis();
        if ("2".equals(call.param("pay_type"))) {
            return Call.ok(new JSONObject().put("orderInfo", "out_trade_no=" + prepay + "&total_amount=" + order.optString("serviceFee")));
        }
        return Call.ok(new JSONObject().put("appid", "YOUR_WECHAT_APP_ID").put("partnerid", "0")
                .put("prepayid", prepay).put("packageValue", "Sign=WXPay").put("noncestr", prepay)
                .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).put("sign", "0"));
    }

    private static JSONArray page(JSONArray all, Call call) throws JSONException {
        int page = call.param("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(call.param("page")));
        int rows = call.param("rows").isEmpty() ? 20 : Integer.parseInt(call.param("rows"));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * rows; i < Math.min(all.length(), page * rows); i++) {
            out.put(all.get(i));
        }
        return out;
    }
}
