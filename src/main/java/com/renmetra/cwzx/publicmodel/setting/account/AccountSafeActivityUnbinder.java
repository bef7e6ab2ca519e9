/*
 * Fills seven fields of the account-security screen from its layout: the mobile and OCR-state
 * texts, the title, the set-or-modify label and three panels. unbind clears the same seven fields
 * and then the target. The bind and unbind lists must change together when a field is added, or a
 * view outlives the screen.
 */
package com.renmetra.cwzx.publicmodel.setting.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of AccountSafeActivity, as ButterKnife 8.2.1 generates it.
 */
public class AccountSafeActivityUnbinder<T extends AccountSafeActivity> implements Unbinder {
  protected T target;

  /**
   * The lookups run in order; the first missing or mistyped view throws and leaves the later
   * fields unset.
   */
  public AccountSafeActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.mobileTv = finder.findRequiredViewAsType(source, R.id.userMobileTv, "field 'mobileTv'", TextView.class);
    target.tvOcrStates = finder.findRequiredViewAsType(source, R.id.tv_ocr_states, "field 'tvOcrStates'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.setOrModifyTv = finder.findRequiredViewAsType(source, R.id.setOrModifyTv, "field 'setOrModifyTv'", TextView.class);
    target.userSmrzLin = finder.findRequiredViewAsType(source, R.id.user_smrz_lin, "field 'userSmrzLin'", LinearLayout.class);
    target.genghuanmobilePanel = finder.findRequiredViewAsType(source, R.id.genghuanmobile_panel, "field 'genghuanmobilePanel'", LinearLayout.class);
    target.xiugaipswPanel = finder.findRequiredViewAsType(source, R.id.xiugaipsw_panel, "field 'xiugaipswPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mobileTv = null;
    target.tvOcrStates = null;
    target.titleTv = null;
    target.setOrModifyTv = null;
    target.userSmrzLin = null;
    target.genghuanmobilePanel = null;
    target.xiugaipswPanel = null;

    this.target = null;
  }
}
