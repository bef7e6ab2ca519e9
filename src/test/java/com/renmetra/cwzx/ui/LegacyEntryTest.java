/*
 * Checks the old hand-entered bill screen's validation order and its success path. Commit is
 * tapped after each step: with nothing typed the counterparty name is reported first; with name
 * and amount typed the settlement method is reported next. The method is then picked from a popup
 * number picker, the summary popup is confirmed as it stands, and the last commit shows the upload
 * toast and finishes the screen. Nothing here waits, so every result is checked straight after its
 * tap.
 */
package com.renmetra.cwzx.ui;

import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.ui.upload.Luyibi_Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old hand-entered bill (one entry, checked in field order). */
@RunWith(RobolectricTestRunner.class)
public class LegacyEntryTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Test
    public void entryNeedsEachFieldThenIsTaken() {
        Luyibi_Activity screen = Robolectric.buildActivity(Luyibi_Activity.class).setup().get();
        screen.findViewById(R.id.luyibi_commit).performClick();
        assertEquals("对方单位名称不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.luyibi_dfdwmc)).setText("Acme");
        ((EditText) screen.findViewById(R.id.luyibi_je)).setText("12.5");
        screen.findViewById(R.id.luyibi_commit).performClick();
        assertEquals("结算方式不能为空！", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.luyibi_paymethod).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) popup.getContentView().findViewById(R.id.options1)).setValue(1);
        popup.getContentView().findViewById(R.id.btnSubmit).performClick();
        assertEquals("银行-收款", ((TextView) screen.findViewById(R.id.luyibi_paymethod_content)).getText().toString());

        screen.findViewById(R.id.luyibi_zy).performClick();
        // The summary popup is confirmed without changing it, so its default choice is taken.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnSubmit).performClick();
        screen.findViewById(R.id.luyibi_commit).performClick();
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
