/*
 * Binds each OrgListDao to a row showing its name, address, phone and state text. The list is held
 * by reference, so whoever changes it must notify the adapter afterwards.
 */
package com.renmetra.cwzx.activity.index.org.main.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.org.main.dao.OrgListDao;

import java.util.ArrayList;

/** The company's agencies: name, address, phone and the state of the service. */
public class OrgListAdapter extends RecyclerView.Adapter<OrgListAdapter.Holder> {
    private final Activity activity;
    private final ArrayList<OrgListDao> items;

    public OrgListAdapter(Activity activity, ArrayList<OrgListDao> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_org_main, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Null fields reach setText as null, which leaves that TextView empty.
        OrgListDao item = items.get(position);
        holder.nameTv.setText(item.orgname);
        holder.addressTv.setText(item.orgaddr);
        holder.telTv.setText(item.tel);
        // The readable stateDesc is shown; the numeric state is not used here.
        holder.stateTv.setText(item.stateDesc);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so the adapter can be attached before any data arrives.
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView addressTv;
        final TextView telTv;
        final TextView stateTv;

        /**
         * Views are found once per holder and reused on every bind of a recycled row.
         */
        Holder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.orgMainNameTv);
            addressTv = (TextView) itemView.findViewById(R.id.orgMainAddressTv);
            telTv = (TextView) itemView.findViewById(R.id.orgMainTelTv);
            stateTv = (TextView) itemView.findViewById(R.id.orgMainStateTv);
        }
    }
}
