/*
 * Static helpers for resources, sizes, the status bar, amount text, dialer and market links, and
 * network and process checks, using DZFApp.app or a passed context. The only state is
 * lastClickTime, which every caller of isFastClick shares. Methods that start an activity add
 * FLAG_ACTIVITY_NEW_TASK for a non-activity context and catch a missing target app.
 */
package com.renmetra.cwzx.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renmetra.cwzx.DZFApp;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Resources of the app context, screen and network state, and the number formats of amounts.
 */
public class ResourceUtils {

    /**
     * Milliseconds within which a second call counts as a fast click.
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Time of the previous call in elapsedRealtime, with 0 meaning none yet; shared by every
     * caller, so a tap on one button can throttle a tap on another.
     */
    private static long lastClickTime;

    /** True when called again within half a second of the previous call. */
    public static boolean isFastClick() {
        // elapsedRealtime doesn't jump when the wall clock is changed, so a clock change can't
        // skew the interval.
        long now = SystemClock.elapsedRealtime();
        // Every call stores its time, even a refused one. Calls at t, t+300 and t+700 ms give
        // false, true, true, since each is within 500 ms of the one before.
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static String getString(int resId) {
        return DZFApp.app.getString(resId);
    }

    public static View inflate(int layoutId) {
        // Inflated with the app context and no parent, so the activity's theme isn't applied and
        // the root's layout_* attributes are ignored until the view gets a parent.
        return LayoutInflater.from(DZFApp.app).inflate(layoutId, null);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to nearest; at density 1.5, 3 dp is 4.5, which gives 5
        // px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                DZFApp.app.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; 0 when the system has no such resource.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Colours the status bar with a colour resource (Lollipop and later). */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag would let content draw under the bar and hide the colour, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /** Plain two-decimal amount, e.g. 1234.50; it can be parsed back. */
    public static String formatAmount(double value) {
        // Builds a new DecimalFormat per call because DecimalFormat isn't thread-safe; rounding is
        // half-even, so 0.125 gives "0.12".
        return new DecimalFormat("0.00").format(value);
    }

    public static String formatAmount(String value) {
        try {
            // Text that isn't a number comes back unchanged and null becomes "", so callers get
            // text instead of an exception.
            return formatAmount(Double.parseDouble(value));
        } catch (Exception e) {
            return value == null ? "" : value;
        }
    }

    /** Grouped two-decimal amount for display, e.g. 1,234.50. */
    public static String formatMoney(double value) {
        // Same rounding as formatAmount plus grouping by three digits, e.g. 1234567.891 gives
        // "1,234,567.89".
        return new DecimalFormat("#,##0.00").format(value);
    }

    public static String formatMoney(String value) {
        try {
            return formatMoney(Double.parseDouble(value));
        } catch (Exception e) {
            return value == null ? "" : value;
        }
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Context context, String phone) {
        // A blank number opens nothing, and the number is trimmed before it goes into the tel:
        // URI.
        if (phone == null || phone.trim().isEmpty()) {
            return;
        }
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No dialer app on this device; nothing to open.
        }
    }

    public static void dialPhone(Context context, String phone) {
        callPhone(context, phone);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only the active network is checked, so Wi-Fi that is connected but not active gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isActivityValid(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17, so on older systems an activity that isn't
        // finishing counts as valid.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    /** Whether this app's process is in the foreground. */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                // Only the process named exactly like the package is checked, and only
                // IMPORTANCE_FOREGROUND counts, not merely visible.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** Whether the activity on top of the current task is the named class. */
    public static boolean isTopActivity(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for just the top task; on newer systems it reports only the
        // caller's own tasks, which is enough to check this app's top activity.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        // Compares the full class name, so callers pass Class.getName(), not the simple name.
        return top != null && top.getClassName().equals(className);
    }

    /** Opens this app's page in the app market. */
    public static void goToMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "未找到应用市场");
        }
    }

    public static void rateApp(Context context) {
        goToMarket(context);
    }
}
