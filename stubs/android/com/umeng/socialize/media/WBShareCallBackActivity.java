// Stand-in for the Umeng Share SDK (com.umeng.socialize).
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Receives Weibo's share answer; with no share pending it just closes.
 */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
