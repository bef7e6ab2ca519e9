/*
 * Shows a list of agencies held as string maps and lets the user tick any number of them. A tap
 * flips the row's "isCheck" value inside the caller's own map and then redraws the whole list. The
 * caller therefore reads the choices back from the same list it passed in.
 */
package com.renmetra.cwzx.activity.index.org.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;

import java.util.HashMap;
import java.util.List;

/**
 * The agencies near the company; tapping a row ticks or unticks it by its "isCheck" value
 * ("1" ticked, "0" not).
 */
public class OrgListsAdapter extends RecyclerView.Adapter<OrgListsAdapter.OrgHolder> {

    private final Context context;
    /**
     * Held by reference, not copied, so taps write into these very maps.
     */
    private final List<HashMap<String, String>> items;

    public OrgListsAdapter(Context context, List<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public OrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrgHolder(LayoutInflater.from(context).inflate(R.layout.index_item_org_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final OrgHolder holder, int position) {
        final HashMap<String, String> item = items.get(position);
        String shortName = item.get("orgshortname");
        // An empty or missing short name falls back to the full name under "orgname".
        holder.nameTv.setText(TextUtils.isEmpty(shortName) ? item.get("orgname") : shortName);
        holder.addressTv.setText(item.get("orgaddr"));
        String distance = item.get("distance");
        // A distance of "1.2" shows "1.2km"; an empty or missing distance shows nothing rather
        // than "nullkm".
        holder.distanceTv.setText(TextUtils.isEmpty(distance) ? "" : distance + "km");
        holder.telTv.setText(item.get("tel"));
        // Any value other than "1", including a missing key, counts as unticked.
        holder.checkIv.setImageResource("1".equals(item.get("isCheck"))
                ? R.drawable.index_org_checked : R.drawable.index_org_unchecked);
        // A new listener is set on every bind, so a recycled row always acts on the item it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" becomes "0", and anything else, a missing key included, becomes "1".
                item.put("isCheck", "1".equals(item.get("isCheck")) ? "0" : "1");
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class OrgHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView addressTv;
        final TextView distanceTv;
        final TextView telTv;
        final ImageView checkIv;

        OrgHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.orgNameTv);
            addressTv = (TextView) itemView.findViewById(R.id.orgAddressTv);
            distanceTv = (TextView) itemView.findViewById(R.id.orgDistanceTv);
            telTv = (TextView) itemView.findViewById(R.id.orgTelTv);
            checkIv = (ImageView) itemView.findViewById(R.id.orgCheckIv);
        }
    }
}
