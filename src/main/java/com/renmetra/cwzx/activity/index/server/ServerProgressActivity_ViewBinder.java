/*
 * Links ButterKnife to ServerProgressActivity: bind returns a new ServerProgressActivity_Unbinder
 * built from the target, finder and source.
 */
package com.renmetra.cwzx.activity.index.server;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServerProgressActivity_ViewBinder implements ViewBinder<ServerProgressActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ServerProgressActivity target, Object source) {
    return new ServerProgressActivity_Unbinder<>(target, finder, source);
  }
}
