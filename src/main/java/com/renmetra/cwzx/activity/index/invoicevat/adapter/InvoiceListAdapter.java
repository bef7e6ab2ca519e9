/*
 * Feeds a RecyclerView with VAT invoice rows and opens the detail screen of the tapped one. The
 * adapter keeps the list it is given rather than a copy. Whoever owns that list therefore changes
 * what getItemCount and onBindViewHolder see, and must notify the adapter after a change. The
 * fpjcx given at construction is passed unchanged to every detail screen it opens.
 */
package com.renmetra.cwzx.activity.index.invoicevat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.invoicevat.InvoiceDetailActivity;
import com.renmetra.cwzx.activity.index.invoicevat.dao.InvoiceVATTypeListDao;
import com.renmetra.cwzx.util.ResourceUtils;

import java.util.List;

/** The VAT invoice rows; a row opens the invoice's detail. */
public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.Holder> {

    private final Context context;
    private final List<InvoiceVATTypeListDao> list;
    /**
     * The same value for every row; it is passed to InvoiceDetailActivity together with the row's
     * id.
     */
    private final String fpjcx;

    public InvoiceListAdapter(Context context, List<InvoiceVATTypeListDao> list, String fpjcx) {
        this.context = context;
        this.list = list;
        this.fpjcx = fpjcx;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.index_item_vat_invoice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final InvoiceVATTypeListDao item = list.get(position);
        holder.name.setText(item.khmc);
        holder.number.setText(item.fphm);
        holder.date.setText(item.kprq);
        // Only the amount is formatted; the other three fields are shown as they come.
        holder.money.setText(ResourceUtils.formatAmount(item.jshj));
        // A new listener is set on each bind so that a reused row opens the invoice it now shows,
        // not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceDetailActivity.Companion.toStart(context, item.id, fpjcx);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four text views once per row view, so binding does not search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;
        final TextView date;
        final TextView money;

        Holder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.invoiceNameTv);
            number = (TextView) view.findViewById(R.id.invoiceNumberTv);
            date = (TextView) view.findViewById(R.id.invoiceDateTv);
            money = (TextView) view.findViewById(R.id.invoiceMoneyTv);
        }
    }
}
