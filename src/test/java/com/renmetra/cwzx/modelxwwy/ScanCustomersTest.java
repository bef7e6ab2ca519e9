/*
 * Runs the scanned-customer screens under Robolectric against the shared test server. The first
 * test waits for the list to show both seed customer codes. It then opens search, submits one code
 * through the keyboard's search action, and checks that only the matching customer remains. Next
 * it clicks that customer's row and waits for the detail screen to fill its legal-person and
 * credit-code fields. The second test opens the detail screen directly with an id the server is
 * expected not to know, and waits for the not-found toast.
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
import com.renmetra.cwzx.modelxwwy.customermanage.ui.CustomerDetailActivity;
import com.renmetra.cwzx.modelxwwy.customermanage.ui.ScanCustomerActivity;
import com.renmetra.cwzx.modelxwwy.customermanage.ui.ScanCustomerSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The scanned customers' list, their search and a customer's details. */
@RunWith(RobolectricTestRunner.class)
public class ScanCustomersTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    @Test
    public void customerListSearchesAndOpensTheDetail() throws Exception {
        StaffTestSupport.signIn();
        ScanCustomerActivity screen = Robolectric.buildActivity(ScanCustomerActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The rows arrive asynchronously, so the test polls until both codes are displayed.
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(root, "KH001") != null
                && StaffTestSupport.findText(root, "KH002") != null);

        screen.findViewById(R.id.search_ll).performClick();
        ScanCustomerSearchActivity search = AppTestSupport.launchNext(ScanCustomerSearchActivity.class);
        EditText key = search.findViewById(R.id.et_customer_search);
        // The search key is a customer code, yet the result row is then found by company name, so
        // the search result row shows both.
        key.setText("KH002");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(found, "上海青禾贸易有限公司") != null);
        // The other code must be absent, which shows the search result replaced the list and did
        // not add to it.
        assertNull(StaffTestSupport.findText(found, "KH001"));

        ((View) StaffTestSupport.findText(found, "上海青禾贸易有限公司").getParent()).performClick();
        CustomerDetailActivity detail = AppTestSupport.launchNext(CustomerDetailActivity.class);
        TextView person = detail.findViewById(R.id.tvLegalPerson);
        // The test waits only on the legal-person field and then reads the credit-code field
        // without waiting, so both must be filled by the same update.
        AppTestSupport.waitFor(() -> "李青禾".equals(person.getText().toString()));
        assertEquals("91310000MA1GXYZ22P", ((TextView) detail.findViewById(R.id.tvTyshxydm)).getText().toString());
    }

    @Test
    public void unknownCustomerIsRefused() throws Exception {
        StaffTestSupport.signIn();
        // The activity reads the customer id from the "id" extra. "SC99" is meant to miss, so the
        // server's not-found message is shown as a toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailActivity.class).putExtra("id", "SC99");
        Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup();
        AppTestSupport.waitFor(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
