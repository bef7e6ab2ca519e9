/*
 * Fills the three text fields of a contract list row from the row's view when constructed, and
 * clears them again in unbind; each lookup is required, so a layout missing one of these ids fails
 * at binding rather than later.
 */
package com.renmetra.cwzx.activity.index.contract.item;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ContractItem, as ButterKnife 8.2.1 generates it.
 */
public class ContractItemUnbinder<T extends ContractItem> implements Unbinder {
  protected T target;

  public ContractItemUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStates = finder.findRequiredViewAsType(source, R.id.tv_states, "field 'tvStates'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvStates = null;
    target.tvTime = null;

    this.target = null;
  }
}
