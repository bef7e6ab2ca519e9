/*
 * Covers document hand-over and the data-reverse screens against the test server.
 * Office2Test.signIn is used as the login for every test that needs one. The offline test hands a
 * stored document record to a chosen accountant and checks the server's hand-over record. Other
 * tests show the hand-over QR code, check the rules of the type picker on the add screen, and run
 * the full flow from the module grid through adding documents to a coded hand-over. The row and
 * openTypes helpers find list rows by their text and open the type picker.
 */
package com.renmetra.cwzx.activity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.business.AllModelActivity;
import com.renmetra.cwzx.activity.index.reverse_data.DataReverseMainActivity;
import com.renmetra.cwzx.activity.index.reverse_data.multiadd.DataAddNewActivity;
import com.renmetra.cwzx.activity.index.reverse_data.multiadd.DataTypeMultiSelectAddActivity;
import com.renmetra.cwzx.activity.index.reverse_data.multiadd.DataTypeReSelectActivity;
import com.renmetra.cwzx.activity.index.reverse_data.rev.FaceReverseQRCodeActivity;
import com.renmetra.cwzx.activity.index.reverse_data.rev.OffLineReverseActivity;
import com.renmetra.cwzx.activity.index.reverse_data.rev.OffLineReverseSelectKjActivity;
import com.renmetra.cwzx.dao.DataDao;
import com.renmetra.cwzx.util.JsonUtils;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.swipelayout.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Documents handed over to an accountant in person, and the hand-over code. */
@RunWith(RobolectricTestRunner.class)
public class HandOverTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    @Test
    public void offlineHandOverToAnAccountant() throws Exception {
        Office2Test.signIn("U0002", "李华");
        // The record is later asserted on directly, so the test relies on find returning the
        // stored object that the server updates.
        JSONObject file = AppTestSupport.SERVER.store.find("dataFiles", "pk_bid", "B01");
        List<DataDao> selected = new ArrayList<>();
        // A JSON round trip turns the server record into the DataDao that start expects.
        selected.add(JsonUtils.fromJson(file.toString(), DataDao.class));
        // A bare Activity hosts the static start call; the intent it starts is then used to build
        // the real screen.
        OffLineReverseActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), selected);
        OffLineReverseActivity offline = Robolectric.buildActivity(OffLineReverseActivity.class,
                AppTestSupport.waitForStarted()).setup().get();
        // Confirming with no receiver is refused by toast.
        offline.findViewById(R.id.confirmLendBtn).performClick();
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());

        offline.findViewById(R.id.receiverLayout).performClick();
        Intent pick = AppTestSupport.waitForStarted();
        OffLineReverseSelectKjActivity select = Robolectric.buildActivity(OffLineReverseSelectKjActivity.class, pick).setup().get();
        ListView kj = select.findViewById(R.id.kjListVi);
        AppTestSupport.waitFor(() -> kj.getAdapter() != null);
        // The list is not laid out, so the row view is built from the adapter before it is
        // clicked.
        View row = kj.getAdapter().getView(0, null, kj);
        kj.performItemClick(row, 0, 0);
        // Robolectric does not route results between separately built activities, so the picker's
        // result is delivered to the hand-over screen under the original request.
        shadowOf(offline).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("赵会计", ((android.widget.TextView) offline.findViewById(R.id.receiverNameTv)).getText().toString());

        offline.findViewById(R.id.confirmLendBtn).performClick();
        AppTestSupport.waitFor(offline::isFinishing);
        // Status 2 marks the document as handed over.
        assertEquals(2, file.getInt("vbsta"));
        JSONObject handover = AppTestSupport.SERVER.store.find("dataHandovers", "received", "U0003");
        assertEquals("B01", handover.getJSONArray("files").getJSONObject(0).getString("pk_bid"));

        // A second confirm has no documents left to hand over and is refused by toast.
        offline.findViewById(R.id.confirmLendBtn).performClick();
        AppTestSupport.waitFor(() -> "请选择要移交的资料".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void handOverCodeIsShown() {
        // Same start-then-build pattern as above, with a hand-over id instead of documents.
        FaceReverseQRCodeActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "QR01");
        FaceReverseQRCodeActivity qr = Robolectric.buildActivity(FaceReverseQRCodeActivity.class,
                AppTestSupport.waitForStarted()).setup().get();
        assertEquals(View.VISIBLE, qr.findViewById(R.id.showQRCodeLayout).getVisibility());
        assertNotNull(((ImageView) qr.findViewById(R.id.qrCodeImageV)).getDrawable());
        // The screen is finished by hand so it does not outlive the test.
        qr.finish();
    }

    @Test
    public void aDocumentAlreadyAddedCannotBeCheckedAgain() throws Exception {
        Office2Test.signIn("U0002", "李华");
        DataAddNewActivity add = Robolectric.buildActivity(DataAddNewActivity.class).setup().get();
        // Adding a type once and then reopening the picker must show that type disabled, while an
        // unused type stays enabled.
        DataTypeMultiSelectAddActivity multi = openTypes(add);
        ListView types = multi.findViewById(R.id.dataTypeListView);
        ((CheckBox) row(types, "购销合同").findViewById(R.id.dataCheckBox)).setChecked(true);
        multi.findViewById(R.id.rightBtn).performClick();

        DataTypeMultiSelectAddActivity again = openTypes(add);
        ListView typesAgain = again.findViewById(R.id.dataTypeListView);
        assertFalse(row(typesAgain, "购销合同").findViewById(R.id.dataCheckBox).isEnabled());
        assertTrue(row(typesAgain, "公章").findViewById(R.id.dataCheckBox).isEnabled());
    }

    @Test
    public void aTypeIsChosenForARowAfterTheRowAboveIsDeleted() throws Exception {
        Office2Test.signIn("U0002", "李华");
        DataAddNewActivity add = Robolectric.buildActivity(DataAddNewActivity.class).setup().get();
        DataTypeMultiSelectAddActivity multi = openTypes(add);
        ListView types = multi.findViewById(R.id.dataTypeListView);
        ((CheckBox) row(types, "购销合同").findViewById(R.id.dataCheckBox)).setChecked(true);
        multi.findViewById(R.id.rightBtn).performClick();
        LinearLayout rows = add.findViewById(R.id.dataAddLayout);
        // Two rows: the add screen's own row plus the one type chosen.
        assertEquals(2, rows.getChildCount());

        SwipeLayout blank = rows.getChildAt(0).findViewById(R.id.swipelayout);
        ((LinearLayout) blank.getDeleteView()).getChildAt(0).performClick();
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.dataZllxTv).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog without changing the choice sets the first option and must close
        // the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("原件", ((TextView) rows.getChildAt(0).findViewById(R.id.dataZllxTv)).getText().toString());
    }

    /** Opens the type list from the add screen and waits for its rows. */
    private static DataTypeMultiSelectAddActivity openTypes(DataAddNewActivity add) {
        // Each call starts a new picker and waits until its list has an adapter.
        add.findViewById(R.id.addGoodsLayout).performClick();
        DataTypeMultiSelectAddActivity multi = AppTestSupport.launchNext(DataTypeMultiSelectAddActivity.class);
        AppTestSupport.waitFor(() -> ((ListView) multi.findViewById(R.id.dataTypeListView)).getAdapter() != null);
        return multi;
    }

    /** The row of {@code list} whose texts hold {@code text}. */
    private static View row(ListView list, String text) {
        // Each row is built fresh with no convert view, so checkboxes and clicks act on views that
        // are not in the list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppTestSupport.texts(row).contains(text)) {
                return row;
            }
        }
        // Fails the test, naming the text, when no row matches.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void documentsAreReceivedAddedAndGivenACode() throws Exception {
        Office2Test.signIn("U0002", "李华");
        // The module list and the flag must be in preferences before AllModelActivity is built, so
        // its grid offers the data hand-over module first.
        SpUtil.getPreferences().edit().putString("modellist", "资料交接").putString("bdata", "Y").commit();
        GridView grid = Robolectric.buildActivity(AllModelActivity.class).setup().get().findViewById(R.id.grid_tips_more);
        // Idles 600 ms so the grid's adapter is ready.
        AppTestSupport.idle(600);
        grid.getAdapter().getView(0, null, grid).performClick();
        DataReverseMainActivity main = AppTestSupport.launchNext(DataReverseMainActivity.class);
        ListView list = main.findViewById(R.id.dataReverseListView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        // Clicking this row's status returns B02; the wait ends when the server record shows
        // status 3.
        row(list, "银行对账单").findViewById(R.id.DataStatusTv).performClick();
        JSONObject returned = AppTestSupport.SERVER.store.find("dataFiles", "pk_bid", "B02");
        AppTestSupport.waitFor(() -> returned.optInt("vbsta") == 3);
        // With nothing checked, the hand-over button is refused by toast.
        main.findViewById(R.id.faceReverseBtn).performClick();
        assertEquals("请选择要移交的资料", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.centerImageBtn).performClick();
        DataAddNewActivity add = AppTestSupport.launchNext(DataAddNewActivity.class);
        add.findViewById(R.id.dataAddTv).performClick();
        // Submitting the add screen with nothing chosen is refused, and so is confirming the
        // picker with nothing checked.
        assertEquals("请选择资料后提交", ShadowToast.getTextOfLatestToast());
        DataTypeMultiSelectAddActivity multi = openTypes(add);
        ListView types = multi.findViewById(R.id.dataTypeListView);
        multi.findViewById(R.id.rightBtn).performClick();
        assertEquals("请选择要添加的资料", ShadowToast.getTextOfLatestToast());
        ((CheckBox) row(types, "购销合同").findViewById(R.id.dataCheckBox)).setChecked(true);
        ((CheckBox) row(types, "公章").findViewById(R.id.dataCheckBox)).setChecked(true);
        multi.findViewById(R.id.rightBtn).performClick();
        LinearLayout rows = add.findViewById(R.id.dataAddLayout);
        // Three rows: the add screen's own row plus the two types checked.
        assertEquals(3, rows.getChildCount());

        rows.getChildAt(0).findViewById(R.id.dataNameTv).performClick();
        DataTypeReSelectActivity again = AppTestSupport.launchNext(DataTypeReSelectActivity.class);
        ListView names = again.findViewById(R.id.dataTypeListView);
        AppTestSupport.waitFor(() -> names.getAdapter() != null);
        // Choosing the first entry fills the first row's name.
        names.performItemClick(null, 0, 0);
        rows.getChildAt(1).findViewById(R.id.dataZllxTv).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        add.findViewById(R.id.dataAddTv).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        // The main list is expected to grow to five rows once the add screen finishes; the new
        // licence row shows the count x1.
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 5);
        assertTrue(AppTestSupport.texts(row(list, "营业执照(原件)")).contains("x1"));

        ((CheckBox) row(list, "公章").findViewById(R.id.DataCheckBox)).setChecked(true);
        main.findViewById(R.id.faceReverseBtn).performClick();
        Intent code = AppTestSupport.waitForStarted();
        assertEquals(FaceReverseQRCodeActivity.class.getName(), code.getComponent().getClassName());
        // The QR screen gets the hand-over id as its prid extra, which must match the qrid of the
        // server's new hand-over record holding the checked document.
        JSONObject handover = AppTestSupport.SERVER.store.find("dataHandovers", "qrid", code.getStringExtra("prid"));
        assertEquals("公章", handover.getJSONArray("files").getJSONObject(0).getString("vfname"));
    }
}
