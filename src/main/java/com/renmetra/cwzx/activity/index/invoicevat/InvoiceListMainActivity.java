/*
 * Shows this month's VAT invoices of the chosen kind and lets the user open the full paged list.
 * initViews fixes the period from today's date, wires the row click and the kind switch, and
 * starts the first load. Each load shows the loading state and sends an InvoiceMainListRequest.
 * Its reply comes back through showInvoices, or through an error state that onRetry reloads.
 */
package com.renmetra.cwzx.activity.index.invoicevat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.invoicevat.request.InvoiceMainListRequest;
import com.renmetra.cwzx.base.AbsBaseActivity;
import com.renmetra.cwzx.http.RequestManager;
import com.renmetra.cwzx.util.DateFormats;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The company's VAT invoices of this month, output ("0") or input ("1").
 * A row opens the paged list of that kind and month.
 */
public class InvoiceListMainActivity extends AbsBaseActivity {

    /**
     * These values go to the server as the fpjcx parameter and are passed on to the paged list
     * screen.
     */
    public static final String TYPE_OUTPUT = "0";
    public static final String TYPE_INPUT = "1";

    private ListView listView;
    /**
     * Set once in initViews, so a screen left open across a month end keeps the old month.
     */
    private String period;
    /**
     * Starts as output; only the radio listener changes it.
     */
    private String type = TYPE_OUTPUT;

    @Override
    public int getLayoutId() {
        return R.layout.index_activity_invoice_list_main;
    }

    @Override
    public View getStatusTargetView() {
        return findViewById(R.id.invoiceListView);
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.titleTextView)).setText(R.string.index_vat_invoice_str);
        period = DateFormats.dateFormat.format(new Date());
        ((TextView) findViewById(R.id.invoicePeriodTv)).setText(period);
        listView = (ListView) findViewById(R.id.invoiceListView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row opens the same list, for the current kind and period; the tapped
                // position is not used.
                InvoiceListActivity.Companion.toStart(InvoiceListMainActivity.this, type, period);
            }
        });
        RadioGroup typeGroup = (RadioGroup) findViewById(R.id.invoiceTypeGroup);
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked button other than the input one counts as output, and every switch
                // reloads the list.
                type = checkedId == R.id.invoiceInputRb ? TYPE_INPUT : TYPE_OUTPUT;
                loadInvoices();
            }
        });
        loadInvoices();
    }

    @Override
    public void onRetry() {
        loadInvoices();
    }

    private void loadInvoices() {
        showLoading();
        RequestManager.getInstance().execute(this, new InvoiceMainListRequest(this, type, period));
    }

    /** Rows of {fphm, kprq, jshj, khmc}. */
    public void showInvoices(List<Map<String, String>> invoices) {
        // An empty reply shows the empty state instead of an empty list.
        if (invoices.isEmpty()) {
            showEmpty();
            return;
        }
        // The keys and view ids pair up in order, so khmc fills the name view and jshj fills the
        // money view, shown unformatted.
        listView.setAdapter(new SimpleAdapter(this, invoices, R.layout.index_item_vat_invoice,
                new String[]{"khmc", "fphm", "kprq", "jshj"},
                new int[]{R.id.invoiceNameTv, R.id.invoiceNumberTv, R.id.invoiceDateTv, R.id.invoiceMoneyTv}));
        showContent();
    }
}
