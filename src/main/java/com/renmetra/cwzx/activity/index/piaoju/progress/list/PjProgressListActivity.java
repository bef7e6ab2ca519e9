package com.renmetra.cwzx.activity.index.piaoju.progress.list;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.piaoju.dao.EventProgressTimePicker;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.event.EventBusHelper;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.view.wheel.TimePopupWindow;

import java.util.Date;

/**
 * description：票据处理状态
 */

public class PjProgressListActivity extends AbsBaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightBtn)
    TextView selectDateBtn;
    @BindView(R.id.fl_progress_container)
    FrameLayout flProgressContainer;

    private Integer selectedYearMonth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pj_progress_new;
    }

    @Override
    public void initViews() {
        titleTv.setText("财务进度");
        selectDateBtn.setText("日期");
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_progress_container, new PjProgressListFragment()).commit();
        selectedYearMonth = Integer.valueOf(DateFormats.yearFormat.format(new Date()));
    }

    @OnClick(R.id.rightBtn)
    public void onClick(View view) {
        TimePopupWindow pvTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH);
        pvTime.setYearRange(2000, selectedYearMonth);
        pvTime.showAtLocation(flProgressContainer, Gravity.BOTTOM, 0, 0);
        pvTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String date) {
                // 将选中的日期传递给票据列表，进行查询
                // 默认使用string，直接传递到后台
                EventBusHelper.post(new EventProgressTimePicker(date));
            }
        });
    }
}
