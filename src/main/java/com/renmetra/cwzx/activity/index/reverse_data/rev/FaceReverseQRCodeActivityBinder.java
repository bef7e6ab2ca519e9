/*
 * Binds the QR code image, its card and container, the receive result layout with its receiver
 * label, and the title of FaceReverseQRCodeActivity; unbind clears them all.
 */
package com.renmetra.cwzx.activity.index.reverse_data.rev;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of FaceReverseQRCodeActivity, as ButterKnife 8.2.1 generates it.
 */
public class FaceReverseQRCodeActivityBinder<T extends FaceReverseQRCodeActivity> implements Unbinder {
  /**
   * Bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public FaceReverseQRCodeActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a wrong view class stops binding here, with the quoted field named in the
    // error.
    target.qrCodeImageV = finder.findRequiredViewAsType(source, R.id.qrCodeImageV, "field 'qrCodeImageV'", ImageView.class);
    target.receiveResultLayout = finder.findRequiredViewAsType(source, R.id.receiveResultLayout, "field 'receiveResultLayout'", LinearLayout.class);
    target.receiverTv = finder.findRequiredViewAsType(source, R.id.receiverTv, "field 'receiverTv'", TextView.class);
    // qrCodeImageVLayout must be a support-library CardView in the layout, or this type check
    // fails.
    target.qrCodeImageVLayout = finder.findRequiredViewAsType(source, R.id.qrCodeImageVLayout, "field 'qrCodeImageVLayout'", CardView.class);
    target.showQRCodeLayout = finder.findRequiredViewAsType(source, R.id.showQRCodeLayout, "field 'showQRCodeLayout'", RelativeLayout.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qrCodeImageV = null;
    target.receiveResultLayout = null;
    target.receiverTv = null;
    target.qrCodeImageVLayout = null;
    target.showQRCodeLayout = null;
    target.titleTv = null;

    // Dropping the target last leaves the guard above to catch any later unbind.
    this.target = null;
  }
}
