package com.renmetra.cwzx.modelxwwy.accounts.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DetailActivity_ViewBinder implements ViewBinder<DetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DetailActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, DetailActivity target, Object source) {
    // Binding for DetailActivity is handed to DetailActivity_ViewBinding with the target, finder and source.
    return new DetailActivity_ViewBinding<>(target, finder, source);
  }
}
