/*
 * Row of one accountant's detail list. initView finds the three text views once, and bindData,
 * which can run many times as rows are reused, only writes the customer's name and counts into
 * them. initView must run before bindData, or the fields are null.
 */
package com.renmetra.cwzx.modelxwwy.bookkeepwork.item;

import android.view.View;
import android.widget.TextView;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.model.EmpWorkResult;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

/**
 * Row of one accountant's detail: a customer and its voucher and entry counts.
 */
public class EmployeeDetailItem extends BaseRecyclerItem<EmpWorkResult.EmpWork> {

    private TextView nameView;
    private TextView voucherView;
    private TextView entryView;

    @Override
    public void initView(View view) {
        nameView = view.findViewById(R.id.tv_ied_name);
        voucherView = view.findViewById(R.id.tv_ied_pz_count);
        entryView = view.findViewById(R.id.tv_ied_fl_count);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, EmpWorkResult.EmpWork data, int position) {
        nameView.setText(data.getName());
        // Appending an empty string turns the count into text. setText with a bare int would treat
        // it as a string resource id, so 12 would not appear as "12".
        voucherView.setText(data.getVoucherCount() + "");
        entryView.setText(data.getEntryCount() + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_employee_detail;
    }
}
