/*
 * Butter Knife view binder for ContractAPI: bind delegates to bindContractAPI, which returns a
 * ContractAPI_Unbinder built from the target, finder and source.
 */
package com.renmetra.cwzx.modelxwwy.managechart.api;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContractAPI_ViewBinder implements ViewBinder<ContractAPI> {
  @Override
  public Unbinder bind(Finder finder, ContractAPI target, Object source) {
    return bindContractAPI(finder, target, source);
  }

  public Unbinder bindContractAPI(Finder finder, ContractAPI target, Object source) {
    return new ContractAPI_Unbinder<>(target, finder, source);
  }
}
