/*
 * Links ButterKnife binding for `PicturesActivity` to an unbinder: `bind` hands straight to
 * `createUnbinder`, which builds a `PicturesActivityUnbinder` from the target, finder and source.
 */
package com.renmetra.cwzx.modelxwwy.financial.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PicturesActivity_ViewBinder implements ViewBinder<PicturesActivity> {
    @Override
    public Unbinder bind(Finder finder, PicturesActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, PicturesActivity target, Object source) {
        return new PicturesActivityUnbinder<>(target, finder, source);
    }
}
