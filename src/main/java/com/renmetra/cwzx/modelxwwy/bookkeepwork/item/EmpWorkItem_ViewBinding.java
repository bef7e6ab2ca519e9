/*
 * Finds the five views of a staff workload row, an avatar and four texts, and stores them in the
 * item's fields; on unbind it nulls them and drops the item. There are no click bindings, so
 * unbind has no listeners to remove. Calling unbind twice throws.
 */
package com.renmetra.cwzx.modelxwwy.bookkeepwork.item;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.customcontrol.CircleImageView;

/**
 * Binds the views and clicks of EmpWorkItem, as ButterKnife 8.2.1 generates it.
 */
public class EmpWorkItem_ViewBinding<T extends EmpWorkItem> implements Unbinder {
  protected T target;

  public EmpWorkItem_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup also checks the class, so the avatar id must be a CircleImageView in the layout.
    target.civIewIcon = finder.findRequiredViewAsType(source, R.id.civ_iew_icon, "field 'civIewIcon'", CircleImageView.class);
    target.tvIewName = finder.findRequiredViewAsType(source, R.id.tv_iew_name, "field 'tvIewName'", TextView.class);
    target.tvIewKhCount = finder.findRequiredViewAsType(source, R.id.tv_iew_kh_count, "field 'tvIewKhCount'", TextView.class);
    target.tvIewPzCount = finder.findRequiredViewAsType(source, R.id.tv_iew_pz_count, "field 'tvIewPzCount'", TextView.class);
    target.tvIewFlCount = finder.findRequiredViewAsType(source, R.id.tv_iew_fl_count, "field 'tvIewFlCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civIewIcon = null;
    target.tvIewName = null;
    target.tvIewKhCount = null;
    target.tvIewPzCount = null;
    target.tvIewFlCount = null;

    this.target = null;
  }
}
