package com.renmetra.cwzx.modelxwwy;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelxwwy.charge.common.ui.CommonCustomerActivity;
import com.renmetra.cwzx.modelxwwy.charge.common.ui.CommonCustomerSearchActivity;
import com.renmetra.cwzx.modelxwwy.charge.contract.ChargeContractInfoActivity;
import com.renmetra.cwzx.modelxwwy.charge.type.FTypeActivity;
import com.renmetra.cwzx.modelxwwy.charge.ui.ChargeActivity;
import com.renmetra.cwzx.modelxwwy.charge.ui.ChargeAddActivity;
import com.renmetra.cwzx.modelxwwy.charge.ui.ChargeDetailActivity;
import com.renmetra.cwzx.modelxwwy.charge.ui.ChargeSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The fees' search and a fee's detail. */
@RunWith(RobolectricTestRunner.class)
public class FeesTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    @Test
    public void searchFindsAFeeAndOpensItsDetail() throws Exception {
        StaffTestSupport.signIn();
        ChargeSearchActivity search = Robolectric.buildActivity(ChargeSearchActivity.class).setup().get();
        EditText key = search.findViewById(R.id.et_customer_search);
        key.setText("明远");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(found, "杭州明远商贸有限公司") != null);
        assertNull(StaffTestSupport.findText(found, "苏州远航物流有限公司"));

        ((View) StaffTestSupport.findText(found, "杭州明远商贸有限公司").getParent().getParent()).performClick();
        ChargeDetailActivity detail = AppTestSupport.launchNext(ChargeDetailActivity.class);
        TextView code = detail.findViewById(R.id.charge_detail_vbc1);
        AppTestSupport.waitFor(() -> "SF-0001".equals(code.getText().toString()));
        assertEquals("银行转账", ((TextView) detail.findViewById(R.id.charge_detail_method)).getText().toString());
    }

    @Test
    public void unknownFeeIsRefused() throws Exception {
        StaffTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeDetailActivity.class)
                .putExtra(ChargeDetailActivity.EXTRA_CHARGE_DETAIL_ID, "CH99");
        Robolectric.buildActivity(ChargeDetailActivity.class, intent).setup();
        AppTestSupport.waitFor(() -> "收款单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feeTypeAndContractArePicked() throws Exception {
        StaffTestSupport.signIn();
        FTypeActivity types = Robolectric.buildActivity(FTypeActivity.class).setup().get();
        View list = types.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(list, "工商代办费") != null);
        ((View) StaffTestSupport.findText(list, "工商代办费").getParent()).performClick();
        assertTrue(types.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeContractInfoActivity.class)
                .putExtra(ChargeContractInfoActivity.EXTRA_CORPID, "C101");
        ChargeContractInfoActivity contracts = Robolectric.buildActivity(ChargeContractInfoActivity.class, intent).setup().get();
        View rows = contracts.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(rows, "HT-2026-001") != null);
        ((View) StaffTestSupport.findText(rows, "HT-2026-001").getParent()).performClick();
        assertTrue(contracts.isFinishing());
    }

    @Test
    public void customerIsPickedBySearch() throws Exception {
        StaffTestSupport.signIn();
        CommonCustomerActivity picker = Robolectric.buildActivity(CommonCustomerActivity.class).setup().get();
        View list = picker.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(list, "苏州远航物流有限公司") != null);
        picker.findViewById(R.id.ll_common_tosearch_container).performClick();
        CommonCustomerSearchActivity search = AppTestSupport.launchNext(CommonCustomerSearchActivity.class);
        EditText key = search.findViewById(R.id.et_customer_search);
        key.setText("远航");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(found, "苏州远航物流有限公司") != null);
        assertNull(StaffTestSupport.findText(found, "杭州明远商贸有限公司"));
        ((View) StaffTestSupport.findText(found, "苏州远航物流有限公司").getParent()).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void newFeeIsSavedAndShown() throws Exception {
        StaffTestSupport.signIn();
        ChargeActivity main = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(main.getWindow().getDecorView(), "苏州远航物流有限公司") != null);
        main.findViewById(R.id.iv_chuli).performClick();
        ChargeAddActivity add = AppTestSupport.launchNext(ChargeAddActivity.class);
        add.findViewById(R.id.btnSure).performClick();
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tvCorpName).performClick();
        CommonCustomerActivity picker = AppTestSupport.launchNext(CommonCustomerActivity.class);
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(picker.getWindow().getDecorView(), "苏州远航物流有限公司") != null);
        ((View) StaffTestSupport.findText(picker.getWindow().getDecorView(), "苏州远航物流有限公司").getParent()).performClick();
        AppTestSupport.idle(20);
        add.findViewById(R.id.rb_advance_collection).performClick();
        add.findViewById(R.id.tvFetype).performClick();
        FTypeActivity types = AppTestSupport.launchNext(FTypeActivity.class);
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(types.getWindow().getDecorView(), "代账费") != null);
        ((View) StaffTestSupport.findText(types.getWindow().getDecorView(), "代账费").getParent()).performClick();
        AppTestSupport.idle(20);
        // The date is taken when 确定 is tapped, not at the first wheel that moves.
        add.findViewById(R.id.tvChargeDate).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        DatePicker wheels = StaffTestSupport.first(dates.getWindow().getDecorView(), DatePicker.class);
        wheels.updateDate(2025, 2, wheels.getDayOfMonth());
        wheels.updateDate(2025, 2, 5);
        assertTrue(dates.isShowing());
        ((View) StaffTestSupport.findText(dates.getWindow().getDecorView(), "确定")).performClick();
        assertEquals("2025-03-05", ((TextView) add.findViewById(R.id.tvChargeDate)).getText().toString());
        ((EditText) add.findViewById(R.id.etReceiveAmount)).setText("800.00");
        add.findViewById(R.id.btnSure).performClick();

        ChargeDetailActivity detail = AppTestSupport.launchNext(ChargeDetailActivity.class);
        assertEquals("800.00", ((TextView) detail.findViewById(R.id.charge_detail_sjsk)).getText().toString());
        assertEquals("苏州远航物流有限公司", ((TextView) detail.findViewById(R.id.charge_detail_khmc)).getText().toString());
    }
}
