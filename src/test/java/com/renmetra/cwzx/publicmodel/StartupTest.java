/*
 * Drives the launcher screen under Robolectric through the first run, where a privacy dialog
 * decides between importing the area data and closing, and later runs, where stored SpUtil flags
 * send the user straight on. The static block makes sure the server exists before any test runs.
 * areaRows reads the local area database directly, so the tests can check whether the first-run
 * import happened without going through any screen.
 */
package com.renmetra.cwzx.publicmodel;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.BusinessMainActivity;
import com.renmetra.cwzx.activity.personal.PersonalMainActivity;
import com.renmetra.cwzx.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Starting the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        // A static initializer runs once when the class loads, before the first test method.
        AppTestSupport.ensureServer();
    }

    private static int areaRows() {
        // openOrCreateDatabase gives an empty database when the import has never run, so the query
        // below can hit a missing table.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("area.db", Context.MODE_PRIVATE, null);
        // count(*) always yields exactly one row, which is why moveToFirst is not checked.
        try (Cursor cursor = db.rawQuery("SELECT count(*) FROM ci_zone_address WHERE father_id = ?", new String[]{"1"})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } catch (RuntimeException noTableYet) {
            // SQLiteException is a RuntimeException, so a missing table reads as 0 rows instead of
            // failing the declined-run test.
            return 0;
        }
    }

    @Test
    public void firstRunAgreedImportsAreasAndGuidesToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        privacy.findViewById(R.id.privacy_agree_btn).performClick();
        ShowNewInfoActivity guide = AppTestSupport.launchNext(ShowNewInfoActivity.class);
        // The test waits for the count rather than asserting it, so it does not depend on the
        // import having finished when the guide screen appears.
        AppTestSupport.waitFor(() -> areaRows() == 5);

        guide.findViewById(R.id.tonextBtn).performClick();
        AppTestSupport.launchNext(LoginWithAccountActivity.class);
        assertTrue(guide.isFinishing());
        // The guide shows only on the first run.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The first-run state stored by the agreed run above makes this second splash skip the
        // guide.
        AppTestSupport.launchNext(LoginWithAccountActivity.class);
    }

    @Test
    public void firstRunDeclinedClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_decline_btn).performClick();
        assertTrue(splash.isFinishing());
        // After a decline, two seconds of idling must start no screen and create no area rows.
        AppTestSupport.idle(2000);
        assertEquals(null, AppTestSupport.nextStarted());
        assertEquals(0, areaRows());
    }

    @Test
    public void laterRunOpensTheMainScreenOfTheStoredRole() {
        // The first-run flag is cleared and the login flag set, so the splash takes the
        // stored-role branch.
        SpUtil.putBoolean("isFirst4.2.6", false);
        SpUtil.putBoolean("islogin", true);
        // Each pair is a stored role and the main screen it must open; the empty role falls back
        // to the personal side.
        String[][] roles = {{"business", BusinessMainActivity.class.getName()},
                {"personal", PersonalMainActivity.class.getName()},
                {"", PersonalMainActivity.class.getName()}};
        for (String[] role : roles) {
            SpUtil.putString("currclientrole", role[0]);
            Robolectric.buildActivity(SplashActivity.class).setup();
            assertEquals(role[1], AppTestSupport.waitForStarted().getComponent().getClassName());
        }
    }
}
