/*
 * Looks up eight required views of the ID card result screen in the given source and stores them
 * in the activity's fields, and unbind later clears those same fields. Each lookup goes through
 * Finder, which fails when the id is missing or the view is not of the stated class, so the layout
 * must hold every id listed here. The binding keeps the target until unbind, and unbind may run
 * only once.
 */
package com.renmetra.cwzx.publicmodel.ocr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of IDOcrResultActivity, as ButterKnife 8.2.1 generates it.
 */
public class IDOcrResultActivity_ViewBinding<T extends IDOcrResultActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  protected T target;

  public IDOcrResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.imageResultBack = finder.findRequiredViewAsType(source, R.id.image_result_back, "field 'imageResultBack'", ImageView.class);
    target.imageResultFace = finder.findRequiredViewAsType(source, R.id.image_result_face, "field 'imageResultFace'", ImageView.class);
    target.tvResultOk = finder.findRequiredViewAsType(source, R.id.tv_result_ok, "field 'tvResultOk'", TextView.class);
    // Name, nation and date are bound as EditText and the ID number as TextView, so the activity's
    // field types must match these classes.
    target.tvResultName = finder.findRequiredViewAsType(source, R.id.tv_result_name, "field 'tvResultName'", EditText.class);
    target.tvResultIdnum = finder.findRequiredViewAsType(source, R.id.tv_result_idnum, "field 'tvResultIdnum'", TextView.class);
    target.tvResultNation = finder.findRequiredViewAsType(source, R.id.tv_result_nation, "field 'tvResultNation'", EditText.class);
    target.tvResultTime = finder.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", EditText.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, since the first call already cleared everything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageResultBack = null;
    target.imageResultFace = null;
    target.tvResultOk = null;
    target.tvResultName = null;
    target.tvResultIdnum = null;
    target.tvResultNation = null;
    target.tvResultTime = null;
    target.titleTextView = null;

    this.target = null;
  }
}
