/*
 * Fills seven view fields of a progress list item from its layout when constructed, and sets the
 * same fields back to null in unbind. The target passed in is held until unbind, which may run
 * only once; a second call throws.
 */
package com.renmetra.cwzx.activity.index.piaoju.progress.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of PjProgressListItem, as ButterKnife 8.2.1 generates it.
 */
public class PjProgressListItem_ViewBinding<T extends PjProgressListItem> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if source lacks the id or holds a view of another type, and the quoted text
   * names the field in that error, so a layout change that drops one of these ids fails here.
   */
  public PjProgressListItem_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.itemUploadmsgPic = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_pic, "field 'itemUploadmsgPic'", ImageView.class);
    target.itemUploadmsgPaymethod = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_paymethod, "field 'itemUploadmsgPaymethod'", TextView.class);
    target.itemUploadmsgDate = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_date, "field 'itemUploadmsgDate'", TextView.class);
    target.itemUploadmsgImgcounts = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_imgcounts, "field 'itemUploadmsgImgcounts'", TextView.class);
    target.itemUploadmsgApprovestate = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_approvestate, "field 'itemUploadmsgApprovestate'", TextView.class);
    target.itemUploadmsgMoney = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_money, "field 'itemUploadmsgMoney'", TextView.class);
    target.itemUploadmsgZy = finder.findRequiredViewAsType(source, R.id.item_uploadmsg_zy, "field 'itemUploadmsgZy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemUploadmsgPic = null;
    target.itemUploadmsgPaymethod = null;
    target.itemUploadmsgDate = null;
    target.itemUploadmsgImgcounts = null;
    target.itemUploadmsgApprovestate = null;
    target.itemUploadmsgMoney = null;
    target.itemUploadmsgZy = null;

    // Clearing the reference releases the item and arms the check above.
    this.target = null;
  }
}
