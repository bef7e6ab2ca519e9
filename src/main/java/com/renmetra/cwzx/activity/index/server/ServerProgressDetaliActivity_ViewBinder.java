/*
 * Links ButterKnife to ServerProgressDetaliActivity: bind passes the target, finder and source to
 * a new ServerProgressDetaliActivity_Unbinder and returns it.
 */
package com.renmetra.cwzx.activity.index.server;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServerProgressDetaliActivity_ViewBinder implements ViewBinder<ServerProgressDetaliActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ServerProgressDetaliActivity target, Object source) {
    return new ServerProgressDetaliActivity_Unbinder<>(target, finder, source);
  }
}
