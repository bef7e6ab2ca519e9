/*
 * A two-button dialog whose confirm button logs out. Logging out closes the dialog, rewrites the
 * shared preferences, finishes every tracked screen and starts the splash screen in a fresh task
 * with "tologin" set to "yes". Cancel only closes.
 */
package com.renmetra.cwzx.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import com.renmetra.cwzx.AppManager;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.publicmodel.SplashActivity;
import com.renmetra.cwzx.util.SpUtil;

/**
 * Asks before logging out. Logging out clears the stored session, closes every screen and opens
 * the login screen through the splash screen's "tologin" extra.
 */
public class LogoutDialog extends Dialog {

    /**
     * Kept so that logout can still build the intent and start it after the dialog is dismissed.
     */
    private final Activity activity;

    public LogoutDialog(Activity activity) {
        super(activity, R.style.SvDialog);
        this.activity = activity;
        setContentView(R.layout.sv_dialog_message);
        ((TextView) findViewById(R.id.sv_dialog_title)).setText(R.string.sv_logout_title);
        ((TextView) findViewById(R.id.sv_dialog_message)).setText(R.string.sv_logout_message);
        Button logout = (Button) findViewById(R.id.sv_dialog_confirm);
        logout.setText(R.string.sv_logout);
        findViewById(R.id.sv_dialog_cancel).setOnClickListener(v -> dismiss());
        // The click is handed to logout so the whole sequence runs in one place.
        logout.setOnClickListener(v -> logout());
    }

    private void logout() {
        dismiss();
        // The whole store goes, as on the login screen; only the first-run flag stays, so the
        // splash screen does not ask for the privacy terms again.
        SharedPreferences preferences = SpUtil.getPreferences();
        // Read before the clear, defaulting to true when absent, so the same value can be written
        // back.
        boolean firstRun = preferences.getBoolean("isFirst4.2.6", true);
        // Within one editor, clear is applied before the puts regardless of call order, so the two
        // values survive the wipe. commit writes synchronously, so the next screen reads the
        // cleared store.
        preferences.edit().clear()
                .putBoolean("isFirst4.2.6", firstRun)
                .putBoolean("islogin", false)
                .commit();
        // Runs before the splash screen is started, so the old screens are already finishing when
        // it opens.
        AppManager.finishAll();
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("tologin", "yes");
        // CLEAR_TASK together with NEW_TASK removes every activity left in the task, so pressing
        // back from the login flow cannot return to the logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
