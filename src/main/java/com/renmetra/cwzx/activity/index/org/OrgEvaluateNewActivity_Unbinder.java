/*
 * Looks up eleven views of the evaluation screen in source and stores each in a field of target,
 * then nulls those fields again in unbind. The constructor has to run after the layout is set,
 * because every lookup is required and fails when its view is absent. unbind may run only once: it
 * clears target, and a second call throws.
 */
package com.renmetra.cwzx.activity.index.org;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;
import com.renmetra.cwzx.customcontrol.CircleImageView;
import com.renmetra.cwzx.view.LGridView;

/**
 * Binds the views and clicks of OrgEvaluateNewActivity, as ButterKnife 8.2.1 generates it.
 */
public class OrgEvaluateNewActivity_Unbinder<T extends OrgEvaluateNewActivity> implements Unbinder {
  /**
   * The bound activity; null once unbind has run.
   */
  protected T target;

  /**
   * Each lookup throws when the id is missing or the view is of another class, and the quoted text
   * names the field in that error.
   */
  public OrgEvaluateNewActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.titletv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titletv'", TextView.class);
    target.evaluateGridview = finder.findRequiredViewAsType(source, R.id.evaluateGridview, "field 'evaluateGridview'", LGridView.class);
    target.orgRatingBar1 = finder.findRequiredViewAsType(source, R.id.orgRatingBar1, "field 'orgRatingBar1'", RatingBar.class);
    target.orgRatingBar2 = finder.findRequiredViewAsType(source, R.id.orgRatingBar2, "field 'orgRatingBar2'", RatingBar.class);
    target.orgRatingBar3 = finder.findRequiredViewAsType(source, R.id.orgRatingBar3, "field 'orgRatingBar3'", RatingBar.class);
    target.orgRatingBar4 = finder.findRequiredViewAsType(source, R.id.orgRatingBar4, "field 'orgRatingBar4'", RatingBar.class);
    target.evaluateEdit = finder.findRequiredViewAsType(source, R.id.evaluateEdit, "field 'evaluateEdit'", EditText.class);
    target.selectDateBtn = finder.findRequiredViewAsType(source, R.id.selectDateTv, "field 'selectDateBtn'", TextView.class);
    target.dzjgFuwuLogoIv = finder.findRequiredViewAsType(source, R.id.dzjg_logo_Iv, "field 'dzjgFuwuLogoIv'", CircleImageView.class);
    target.dzjgNameTv = finder.findRequiredViewAsType(source, R.id.dzjgNameTv, "field 'dzjgNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise pass silently over fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightBtn = null;
    target.titletv = null;
    target.evaluateGridview = null;
    target.orgRatingBar1 = null;
    target.orgRatingBar2 = null;
    target.orgRatingBar3 = null;
    target.orgRatingBar4 = null;
    target.evaluateEdit = null;
    target.selectDateBtn = null;
    target.dzjgFuwuLogoIv = null;
    target.dzjgNameTv = null;

    // Dropping target last lets the activity be collected, and it makes the check above fire on
    // any later call.
    this.target = null;
  }
}
