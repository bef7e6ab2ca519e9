/*
 * Butter Knife binder for NewsDetialActivity: bind returns a NewsDetialActivity_ViewBinding that
 * resolves the activity's @BindView views from source through finder.
 */
package com.renmetra.cwzx.activity.personal.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NewsDetialActivity_ViewBinder implements ViewBinder<NewsDetialActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsDetialActivity target, Object source) {
    return new NewsDetialActivity_ViewBinding<>(target, finder, source);
  }
}
