package com.renmetra.cwzx.activity.bills;

import org.junit.Rule;
import org.junit.rules.TestRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.camera.Camera_Activity;
import com.renmetra.cwzx.activity.index.fpcy.FpcyActivity;
import com.renmetra.cwzx.activity.index.fpcy.detail.FpcyDetailActivity;
import com.renmetra.cwzx.activity.index.invoicevat.InvoiceListMainActivity;
import com.renmetra.cwzx.activity.index.piaoju.dao.DzfPjModel;
import com.renmetra.cwzx.activity.index.piaoju.progress.detail.PjProgressDetailActivity;
import com.renmetra.cwzx.activity.index.piaoju.progress.list.PjProgressListActivity;
import com.renmetra.cwzx.activity.index.piaoju.scan.ScanScuessActivity;
import com.renmetra.cwzx.activity.index.piaoju.upload.EditPJNewActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** Bills uploaded, tracked, scanned and checked; the VAT invoice list. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    static final String DEMO_REFUSED = "当前公司尚未签约代账机构,无法上传票据";

    /** Logs U0002 in to C0003 the way LoginInfoUtil saves a login; isdemo as given. */
    static void login(String isdemo) throws Exception {
        JSONObject user = AppTestSupport.SERVER.store.find("users", "account_id", "U0002");
        synchronized (AppTestSupport.SERVER.store) {
            if (user.optString("token").isEmpty()) {
                user.put("token", "T-U0002");
            }
        }
        SpUtil.putString("account_id", "U0002");
        SpUtil.putString("account", "13900000000");
        SpUtil.putString("corp", "C0003");
        SpUtil.putString("cname", "上海青禾餐饮管理有限公司");
        SpUtil.putString("token", user.optString("token"));
        SpUtil.putString("isdemo", isdemo);
        SpUtil.putBoolean("islogin", true);
        AppTestSupport.forgetLastClick();
    }

    static String month() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    static int billCount() {
        return AppTestSupport.SERVER.store.data.optJSONArray("bills").length();
    }

    static JSONObject lastBill() {
        JSONArray bills = AppTestSupport.SERVER.store.data.optJSONArray("bills");
        return bills.optJSONObject(bills.length() - 1);
    }

    static String state(String id) {
        try {
            return AppTestSupport.SERVER.store.find("bills", "imagegroupid", id).optString("approvemsg");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs: the camera's thumbnail is decoded natively
    public void aBillPhotoFromTheCameraIsUploaded() throws Exception {
        login("1");
        SpUtil.putBoolean("isOnlyWifi", false);
        EditPJNewActivity form = Robolectric.buildActivity(EditPJNewActivity.class).setup().get();
        form.findViewById(R.id.btn_upload_start).performClick();
        assertEquals(DEMO_REFUSED, toast());
        AppTestSupport.idle(20);

        login("0");
        form.findViewById(R.id.btn_upload_start).performClick();
        assertEquals("请添加票据", toast());
        AppTestSupport.idle(20);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.iv_edit_add_pj).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_choose_dialog_takep).performClick();
        Intent cameraIntent = AppTestSupport.waitForStarted();
        assertEquals(Camera_Activity.class.getName(), cameraIntent.getComponent().getClassName());
        Camera_Activity camera = Robolectric.buildActivity(Camera_Activity.class, cameraIntent).setup().get();
        camera.findViewById(R.id.camera_takepicture).performClick();
        AppTestSupport.idle(100);
        camera.findViewById(R.id.camera_pictruenum).performClick();
        assertTrue(camera.isFinishing());
        Intent photos = shadowOf(camera).getResultIntent();
        // The camera stand-in's picture: what the lens saw, written to the file it handed back.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photos.getStringArrayListExtra("picturedata").get(0))) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(form).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), photos);

        ((EditText) form.findViewById(R.id.money_et)).setText("86.5");
        form.findViewById(R.id.rb_xj).performClick();
        AppTestSupport.idle(20);
        int before = billCount();
        form.findViewById(R.id.btn_upload_start).performClick();
        AppTestSupport.waitFor(() -> billCount() == before + 1);
        JSONObject bill = lastBill();
        assertEquals("86.5", bill.optString("mny"));
        assertEquals("1", bill.optString("imgcounts"));
        assertEquals("待申请人审核", bill.optString("approvemsg"));
    }

    /** A bill of this month put in the store, as another device of the company would upload it. */
    static void putBill(String id, String approvemsg, String bhand) throws Exception {
        synchronized (AppTestSupport.SERVER.store) {
            AppTestSupport.SERVER.store.array("bills").put(new JSONObject().put("imagegroupid", id).put("groupkey", id)
                    .put("corp", "C0003").put("period", month()).put("uploadtime", month() + "-01 09:00:00")
                    .put("memo", "办公费").put("mny", "20").put("paymethod", "现金").put("imgcounts", "1")
                    .put("approvemsg", approvemsg).put("bhand", bhand).put("isource", 0)
                    .put("children", new JSONArray()).put("imgrecord", new JSONArray()));
        }
    }

    static View row(ViewGroup list, String text) {
        View[] found = new View[1];
        AppTestSupport.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void billsAreAgreedRefusedAndKeptWhenHandled() throws Exception {
        login("0");
        putBill("T0001", "待申请人审核", "0");
        putBill("T0002", "待申请人审核", "0");
        putBill("T0003", "已处理", "1");
        PjProgressListActivity list = Robolectric.buildActivity(PjProgressListActivity.class).setup().get();
        ViewGroup rows = list.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(rows).contains("已处理"));

        row(rows, "已处理").performLongClick();
        ((android.widget.PopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())
                .getContentView().findViewById(R.id.itemActionTv).performClick();
        AppTestSupport.waitFor(() -> "票据已处理，不能删除".equals(toast()));

        row(rows, "待申请人审核").performClick();
        PjProgressDetailActivity detail = AppTestSupport.launchNext(PjProgressDetailActivity.class);
        String id = detail.getIntent().getStringExtra("imagegroupid");
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.btn_approve_btn_agree).isShown());
        assertEquals("20", KpTest.text(detail, R.id.history_grideview_mny));
        assertEquals("办公费", KpTest.text(detail, R.id.history_grideview_memo));
        assertEquals(month() + "-01 09:00:00", KpTest.text(detail, R.id.item_uploadmsg_date));
        detail.findViewById(R.id.btn_approve_btn_agree).performClick();
        AppTestSupport.waitFor(() -> "已审核".equals(state(id)));
        AppTestSupport.waitFor(() -> "已审核".equals(((TextView) detail.findViewById(R.id.history_state)).getText().toString()));

        String other = "T0001".equals(id) ? "T0002" : "T0001";
        PjProgressDetailActivity second = Robolectric.buildActivity(PjProgressDetailActivity.class,
                new Intent().putExtra("imagegroupid", other)).setup().get();
        AppTestSupport.waitFor(() -> second.findViewById(R.id.btn_approve_btn_refuse).isShown());
        second.findViewById(R.id.btn_approve_btn_refuse).performClick();
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.pickerListView);
        String reason = (String) reasons.getAdapter().getItem(0);
        shadowOf(reasons).performItemClick(0);
        AppTestSupport.waitFor(() -> "已驳回".equals(state(other)));
        assertTrue(AppTestSupport.SERVER.store.find("bills", "imagegroupid", other).toString().contains(reason));
    }

    @Test
    public void aBillNotYetHandledIsDeleted() throws Exception {
        login("0");
        putBill("T0004", "待申请人审核", "0");
        PjProgressListActivity list = Robolectric.buildActivity(PjProgressListActivity.class).setup().get();
        java.util.List<?> shown = ((com.renmetra.cwzx.base.recycler.AbsBaseRecyclerListFragment)
                list.getSupportFragmentManager().getFragments().get(0)).getData();
        row(list.findViewById(R.id.recycler_view), "待申请人审核").performLongClick();
        int before = shown.size();
        ((android.widget.PopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow())
                .getContentView().findViewById(R.id.itemActionTv).performClick();
        AppTestSupport.waitFor(() -> "删除成功".equals(toast()) && shown.size() == before - 1);
        assertEquals(null, AppTestSupport.SERVER.store.find("bills", "imagegroupid", "T0004"));
    }

    /** What the scanner hands on for a QR code: the op 92 answer read into DzfPjModel. */
    static DzfPjModel scanResult(String drcode) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppTestSupport.SERVER.url() + "/app/imagesvlt!doImage.action").openConnection();
        http.setDoOutput(true);
        String body = "operate=92&account_id=U0002&corp=C0003&token=" + SpUtil.getString("token", "")
                + "&drcode=" + java.net.URLEncoder.encode(drcode, "UTF-8");
        http.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return new Gson().fromJson(answer.getJSONObject("resmsg").toString(), DzfPjModel.class);
        }
    }

    @Test
    public void aScannedInvoiceIsUploadedOnceAndChecked() throws Exception {
        login("0");
        String drcode = AppTestSupport.SERVER.store.array("qrinvoices").getJSONObject(0).getString("drcode");
        ScanScuessActivity scan = Robolectric.buildActivity(ScanScuessActivity.class,
                new Intent().putExtra("dzfpdao", scanResult(drcode))).setup().get();
        int before = billCount();
        scan.findViewById(R.id.uploadScanPjBtn).performClick();
        AppTestSupport.waitFor(() -> scan.isFinishing());
        assertEquals("上传成功", toast());
        assertEquals(before + 1, billCount());
        assertEquals(drcode, lastBill().optString("drcode"));

        ScanScuessActivity again = Robolectric.buildActivity(ScanScuessActivity.class,
                new Intent().putExtra("dzfpdao", scanResult(drcode))).setup().get();
        again.findViewById(R.id.uploadScanPjBtn).performClick();
        assertEquals("该发票已上传", toast());
        assertEquals(before + 1, billCount());

        PjProgressDetailActivity detail = Robolectric.buildActivity(PjProgressDetailActivity.class,
                new Intent().putExtra("imagegroupid", lastBill().optString("imagegroupid"))).setup().get();
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.rightBtn).isShown());
        detail.findViewById(R.id.rightBtn).performClick();
        row(AppTestSupport.launchNext(FpcyActivity.class).findViewById(R.id.recycler_view), "04521990").performClick();
        View invoice = AppTestSupport.launchNext(FpcyDetailActivity.class).getWindow().getDecorView();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(invoice).contains("查验成功"));
        assertTrue(AppTestSupport.texts(invoice).contains("495.58\n税额\n64.42\n价税合计\n560.00"));
    }

    @Test
    public void theChecksOfABillShowTheStoredInvoice() throws Exception {
        login("0");
        PjProgressDetailActivity detail = Robolectric.buildActivity(PjProgressDetailActivity.class,
                new Intent().putExtra("imagegroupid", "S0001")).setup().get();
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.rightBtn).isShown());
        detail.findViewById(R.id.rightBtn).performClick();
        FpcyActivity checks = AppTestSupport.launchNext(FpcyActivity.class);
        ViewGroup list = checks.findViewById(R.id.recycler_view);
        row(list, "04521876").performClick();
        FpcyDetailActivity invoice = AppTestSupport.launchNext(FpcyDetailActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(invoice.getWindow().getDecorView()).contains("上海禾丰食品有限公司"));
        assertTrue(AppTestSupport.texts(invoice.getWindow().getDecorView()).contains("1130.00"));

        // A check that the server doesn't hold says so.
        FpcyDetailActivity.start(checks, "F9999", 0);
        View none = AppTestSupport.launchNext(FpcyDetailActivity.class).getWindow().getDecorView();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(none).contains("暂无发票信息"));
        // So does a bill that it doesn't hold.
        Activity noBill = Robolectric.buildActivity(PjProgressDetailActivity.class,
                new Intent().putExtra("imagegroupid", "S9999")).setup().get();
        AppTestSupport.waitFor(() -> noBill.findViewById(R.id.sv_status_empty_text) != null
                && noBill.findViewById(R.id.sv_status_empty_text).isShown());
    }

    @Test
    public void theVatInvoicesOfThisMonthByKind() throws Exception {
        login("0");
        synchronized (AppTestSupport.SERVER.store) {
            AppTestSupport.SERVER.store.array("vatinvoices")
                    .put(new JSONObject().put("corp", "C0003").put("fpjcx", "0").put("khmc", "上海山海餐饮有限公司")
                            .put("fphm", "00112233").put("kprq", month() + "-03").put("jshj", "2260.00"))
                    .put(new JSONObject().put("id", "V0002").put("corp", "C0003").put("fpjcx", "1").put("khmc", "上海禾丰食品有限公司")
                            .put("fphm", "00445566").put("kprq", month() + "-05").put("jshj", "565.00")
                            .put("fplx", "1").put("iszh", "01").put("xhfmc", "上海禾丰食品有限公司").put("sjshj", "565.00")
                            .put("children", new JSONArray().put(new JSONObject().put("bspmc", "食品原料").put("bje", "500").put("bse", "65"))));
        }
        InvoiceListMainActivity invoices = Robolectric.buildActivity(InvoiceListMainActivity.class).setup().get();
        ListView list = invoices.findViewById(R.id.invoiceListView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(list.getAdapter().getItem(0).toString().contains("00112233"));
        invoices.findViewById(R.id.invoiceInputRb).performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getItem(0).toString().contains("00445566"));

        shadowOf(list).performItemClick(0);
        com.renmetra.cwzx.activity.index.invoicevat.InvoiceListActivity paged =
                AppTestSupport.launchNext(com.renmetra.cwzx.activity.index.invoicevat.InvoiceListActivity.class);
        row(paged.findViewById(R.id.mXRecyclerView), "00445566").performClick();
        com.renmetra.cwzx.activity.index.invoicevat.InvoiceDetailActivity detail =
                AppTestSupport.launchNext(com.renmetra.cwzx.activity.index.invoicevat.InvoiceDetailActivity.class);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("食品原料"));
        assertTrue(AppTestSupport.texts(detail.getWindow().getDecorView()).contains("销售方"));
    }

    @Test
    public void theInvoicingInfoIsShownAsAQrCodeAndSaved() throws Exception {
        login("0");
        com.renmetra.cwzx.activity.mine.kpinfo.KpINfoActivity kp =
                Robolectric.buildActivity(com.renmetra.cwzx.activity.mine.kpinfo.KpINfoActivity.class).setup().get();
        TextView address = kp.findViewById(R.id.tv_corp_addr);
        AppTestSupport.waitFor(() -> "上海市徐汇区漕溪北路88号".equals(address.getText().toString()));
        assertTrue(((android.widget.ImageView) kp.findViewById(R.id.iv_chinese)).getDrawable() != null);

        EditText mobile = kp.findViewById(R.id.personalMobileEdit);
        mobile.setText("12345");
        kp.findViewById(R.id.done_tv).performClick();
        assertEquals("请输入正确的手机号", toast());
        AppTestSupport.idle(20);

        mobile.setText("13900000000");
        address.setText("上海市徐汇区漕溪北路99号");
        kp.findViewById(R.id.done_tv).performClick();
        AppTestSupport.waitFor(() -> "保存成功".equals(toast()));
        assertEquals("上海市徐汇区漕溪北路99号", AppTestSupport.SERVER.store.find("kpinfo", "corp", "C0003").optString("caddr"));
        assertEquals("13900000000", AppTestSupport.SERVER.store.find("kpcontacts", "account_id", "U0002").optString("grdh"));
    }
}
