/*
 * Runs the ticket-receiving flow under Robolectric against the shared test server. The main screen
 * lists customers, and the test waits for two of them. Clicking one opens a detail screen whose
 * month pages are child fragments, and page() finds the visible one. The test saves with no count
 * to get the validation toast, fills the first ticket kind to get a saved count, and checks that
 * the company now appears once, in the received list. It then switches to a month that has no
 * books and runs the search. row() climbs from a text to its RecyclerView row.
 */
package com.renmetra.cwzx.modelxwwy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelxwwy.ticket.ui.TicketMainActivity;
import com.renmetra.cwzx.modelxwwy.ticket.ui.TicketMainSearchActivity;
import com.renmetra.cwzx.modelxwwy.ticket.ui.TicketReceiveDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Ticket receiving: the two lists, a customer's months, saving one, and the search. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    @Test
    public void receivedTicketMovesToTheReceivedList() throws Exception {
        StaffTestSupport.signIn();
        TicketMainActivity screen = Robolectric.buildActivity(TicketMainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(root, "北京云帆科技有限公司") != null
                && StaffTestSupport.findText(root, "广州南风餐饮有限公司") != null);

        // The click has to land on the whole row, because a text view's direct parent may not be
        // the clickable item.
        row(StaffTestSupport.findText(root, "北京云帆科技有限公司")).performClick();
        TicketReceiveDetailActivity detail = AppTestSupport.launchNext(TicketReceiveDetailActivity.class);
        // page() returns null until a visible month fragment has a view, so the poll checks for
        // null before reading the company name.
        AppTestSupport.waitFor(() -> page(detail) != null && "北京云帆科技有限公司".equals(
                ((TextView) page(detail).findViewById(R.id.tv_company_name)).getText().toString()));
        View page = page(detail);
        // The save action is in the title bar. With no count entered it is refused, and the toast
        // text is checked.
        detail.findViewById(R.id.tv_right).performClick();
        AppTestSupport.waitFor(() -> "请填写收票张数".equals(ShadowToast.getTextOfLatestToast()));

        // The first child of the ticket container is the first ticket kind's row, and its count
        // and amount fields are filled in.
        ViewGroup firstKind = (ViewGroup) ((ViewGroup) page.findViewById(R.id.ll_pj_container)).getChildAt(0);
        ((EditText) firstKind.findViewById(R.id.item_et_ticket_count)).setText("3");
        ((EditText) firstKind.findViewById(R.id.item_et_ticket_money)).setText("150.5");
        // The summary count already reads "3" right after the item field is set, so the form
        // recomputes it as the item text changes.
        assertEquals("3", ((EditText) page.findViewById(R.id.et_ticket_count_move)).getText().toString());
        detail.findViewById(R.id.tv_right).performClick();
        AppTestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Using split with limit -1 keeps empty trailing pieces, so a length of 2 means the
        // company name occurs exactly once on screen. For example, "x北京云帆科技有限公司y" splits into two
        // pieces, while two occurrences would give three.
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(root, "3张") != null
                && AppTestSupport.texts(root).split("北京云帆科技有限公司", -1).length == 2);
        // The row holding "3张" has to name the saved company, which ties the count to the right
        // customer.
        assertEquals("北京云帆科技有限公司", ((TextView) row(StaffTestSupport.findText(root, "3张"))
                .findViewById(R.id.tv_received_uname)).getText().toString());

        // The month tab is looked up from the page's root view, because the tabs sit outside the
        // page fragment.
        StaffTestSupport.findText(page(detail).getRootView(), "11月").performClick();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(page(detail), "当前月份未建账") != null);

        // Clicking the title bar opens the ticket search.
        screen.findViewById(R.id.title_bar).performClick();
        TicketMainSearchActivity search = AppTestSupport.launchNext(TicketMainSearchActivity.class);
        EditText key = search.findViewById(R.id.et_customer_search);
        // The keyword is shared by several company names, and the result must include one company
        // while excluding the other.
        key.setText("有限公司");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(found, "上海青禾贸易有限公司") != null);
        assertNull(StaffTestSupport.findText(found, "北京云帆科技有限公司"));
    }

    @Test
    public void unknownTicketIsRefused() throws Exception {
        StaffTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketReceiveDetailActivity.class)
                .putExtra(TicketReceiveDetailActivity.EXTRA_CORPK_ID, "KH001")
                .putExtra(TicketReceiveDetailActivity.EXTRA_PROID, "P9");
        // Both extras are given. "P9" is meant to be unknown for this customer, so the server's
        // not-found toast appears.
        Robolectric.buildActivity(TicketReceiveDetailActivity.class, intent).setup();
        AppTestSupport.waitFor(() -> "票据不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The list row that holds {@code view}. */
    private static View row(View view) {
        // The view must sit inside a RecyclerView. Otherwise the climb runs past the top of the
        // hierarchy and fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view of the month page shown in the detail. */
    private static View page(TicketReceiveDetailActivity detail) {
        // The container fragment must already exist. Its child fragments are the month pages, and
        // the first one that is user-visible and has a view is taken.
        Fragment main = detail.getSupportFragmentManager().findFragmentById(R.id.fl_container_main_ticket);
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }
}
