/*
 * Drives a work log end to end through Robolectric screens against the shared test server that
 * AppTestSupport starts. One user writes a daily log, picks a receiver and sends it; then the
 * receiver signs in, opens the log, replies, and opens its message detail. signIn edits both the
 * server store and the app preferences, so a test can switch the acting user partway through, and
 * WorkLogPageTest reuses it. The server records written by earlier steps (the saved log, its read
 * list, its replies) are what later steps display and what the assertions read.
 */
package com.renmetra.cwzx.activity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.worklog.SelectReceiverActivity;
import com.renmetra.cwzx.activity.index.worklog.add.WorkLogCreateActivity;
import com.renmetra.cwzx.activity.index.worklog.detail.WorkLogDetailActivity;
import com.renmetra.cwzx.activity.index.worklog.list.WorkLogListActivity;
import com.renmetra.cwzx.activity.index.worklog.msgdetail.MsgWorkLogDetailActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Documents handed over, check-in, work logs, contracts. */
@RunWith(RobolectricTestRunner.class)
public class Office2Test {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public TestRule quiet = AppTestSupport.quietEnd();

    /** Signs a user in to C0003 the way LoginInfoUtil saves a login; U0003 is made a member too. */
    static void signIn(String id, String name) throws Exception {
        // The store is also used by the server thread, so these edits are made while holding its
        // monitor.
        synchronized (AppTestSupport.SERVER.store) {
            JSONObject zhao = AppTestSupport.SERVER.store.find("users", "account_id", "U0003");
            // U0003 gets the C0003 membership only while its corps array has exactly one entry, so
            // a second call sees two entries and adds no duplicate.
            if (zhao.getJSONArray("corps").length() == 1) {
                zhao.getJSONArray("corps").put(new JSONObject().put("corp", "C0003").put("istate", "2"));
            }
            // The token put on the user record is the same "T-"+id saved in preferences below,
            // e.g. T-U0002 on both sides, so requests made with the saved token match this user.
            AppTestSupport.SERVER.store.find("users", "account_id", id).put("token", "T-" + id);
        }
        // commit() writes synchronously, so an activity built right after this call already reads
        // the new login.
        SpUtil.getPreferences().edit().putString("account_id", id).putString("user_name", name)
                .putString("corp", "C0003").putString("cname", "上海青禾餐饮管理有限公司")
                .putString("token", "T-" + id).putBoolean("islogin", true).commit();
    }

    @Test
    public void dailyLogReachesItsReceiver() throws Exception {
        signIn("U0002", "李华");
        WorkLogListActivity list = Robolectric.buildActivity(WorkLogListActivity.class).setup().get();
        list.findViewById(R.id.rightImg).performClick();
        // The right image opens a popup window, and the day entry is clicked on the latest popup
        // the application shadow recorded.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dropDayTv).performClick();
        WorkLogCreateActivity create = AppTestSupport.launchNext(WorkLogCreateActivity.class);
        // An empty send gives the content toast first, and after text is entered the receiver
        // toast: the content is checked before the receiver.
        create.findViewById(R.id.rightBtn).performClick();
        assertEquals("请输入今日完成工作", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.topEditText)).setText("核对三月凭证");
        create.findViewById(R.id.rightBtn).performClick();
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());

        GridView receivers = create.findViewById(R.id.receiverGridView);
        // Clicking the first grid cell starts the picker; the started intent serves both to build
        // SelectReceiverActivity and as the request key for receiveResult below.
        receivers.getAdapter().getView(0, null, receivers).performClick();
        Intent pick = AppTestSupport.waitForStarted();
        SelectReceiverActivity select = Robolectric.buildActivity(SelectReceiverActivity.class, pick).setup().get();
        ListView users = select.findViewById(R.id.receiverListView);
        AppTestSupport.waitFor(() -> users.getAdapter() != null);
        // The loop has no upper bound, so the name must be present in the picker's list, or
        // getView runs past the adapter's end.
        int zhao = 0;
        while (!AppTestSupport.texts(users.getAdapter().getView(zhao, null, users)).contains("赵会计")) {
            zhao++;
        }
        users.performItemClick(users.getAdapter().getView(zhao, null, users), zhao, zhao);
        select.findViewById(R.id.rightBtn).performClick();
        // Activities built separately do not pass results to each other here, so the picker's
        // result intent is delivered to create by hand.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        create.findViewById(R.id.rightBtn).performClick();
        // Sending completes asynchronously; the screen finishing marks success.
        AppTestSupport.waitFor(create::isFinishing);

        signIn("U0003", "赵会计");
        WorkLogListActivity received = Robolectric.buildActivity(WorkLogListActivity.class).setup().get();
        // A fresh list built as the receiver must load exactly the one log just sent.
        AppTestSupport.waitFor(() -> received.getList().size() == 1);
        RecyclerView view = received.findViewById(R.id.mXRecyclerView);
        // A RecyclerView has no children until it is measured and laid out; 1000 by 2000 pixels
        // gives it room to lay out the rows.
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        assertTrue(AppTestSupport.texts(view).contains("核对三月凭证"));
        view.getChildAt(1).performClick();
        WorkLogDetailActivity detail = AppTestSupport.launchNext(WorkLogDetailActivity.class);
        // The sender's name appearing marks the detail as loaded before any reply is attempted.
        AppTestSupport.waitFor(() -> "李华".equals(((TextView) detail.findViewById(R.id.fcrNameTv)).getText().toString()));
        detail.findViewById(R.id.replyBTv).performClick();
        // Replying with an empty box gives the reply-content toast and sends nothing.
        detail.findViewById(R.id.replyBtn).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.replyEdit)).setText("收到");
        detail.findViewById(R.id.replyBtn).performClick();
        AppTestSupport.waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored log shows that opening it added U0003 to "read" and that the reply was kept
        // under "hfnr" with its text in "nr".
        JSONObject log = AppTestSupport.SERVER.store.array("workLogs").getJSONObject(0);
        assertEquals("U0003", log.getJSONArray("read").getString(0));
        assertEquals("收到", log.getJSONArray("hfnr").getJSONObject(0).getString("nr"));

        // The notice of a log opens its message detail, replies included.
        MsgWorkLogDetailActivity.Companion.toStart(detail, "WL1");
        MsgWorkLogDetailActivity msg = AppTestSupport.launchNext(MsgWorkLogDetailActivity.class);
        ListView replies = msg.findViewById(R.id.replyListView);
        // The message detail must list exactly the one reply made above.
        AppTestSupport.waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
    }
}
