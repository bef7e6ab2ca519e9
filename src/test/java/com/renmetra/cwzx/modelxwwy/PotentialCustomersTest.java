package com.renmetra.cwzx.modelxwwy;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.CommonUserListActivity;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.CustomerAddActivity;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.CustomerFollowActivity;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.CustomerInfoActivity;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.HideCustomerListActivity;
import com.renmetra.cwzx.modelxwwy.potentialcustomer.ui.HideCustomerSearchListActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The potential customers' list and its search, adding one (with a follower picked) and following one up. */
@RunWith(RobolectricTestRunner.class)
public class PotentialCustomersTest {

    static {
        AppTestSupport.ensureServer();
    }

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    private static TextView text(View root, String text) {
        return StaffTestSupport.findText(root, text);
    }

    @Test
    public void listSearchAndAddACustomer() throws Exception {
        StaffTestSupport.signIn();
        HideCustomerListActivity list = Robolectric.buildActivity(HideCustomerListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> text(root, "杭州青木餐饮管理有限公司") != null && text(root, "温州瓯江五金厂") != null);

        list.findViewById(R.id.add_customer_imageV).performClick();
        CustomerAddActivity add = AppTestSupport.launchNext(CustomerAddActivity.class);
        assertEquals("王明", ((TextView) add.findViewById(R.id.follower_tv)).getText().toString());
        add.findViewById(R.id.rightBtn).performClick();
        assertEquals("请输入客户名称", ShadowToast.getTextOfLatestToast());
        AppTestSupport.idle(20);

        add.findViewById(R.id.follower_layout).performClick();
        CommonUserListActivity users = AppTestSupport.launchNext(CommonUserListActivity.class);
        View userRoot = users.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> text(userRoot, "陈晓") != null);
        ((View) text(userRoot, "陈晓").getParent()).performClick();
        AppTestSupport.idle(20);
        assertTrue(users.isFinishing());
        assertEquals("陈晓", ((TextView) add.findViewById(R.id.follower_tv)).getText().toString());

        ((EditText) add.findViewById(R.id.customer_name_editText)).setText("台州海川电子有限公司");
        ((EditText) add.findViewById(R.id.customer_mobile_editText)).setText("13512340009");
        ((EditText) add.findViewById(R.id.customer_require_editText)).setText("代理记账");
        add.findViewById(R.id.rightBtn).performClick();
        AppTestSupport.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor(() -> text(root, "台州海川电子有限公司") != null);
        synchronized (AppTestSupport.SERVER.store) {
            JSONObject added = AppTestSupport.SERVER.store.data.getJSONObject("potential").getJSONArray("customers").getJSONObject(3);
            assertEquals("E3001", added.getString("fluser"));
        }

        list.findViewById(R.id.search_layout).performClick();
        HideCustomerSearchListActivity search = AppTestSupport.launchNext(HideCustomerSearchListActivity.class);
        EditText key = search.findViewById(R.id.et_customer_search);
        key.setText("宁波");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> text(found, "宁波远航物流有限公司") != null);
        assertNull(text(found, "杭州青木餐饮管理有限公司"));
        search.finish();
    }

    @Test
    public void followUpShowsInTheCustomersRecord() throws Exception {
        StaffTestSupport.signIn();
        HideCustomerListActivity list = Robolectric.buildActivity(HideCustomerListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> text(root, "杭州青木餐饮管理有限公司") != null);
        ((View) text(root, "杭州青木餐饮管理有限公司").getParent().getParent()).performClick();
        CustomerInfoActivity info = AppTestSupport.launchNext(CustomerInfoActivity.class);
        View infoRoot = info.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> text(infoRoot, "电话沟通，月底前签约") != null);
        assertEquals("跟进中", ((TextView) info.findViewById(R.id.customer_status_tv)).getText().toString());
        assertEquals("qm@example.com", ((EditText) info.findViewById(R.id.customer_email_editText)).getText().toString());

        info.findViewById(R.id.rightBtn).performClick();
        CustomerFollowActivity follow = AppTestSupport.launchNext(CustomerFollowActivity.class);
        assertEquals("陈晓", ((TextView) follow.findViewById(R.id.next_follower_tv)).getText().toString());
        follow.findViewById(R.id.save_customerinfo_btn).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        AppTestSupport.idle(20);
        ((EditText) follow.findViewById(R.id.follow_reback_edit)).setText("已面谈，同意签约");
        follow.findViewById(R.id.turn_customer_layout).performClick();
        AppTestSupport.idle(20);
        follow.findViewById(R.id.rb_company_native_type0).performClick();
        AppTestSupport.idle(20);
        follow.findViewById(R.id.save_customerinfo_btn).performClick();
        AppTestSupport.waitFor(follow::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor(() -> text(infoRoot, "已面谈，同意签约") != null);
        assertEquals("已转为客户", ((TextView) info.findViewById(R.id.customer_status_tv)).getText().toString());
        assertTrue(!info.findViewById(R.id.rightBtn).isEnabled());
        synchronized (AppTestSupport.SERVER.store) {
            assertEquals("11", AppTestSupport.SERVER.store.data.getJSONObject("potential").getJSONArray("customers")
                    .getJSONObject(0).getString("companynature"));
        }
    }
}
