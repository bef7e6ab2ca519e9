/*
 * Checks the consent gate of the ID card scan guide, and the whole identity check reached from the
 * contracts screen. The second test follows a fixed chain: the contracts screen asks for
 * verification, the account screen shows the unverified state, the real-name dialog starts the
 * scan guide, and the scan leads to the result screen. It supplies the card through
 * WbCloudOcrSDK.setResultReturn before the scan starts, then edits the fields on the result screen
 * to reach three outcomes: rejected on the device, rejected by the server, and accepted. On
 * acceptance it checks the user record on the server and that both waiting screens go on.
 */
package com.renmetra.cwzx.activity.msg;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.contract.ContractActivity;
import com.renmetra.cwzx.publicmodel.ocr.IDOcrResultActivity;
import com.renmetra.cwzx.publicmodel.setting.account.AccountSafeActivity;
import com.renmetra.cwzx.view.dialog.MessageDialog;
import com.renmetra.cwzx.view.dialog.RealNameDialog;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXIDCardResult;
import com.webank.mbank.ocr.ui.FaceGuideActivity;
import com.webank.mbank.ocr.ui.IDCardEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The scan guide, and the ID card that was read is checked, corrected and verified by the server. */
@RunWith(RobolectricTestRunner.class)
public class IdOcrTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Test
    public void theGuideStartsTheScanOnlyAfterConsent() {
        // Built without extras, so the check covers only the checkbox and the start button.
        FaceGuideActivity guide = Robolectric.buildActivity(FaceGuideActivity.class).setup().get();
        android.view.View start = guide.findViewById(R.id.wbcf_ocr_protocal_btn);
        // The start button stays disabled until the consent box is checked; once clicked it starts
        // the card edit screen and finishes the guide.
        assertFalse(start.isEnabled());
        ((android.widget.CheckBox) guide.findViewById(R.id.wbcf_ocr_protocal_cb)).setChecked(true);
        start.performClick();
        assertEquals(IDCardEditActivity.class.getName(), AppTestSupport.waitForStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theContractsVerifyLeadsThroughTheIdCardScanToTheContracts() throws Exception {
        // U0002 starts unverified, so the contracts screen shows a MessageDialog instead of its
        // tabs.
        MessageOrderTest.loginAs("U0002", "C0003");
        ContractActivity contracts = Robolectric.buildActivity(ContractActivity.class).setup().get();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.sv_dialog_confirm).performClick();
        AccountSafeActivity safe = AppTestSupport.launchNext(AccountSafeActivity.class);
        // The account screen loads its state from the server, so the test waits until it reads as
        // unverified.
        AppTestSupport.waitFor(() -> "未实名".equals(((TextView) safe.findViewById(R.id.tv_ocr_states)).getText().toString()));
        safe.findViewById(R.id.user_smrz_lin).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealNameDialog);
        // What the camera would have read.
        EXIDCardResult card = new EXIDCardResult();
        card.name = "王明";
        card.cardNum = "310101199001011234";
        card.nation = "汉";
        card.validDate = "2016.05.01-2026.05.01";
        // Must be set before the scan starts, because the SDK returns this card to the edit
        // screen, which passes it on to the result screen.
        WbCloudOcrSDK.getInstance().setResultReturn(card);
        ShadowDialog.getLatestDialog().findViewById(R.id.sv_dialog_confirm).performClick();
        FaceGuideActivity guide = AppTestSupport.launchNext(FaceGuideActivity.class);
        ((CheckBox) guide.findViewById(R.id.wbcf_ocr_protocal_cb)).setChecked(true);
        guide.findViewById(R.id.wbcf_ocr_protocal_btn).performClick();
        // The edit screen comes first and then the result screen; the "AccountSafe" tag on its
        // intent names the screen that began the check.
        AppTestSupport.launchNext(IDCardEditActivity.class);
        IDOcrResultActivity screen = AppTestSupport.launchNext(IDOcrResultActivity.class);
        assertEquals("AccountSafe", screen.getIntent().getStringExtra("tag"));
        EditText name = screen.findViewById(R.id.tv_result_name);
        EditText valid = screen.findViewById(R.id.tv_result_time);
        assertEquals("王明", name.getText().toString());

        // An empty name is refused on the device with a toast, before any request is sent.
        name.setText("");
        screen.findViewById(R.id.tv_result_ok).performClick();
        assertEquals("请保证信息填写完整", ShadowToast.getTextOfLatestToast());

        name.setText("王明");
        screen.findViewById(R.id.tv_result_ok).performClick();
        // With the validity as read, the server refuses the card and the result screen stays open.
        AppTestSupport.waitFor(() -> "身份证已过期或信息不完整".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // A later end date is accepted: the screen finishes, the server marks the user as
        // verified, and the account screen updates.
        valid.setText("2016.05.01-2036.05.01");
        screen.findViewById(R.id.tv_result_ok).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("Y", AppTestSupport.SERVER.store.find("users", "account_id", "U0002").optString("realname"));
        AppTestSupport.waitFor(() -> "已实名".equals(((TextView) safe.findViewById(R.id.tv_ocr_states)).getText().toString()));
        // the contract screen goes on to its tabs
        AppTestSupport.waitFor(() -> ((ViewPager) contracts.findViewById(R.id.viewpager)).getAdapter() != null);
    }
}
