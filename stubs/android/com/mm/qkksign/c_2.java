package com.mm.qkksign;

import android.app.Activity;

import com.mm.qkksign.widget.QkkWebView;

import org.json.JSONObject;

/**
 * Stand-in for the signing SDK's entry point (vendored without it). The real SDK shows its
 * signing page in the given web view and lets the signer draw a signature; there is no signing
 * service here, so this one signs at once with a blank picture for the signer named in the
 * JSON ("signName"), and fails when the JSON has no signer.
 */
public class c_2 {

    private static final c_2 INSTANCE = new c_2();

    /** A 1x1 transparent PNG. */
    private static final String BLANK_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    public static c_2 a() {
        return INSTANCE;
    }

    public void a(Activity activity, QkkWebView webView, String json, final a_2 callback) {
        String signer;
        try {
            signer = new JSONObject(json).optString("signName");
        } catch (Exception e) {
            signer = "";
        }
        final String signName = signer;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (signName.isEmpty()) {
                    callback.a("no signer");
                } else {
                    callback.a("success", "SIGN-" + System.currentTimeMillis(), BLANK_PNG);
                }
            }
        });
    }
}
