/*
 * Checks the personal-side document list. A user is signed in with the "personal" role, the
 * personal main screen is built, and its grid item opens the list. One test signs the pending
 * documents, waits for the success toast and then opens one document's detail screen, waiting for
 * that screen's private PDF loading task to finish. The other test signs in an account for which
 * the list reports that there are no documents.
 */
package com.renmetra.cwzx.activity.msg;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.personal.PersonalMainActivity;
import com.renmetra.cwzx.activity.personal.qcr.OfficeDetailActicity;
import com.renmetra.cwzx.activity.personal.qcr.OfficeListActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The personal menu opens the documents; signing them and opening one as a PDF. */
@RunWith(RobolectricTestRunner.class)
public class OfficeTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /**
     * Shared by both tests; the role must be in preferences before PersonalMainActivity is built
     * so the personal menu is the one shown.
     */
    private static OfficeListActivity openList(String accountId) throws Exception {
        MessageOrderTest.loginAs(accountId, "C0003");
        SpUtil.putString("currclientrole", "personal");
        PersonalMainActivity main = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
        // Drains every activity start the main screen made so that launchNext below gets the
        // document list and not a permission request.
        while (AppTestSupport.nextStarted() != null) {
            // the main screen's permission requests
        }
        MessageOrderTest.row(main.findViewById(R.id.indexGridView), "我的文书").performClick();
        return AppTestSupport.launchNext(OfficeListActivity.class);
    }

    @Test
    public void signingMarksTheDocumentsAndOneOpensAsPdf() throws Exception {
        OfficeListActivity list = openList("U0002");
        ListView rows = list.findViewById(R.id.list_contract);
        MessageOrderTest.row(rows, "待签署");
        // One click acts on the pending documents; the list is then expected to show the signed
        // state and still hold the power-of-attorney document.
        list.findViewById(R.id.queren_but).performClick();
        AppTestSupport.waitFor(() -> "签署成功".equals(ShadowToast.getTextOfLatestToast()));
        MessageOrderTest.row(rows, "已签署");
        assertTrue(AppTestSupport.texts(rows).contains("授权委托书"));

        rows.performItemClick(MessageOrderTest.row(rows, "代理记账委托协议"), 0, 0);
        OfficeDetailActicity detail = AppTestSupport.launchNext(OfficeDetailActicity.class);
        assertEquals("文书详情", ((TextView) detail.findViewById(R.id.titleTextView)).getText().toString());
        // The task is private, so reflection reads it; the wait ends only once a task exists and
        // has reached FINISHED, meaning the download and decode completed.
        java.lang.reflect.Field task = OfficeDetailActicity.class.getDeclaredField("loadTask");
        task.setAccessible(true);
        // the server's PDF arrives and is decoded; pdfium itself can't run here
        AppTestSupport.waitFor(() -> {
            try {
                return task.get(detail) != null && ((AsyncTask<?, ?, ?>) task.get(detail)).getStatus() == AsyncTask.Status.FINISHED;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so the reflective failure is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void aUserWithoutDocumentsIsTold() throws Exception {
        // Nothing is clicked here; the empty result is reported only by toast.
        openList("U0001");
        AppTestSupport.waitFor(() -> "暂无文书".equals(ShadowToast.getTextOfLatestToast()));
    }
}
