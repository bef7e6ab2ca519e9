/*
 * Assigns eight views of QkkIDOcrResultActivity to its fields and clears them in unbind: the
 * title, both card images, the name, number, nation and time texts, and tvResultOk. No listeners
 * are set here, so unbind has only fields to clear.
 */
package com.renmetra.cwzx.activity.personal.qcr.qkkocr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of QkkIDOcrResultActivity, as ButterKnife 8.2.1 generates it.
 */
public class QkkIDOcrResultActivity_Unbinder<T extends QkkIDOcrResultActivity> implements Unbinder {
  protected T target;

  public QkkIDOcrResultActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id throws, and the quoted string names the field in that
    // error.
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.imageResultFace = finder.findRequiredViewAsType(source, R.id.image_result_face, "field 'imageResultFace'", ImageView.class);
    target.imageResultBack = finder.findRequiredViewAsType(source, R.id.image_result_back, "field 'imageResultBack'", ImageView.class);
    target.tvResultName = finder.findRequiredViewAsType(source, R.id.tv_result_name, "field 'tvResultName'", TextView.class);
    target.tvResultIdnum = finder.findRequiredViewAsType(source, R.id.tv_result_idnum, "field 'tvResultIdnum'", TextView.class);
    target.tvResultNation = finder.findRequiredViewAsType(source, R.id.tv_result_nation, "field 'tvResultNation'", TextView.class);
    target.tvResultTime = finder.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
    // tvResultOk is bound only as a field; any tap handling for it must be attached outside this
    // binder.
    target.tvResultOk = finder.findRequiredViewAsType(source, R.id.tv_result_ok, "field 'tvResultOk'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.imageResultFace = null;
    target.imageResultBack = null;
    target.tvResultName = null;
    target.tvResultIdnum = null;
    target.tvResultNation = null;
    target.tvResultTime = null;
    target.tvResultOk = null;

    this.target = null;
  }
}
