package com.renmetra.cwzx.activity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.reverse_data.rev.FaceReverseQRCodeActivity;
import com.renmetra.cwzx.activity.index.reverse_data.rev.OffLineReverseActivity;
import com.renmetra.cwzx.activity.index.reverse_data.rev.OffLineReverseSelectKjActivity;
import com.renmetra.cwzx.dao.DataDao;
import com.renmetra.cwzx.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 45: documents handed over to an accountant in person, and the hand-over code. */
@RunWith(RobolectricTestRunner.class)
public class HandOverTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    @Test
    public void job45_offlineHandOverToAnAccountant() throws Exception {
        Office2Test.signIn("U0002", "李华");
        JSONObject file = AppTestSupport.SERVER.store.find("dataFiles", "pk_bid", "B01");
        List<DataDao> selected = new ArrayList<>();
        selected.add(JsonUtils.fromJson(file.toString(), DataDao.class));
        OffLineReverseActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), selected);
        OffLineReverseActivity offline = Robolectric.buildActivity(OffLineReverseActivity.class,
                AppTestSupport.waitForStarted()).setup().get();
        offline.findViewById(R.id.confirmLendBtn).performClick();
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());

        offline.findViewById(R.id.receiverLayout).performClick();
        Intent pick = AppTestSupport.waitForStarted();
        OffLineReverseSelectKjActivity select = Robolectric.buildActivity(OffLineReverseSelectKjActivity.class, pick).setup().get();
        ListView kj = select.findViewById(R.id.kjListVi);
        AppTestSupport.waitFor(() -> kj.getAdapter() != null);
        View row = kj.getAdapter().getView(0, null, kj);
        kj.performItemClick(row, 0, 0);
        shadowOf(offline).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("赵会计", ((android.widget.TextView) offline.findViewById(R.id.receiverNameTv)).getText().toString());

        offline.findViewById(R.id.confirmLendBtn).performClick();
        AppTestSupport.waitFor(offline::isFinishing);
        assertEquals(2, file.getInt("vbsta"));
        JSONObject handover = AppTestSupport.SERVER.store.find("dataHandovers", "received", "U0003");
        assertEquals("B01", handover.getJSONArray("files").getJSONObject(0).getString("pk_bid"));

        offline.findViewById(R.id.confirmLendBtn).performClick();
        AppTestSupport.waitFor(() -> "请选择要移交的资料".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void job45_handOverCodeIsShown() {
        FaceReverseQRCodeActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "QR01");
        FaceReverseQRCodeActivity qr = Robolectric.buildActivity(FaceReverseQRCodeActivity.class,
                AppTestSupport.waitForStarted()).setup().get();
        assertEquals(View.VISIBLE, qr.findViewById(R.id.showQRCodeLayout).getVisibility());
        assertNotNull(((ImageView) qr.findViewById(R.id.qrCodeImageV)).getDrawable());
        qr.finish();
    }
}
