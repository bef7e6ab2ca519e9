/*
 * Builds a TicketDetailContentFragment_ViewBinding for the given fragment and returns it as the
 * Unbinder, as Butter Knife's ViewBinder interface requires.
 */
package com.renmetra.cwzx.modelxwwy.ticket.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TicketDetailContentFragment_ViewBinder implements ViewBinder<TicketDetailContentFragment> {
  @Override
  public Unbinder bind(Finder finder, TicketDetailContentFragment target, Object source) {
    return  new TicketDetailContentFragment_ViewBinding<>(target, finder, source);
  }
}
