/*
 * Binds a DataReverseMainActivity's views for ButterKnife by creating a
 * DataReverseMainActivity_ViewBinding from the given target, finder and source.
 */
package com.renmetra.cwzx.activity.index.reverse_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataReverseMainActivity_ViewBinder implements ViewBinder<DataReverseMainActivity> {
  @Override
  public Unbinder bind(Finder finder, DataReverseMainActivity target, Object source) {
    return new DataReverseMainActivity_ViewBinding<>(target, finder, source);
  }
}
