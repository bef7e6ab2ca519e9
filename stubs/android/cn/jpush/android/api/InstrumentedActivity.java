// Stand-in for the JPush Android SDK 3.x (cn.jpush.android.api).
package cn.jpush.android.api;

import android.app.Activity;

/**
 * Base activity the SDK offers for its statistics; adds nothing here.
 */
public class InstrumentedActivity extends Activity {
}
