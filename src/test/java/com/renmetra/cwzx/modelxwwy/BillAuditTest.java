package com.renmetra.cwzx.modelxwwy;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelxwwy.financial.ui.FinancialDetailActivity;
import com.renmetra.cwzx.modelxwwy.financial.ui.FinancialMainActivity;
import com.renmetra.cwzx.modelxwwy.financial.ui.FinancialSearchActivity;
import com.renmetra.cwzx.modelxwwy.financial.ui.PicturesActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The bill audit list, a bill passed, a bill returned with a marked picture, the search. */
@RunWith(RobolectricTestRunner.class)
public class BillAuditTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    private static JSONObject bill(String groupId) throws Exception {
        synchronized (AppTestSupport.SERVER.store) {
            return AppTestSupport.SERVER.store.find("financialBills", "groupid", groupId);
        }
    }

    /** The state shown on the list row of {@code company}, or null when there is no such row. */
    private static String rowState(View root, String company) {
        TextView name = StaffTestSupport.findText(root, company);
        return name == null ? null : ((TextView) ((View) name.getParent()).findViewById(R.id.financial_list_item_state)).getText().toString();
    }

    private static FinancialDetailActivity openDetail(String groupId, String customerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinancialDetailActivity.class)
                .putExtra(FinancialDetailActivity.EXTRA_GROUP_ID, groupId)
                .putExtra(FinancialDetailActivity.EXTRA_CUSTOMER_ID, customerId)
                .putExtra(FinancialDetailActivity.EXTRA_POWER, FinancialDetailActivity.POWER_VIEW);
        FinancialDetailActivity detail = Robolectric.buildActivity(FinancialDetailActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> ((TextView) detail.findViewById(R.id.financial_detail_commany_tv)).getText().length() > 0);
        return detail;
    }

    @Test
    public void passABillThenFindItByState() throws Exception {
        StaffTestSupport.signIn();
        FinancialMainActivity screen = Robolectric.buildActivity(FinancialMainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> "未处理".equals(rowState(root, "北京云帆科技有限公司")));

        ((View) StaffTestSupport.findText(root, "北京云帆科技有限公司").getParent().getParent()).performClick();
        FinancialDetailActivity detail = AppTestSupport.launchNext(FinancialDetailActivity.class);
        AppTestSupport.waitFor(() -> "5600.00".equals(((TextView) detail.findViewById(R.id.financial_detail_money_et)).getText().toString()));
        detail.findViewById(R.id.financial_detail_pass_bt).performClick();
        AppTestSupport.waitFor(() -> "审核通过".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
        assertEquals("100", bill("G3002").getString("state"));
        AppTestSupport.waitFor(() -> "已制证".equals(rowState(root, "北京云帆科技有限公司")));

        screen.findViewById(R.id.ll_common_tosearch_container).performClick();
        FinancialSearchActivity search = AppTestSupport.launchNext(FinancialSearchActivity.class);
        search.findViewById(R.id.ll_search_select_condition_click).performClick();
        ListView states = (ListView) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        states.performItemClick(null, 4, 4);
        View found = search.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(found, "北京云帆科技有限公司") != null);
        assertNull(StaffTestSupport.findText(found, "上海青禾餐饮管理有限公司"));
    }

    @Test
    public void returnNeedsAReasonAndMarksThePicture() throws Exception {
        StaffTestSupport.signIn();
        FinancialDetailActivity detail = openDetail("G3001", "C0003");
        detail.findViewById(R.id.financial_detail_return_bt).performClick();
        assertEquals("退回操作：审批说明必须填写", ShadowToast.getTextOfLatestToast());

        GridView grid = StaffTestSupport.first(detail.findViewById(R.id.financial_detail_iamges), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The system hands the gallery a copy of the bill, as a parcel.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        AppTestSupport.waitForStarted().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityController<PicturesActivity> pictures = Robolectric.buildActivity(PicturesActivity.class, Intent.CREATOR.createFromParcel(parcel));
        pictures.setup();
        ((android.view.ViewGroup) pictures.get().findViewById(R.id.pictures_gallery_hvp)).getChildAt(0).performClick();
        pictures.pause().stop().destroy();

        ((EditText) detail.findViewById(R.id.financial_detail_explain_et)).setText("金额与发票不符");
        detail.findViewById(R.id.financial_detail_return_bt).performClick();
        AppTestSupport.waitFor(() -> "已退回".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject bill = bill("G3001");
        assertEquals("80", bill.getString("state"));
        assertEquals("金额与发票不符", bill.getString("backReason"));
        assertEquals("Y", bill.getJSONArray("images").getJSONObject(0).getString("imageState"));
        assertEquals("N", bill.getJSONArray("images").getJSONObject(1).getString("imageState"));
    }

    @Test
    public void handledBillIsNotPassedAgain() throws Exception {
        StaffTestSupport.signIn();
        FinancialDetailActivity detail = openDetail("G3004", "C0001");
        detail.findViewById(R.id.financial_detail_pass_bt).performClick();
        AppTestSupport.waitFor(() -> "票据已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100", bill("G3004").getString("state"));
    }
}
