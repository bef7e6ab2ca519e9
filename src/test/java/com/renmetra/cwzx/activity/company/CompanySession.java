/*
 * Signs a user in over HTTP with two form posts to the login action. The first post sends mobile
 * and password and gets back an account id and token. The second sends those with a company code
 * to open that company. The second answer is stored as the app's login info and the client role is
 * set to business, so screens built afterwards act as that user in that company.
 */
package com.renmetra.cwzx.activity.company;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.util.LoginInfoUtil;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Logs a seeded user into one of the user's companies on the server and keeps the session as the login does. */
final class CompanySession {

    private CompanySession() {
    }

    static void login(String mobile, String corp) throws Exception {
        // The fixed password is sent Base64-encoded, then URL-encoded, because Base64 text may
        // hold '+', '/' or '='.
        String password = Base64.getEncoder().encodeToString("123456".getBytes(StandardCharsets.UTF_8));
        JSONObject user = post("operate=203&systype=2&ucode=" + mobile + "&p=" + URLEncoder.encode(password, "UTF-8"));
        // Needs account_id and token from the first answer, so the two posts must run in this
        // order.
        JSONObject company = post("operate=202&systype=2&tcorp=" + corp + "&account_id=" + user.getString("account_id")
                + "&token=" + user.getString("token"));
        LoginInfoUtil.saveLoginInfo(company);
        SpUtil.putString("currclientrole", "business");
    }

    private static JSONObject post(String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppTestSupport.SERVER.url() + "/app/login!doLogin.action").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            in.transferTo(bytes);
        }
        JSONObject answer = new JSONObject(bytes.toString("UTF-8"));
        // Any rescode other than "0", or none at all, fails the login with the server's whole
        // answer as the message.
        if (!"0".equals(answer.optString("rescode"))) {
            throw new IllegalStateException(answer.toString());
        }
        return answer;
    }
}
