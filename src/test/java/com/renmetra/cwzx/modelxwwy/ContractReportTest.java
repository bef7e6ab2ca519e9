/*
 * Exercises the contract report: its list, a contract's detail opened from a row, the search that
 * filters contracts by customer name, and the refusal of an unknown contract code. Each test signs
 * in through StaffTestSupport, then drives the screens and checks the texts they show once their
 * requests have returned.
 */
package com.renmetra.cwzx.modelxwwy;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelxwwy.managereport.ui.ContractInfoDetailActivity;
import com.renmetra.cwzx.modelxwwy.managereport.ui.ContractSearchActivity;
import com.renmetra.cwzx.modelxwwy.managereport.ui.ReportContractActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The contract report, a contract's detail and the contract search. */
@RunWith(RobolectricTestRunner.class)
public class ContractReportTest {

    static {
        // Runs once when the class loads, ahead of every test in it.
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    @Test
    public void contractListOpensTheContractsDetail() throws Exception {
        StaffTestSupport.signIn();
        ReportContractActivity screen = Robolectric.buildActivity(ReportContractActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Both companies' rows must be present before clicking, since the later search must show
        // only one of them.
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(root, "上海青禾餐饮管理有限公司") != null
                && StaffTestSupport.findText(root, "北京云帆科技有限公司") != null);

        ((View) StaffTestSupport.findText(root, "上海青禾餐饮管理有限公司").getParent()).performClick();
        // The row click starts the detail screen, which must show that contract's code, its total
        // of 4,800.00 and its customer code.
        ContractInfoDetailActivity detail = AppTestSupport.launchNext(ContractInfoDetailActivity.class);
        AppTestSupport.waitFor(() -> "HT2025-017".equals(((TextView) detail.findViewById(R.id.tv_contract_detail_contractbm)).getText().toString()));
        assertEquals("4,800.00", ((TextView) detail.findViewById(R.id.tv_contract_detail_allmoney)).getText().toString());
        assertEquals("C0003", ((TextView) detail.findViewById(R.id.tv_contract_detail_corpbm)).getText().toString());

        screen.findViewById(R.id.ll_common_tosearch_container).performClick();
        ContractSearchActivity search = AppTestSupport.launchNext(ContractSearchActivity.class);
        EditText key = search.findViewById(R.id.et_customer_search);
        // A search with an empty key is refused at once with the prompt-for-a-name string, so the
        // toast is read without waiting.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.please_input_cname), ShadowToast.getTextOfLatestToast());
        key.setText("云帆");
        // A partial name is enough: the search must list the matching contract and leave the other
        // one out.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(found, "HT2026-001") != null);
        assertNull(StaffTestSupport.findText(found, "HT2025-017"));
    }

    @Test
    public void unknownContractIsRefused() throws Exception {
        StaffTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContractInfoDetailActivity.class)
                .putExtra(ContractInfoDetailActivity.EXTRA_CONTRACT_DATA, "HT99");
        Robolectric.buildActivity(ContractInfoDetailActivity.class, intent).setup();
        AppTestSupport.waitFor(() -> "合同不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
