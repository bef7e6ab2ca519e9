/*
 * Drives the notice list for one notice type against the test server. It signs a user in, then
 * opens the list with a type id and type title passed as extras. It confirms a pending row, opens
 * a plain notice's detail screen, and then clicks rows by position to check which detail screen
 * class each row starts. Login and row lookup come from MessageOrderTest; server start-up and
 * activity tracking come from AppTestSupport.
 */
package com.renmetra.cwzx.activity.msg;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.kptj.KpDetailActivity;
import com.renmetra.cwzx.activity.index.piaoju.progress.detail.PjProgressDetailActivity;
import com.renmetra.cwzx.activity.index.tax_req.msg.TaxReqDetailActivity;
import com.renmetra.cwzx.activity.index.worklog.msgdetail.MsgWorkLogDetailActivity;
import com.renmetra.cwzx.activity.msg.notice.detail.NoticeMsgINfoActivity;
import com.renmetra.cwzx.activity.msg.notice.list.NoticeMsgListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The notices of one type; confirming one, and a notice opening the screen of its type. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        // Runs when the class loads, before any test, so every request the screens make has a
        // server to answer it.
        AppTestSupport.ensureServer();
    }

    @Test
    public void aNoticeIsConfirmedAndEachOpensItsScreen() throws Exception {
        MessageOrderTest.loginAs("U0002", "C0003");
        NoticeMsgListActivity list = Robolectric.buildActivity(NoticeMsgListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoticeMsgListActivity.class)
                        .putExtra("type_id", "3").putExtra("typename", "票据通知")).setup().get();
        ListView rows = list.findViewById(R.id.mpullRefreshListView);
        // Clicking the row's finish control sends the confirmation; the lookup on the next line
        // fails the test unless the list then shows a row with the confirmed text.
        MessageOrderTest.row(rows, "票据已寄出").findViewById(R.id.tv_to_finish).performClick();
        MessageOrderTest.row(rows, "已收到");

        // The detail screen is expected to show the type title given as an extra at launch, not a
        // title of its own.
        rows.performItemClick(MessageOrderTest.row(rows, "系统维护通知"), 2, 2);
        NoticeMsgINfoActivity info = AppTestSupport.launchNext(NoticeMsgINfoActivity.class);
        assertEquals("票据通知", ((TextView) info.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("12月20日凌晨系统维护两小时", ((TextView) info.findViewById(R.id.tv_content)).getText().toString());

        // Entry i is clicked at list position i + 1, so entry 0 is position 1 and entry 4 is
        // position 5; the null entry skips position 2, which is the plain notice already checked
        // above.
        Class<?>[] targets = {KpDetailActivity.class, null, MsgWorkLogDetailActivity.class, TaxReqDetailActivity.class, PjProgressDetailActivity.class};
        for (int i = 0; i < targets.length; i++) {
            if (targets[i] != null) {
                rows.performItemClick(null, i + 1, i + 1);
                // Only the class name is compared, because the started intent names its target by
                // component.
                assertEquals(targets[i].getName(), AppTestSupport.waitForStarted().getComponent().getClassName());
            }
        }
    }
}
