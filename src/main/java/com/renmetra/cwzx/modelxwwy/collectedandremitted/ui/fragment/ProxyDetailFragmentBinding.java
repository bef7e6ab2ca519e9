/*
 * Puts the icon, the three header texts and the container for detail lines of the proxy detail
 * screen into the fragment's fields, and nulls them on unbind. The fragment may use these fields
 * only between the creation of this binding and unbind.
 */
package com.renmetra.cwzx.modelxwwy.collectedandremitted.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.renmetra.cwzx.R;

/**
 * Binds the views and clicks of ProxyDetailFragment, as ButterKnife 8.2.1 generates it.
 */
public class ProxyDetailFragmentBinding<T extends ProxyDetailFragment> implements Unbinder {
  protected T target;

  public ProxyDetailFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivProxyDetailIcon = finder.findRequiredViewAsType(source, R.id.iv_proxy_detail_icon, "field 'ivProxyDetailIcon'", ImageView.class);
    target.tvProxyDetailCorpname = finder.findRequiredViewAsType(source, R.id.tv_proxy_detail_corpname, "field 'tvProxyDetailCorpname'", TextView.class);
    target.tvProxyDetailType = finder.findRequiredViewAsType(source, R.id.tv_proxy_detail_type, "field 'tvProxyDetailType'", TextView.class);
    target.tvProxyDetailAllmoney = finder.findRequiredViewAsType(source, R.id.tv_proxy_detail_allmoney, "field 'tvProxyDetailAllmoney'", TextView.class);
    // This is the only container bound here. Its type is checked as LinearLayout, so the layout
    // must declare that class or a subclass.
    target.llDetailLayout = finder.findRequiredViewAsType(source, R.id.ll_detail_layout, "field 'llDetailLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // As in the other bindings, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProxyDetailIcon = null;
    target.tvProxyDetailCorpname = null;
    target.tvProxyDetailType = null;
    target.tvProxyDetailAllmoney = null;
    target.llDetailLayout = null;

    // Clearing the target is what makes a repeated unbind detectable.
    this.target = null;
  }
}
