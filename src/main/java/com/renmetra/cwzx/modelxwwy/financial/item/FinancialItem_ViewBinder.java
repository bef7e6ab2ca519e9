/*
 * Links ButterKnife binding for `FinancialItem` to an unbinder: `bind` hands straight to
 * `createUnbinder`, which builds a `FinancialItemUnbinder` from the target, finder and source.
 */
package com.renmetra.cwzx.modelxwwy.financial.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinancialItem_ViewBinder implements ViewBinder<FinancialItem> {
    @Override
    public Unbinder bind(Finder finder, FinancialItem target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, FinancialItem target, Object source) {
        return new FinancialItemUnbinder<>(target, finder, source);
    }
}
