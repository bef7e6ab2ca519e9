/*
 * Returns a new LoginWithMsgActivity_ViewBinding wrapping target, finder and source; the Unbinder
 * it returns undoes those bindings.
 */
package com.renmetra.cwzx.publicmodel.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginWithMsgActivity_ViewBinder implements ViewBinder<LoginWithMsgActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginWithMsgActivity target, Object source) {
    return new LoginWithMsgActivity_ViewBinding<>(target, finder, source);
  }
}
