/*
 * Binds the document list, two right-hand labels and the title of FaceReverseLendResultActivity,
 * and nulls them and the target in unbind.
 */
package com.renmetra.cwzx.activity.index.reverse_data.rev;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of FaceReverseLendResultActivity, as ButterKnife 8.2.1 generates it.
 */
public class FaceReverseLendResultActivityBinder<T extends FaceReverseLendResultActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails during construction if its id is missing or holds another view class.
   */
  public FaceReverseLendResultActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // The field dataListView is found under the id dataListVi.
    target.dataListView = finder.findRequiredViewAsType(source, R.id.dataListVi, "field 'dataListView'", ListView.class);
    target.bottomRightTv = finder.findRequiredViewAsType(source, R.id.bottomRightTv, "field 'bottomRightTv'", TextView.class);
    target.middleRightTv = finder.findRequiredViewAsType(source, R.id.middleRightTv, "field 'middleRightTv'", TextView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, as target is cleared only at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataListView = null;
    target.bottomRightTv = null;
    target.middleRightTv = null;
    target.titleTv = null;

    this.target = null;
  }
}
