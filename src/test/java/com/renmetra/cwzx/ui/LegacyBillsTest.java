/*
 * Opens the old picture-history screen for the first bill group the test server holds for company
 * C0003 and checks that its first group shows one picture per child in that record. The group id
 * goes in as the imagegroupid extra the screen reads, and the expected count comes from the same
 * store record, so the test holds whatever the stored data contains.
 */
package com.renmetra.cwzx.ui;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.ui.netload.HistoryPictures_Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The old history of one uploaded bill group. */
@RunWith(RobolectricTestRunner.class)
public class LegacyBillsTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Test
    public void billGroupShowsItsPictures() throws Exception {
        LegacySession.signIn("U0002", "C0003");
        JSONObject bill = AppTestSupport.SERVER.store.find("bills", "corp", "C0003");
        HistoryPictures_Activity screen = Robolectric.buildActivity(HistoryPictures_Activity.class,
                new Intent().putExtra("imagegroupid", bill.getString("imagegroupid"))).setup().get();
        ListView list = screen.findViewById(R.id.history_picture_lv);
        // The adapter is set when the server answers, so it is waited for before row 0 is built
        // and its grid bound.
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        View group = list.getAdapter().getView(0, null, list);
        GridView pictures = group.findViewById(R.id.history_grideview);
        assertEquals(bill.getJSONArray("children").length(), pictures.getAdapter().getCount());
    }
}
