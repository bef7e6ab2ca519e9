/*
 * Exercises the industry picker of company C0201 and the place search. ModifyCorpIndustryActivity
 * lists industries from the server and saves a tapped row. Its search panel opens
 * IndustrySearchActivity, whose pick is saved the same way. OrgPoiSearchActivity answers typed
 * text with a result intent. Saved industries are read back from the store's companyInfo.
 */
package com.renmetra.cwzx.activity.company;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.org.OrgPoiSearchActivity;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.renmetra.cwzx.publicmodel.enterprise.modify.ModifyCorpIndustryActivity;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.IndustrySearchActivity;
import com.renmetra.cwzx.publicmodel.enterprise.modify.list.dao.IndustryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The industry list, then a search whose pick sets the company's industry; and
 * the place search answered from the area data.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Test
    public void theListShowsAndARowPickIsSaved() throws Exception {
        CompanySession.login("13600000001", "C0201");
        ModifyCorpIndustryActivity screen = Robolectric.buildActivity(ModifyCorpIndustryActivity.class).setup().get();
        // The list fills asynchronously; 20 entries is what the screen holds once the server's
        // list has arrived.
        AppTestSupport.waitFor(() -> screen.industryList.size() == 20);
        ListView rows = screen.findViewById(R.id.ahp_pullListView);
        assertTrue(rows.isShown());
        // List positions count header views, so this is the third industry row; the same position
        // is used both to read the item and to click it.
        int at = rows.getHeaderViewsCount() + 2;
        String name = ((IndustryDao) rows.getItemAtPosition(at)).getName();
        rows.performItemClick(rows.getAdapter().getView(at, null, rows), at, 0);
        // The screen closes after the pick, so by then the save has gone to the server.
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals(name, AppTestSupport.SERVER.store.data.getJSONObject("companyInfo")
                .getJSONObject("C0201").getString("industry"));
    }

    @Test
    public void theAdminPicksAnIndustryFromTheSearch() throws Exception {
        CompanySession.login("13600000001", "C0201");
        ModifyCorpIndustryActivity list = Robolectric.buildActivity(ModifyCorpIndustryActivity.class).setup().get();
        AppTestSupport.waitFor(() -> list.industryList.size() == 20);

        list.findViewById(R.id.searchPanel).performClick();
        IndustrySearchActivity search = AppTestSupport.launchNext(IndustrySearchActivity.class);
        EditText edit = search.findViewById(R.id.searchEdit);
        // Blank text is searched too; half a second later the result list must still be empty, so
        // whitespace alone brings no results.
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.idle(500);
        assertTrue(search.industryList.isEmpty());
        edit.setText("软件");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 软件 matches a single industry, which the pick then stores for C0201.
        AppTestSupport.waitFor(() -> search.industryList.size() == 1);
        ListView rows = search.findViewById(R.id.common_search_listView);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        AppTestSupport.waitFor(search::isFinishing);
        assertEquals("软件和信息技术服务业", AppTestSupport.SERVER.store.data.getJSONObject("companyInfo")
                .getJSONObject("C0201").getString("industry"));
    }

    @Test
    public void thePlaceSearchAnswersFromTheAreaData() {
        // Needs no login; typing alone starts the suggestion search.
        OrgPoiSearchActivity search = Robolectric.buildActivity(OrgPoiSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.poisearchlist_et)).setText("朝阳");
        ListView rows = search.findViewById(R.id.poisearchlist_lv);
        AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 1);
        // A tap on row 0 with no view must finish the screen with a result intent carrying the
        // suggestion under resultmsg.
        rows.performItemClick(null, 0, 0);
        SuggestionResult.SuggestionInfo picked = shadowOf(search).getResultIntent().getParcelableExtra("resultmsg");
        assertEquals("朝阳区", picked.key);
        assertEquals(39.921, picked.pt.latitude, 0.001);
    }
}
