/*
 * Links ButterKnife to MakeDataDetailAcyivity: bind returns a new MakeDataDetailAcyivity_Unbinder
 * built from the target, finder and source.
 */
package com.renmetra.cwzx.activity.index.server;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MakeDataDetailAcyivity_ViewBinder implements ViewBinder<MakeDataDetailAcyivity> {
  @Override
  public Unbinder bind(final Finder finder, final MakeDataDetailAcyivity target, Object source) {
    return new MakeDataDetailAcyivity_Unbinder<>(target, finder, source);
  }
}
