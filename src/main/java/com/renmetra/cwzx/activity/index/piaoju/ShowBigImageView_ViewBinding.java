/*
 * Finds the required large image view in source and stores it in target's bigImageView, then nulls
 * it on unbind; unbind throws if it is called a second time.
 */
package com.renmetra.cwzx.activity.index.piaoju;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ShowBigImageView, as ButterKnife 8.2.1 generates it.
 */
public class ShowBigImageView_ViewBinding<T extends ShowBigImageView> implements Unbinder {
  protected T target;

  public ShowBigImageView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.bigImageView = finder.findRequiredViewAsType(source, R.id.upload_showbig_image_iv, "field 'bigImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigImageView = null;

    // Clearing target releases the screen and arms the check above.
    this.target = null;
  }
}
