/*
 * Looks up ten views of the scan screen in the source and stores them in the activity's fields,
 * then clears them again on unbind. All lookups run in the constructor, so the layout must contain
 * every id or binding fails before the screen is used. Unbind may run only once, and afterwards
 * the activity's view fields are null.
 */
package com.renmetra.cwzx.modelfpcy.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.cylaria.scanqrlib.view.DzfScanView;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ScanCodeActivity, as ButterKnife 8.2.1 generates it.
 */
public class ScanCodeActivity_Unbinder<T extends ScanCodeActivity> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected and
   * rejected with an exception.
   */
  protected T target;

  public ScanCodeActivity_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view is
    // not of the given class. A layout change must therefore keep these ids and view types in
    // step.
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.btnReScan = finder.findRequiredViewAsType(source, R.id.btn_reScan, "field 'btnReScan'", TextView.class);
    target.containerLlScanFailed = finder.findRequiredViewAsType(source, R.id.container_ll_scan_failed, "field 'containerLlScanFailed'", LinearLayout.class);
    target.ivFlashLight = finder.findRequiredViewAsType(source, R.id.iv_flash_light, "field 'ivFlashLight'", CheckBox.class);
    target.tvScanFailDescription = finder.findRequiredViewAsType(source, R.id.tv_scan_fail_description, "field 'tvScanFailDescription'", TextView.class);
    target.ivWarnIcon = finder.findRequiredViewAsType(source, R.id.iv_warn_icon, "field 'ivWarnIcon'", ImageView.class);
    target.ivScanFail = finder.findRequiredViewAsType(source, R.id.iv_scan_fail, "field 'ivScanFail'", ImageView.class);
    target.dzfScanView = finder.findRequiredViewAsType(source, R.id.dzfScanView, "field 'dzfScanView'", DzfScanView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.rightImg = finder.findRequiredViewAsType(source, R.id.right_img, "field 'rightImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.btnReScan = null;
    target.containerLlScanFailed = null;
    target.ivFlashLight = null;
    target.tvScanFailDescription = null;
    target.ivWarnIcon = null;
    target.ivScanFail = null;
    target.dzfScanView = null;
    target.titleTextView = null;
    target.rightImg = null;

    this.target = null;
  }
}
