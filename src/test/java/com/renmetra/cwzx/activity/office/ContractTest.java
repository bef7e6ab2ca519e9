/*
 * Exercises the e-contract screens against the test server's contract and seal records. The signIn
 * helper writes the user's token and realname flag on the server and a matching login into
 * preferences. The tab helper waits for a contract list fragment with a given row count and lays
 * it out so rows can be clicked. One test walks a contract from pending, through a refused stale
 * attempt, to signed and opened as a PDF. Another test finds that a company without a seal is
 * refused. The last test changes the default seal and uploads a drawn signature.
 */
package com.renmetra.cwzx.activity.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.contract.ContractActivity;
import com.renmetra.cwzx.activity.index.contract.MakeQianMingActivity;
import com.renmetra.cwzx.activity.index.contract.QianZhangListActivity;
import com.renmetra.cwzx.activity.index.contract.QueRenActivity;
import com.renmetra.cwzx.activity.index.contract.ShangChuanActivity;
import com.renmetra.cwzx.activity.index.contract.fragment.AllContractFragment;
import com.renmetra.cwzx.activity.index.contract.fragment.BaseContractFragment;
import com.renmetra.cwzx.activity.index.contract.fragment.SignContractFragment;
import com.renmetra.cwzx.util.SpUtil;
import com.renmetra.cwzx.view.dialog.ErrorDialog;
import com.renmetra.cwzx.view.dialog.MessageDialog;
import com.renmetra.cwzx.view.dialog.SignConfirmDialog;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** E-contracts by state, confirming and signing one with a seal, seals and the hand-written signature. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // signing uses the seeded default seal, which the seal case changes
public class ContractTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    /** Signs U0001 in to {@code corp} (agency O0001) the way LoginInfoUtil saves a login. */
    private static void signIn(String corp, String realname) throws Exception {
        // The store is shared with the server, so the record is edited while holding the store's
        // lock.
        synchronized (AppTestSupport.SERVER.store) {
            AppTestSupport.SERVER.store.find("users", "account_id", "U0001").put("token", "T-U0001").put("realname", realname);
        }
        // commit writes synchronously, so the preferences are in place before the next activity is
        // built.
        SpUtil.getPreferences().edit().putString("account_id", "U0001").putString("corp", corp)
                .putString("pk_svorg", "O0001").putString("token", "T-U0001").putBoolean("islogin", true).commit();
    }

    /**
     * Waits until the activity holds a fragment of the given type whose data has exactly rows
     * entries, then measures and lays out its RecyclerView so that child views exist for
     * getChildAt and performClick.
     */
    private static <T extends BaseContractFragment> T tab(ContractActivity activity, Class<T> type, int rows) {
        // A one-element array lets the lambda hand the fragment out, since it may only capture
        // effectively final locals.
        Object[] found = new Object[1];
        AppTestSupport.waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // If several fragments match, the last one in the manager's list is kept.
                if (type.isInstance(f) && ((BaseContractFragment) f).getData().size() == rows) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        T fragment = type.cast(found[0]);
        RecyclerView list = fragment.getRecyclerView();
        list.measure(0, 0);
        // A 1000 by 2000 layout is large enough for the two-row lists used here to bind every row.
        list.layout(0, 0, 1000, 2000);
        return fragment;
    }

    private static JSONObject contract(String id) throws Exception {
        return AppTestSupport.SERVER.store.find("contracts", "pk_econtract", id);
    }

    @Test
    public void confirmAndSignMovesTheContractToSigned() throws Exception {
        signIn("C0001", "N");
        ActivityController<ContractActivity> unverified = Robolectric.buildActivity(ContractActivity.class).setup();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        // With the realname flag N, a MessageDialog appears and the pager is never given an
        // adapter, so no tabs are shown.
        assertNull(((ViewPager) unverified.get().findViewById(R.id.viewpager)).getAdapter());

        signIn("C0001", "Y");
        ActivityController<ContractActivity> controller = Robolectric.buildActivity(ContractActivity.class).setup();
        ContractActivity activity = controller.get();
        AllContractFragment all = tab(activity, AllContractFragment.class, 2);
        String rows = AppTestSupport.texts(all.getRecyclerView());
        assertTrue(rows.contains("代理记账服务合同（2027年度）\n待签署") && rows.contains("已签署"));

        // the contract changed since the list was loaded: the state check refuses it
        String seen = contract("EC001").getString("updatets");
        // Moving the server's update time past the one the list loaded makes the state check
        // refuse the contract; the old value is restored before the retry.
        contract("EC001").put("updatets", "2026-12-02 08:00:00");
        all.getRecyclerView().getChildAt(1).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        contract("EC001").put("updatets", seen);
        all.getRecyclerView().getChildAt(1).performClick();
        QueRenActivity confirm = AppTestSupport.launchNext(QueRenActivity.class);
        WebView web = confirm.findViewById(R.id.html_web);
        // The confirm page loads its HTML through loadDataWithBaseURL, so the test waits for that
        // call and then checks that the HTML names the contract's party.
        AppTestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("北京星河商贸有限公司"));

        confirm.findViewById(R.id.queren_but).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignConfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.sv_dialog_confirm).performClick();
        AppTestSupport.waitFor(confirm::isFinishing);
        assertEquals("签署成功", ShadowToast.getTextOfLatestToast());
        // Status 3 is the signed state, and the seal used is the default seal at the time this
        // test runs.
        assertEquals(3, contract("EC001").getInt("istatus"));
        assertEquals("SL001", contract("EC001").getString("pk_seal"));

        // back on the list, the signed tab has it; a signed contract opens as its PDF
        controller.pause().resume();
        SignContractFragment signed = tab(activity, SignContractFragment.class, 2);
        signed.getRecyclerView().getChildAt(1).performClick();
        QueRenActivity pdf = AppTestSupport.launchNext(QueRenActivity.class);
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pdfView).getVisibility());
        // Same reflective wait as in OfficeTest: the private task must exist and be FINISHED.
        java.lang.reflect.Field task = QueRenActivity.class.getDeclaredField("loadTask");
        task.setAccessible(true);
        // the server's PDF arrives and is decoded; pdfium itself can't run here
        AppTestSupport.waitFor(() -> {
            try {
                return task.get(pdf) != null && ((AsyncTask<?, ?, ?>) task.get(pdf)).getStatus() == AsyncTask.Status.FINISHED;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void confirmWithoutSealIsRefused() throws Exception {
        signIn("C0002", "Y");
        // Opens the confirm screen directly, with f set to 2 and the contract id EC003 as extras,
        // for a company with no seal.
        Intent intent = new Intent().putExtra("f", 2).putExtra("extra", "EC003");
        QueRenActivity confirm = Robolectric.buildActivity(QueRenActivity.class, intent).setup().get();
        confirm.findViewById(R.id.queren_but).performClick();
        AppTestSupport.waitFor(() -> "请先在签章管理中上传签章".equals(ShadowToast.getTextOfLatestToast()));
        // The refused contract keeps status 2 on the server.
        assertEquals(2, contract("EC003").getInt("istatus"));
    }

    @Test
    public void pickASealAndUploadASignature() throws Exception {
        // With the flag N, this test shows that the seal list and signature pad are reached
        // without realname verification.
        signIn("C0001", "N");
        ContractActivity activity = Robolectric.buildActivity(ContractActivity.class).setup().get();
        activity.findViewById(R.id.tv_right).performClick();
        QianZhangListActivity seals = AppTestSupport.launchNext(QianZhangListActivity.class);
        RecyclerView list = seals.findViewById(R.id.qianz_recyclerview);
        // Seals arrive from the server, so the test waits for at least three before laying the
        // list out.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(AppTestSupport.texts(list).contains("合同专用章\n设为使用"));
        // Making the third row the default must clear the flag on the seal that held it before,
        // SL001.
        list.getChildAt(2).performClick();
        AppTestSupport.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Y", AppTestSupport.SERVER.store.find("seals", "pk_seal", "SL002").getString("isdefault"));
        assertEquals("N", AppTestSupport.SERVER.store.find("seals", "pk_seal", "SL001").getString("isdefault"));

        MakeQianMingActivity pad = Robolectric.buildActivity(MakeQianMingActivity.class).setup().get();
        AppTestSupport.idle(1000);
        pad.findViewById(R.id.btn_upload_start).performClick();
        // Uploading an empty pad is refused with a toast and starts nothing.
        assertEquals("您没有签名~", ShadowToast.getTextOfLatestToast());
        View view = pad.findViewById(R.id.linePathView);
        // One stroke from (10,10) to (60,40), with event times 0, 10 and 20, is enough for the pad
        // to count as signed.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
        AppTestSupport.idle(1000);
        pad.findViewById(R.id.btn_upload_start).performClick();
        Intent[] next = new Intent[1];
        // the permission screen that the pad asked for first is passed over
        AppTestSupport.waitFor(() -> (next[0] = AppTestSupport.nextStarted()) != null
                && next[0].getComponent().getClassName().equals(ShangChuanActivity.class.getName()));
        // f set to 1 tells the result screen what kind of upload this was.
        assertEquals(1, next[0].getIntExtra("f", 0));
        ShangChuanActivity result = Robolectric.buildActivity(ShangChuanActivity.class, next[0]).setup().get();
        assertTrue(AppTestSupport.texts(result.getWindow().getDecorView()).contains("上传成功"));
        // The new seal record is named from the user's realname followed by a fixed suffix.
        assertEquals("王明的签名", AppTestSupport.SERVER.store.find("seals", "pk_seal", "SL003").getString("vname"));
    }
}
