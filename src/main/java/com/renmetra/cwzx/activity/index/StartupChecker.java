/*
 * Both entry points send the same VersionRequest, which differs only in offerUpdate, and its
 * callbacks return to onVersion or onFailed here. onVersion always tells the listener first. Then,
 * when updates may be offered, it compares the server's version with APP_VERSION through isNewer
 * and shows a dialog whose positive button opens the download URL. A failure only reaches the
 * listener, and nothing is shown.
 */
package com.renmetra.cwzx.activity.index;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.net.http.api.Task;

import org.json.JSONObject;

/**
 * Asks the server for the newest version of the app. On the splash screen the answer only lets
 * the start go on ({@link #start()}); on the main screen a newer version is offered for download
 * ({@link #check()}).
 */
public class StartupChecker {

    /** The version of this build. */
    public static final String APP_VERSION = "4.2.6";

    public interface LoadListener {
        void onFinished();

        void onFailed();
    }

    private final Activity activity;
    /**
     * Optional; with none set, the request is still sent, but nothing hears the outcome.
     */
    private LoadListener loadListener;

    public StartupChecker(Activity activity) {
        this.activity = activity;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /** Reaches the server; the listener hears whether it answered. */
    public void start() {
        RequestManager.getInstance().execute(activity, new VersionRequest(this, false));
    }

    /** Offers the newer version when the server has one. */
    public void check() {
        RequestManager.getInstance().execute(activity, new VersionRequest(this, true));
    }

    void onVersion(JSONObject info, boolean offerUpdate) {
        if (loadListener != null) {
            loadListener.onFinished();
        }
        // A missing resmsg gives an empty version, which isNewer rejects, so info is never read
        // while it is null.
        String version = info == null ? "" : info.optString("version");
        // Skipped when the screen is closing, since a dialog needs a live window.
        if (offerUpdate && isNewer(version, APP_VERSION) && !activity.isFinishing()) {
            showUpdateDialog(version, info.optString("memo"), info.optString("url"));
        }
    }

    void onFailed() {
        if (loadListener != null) {
            loadListener.onFailed();
        }
    }

    private void showUpdateDialog(String version, String memo, final String url) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.chain_new_version_str, version))
                .setMessage(memo)
                .setPositiveButton(R.string.chain_update_now_str, (dialog, which) -> {
                    // With an empty download address, the button only closes the dialog.
                    if (!TextUtils.isEmpty(url)) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton(R.string.chain_update_later_str, null)
                .show();
    }

    /** Compares dotted version numbers part by part. */
    static boolean isNewer(String version, String current) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            // Surrounding spaces are trimmed; an empty or non-numeric part reads as 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * login!doLogin.action, operate 100; the answer's resmsg is {version, memo, url}: the newest
     * version, its notes and its download address.
     */
    static class VersionRequest extends Task<StartupChecker, String> {
        /**
         * True from check and false from start; it decides whether onVersion may offer the update.
         */
        private final boolean offerUpdate;

        VersionRequest(StartupChecker host, boolean offerUpdate) {
            super(host);
            this.offerUpdate = offerUpdate;
            addParam("operate", "100");
            addParam("versionno", APP_VERSION);
            addParam("systype", "2");
        }

        @Override
        public String getAction() {
            return "login!doLogin.action";
        }

        @Override
        public boolean isSigned() {
            return false;
        }

        @Override
        public void onSuccess(StartupChecker host, int state, String str, String message, JSONObject json) {
            // Passes null when the answer has no resmsg object, which onVersion treats as no newer
            // version.
            host.onVersion(json == null ? null : json.optJSONObject("resmsg"), offerUpdate);
        }

        @Override
        public void onFailure(StartupChecker host, int state, String str, String message) {
            host.onFailed();
        }
    }
}
