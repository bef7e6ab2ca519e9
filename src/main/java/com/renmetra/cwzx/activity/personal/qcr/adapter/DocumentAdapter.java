/*
 * Feeds an AdapterView with one row per DocumentsBean. getView reuses or inflates
 * item_office_document and fills in the name, the creation time and a signed or unsigned label.
 * setDocuments swaps in a whole new list and calls notifyDataSetChanged, so the widget asks
 * getCount and getView again.
 */
package com.renmetra.cwzx.activity.personal.qcr.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.personal.qcr.bean.DocumentsBean;
import com.renmetra.cwzx.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/** The rows of the document list: name, date, signed or not. */
public class DocumentAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before any data arrives. setDocuments replaces this
     * reference rather than copying the list, and a null list would make getCount throw.
     */
    public List<DocumentsBean> documents = new ArrayList<>();
    private final Activity activity;

    public DocumentAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setDocuments(List<DocumentsBean> documents) {
        this.documents = documents;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return documents.size();
    }

    @Override
    public Object getItem(int position) {
        return documents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is and only a null one is inflated. Every field
        // below must therefore be set on each call, to overwrite the previous row's text.
        View view = convertView == null ? ResourceUtils.inflate(R.layout.item_office_document) : convertView;
        // State "1" shows the signed label. Any other value, including null, shows unsigned,
        // because "1".equals(null) is false.
        DocumentsBean document = documents.get(position);
        ((TextView) view.findViewById(R.id.office_document_name)).setText(document.getName());
        ((TextView) view.findViewById(R.id.office_document_time)).setText(document.getCreatetime());
        ((TextView) view.findViewById(R.id.office_document_state)).setText("1".equals(document.getState())
                ? R.string.messages_office_signed : R.string.messages_office_unsigned);
        return view;
    }
}
