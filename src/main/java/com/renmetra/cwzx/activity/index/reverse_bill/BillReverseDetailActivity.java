/*
 * Shows the detail of one reversed bill record identified by the "id" extra. onCreate finishes at
 * once when the id is missing or empty; otherwise it queues a BillRevDetailRequest through
 * RequestManager, and onRetry repeats that same request. The public show methods fill the summary
 * text views, attach a DetailAdapter to the list or switch to the empty state.
 */
package com.renmetra.cwzx.activity.index.reverse_bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.reverse_bill.dao.BillRevDao;
import com.renmetra.cwzx.activity.index.reverse_bill.request.BillRevDetailRequest;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.ResourceUtils;
import com.renmetra.cwzx.view.LListView;

import java.util.List;

public class BillReverseDetailActivity extends AbsBaseActivity {

  @BindView(R.id.detailLayout) LinearLayout detailLayout;
  @BindView(R.id.titleTv) TextView titleTv;
  @BindView(R.id.billInfoQjTv) TextView billInfoQjTv;
  @BindView(R.id.billInfoCountsTv) TextView billInfoCountsTv;
  @BindView(R.id.billInfoTotalMoneyTv) TextView billInfoTotalMoneyTv;
  @BindView(R.id.lListView) LListView mListView;
  @BindView(R.id.billRevScrollView) ScrollView billRevScrollView;
  @BindView(R.id.billRevDetailLayout) LinearLayout billRevDetailLayout;

  private String billId;

  /**
   * Returns billRevDetailLayout as the view the base class's status display works on.
   */
  @Override public View getStatusTargetView() {
    return billRevDetailLayout;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The bound views are used right after super.onCreate, so binding must already have happened
    // inside it.
    super.onCreate(savedInstanceState);
    billId = getIntent().getStringExtra("id");
    // TextUtils.isEmpty covers both a missing extra (null) and an empty string; the return keeps
    // the title and request from running on a finishing activity.
    if (TextUtils.isEmpty(billId)) {
      finish();
      return;
    }
    titleTv.setText(R.string.bill_reverse_detail_str);
    loadDetail();
  }

  private void loadDetail() {
    RequestManager.getInstance().execute(this, new BillRevDetailRequest(this, billId));
  }

  /**
   * Builds a new adapter on each call instead of updating an earlier one.
   */
  public void showDetailList(List<BillRevDao> list) {
    DetailAdapter adapter = new DetailAdapter(list);
    mListView.setAdapter(adapter);
    billInfoQjTv.setFocusable(true);
    billInfoQjTv.setFocusableInTouchMode(true);
    billInfoQjTv.requestFocus();
  }

  public void showSummary(String sdate, String bypjzs, String bypjje) {
    billInfoQjTv.setText(sdate);
    billInfoCountsTv.setText(bypjzs);
    // Only the total money goes through formatMoney; the period and count are shown as received.
    billInfoTotalMoneyTv.setText(ResourceUtils.formatMoney(bypjje));
  }

  public void showEmpty4() {
    // Icon and message are set before showEmpty switches to the empty status.
    showStatusWithMessage(R.mipmap.report_no_data_, getString(R.string.no_billrev_data_str));
    showEmpty();
  }

  @Override public void onRetry() {
    loadDetail();
  }

  /**
   * The id is read back in onCreate under the same "id" key.
   */
  public static void start(Context context, String id) {
    Intent intent = new Intent(context, BillReverseDetailActivity.class);
    intent.putExtra("id", id);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_bill_reverse_detail;
  }

  /**
   * Holds the given list reference; getItemId is simply the position.
   */
  class DetailAdapter extends BaseAdapter {

    private List<BillRevDao> items;

    public DetailAdapter(List<BillRevDao> items) {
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
      ViewHolder holder;
      View v;
      // A fresh row inflates item_bill_detail_list and keeps its four text views in a ViewHolder
      // tag; a recycled row reuses that holder, so every field is reset below.
      if (convertView == null) {
        holder = new ViewHolder();
        v = ResourceUtils.inflate(R.layout.item_bill_detail_list);
        holder.typeNameTv = (TextView) v.findViewById(R.id.billTypeNameTv);
        holder.countsTv = (TextView) v.findViewById(R.id.billTypeCountsTv);
        holder.moneyTv = (TextView) v.findViewById(R.id.billTypeMoneyTv);
        holder.remarksTv = (TextView) v.findViewById(R.id.billTypeRemarksTv);
        v.setTag(holder);
      } else {
        v = convertView;
        holder = (ViewHolder) convertView.getTag();
      }
      BillRevDao dao = items.get(position);
      holder.typeNameTv.setText(dao.getPjname());
      // A count of 3 reads "x 3".
      holder.countsTv.setText("x " + dao.getBypjzs());
      holder.moneyTv.setText(ResourceUtils.formatMoney(dao.getBypjje()));
      holder.remarksTv.setText(dao.getBeizhu());
      return v;
    }

    class ViewHolder {
      TextView typeNameTv, countsTv, moneyTv, remarksTv;
    }
  }
}
