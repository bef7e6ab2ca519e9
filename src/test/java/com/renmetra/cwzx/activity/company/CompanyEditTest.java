package com.renmetra.cwzx.activity.company;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.org.OrgEvaluateActivity;
import com.renmetra.cwzx.activity.index.org.OrgEvaluateNewActivity;
import com.renmetra.cwzx.publicmodel.SplashActivity;
import com.renmetra.cwzx.publicmodel.enterprise.ChooseAddressActivity;
import com.renmetra.cwzx.publicmodel.enterprise.modify.ModifyCorpTypeActivity;
import com.renmetra.cwzx.publicmodel.enterprise.modify.ModifyEnterpriseActivity;
import com.renmetra.cwzx.util.SpUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Editing the company's data (name, nature, address) and rating its agency (the newer and the older screen). */
@RunWith(RobolectricTestRunner.class)
public class CompanyEditTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    @Test
    public void theAdminRenamesTheCompany() throws Exception {
        CompanySession.login("13800000000", "C0001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyEnterpriseActivity.class).putExtra("flag", 1);
        ModifyEnterpriseActivity screen = Robolectric.buildActivity(ModifyEnterpriseActivity.class, intent).setup().get();
        EditText edit = screen.findViewById(R.id.enterpriseEdit);
        assertEquals("北京星河商贸有限公司", edit.getText().toString());

        edit.setText("  ");
        screen.findViewById(R.id.saveBtn).performClick();
        assertEquals("请输入信息", ShadowToast.getTextOfLatestToast());

        edit.setText("北京星河国际商贸有限公司");
        screen.findViewById(R.id.saveBtn).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("北京星河国际商贸有限公司", SpUtil.getCompanyName());
        assertEquals("北京星河国际商贸有限公司",
                AppTestSupport.SERVER.store.find("companies", "corp", "C0001").getString("cname"));
    }

    @Test
    public void theAddressIsPickedFromTheAreaData() throws Exception {
        // the first start imports the area data once the privacy terms are agreed
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agree_btn).performClick();
        CompanySession.login("13800000000", "C0002");
        ChooseAddressActivity screen = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.cityareaListView);
        AppTestSupport.waitFor(() -> {
            screen.findViewById(R.id.main_province).performClick();
            return list.getAdapter() != null && list.getAdapter().getCount() == 5;
        });
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        for (String name : new String[]{"北京市", "北京市", "海淀区"}) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (AppTestSupport.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                    list.performItemClick(null, i, 0);
                    break;
                }
            }
        }
        screen.findViewById(R.id.tv_commit).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("北京市 北京市 海淀区", AppTestSupport.SERVER.store.data.getJSONObject("companyInfo")
                .getJSONObject("C0002").getString("area"));
    }

    @Test
    public void theCompanyNatureIsChosenFromTheList() throws Exception {
        CompanySession.login("13800000000", "C0002");
        ModifyCorpTypeActivity screen = Robolectric.buildActivity(ModifyCorpTypeActivity.class).setup().get();
        screen.findViewById(R.id.saveBtn).performClick();
        assertEquals("请选择公司性质", ShadowToast.getTextOfLatestToast());

        ListView list = screen.findViewById(R.id.corpTypeListView);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        screen.findViewById(R.id.saveBtn).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        assertEquals("小规模纳税人", AppTestSupport.SERVER.store.find("companies", "corp", "C0002").getString("chargedept"));
    }

    @Test
    public void theAgencyIsRatedOnAllFourPoints() throws Exception {
        CompanySession.login("13900000000", "C0003");
        OrgEvaluateNewActivity screen = Robolectric.buildActivity(OrgEvaluateNewActivity.class).setup().get();
        screen.findViewById(R.id.rightBtn).performClick();
        assertEquals("请为总体评价打分", ShadowToast.getTextOfLatestToast());

        int[] bars = {R.id.orgRatingBar1, R.id.orgRatingBar2, R.id.orgRatingBar3, R.id.orgRatingBar4};
        for (int i = 0; i < bars.length; i++) {
            ((RatingBar) screen.findViewById(bars[i])).setRating(5 - i);
        }
        ((EditText) screen.findViewById(R.id.evaluateEdit)).setText("报税很及时");
        AppTestSupport.idle(100);
        screen.findViewById(R.id.rightBtn).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        JSONArray ratings = AppTestSupport.SERVER.store.array("orgRatings");
        JSONObject rating = ratings.getJSONObject(ratings.length() - 1);
        assertEquals("O0002", rating.getString("pk_svorg"));
        assertEquals(2, rating.getInt("jsx"));
        assertTrue(rating.getString("message").contains("及时"));
    }

    @Test
    public void theOlderRatingAsksWhyForALowScore() throws Exception {
        CompanySession.login("13900000000", "C0003");
        OrgEvaluateActivity screen = Robolectric.buildActivity(OrgEvaluateActivity.class).setup().get();
        ((RatingBar) screen.findViewById(R.id.orgEvaluateRatingBar)).setRating(2);
        ((EditText) screen.findViewById(R.id.evaluateEditText)).setText("报税晚了");
        screen.findViewById(R.id.rightBtn).performClick();
        assertEquals("选择差评原因", ShadowToast.getTextOfLatestToast());

        ((android.widget.CheckBox) screen.findViewById(R.id.checkBox2)).setChecked(true);
        screen.findViewById(R.id.rightBtn).performClick();
        AppTestSupport.waitFor(screen::isFinishing);
        JSONArray ratings = AppTestSupport.SERVER.store.array("orgRatings");
        assertEquals("服务不及时;", ratings.getJSONObject(ratings.length() - 1).getString("des"));
        assertEquals(2, ratings.getJSONObject(ratings.length() - 1).getInt("ztpj"));
    }
}
