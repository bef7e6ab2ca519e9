/*
 * Signs U0002 in to C0003 and opens the old settings screen. It checks that the
 * function-introduction entry starts Function_Introduction_Activity. Confirming exit in the dialog
 * must then remove the token from the preferences and start Login_Activity.
 */
package com.renmetra.cwzx.ui;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The old settings screen; logging out clears the session and opens the old login. */
@RunWith(RobolectricTestRunner.class)
public class LegacySettingsTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        LegacySession.signIn("U0002", "C0003");
        Setting_Activity screen = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        screen.findViewById(R.id.setting_function_introduction).performClick();
        assertEquals(Function_Introduction_Activity.class.getName(),
                AppTestSupport.nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.setting_exit).performClick();
        // The exit confirmation sits in its own window, so its button is looked up in the top
        // window rather than in the activity's views.
        AppTestSupport.topWindow(screen).findViewById(R.id.setting_exit_dialog_tc).performClick();
        // Only the token key is checked; the other session keys are not asserted.
        assertFalse(SharedPreferencesUitl.getSharedPreferences().contains("token"));
        AppTestSupport.launchNext(Login_Activity.class);
    }
}
