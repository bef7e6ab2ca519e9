/*
 * Shows one employee's work summary as a row in a recycler list: initView binds the row's views
 * through ButterKnife, then bindData fills the name, three counts and a round avatar from an
 * EmpWorkResult.EmpWork entry.
 */
package com.renmetra.cwzx.modelxwwy.bookkeepwork.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.cwzx.R;
import com.renmetra.cwzx.base.recycler.BaseRecyclerItem;
import com.renmetra.cwzx.network.http.core.ImageUrlBuilder;
import com.renmetra.cwzx.modelxwwy.bookkeepwork.model.EmpWorkResult;
import com.renmetra.cwzx.util.ImageLoader;
import com.renmetra.cwzx.customcontrol.CircleImageView;
import com.renmetra.cwzx.view.xrecyclerview.adapter.RecyclerViewHolder;

public class EmpWorkItem extends BaseRecyclerItem<EmpWorkResult.EmpWork> {
    @BindView(R.id.civ_iew_icon)
    CircleImageView civIewIcon;
    @BindView(R.id.tv_iew_name)
    TextView tvIewName;
    @BindView(R.id.tv_iew_kh_count)
    TextView tvIewKhCount;
    @BindView(R.id.tv_iew_pz_count)
    TextView tvIewPzCount;
    @BindView(R.id.tv_iew_fl_count)
    TextView tvIewFlCount;


    @Override
    public void initView(View view) {
        // Must run before bindData, because the annotated fields stay null until ButterKnife fills
        // them from this row's view.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(RecyclerViewHolder viewHolder, EmpWorkResult.EmpWork data, int position) {
        // A null entry leaves the views untouched, so a recycled row keeps its previous text.
        if (data != null) {
            tvIewName.setText(data.getName());
            // Appending "" makes the count a String, so setText shows the number itself; for
            // example, 7 becomes "7".
            tvIewKhCount.setText(data.getCustomerCount() + "");
            tvIewPzCount.setText(data.getVoucherCount() + "");
            tvIewFlCount.setText(data.getEntryCount() + "");
            // The URL is built from the entry's icon path, and the same placeholder drawable is
            // passed for both image arguments.
            ImageLoader.displayImage(ImageUrlBuilder.getImageUrl(data.getIconPath()), civIewIcon, R.drawable.manage_place_holder, R.drawable.manage_place_holder);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must hold all five bound ids, or ButterKnife fails when binding the row.
        return R.layout.item_employee_work;
    }
}
