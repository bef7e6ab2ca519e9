/*
 * Binds one check-in record to a list row, showing time and address always and the remark only
 * when it has text.
 */
package com.renmetra.cwzx.activity.index.sign.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.activity.index.sign.dao.SignRecordDao;
import com.renmetra.cwzx.base.recycler.AbsAdapterRecyclerItem;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/** A check-in row: time, address and remark. */
public class SignRecordAdapter extends AbsAdapterRecyclerItem<SignRecordDao> {

    public SignRecordAdapter(Context context) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.sign_record_list_item_;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, SignRecordDao data, int position) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.signTimeTv)).setText(data.getQdsj());
        ((TextView) view.findViewById(R.id.signAddressTv)).setText(data.getQdwz());
        TextView bz = (TextView) view.findViewById(R.id.signBzTv);
        // An empty or null remark hides its view with GONE, so the row collapses instead of
        // leaving a blank line. The text is still set, which keeps a reused row from showing an
        // old remark when it becomes visible again.
        bz.setVisibility(TextUtils.isEmpty(data.getBz()) ? View.GONE : View.VISIBLE);
        bz.setText(data.getBz());
    }
}
