/*
 * Shows a flat list of ChooseAccountDao rows, in which type "2" items act as non-clickable headers
 * and all others as selectable accounts. The selection lives in selectedId. A tap stores the
 * item's id there, copies it to the host's field (selectedUserId or selectedAccountId, depending
 * on the activity class) and redraws, so rows with the matching id show checked.
 */
package com.renmetra.cwzx.publicmodel.login.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.publicmodel.login.ChooseAccountActivity;
import com.renmetra.cwzx.publicmodel.login.dao.ChooseAccountDao;
import com.renmetra.cwzx.publicmodel.login.findpwd.ChoosePhoneActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts grouped under their platforms' header rows (type "2"); a tap on an account marks
 * it as the screen's chosen one.
 */
public class ChooseAccountAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ChooseAccountDao> items = new ArrayList<>();
    /**
     * Starts at zero, so before any tap only a row whose id equals zero appears checked.
     */
    private long selectedId;

    public ChooseAccountAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter; null
     * gives an empty list.
     */
    public void setData(List<ChooseAccountDao> data) {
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
    public ChooseAccountDao getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row, so visibility set for a header never carries over to an
        // account row.
        View view = activity.getLayoutInflater().inflate(R.layout.choose_account_item, parent, false);
        TextView header = view.findViewById(R.id.choose_account_item_header);
        TextView name = view.findViewById(R.id.choose_account_item_name);
        View check = view.findViewById(R.id.choose_account_item_check);
        final ChooseAccountDao item = items.get(position);
        if ("2".equals(item.getType())) {
            // A header shows the login name, or the mobile when the login name is empty, and gets
            // no click listener.
            header.setText(TextUtils.isEmpty(item.getLoginName()) ? item.getMobile() : item.getLoginName());
            header.setVisibility(View.VISIBLE);
            view.findViewById(R.id.choose_account_item_row).setVisibility(View.GONE);
            return view;
        }
        // With login name "abc" and mobile "123" the text is "abc  123" with two spaces; an empty
        // mobile leaves just "abc".
        name.setText(TextUtils.isEmpty(item.getMobile()) ? item.getLoginName() : item.getLoginName() + "  " + item.getMobile());
        check.setSelected(item.getId() == selectedId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedId = item.getId();
                if (activity instanceof ChooseAccountActivity) {
                    ((ChooseAccountActivity) activity).selectedUserId = selectedId;
                } else if (activity instanceof ChoosePhoneActivity) {
                    ((ChoosePhoneActivity) activity).selectedAccountId = selectedId;
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
