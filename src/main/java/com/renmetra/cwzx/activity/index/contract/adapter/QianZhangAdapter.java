/*
 * Shows the seals in a RecyclerView, one inflated item_qianzhang row per list entry, and passes
 * taps to a listener that the host sets. Each row gets the name, a state label chosen by
 * isdefault, and the picture decoded from Base64 by BitmapUtil.
 */
package com.renmetra.cwzx.activity.index.contract.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.contract.bean.QianZhangListBean;
import com.renmetra.cwzx.util.BitmapUtil;

import java.util.List;

/**
 * The company's seals: picture, name and whether it is the one in use; a tap is handed on.
 */
public class QianZhangAdapter extends RecyclerView.Adapter<QianZhangAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    /**
     * Kept by reference; the adapter reads the current list on every count and every bind.
     */
    private final List<QianZhangListBean.DataBean> seals;
    private ItemClickListener listener;

    public QianZhangAdapter(Activity activity, List<QianZhangListBean.DataBean> seals) {
        this.activity = activity;
        this.seals = seals;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_qianzhang, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        QianZhangListBean.DataBean seal = seals.get(position);
        holder.name.setText(seal.getVname());
        // Only the exact string "Y" picks the in-use label; "N", null or any other value shows the
        // use label.
        holder.state.setText("Y".equals(seal.getIsdefault()) ? R.string.contract_seal_in_use : R.string.contract_seal_use);
        // A null or empty image string skips decoding, and the image view is left as it is.
        if (!TextUtils.isEmpty(seal.getImage())) {
            holder.image.setImageBitmap(BitmapUtil.base64ToBitmap(seal.getImage()));
        }
        // The listener is read when the tap happens, not when the row is bound, so setting it
        // after the list is shown still works. With no listener set, a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return seals == null ? 0 : seals.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView state;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_seal);
            name = itemView.findViewById(R.id.tv_seal_name);
            state = itemView.findViewById(R.id.tv_seal_state);
        }
    }
}
