/*
 * Lists bill reversal records for one year and opens the detail of a tapped record. currentDate
 * starts as the current year formatted by DateFormats.YEAR_FORMAT, is shown in the time button,
 * and is sent with every BillRevListRequest. Picking another year in YearPickerDialog replaces it
 * and reloads; pull-to-refresh and load-more are turned off, so only that choice and onRetry
 * reload. showList and showEmpty5 are the public ways to fill the screen.
 */
package com.renmetra.cwzx.activity.index.reverse_bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.reverse_bill.dao.BillRevDao;
import com.renmetra.cwzx.activity.index.reverse_bill.request.BillRevListRequest;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.AnalyticsUtil;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.util.dialog.YearPickerDialog;
import com.renmetra.cwzx.view.PullRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Date;
import java.util.List;

public class BillReverseListActivity extends AbsBaseActivity {

  @BindView(R.id.titleTv) TextView titleTv;
  @BindView(R.id.time_selectBtn) TextView timeTv;
  @BindView(R.id.pullRefreshListView) PullRefreshListView pullRefreshListView;
  @BindView(R.id.billReverseLayout) LinearLayout billReverseLayout;
  /**
   * Holds the selected year as text; selectYear parses it with Integer.valueOf, so it must stay a
   * plain integer string or that call throws NumberFormatException.
   */
  public String currentDate;

  @OnClick(R.id.time_selectBtn) void selectYear() {
    new YearPickerDialog(this, Integer.valueOf(currentDate)).setYearPickerListener(
        new YearPickerDialog.YearPickerListener() {
          @Override public void onYearSelected(String choseYear) {
            // The new year is stored before loadList so the request carries it.
            currentDate = choseYear;
            timeTv.setText(choseYear);
            loadList();
          }

          // Cancelling keeps the current year and list as they are.
          @Override public void onCancel() {
          }
        });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    currentDate = DateFormats.YEAR_FORMAT.format(new Date());
    timeTv.setText(currentDate);
    titleTv.setText(R.string.bill_reverse_str);
    AnalyticsUtil.onEvent("pjjj_click_");
    // With both off, the list changes only through loadList.
    pullRefreshListView.setCanRefresh(false);
    pullRefreshListView.setCanLoadMore(false);
    loadList();
  }

  @Override public View getStatusTargetView() {
    return billReverseLayout;
  }

  private void loadList() {
    // Sends whatever year currentDate holds at call time.
    RequestManager.getInstance().execute(this, new BillRevListRequest(this, currentDate));
  }

  public void showList(List<BillRevDao> list) {
    // A new adapter per result replaces the previous rows; showContent then leaves any empty or
    // error state.
    ReverseAdapter adapter = new ReverseAdapter(list);
    pullRefreshListView.setAdapter(adapter);
    showContent();
  }

  public void showEmpty5() {
    showStatusWithMessage(R.mipmap.report_no_data_, getString(R.string.no_billrev_data_str));
    showEmpty();
  }

  @Override public void onRetry() {
    loadList();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_bill_reverse_list;
  }

  /**
   * Holds the given list reference; getItemId is simply the position.
   */
  class ReverseAdapter extends BaseAdapter {
    List<BillRevDao> items;

    public ReverseAdapter(List<BillRevDao> items) {
      this.items = items;
    }

    @Override public int getCount() {
      return items.size();
    }

    @Override public Object getItem(int position) {
      return items.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      View v;
      ViewHolder holder;
      // Recycled rows reuse the ViewHolder from the tag, so each visual property below is set on
      // both branches of the prop check.
      if (convertView == null) {
        holder = new ViewHolder();
        v = ResourceUtils.inflate(R.layout.item_bill_list_);
        holder.circleLayout = (RelativeLayout) v.findViewById(R.id.circleRelayout);
        holder.titleTv = (TextView) v.findViewById(R.id.title_tv);
        holder.dateTv = (TextView) v.findViewById(R.id.date_tv);
        holder.monthTv = (TextView) v.findViewById(R.id.jjMonthTv);
        v.setTag(holder);
      } else {
        v = convertView;
        holder = (ViewHolder) convertView.getTag();
      }

      final BillRevDao dao = items.get(position);
      // prop 0 gives circle_shape_e52d43 and hides the date with INVISIBLE, which keeps its space;
      // any other prop gives circle_shape_2d72e5 and shows the date.
      if (dao.getProp() == 0) {
        holder.circleLayout.setBackgroundResource(R.drawable.circle_shape_e52d43);
        holder.dateTv.setVisibility(View.INVISIBLE);
      } else {
        holder.circleLayout.setBackgroundResource(R.drawable.circle_shape_2d72e5);
        holder.dateTv.setVisibility(View.VISIBLE);
      }

      // Appending "" turns the month into text; an int passed to setText would be taken as a
      // string resource id.
      holder.monthTv.setText(dao.getMonth() + "");
      holder.titleTv.setText(dao.getCstatus());
      holder.dateTv.setText(dao.getSdate());

      // A new listener is set on every bind so a recycled row opens the record it currently shows;
      // rows with an empty id do nothing but are still reported to analytics.
      v.setOnClickListener(v1 -> {
        if (TextUtils.isEmpty(dao.getId())) {
          SensorsDataAutoTrackHelper.trackViewOnClick(v1);
          return;
        }
        BillReverseDetailActivity.start(BillReverseListActivity.this, dao.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v1);
      });
      return v;
    }

    class ViewHolder {
      private RelativeLayout circleLayout;
      private TextView titleTv;
      private TextView dateTv;
      private TextView monthTv;
    }
  }
}
