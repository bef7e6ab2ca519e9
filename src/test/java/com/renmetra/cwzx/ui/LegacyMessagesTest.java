/*
 * Checks the message list built from the local message table. An empty table gives the no-messages
 * toast. A stored row is listed, and tapping it marks it read and opens the retake screen; a long
 * press followed by the popup's delete removes it. storeMessage writes rows straight into the
 * database, and each test builds a fresh activity after inserting, so the list loads from those
 * rows. The database handle is closed at the end of each test.
 */
package com.renmetra.cwzx.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.widget.ListView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.db.DBUtils;
import com.renmetra.cwzx.ui.msg.Messages_Activity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old message list of pushed bill messages kept in the local database. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMessagesTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /** Stores an unread message of C0003 that asks {@code account} to retake bills/C0003/{@code picture}.jpg. */
    private static ContentValues storeMessage(DBUtils db, String account, String key, String picture) throws Exception {
        // badImagePaths is a single string that includes literal double quotes around the path, so
        // picture "1" gives "bills/C0003/1.jpg" with the quotes kept.
        JSONObject extra = new JSONObject().put("badImagePaths", "\"bills/C0003/" + picture + ".jpg\"").put("message", "票据不清晰")
                .put("settle", "现金").put("zy", "办公用品").put("dealtime", "2026-12-01").put("updatetime", "2026-12-02");
        ContentValues row = new ContentValues();
        row.put("mesKey", key);
        row.put("username", account);
        row.put("corp", "C0003");
        // extra is stored as its text, so the message column holds JSON whose extrajson value is
        // itself a JSON string, not a nested object.
        row.put("message", new JSONObject().put("extrajson", extra.toString()).toString());
        // N marks the row as unread; the tests expect it to become Y after a tap.
        row.put("bread", "N");
        // Asserting on the insert result stops the test here on a failed write, instead of later
        // at an empty list.
        assertTrue(db.insert(row));
        return row;
    }

    @Test
    public void aPushedMessageIsReadAndDeleted() throws Exception {
        LegacySession.signIn("U0002", "C0003");
        Robolectric.buildActivity(Messages_Activity.class).setup();
        // This screen is built before any row exists, which is what makes the empty-table toast
        // appear.
        assertEquals("没有消息", ShadowToast.getTextOfLatestToast());

        DBUtils db = new DBUtils(RuntimeEnvironment.getApplication());
        // The row is keyed by U0002's account name and corp C0003, the same pair that the query
        // below uses.
        ContentValues row = storeMessage(db, AppTestSupport.SERVER.store.find("users", "account_id", "U0002").getString("account"), "m1", "1");

        Messages_Activity screen = Robolectric.buildActivity(Messages_Activity.class).setup().get();
        ListView list = screen.findViewById(R.id.messages_lv);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppTestSupport.texts(list.getAdapter().getView(0, null, list)).contains("票据不清晰"));
        // The view passed to the click is a freshly built row view for position 0, not one taken
        // from the screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(RetakePhotoActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
        // The query by account and corp must return the tapped row with its read flag now set to
        // Y.
        Cursor read = db.query(row.getAsString("username"), "C0003");
        assertTrue(read.moveToFirst());
        assertEquals("Y", read.getString(read.getColumnIndex("bread")));
        read.close();

        list.layout(0, 0, 480, 800);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        // The delete button lives in the latest popup window, not in the activity's view tree.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.p_delete_image).performClick();
        // showedToast matches any toast shown so far, not only the latest one.
        assertTrue(ShadowToast.showedToast("删除成功"));
        Cursor gone = db.query(row.getAsString("username"), "C0003");
        assertFalse(gone.moveToFirst());
        gone.close();
        db.closeDB();
    }

    @Test
    public void tappingAMessageMarksOnlyThatOneRead() throws Exception {
        LegacySession.signIn("U0002", "C0003");
        String account = AppTestSupport.SERVER.store.find("users", "account_id", "U0002").getString("account");
        DBUtils db = new DBUtils(RuntimeEnvironment.getApplication());
        for (String key : new String[]{"m1", "m2"}) {
            // The key doubles as the picture name, so the two rows point at bills/C0003/m1.jpg and
            // bills/C0003/m2.jpg.
            storeMessage(db, account, key, key);
        }

        Messages_Activity screen = Robolectric.buildActivity(Messages_Activity.class).setup().get();
        ListView list = screen.findViewById(R.id.messages_lv);
        assertEquals(2, list.getAdapter().getCount());
        // Only position 0 is tapped; the count below must find exactly one read row, so the tap
        // must not mark the whole list read.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Cursor rows = db.query(account, "C0003");
        int read = 0;
        // Every row of this account and corp is scanned, and each Y flag is counted.
        while (rows.moveToNext()) {
            if ("Y".equals(rows.getString(rows.getColumnIndex("bread")))) {
                read++;
            }
        }
        rows.close();
        assertEquals(1, read);
        db.closeDB();
    }
}
