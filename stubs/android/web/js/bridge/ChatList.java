package web.js.bridge;

import android.app.Activity;

/**
 * Stand-in for the signing SDK's JavaScript interface of ScrollWebView (vendored without it);
 * the page's script finds no methods on it.
 */
public class ChatList {

    private final Activity activity;

    public ChatList(Activity activity) {
        this.activity = activity;
    }
}
