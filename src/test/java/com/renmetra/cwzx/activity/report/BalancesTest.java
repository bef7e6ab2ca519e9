package com.renmetra.cwzx.activity.report;

import org.junit.Rule;
import org.junit.rules.TestRule;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renmetra.cwzx.AppTestSupport;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.report.yeb.YuEReportActivity;
import com.renmetra.cwzx.activity.report.yeb.detail.ZyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 42: the balance tables of the current month, and one person's monthly balances. */
@RunWith(RobolectricTestRunner.class)
public class BalancesTest {

    @Rule
    public final TestRule quietEnd = AppTestSupport.quietEnd();

    static {
        AppTestSupport.ensureServer();
    }

    /** The row at the adapter position (the refresh header is position 0), bound afresh. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void suppliersThenStaffBalances() {
        ReportSession.signIn();
        YuEReportActivity screen = Robolectric.buildActivity(YuEReportActivity.class).setup().get();
        AppTestSupport.waitFor(() -> screen.getGysFragment().getView() != null
                && "20000.00".equals(((TextView) screen.getGysFragment().getView()
                .findViewById(R.id.topViewTotalMoneyTextView)).getText().toString()));
        RecyclerView suppliers = screen.getGysFragment().getView().findViewById(R.id.report_fragment_recycleView);
        String first = ReportSession.texts(row(suppliers, 1).itemView);
        assertTrue(first, first.startsWith("江南农产品批发\n期初余额\n12000.00 贷\n本期发生\n借 0.00  贷 0.00\n"));

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppTestSupport.waitFor(() -> screen.getZyFragment().dataList.size() == 2);
        RecyclerView staff = screen.getZyFragment().getView().findViewById(R.id.recyclerview);
        row(staff, 2).itemView.performClick();
        ZyDetailActivity detail = AppTestSupport.launchNext(ZyDetailActivity.class);
        assertEquals("刘洋", ((TextView) detail.findViewById(R.id.zyNameTv)).getText().toString());
        assertEquals("300.00", ((TextView) detail.findViewById(R.id.zy_jTv)).getText().toString());
        assertEquals(Integer.parseInt(ReportSession.thisMonth().substring(5)),
                ((android.widget.ListView) detail.findViewById(R.id.zyDetailList)).getAdapter().getCount());
    }
}
