/*
 * Lists a copy of the given EntListDao items, each row showing the company name and a check mark.
 * The selection is stored only on ChooseCompanyActivity.selectedEntId, so the activity and the
 * adapter always agree. A tap writes the id there and redraws, and each row compares its own id
 * with that field.
 */
package com.renmetra.cwzx.publicmodel.login.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.publicmodel.login.ChooseCompanyActivity;
import com.renmetra.cwzx.publicmodel.login.dao.EntListDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The companies of a platform login; a tap marks one as the screen's chosen company.
 */
public class ChooseCompanyAdapter extends BaseAdapter {

    private final ChooseCompanyActivity activity;
    private final List<EntListDao> items = new ArrayList<>();

    public ChooseCompanyAdapter(ChooseCompanyActivity activity) {
        this.activity = activity;
    }

    /**
     * A null list clears the rows; the entries are copied, so the caller's list is not kept.
     */
    public void setData(List<EntListDao> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EntListDao getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is built on every call, so each click listener is always bound to this
        // position's item.
        View view = activity.getLayoutInflater().inflate(R.layout.choose_account_item, parent, false);
        final EntListDao item = items.get(position);
        ((TextView) view.findViewById(R.id.choose_account_item_name)).setText(item.getEntName());
        view.findViewById(R.id.choose_account_item_check).setSelected(item.getId() == activity.selectedEntId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectedEntId = item.getId();
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
