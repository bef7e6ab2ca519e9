/*
 * Walks the old agency-choice flow end to end: from the step-four screen to the map, from the
 * map's label to the list of agencies, then confirms a choice and checks that the server kept it
 * and that the first screen lists it. field() reads private fields by reflection, since the map
 * screen's label window and its click listener are not reachable through views. pick() taps list
 * rows the way a user would, each tap toggling that row.
 */
package com.renmetra.cwzx.ui;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.widget.ListView;

import com.baidu.mapapi.map.InfoWindow;
import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.ui.baidumap.Info_BaiduMap_Activity;
import com.renmetra.cwzx.utils.SharedPreferencesUitl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** The old agency choice, from the address on the map to the agencies to sign with. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAgencyTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /**
     * Only the object's own class is searched, so a field declared in a superclass is not found;
     * any reflection failure becomes unchecked so the helper can run inside wait lambdas.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pick(ListView list, int... rows) {
        for (int row : rows) {
            // The row is passed as both position and id with no view; tapping a row already chosen
            // takes it out again, which the test relies on.
            list.performItemClick(null, row, row);
        }
    }

    @Test
    public void agenciesAreChosenOnTheMap() throws Exception {
        LegacySession.signIn("U0904", "C0901");
        // Saves, under the keys the flow reads, the company name and the address to find on the
        // map, along with two flags.
        SharedPreferencesUitl.getSharedPreferences().edit().putString("usergrade", "1").putString("isys", "1")
                .putString("cname", "北京启明星文化传媒有限公司").putString("caddr", "北京市东城区").commit();
        DZJG_Four_Activity four = Robolectric.buildActivity(DZJG_Four_Activity.class).setup().get();
        four.findViewById(R.id.dzjg_four_enter).performClick();
        Info_BaiduMap_Activity map = AppTestSupport.launchNext(Info_BaiduMap_Activity.class);
        // The address is found on the map and its label shown there; a tap on the label goes on.
        AppTestSupport.waitFor(() -> field(map, "mInfoWindow") != null);
        InfoWindow window = (InfoWindow) field(map, "mInfoWindow");
        ((InfoWindow.OnInfoWindowClickListener) field(window, "listener")).onInfoWindowClick();
        DZJG_Three_Activity three = AppTestSupport.launchNext(DZJG_Three_Activity.class);
        ListView list = three.findViewById(R.id.dzjg_three_listView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // Three rows chosen, one over the limit, so the confirm below is refused with the limit
        // toast.
        pick(list, 0, 1, 2);
        three.findViewById(R.id.dzjg_three_tv_confirm).performClick();
        assertEquals("最多选择两家服务机构", ShadowToast.getTextOfLatestToast());
        // Tapping row 2 again takes it out, leaving rows 0 and 1.
        pick(list, 2);
        three.findViewById(R.id.dzjg_three_tv_confirm).performClick();
        // The store keeps choices per company id; the wait ends once C0901 has two.
        AppTestSupport.waitFor(() -> AppTestSupport.SERVER.store.data.optJSONObject("legacyorgchoices").optJSONArray("C0901") != null
                && AppTestSupport.SERVER.store.data.optJSONObject("legacyorgchoices").optJSONArray("C0901").length() == 2);

        // A fresh first-step screen reads the choices back from the server, showing they were
        // stored and not only held on screen.
        DZJG_One_Activity one = Robolectric.buildActivity(DZJG_One_Activity.class).setup().get();
        ListView orgs = one.findViewById(R.id.dzjg_one_listView);
        AppTestSupport.waitFor(() -> orgs.getAdapter() != null);
        assertEquals(2, orgs.getAdapter().getCount());
    }
}
