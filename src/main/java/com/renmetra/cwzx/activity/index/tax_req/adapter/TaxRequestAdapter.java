/*
 * Adapts a list of monthly tax records to rows whose tax lines are built in code. getView reuses
 * or inflates the row layout and sets the title. It then empties the row's line container and
 * appends one name and value line per tax, in a fixed order. sds is added between grsds and bqld
 * only when showSds is true. A null items list counts as empty.
 */
package com.renmetra.cwzx.activity.index.tax_req.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.tax_req.dao.TaxRequestDao;

import java.util.List;

/**
 * One month's taxes a row: the month, then each tax with its amount and the total. The enterprise
 * income tax line shows only when showSds is set.
 */
public class TaxRequestAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private final List<TaxRequestDao> items;
    private final Activity activity;
    private final boolean showSds;

    public TaxRequestAdapter(List<TaxRequestDao> items, Activity activity, boolean showSds) {
        this.items = items;
        this.activity = activity;
        this.showSds = showSds;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TaxRequestDao getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_tax_request, parent, false);
        }
        TaxRequestDao dao = getItem(position);
        ((TextView) convertView.findViewById(R.id.taxTitleTv)).setText(dao.getTitle());
        LinearLayout lines = (LinearLayout) convertView.findViewById(R.id.taxItemsLayout);
        // A recycled row still holds the previous item's lines, so they are cleared before new
        // ones are added. Without this, lines would pile up on every scroll.
        lines.removeAllViews();
        addLine(lines, R.string.reports_ns_zztax, dao.getZzs());
        addLine(lines, R.string.reports_ns_csmaintax, dao.getCjs());
        addLine(lines, R.string.reports_ns_studytax, dao.getJyffj());
        addLine(lines, R.string.reports_ns_partstudytax, dao.getDfjyf());
        addLine(lines, R.string.reports_tax_grsds, dao.getGrsds());
        // Example: with showSds false a row gets seven lines; with it true, eight, with sds placed
        // just before bqld.
        if (showSds) {
            addLine(lines, R.string.reports_tax_sds, dao.getSds());
        }
        addLine(lines, R.string.reports_tax_bqld, dao.getBqld());
        addLine(lines, R.string.reports_ns_taxsum, dao.getHj());
        return convertView;
    }

    /**
     * Inflates one line with lines as the parent but without attaching it, so its layout params
     * come from the container, and then adds it explicitly. name is a string resource id; value is
     * raw text.
     */
    private void addLine(LinearLayout lines, int name, String value) {
        View line = activity.getLayoutInflater().inflate(R.layout.tax_req_min_item_, lines, false);
        ((TextView) line.findViewById(R.id.reqNameTv)).setText(name);
        ((TextView) line.findViewById(R.id.reqValueTv)).setText(value);
        lines.addView(line);
    }
}
