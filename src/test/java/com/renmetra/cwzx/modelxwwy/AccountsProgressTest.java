/*
 * Robolectric tests for the staff-side bookkeeping progress screens, run against the shared local
 * server after StaffTestSupport.signIn. Customer rows are found by their company-name text, then
 * used to reach the row's buttons, or clicked to open DetailActivity. The detail screen's
 * operations are checked through their labels and toasts. The send-activation action always goes
 * through a confirm dialog. Search is driven by the keyboard's search action.
 */
package com.renmetra.cwzx.modelxwwy;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelxwwy.accounts.ui.AccountsActivity;
import com.renmetra.cwzx.modelxwwy.accounts.ui.AccountsSearchActivity;
import com.renmetra.cwzx.modelxwwy.accounts.ui.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Bookkeeping progress, a customer's month, its operations, and the search. */
@RunWith(RobolectricTestRunner.class)
public class AccountsProgressTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    private static View row(View root, String company) {
        // This finds the company-name text and climbs two parents to reach the row, so it relies
        // on the text sitting exactly two levels below the row.
        return (View) StaffTestSupport.findText(root, company).getParent().getParent();
    }

    @Test
    public void remindDoAndSendActivation() throws Exception {
        StaffTestSupport.signIn();
        AccountsActivity screen = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Polling waits until the customer list has loaded from the server.
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(root, "上海青禾餐饮管理有限公司") != null);

        // The remind action changes the row's state label to 提醒清卡 and shows a success toast.
        row(root, "上海青禾餐饮管理有限公司").findViewById(R.id.accounts_list_item_remind).performClick();
        AppTestSupport.waitFor(() -> "提醒清卡".equals(((TextView) row(root, "上海青禾餐饮管理有限公司")
                .findViewById(R.id.accounts_list_item_state)).getText().toString()));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        row(root, "北京云帆科技有限公司").performClick();
        DetailActivity detail = AppTestSupport.launchNext(DetailActivity.class);
        TextView doTime = detail.findViewById(R.id.detail_tab_content_time_tv);
        // The detail is loaded once the phone shows. A do-time of "-" means the operation has not
        // been done yet.
        AppTestSupport.waitFor(() -> "13800000000".equals(((TextView) detail.findViewById(R.id.detail_customer_phone_tv)).getText().toString())
                && "-".equals(doTime.getText().toString()));
        // The copy-invoice tab labels its action 抄税. Doing it fills the time and sets the tip to
        // 已抄税.
        detail.findViewById(R.id.detail_copy_invoice).performClick();
        assertEquals("抄税", ((TextView) detail.findViewById(R.id.detail_tab_content_do_tv)).getText().toString());
        detail.findViewById(R.id.detail_tab_content_do_tv).performClick();
        AppTestSupport.waitFor(() -> !"-".equals(doTime.getText().toString()));
        assertEquals("已抄税", ((TextView) detail.findViewById(R.id.detail_tab_content_tip_tv)).getText().toString());

        AppTestSupport.idle(1000);
        detail.findViewById(R.id.right_normal_text_view).performClick();
        confirmDialog();
        AppTestSupport.waitFor(() -> "激活码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void confirmDialog() {
        // The dialog's confirm button is taken to be the last child of its content view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(content.getChildCount() - 1).performClick();
    }

    @Test
    public void activationWithoutAMobileIsRefused() throws Exception {
        StaffTestSupport.signIn();
        AccountsActivity screen = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(root, "上海青禾餐饮管理有限公司") != null);
        row(root, "上海青禾餐饮管理有限公司").performClick();
        DetailActivity detail = AppTestSupport.launchNext(DetailActivity.class);
        // The accountant's name shows once the detail has loaded. This customer has no mobile
        // number, so activation is refused.
        AppTestSupport.waitFor(() -> "钱进".equals(((TextView) detail.findViewById(R.id.detail_customer_accounting_tv)).getText().toString()));
        detail.findViewById(R.id.right_normal_text_view).performClick();
        confirmDialog();
        AppTestSupport.waitFor(() -> "手机号不能为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchByCompany() throws Exception {
        StaffTestSupport.signIn();
        AccountsActivity screen = Robolectric.buildActivity(AccountsActivity.class).setup().get();
        // The status layout opens the search screen.
        screen.findViewById(R.id.status_layout).performClick();
        AccountsSearchActivity search = AppTestSupport.launchNext(AccountsSearchActivity.class);
        EditText key = search.findViewById(R.id.et_customer_search);
        key.setText("青禾");
        // onEditorAction with IME_ACTION_SEARCH stands for pressing the keyboard's search key.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = search.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> StaffTestSupport.findText(root, "上海青禾餐饮管理有限公司") != null);
        // Only companies matching 青禾 are listed.
        assertNull(StaffTestSupport.findText(root, "北京云帆科技有限公司"));
    }
}
