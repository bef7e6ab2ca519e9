/*
 * Binds the rating bar, four check boxes, title, right button, the bad_evaluateLayout panel and
 * the text box of OrgEvaluateActivity to its fields, and nulls them again on unbind. Lookups are
 * required and typed, so a missing id or a different view type throws while binding. No listeners
 * are set here.
 */
package com.renmetra.cwzx.activity.index.org;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of OrgEvaluateActivity, as ButterKnife 8.2.1 generates it.
 */
public class OrgEvaluateActivity_Unbinder<T extends OrgEvaluateActivity> implements Unbinder {
  /**
   * Held only until unbind.
   */
  protected T target;

  public OrgEvaluateActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field in the error raised if the lookup fails.
    target.orgEvaluateRatingBar = finder.findRequiredViewAsType(source, R.id.orgEvaluateRatingBar, "field 'orgEvaluateRatingBar'", RatingBar.class);
    // The four check boxes must keep the layout ids checkBox1 to checkBox4.
    target.checkBox1 = finder.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
    target.checkBox2 = finder.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
    target.checkBox3 = finder.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", CheckBox.class);
    target.checkBox4 = finder.findRequiredViewAsType(source, R.id.checkBox4, "field 'checkBox4'", CheckBox.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.bad_evaluateLayout = finder.findRequiredViewAsType(source, R.id.bad_evaluateLayout, "field 'bad_evaluateLayout'", LinearLayout.class);
    // The field evaluateEdit comes from the layout id evaluateEditText.
    target.evaluateEdit = finder.findRequiredViewAsType(source, R.id.evaluateEditText, "field 'evaluateEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orgEvaluateRatingBar = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;
    target.rightBtn = null;
    target.titleTv = null;
    target.bad_evaluateLayout = null;
    target.evaluateEdit = null;

    // The target is dropped last, after its fields are nulled.
    this.target = null;
  }
}
