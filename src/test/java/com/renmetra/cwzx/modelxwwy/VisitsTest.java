/*
 * Runs the visit screens under Robolectric against the shared test server, with a tall screen
 * configuration so that rows added by earlier tests do not push seed rows out of view. page()
 * finds a list fragment by type, search() submits a keyword on a search screen, and fill() goes
 * from the list through the add form and the customer picker, optionally through the picker's
 * search, and types the matter and feedback. The tests cover tab filtering by state and search, a
 * visit with a check-in posted over EventBus that becomes finished, one without a check-in that
 * stays unfinished, and the form's checks in order.
 */
package com.renmetra.cwzx.modelxwwy;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.sign.dao.SignRecordDao;
import com.renmetra.cwzx.event.EventCenter;
import com.renmetra.cwzx.modelxwwy.visit.model.VisitCustomerModel;
import com.renmetra.cwzx.modelxwwy.visit.ui.AddVisitActivity;
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitCustomerActivity;
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitCustomerSearchActivity;
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitDetailActivity;
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitMainListActivity;
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitRecordActivity;
import com.renmetra.cwzx.modelxwwy.visit.ui.VisitSearchActivity;
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.AllVisitListFragment;
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.FinishedListFragment;
import com.renmetra.cwzx.modelxwwy.visit.ui.fragment.NoFinishListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The visit lists, their search, new visits (with and without a check-in) and a visit's
 * detail. The screen is tall enough for the lists' rows that the tests add above the seed rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class VisitsTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    /**
     * Returns the view of the first attached fragment of the given type. When none is attached it
     * throws an AssertionError naming the type, so a missing tab fails the test clearly.
     */
    private static View page(VisitMainListActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    /** Searches {@code key} on the search screen and returns its window. */
    private static View search(VisitSearchActivity search, String key) {
        // The keyboard search action submits the text, just as a user pressing search would.
        EditText field = search.findViewById(R.id.et_customer_search);
        field.setText(key);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search.getWindow().getDecorView();
    }

    /**
     * Opens the add form from the list, picks customer {@code name} (from the picker's list, or
     * found by {@code key} on its search screen) and fills the form.
     */
    private static AddVisitActivity fill(VisitMainListActivity screen, String name, String key, String matter, String feedback) {
        // The right image in the title bar opens the add form. The customer header on the form
        // then opens the picker.
        screen.findViewById(R.id.rightImg).performClick();
        AddVisitActivity add = AppTestSupport.launchNext(AddVisitActivity.class);
        add.findViewById(R.id.ll_detail_corp_title_container).performClick();
        VisitCustomerActivity customers = AppTestSupport.launchNext(VisitCustomerActivity.class);
        View list = customers.getWindow().getDecorView();
        if (key != null) {
            customers.findViewById(R.id.ll_common_tosearch_container).performClick();
            EditText field = AppTestSupport.launchNext(VisitCustomerSearchActivity.class).findViewById(R.id.et_customer_search);
            field.setText(key);
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // When a key is given, the rows to search move to the picker's search screen, reached
            // through the field's root view.
            list = field.getRootView();
        }
        // The variable is copied because list is reassigned above, so it cannot be captured by the
        // lambda.
        View rows = list;
        // The picker's rows load asynchronously. Clicking the row's parent hands the customer back
        // to the open add form.
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(rows, name) != null);
        ((View) StaffTestSupport.findText(rows, name).getParent()).performClick();
        ((EditText) add.findViewById(R.id.etVisitContent)).setText(matter);
        ((EditText) add.findViewById(R.id.etVisitFeedback)).setText(feedback);
        // The form is returned without committing, so each test can add a category or a check-in
        // first.
        return add;
    }

    @Test
    public void listsShowTheVisitsByStateAndSearchFindsThem() throws Exception {
        StaffTestSupport.signIn();
        VisitMainListActivity screen = Robolectric.buildActivity(VisitMainListActivity.class).setup().get();
        // The all-visits tab has to show a seed visit before the tabs are switched.
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(page(screen, AllVisitListFragment.class), "沟通续签事宜") != null);

        ((ViewPager) screen.findViewById(R.id.vpVisit)).setCurrentItem(1);
        // Tab 1 holds unfinished visits, and the check below keeps a finished visit out of it. Tab
        // 2 is the mirror case.
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(page(screen, NoFinishListFragment.class), "送达三季度报表") != null);
        assertNull(StaffTestSupport.findText(page(screen, NoFinishListFragment.class), "核对十月票据"));
        ((ViewPager) screen.findViewById(R.id.vpVisit)).setCurrentItem(2);
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(page(screen, FinishedListFragment.class), "核对十月票据") != null);
        assertNull(StaffTestSupport.findText(page(screen, FinishedListFragment.class), "送达三季度报表"));

        screen.findViewById(R.id.ll_common_tosearch_container).performClick();
        // The keyword is part of a customer's name. The result must contain that customer's visit
        // and no other.
        View found = search(AppTestSupport.launchNext(VisitSearchActivity.class), "松石");
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(found, "沟通续签事宜") != null);
        assertNull(StaffTestSupport.findText(found, "核对十月票据"));

        // The records screen is opened through the companion helper with a customer code. It must
        // show that customer's record and not another customer's visit.
        VisitRecordActivity.Companion.toVisitRecord(screen, "1", "VC001");
        View records = AppTestSupport.launchNext(VisitRecordActivity.class).getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(records, "票据已收齐") != null);
        assertNull(StaffTestSupport.findText(records, "沟通续签事宜"));
    }

    @Test
    public void visitWithItsCheckInIsFinishedAndItsDetailShowsTheRecord() throws Exception {
        StaffTestSupport.signIn();
        VisitMainListActivity screen = Robolectric.buildActivity(VisitMainListActivity.class).setup().get();
        AddVisitActivity add = fill(screen, "南京松石餐饮管理有限公司", null, "商谈明年续签", "客户同意续签");
        ((View) StaffTestSupport.findText(add.getWindow().getDecorView(), "续签合同")).performClick();
        // The check-in as a check-in picker hands it to the form (event 20001).
        EventBus.getDefault().post(new EventCenter<>(20001, new SignRecordDao("2026-12-15 10:00", "南京市鼓楼区中山路8号", "见到赵总")));
        // The check-in event is posted before commit, so the form sends it with the visit. This is
        // what makes the visit finished.
        add.findViewById(R.id.btn_visit_add_commit).performClick();
        // The form closes itself only after the server accepts the visit, so the test polls
        // isFinishing.
        AppTestSupport.waitFor(add::isFinishing);

        ((ViewPager) screen.findViewById(R.id.vpVisit)).setCurrentItem(2);
        // The new visit is expected only on the finished tab, because it carries a check-in.
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(page(screen, FinishedListFragment.class), "商谈明年续签") != null);
        ((View) StaffTestSupport.findText(page(screen, FinishedListFragment.class), "商谈明年续签").getParent()).performClick();
        VisitDetailActivity detail = AppTestSupport.launchNext(VisitDetailActivity.class);
        View view = detail.getWindow().getDecorView();
        // The detail waits for the check-in remark and then reads the address, category and
        // feedback fields directly, so all of them come from one load.
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(view, "见到赵总") != null);
        assertEquals("南京市鼓楼区中山路8号", ((TextView) detail.findViewById(R.id.tvVisitDetailRecordAddr)).getText().toString());
        assertEquals("续签合同", ((TextView) detail.findViewById(R.id.tvVisitDetailCategory)).getText().toString());
        assertEquals("客户同意续签", ((TextView) detail.findViewById(R.id.tvVisitDetailReback)).getText().toString());
    }

    @Test
    public void visitWithoutCheckInWaitsInTheUnfinishedAndTodayLists() throws Exception {
        StaffTestSupport.signIn();
        VisitMainListActivity screen = Robolectric.buildActivity(VisitMainListActivity.class).setup().get();
        // The customer is picked through the picker's search by code "VC001", and the result row
        // is clicked by name.
        AddVisitActivity add = fill(screen, "杭州明湖商贸有限公司", "VC001", "补签三方协议", "约定下周上门");
        // No check-in event is posted, so the saved visit has to land in the unfinished tab.
        add.findViewById(R.id.btn_visit_add_commit).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        ((ViewPager) screen.findViewById(R.id.vpVisit)).setCurrentItem(1);
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(page(screen, NoFinishListFragment.class), "补签三方协议") != null);

        // The isToday extra limits the search to today's visits, so the new visit matches while an
        // older pending visit does not.
        Intent today = new Intent(RuntimeEnvironment.getApplication(), VisitSearchActivity.class).putExtra("isToday", true);
        View found = search(Robolectric.buildActivity(VisitSearchActivity.class, today).setup().get(), "明湖");
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(found, "补签三方协议") != null);
        assertNull(StaffTestSupport.findText(found, "送达三季度报表"));
    }

    @Test
    public void formChecksAndServerRefusals() throws Exception {
        StaffTestSupport.signIn();
        AddVisitActivity add = Robolectric.buildActivity(AddVisitActivity.class).setup().get();
        View commit = add.findViewById(R.id.btn_visit_add_commit);
        // Commits are checked in turn: customer, then matter, then feedback. Each refusal is
        // asserted at once, so these checks run without a request.
        commit.performClick();
        assertEquals("客户信息不能为空", ShadowToast.getTextOfLatestToast());
        // Event 20003 hands a customer model to the form, just as the picker would. The code is
        // meant to be unknown, so the last commit passes the form's checks and is refused by the
        // server.
        EventBus.getDefault().post(new EventCenter<>(20003, new Gson().fromJson(
                "{\"code\":\"VC009\",\"uname\":\"不存在的公司\",\"type\":1}", VisitCustomerModel.class)));
        commit.performClick();
        assertEquals("拜访事项不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etVisitContent)).setText("核对账目");
        commit.performClick();
        assertEquals("拜访反馈不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.etVisitFeedback)).setText("已核对");
        commit.performClick();
        AppTestSupport.waitFor(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The detail screen is opened for an id meant to miss, and the test waits for the
        // not-found toast.
        VisitDetailActivity.Companion.toVisitDetail(add, "V999", null, 0);
        AppTestSupport.launchNext(VisitDetailActivity.class);
        AppTestSupport.waitFor(() -> "拜访记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
