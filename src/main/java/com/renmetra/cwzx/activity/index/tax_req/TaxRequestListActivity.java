/*
 * Shows tax figures for one selected year in a pull list whose refresh and load-more gestures are
 * both off, so each load replaces the whole list. The year starts as the current year and can be
 * changed with a year picker, and each change sends a new request through TaxRequestCallback,
 * which is given this activity. The public setTaxStatus, showTaxList and showNoData methods are
 * how a result is shown; setTaxStatus has to run before showTaxList for the adapter flag to match
 * that result.
 */
package com.renmetra.cwzx.activity.index.tax_req;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.tax_req.adapter.TaxRequestAdapter;
import com.renmetra.cwzx.activity.index.tax_req.callback.TaxRequestCallback;
import com.renmetra.cwzx.activity.index.tax_req.dao.TaxRequestDao;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.DateFormats;
import com.renmetra.cwzx.util.log.Logger;
import com.renmetra.cwzx.util.dialog.YearPickerDialog;
import com.renmetra.cwzx.view.PullRefreshListView;

import java.util.Date;
import java.util.List;

public class TaxRequestListActivity extends AbsBaseActivity {

    /**
     * Public and reassigned on each picker selection. loadTaxData passes no year, so whatever
     * builds the request has to read it from here. It must stay a plain integer string because
     * selectYear parses it with Integer.valueOf.
     */
    public String year;

    @BindView(R.id.time_selectBtn)
    TextView timeTv;
    @BindView(R.id.tax_title)
    TextView titleTv;

    private String taxStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tax_req_;
    }

    @Override
    public View getStatusTargetView() {
        return taxLayout;
    }

    @BindView(R.id.taxLayout)
    LinearLayout taxLayout;

    @BindView(R.id.pullRefreshListView)
    public PullRefreshListView mPullRefreshListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        year = DateFormats.YEAR_FORMAT.format(new Date());
        timeTv.setText(year);
        titleTv.setText(R.string.tax_req_str);
        // With both gestures off, the list changes only when a year is chosen.
        mPullRefreshListView.setCanLoadMore(false);
        mPullRefreshListView.setCanRefresh(false);

        loadTaxData();
    }

    @OnClick(R.id.time_selectLayout)
    void selectYear() {

        YearPickerDialog pickerDialog = new YearPickerDialog(this, Integer.valueOf(year));
        pickerDialog.setYearPickerListener(new YearPickerDialog.YearPickerListener() {
            @Override
            public void onYearSelected(String _year) {
                // The field is assigned inside the same expression that updates the label, so it
                // already holds the new year when loadTaxData builds the next request.
                timeTv.setText(year = _year);
                loadTaxData();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void loadTaxData() {
        RequestManager.getInstance().request(this, new TaxRequestCallback(this));
    }

    public void showTaxList(List<TaxRequestDao> lists) {
        // A new adapter is built for each result, so old rows are replaced, not appended.
        // "1".equals keeps a null taxStatus from throwing and gives false.
        mPullRefreshListView.setAdapter(new TaxRequestAdapter(lists, this,"1".equals(taxStatus)));
        showContent();
    }

    public void setTaxStatus(String taxStatus) {
        Logger.log(taxStatus);
        this.taxStatus = taxStatus;
    }

    public void showNoData() {
        showStatusWithMessage(R.mipmap.report_no_data_, getString(R.string.no_taxreqdata_str));
        showEmpty();
    }
}
