/*
 * Checks the old personal-data screen for a signed-in user: the edit text toggles the save view
 * between visible and gone and changes its own label, and a tap on the address opens the map
 * screen. Signing in first gives the screen a user and company to load.
 */
package com.renmetra.cwzx.ui;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.ui.baidumap.Info_BaiduMap_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The old personal data page switches to editing and opens the map for the address. */
@RunWith(RobolectricTestRunner.class)
public class LegacyIndividualTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Test
    public void editingIsToggledAndTheMapOpens() throws Exception {
        LegacySession.signIn("U0904", "C0901");
        Individual_data_activity screen = Robolectric.buildActivity(Individual_data_activity.class).setup().get();
        TextView edit = screen.findViewById(R.id.individual_data_edit);
        // The first tap enters editing; the second leaves it and hides the save view again.
        edit.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.individual_data_preserve).getVisibility());
        assertEquals(screen.getString(R.string.action_editting), edit.getText().toString());
        edit.performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.individual_data_preserve).getVisibility());
        screen.findViewById(R.id.individual_data_addr).performClick();
        // The address tap must make the map screen the next activity started.
        AppTestSupport.launchNext(Info_BaiduMap_Activity.class);
    }
}
