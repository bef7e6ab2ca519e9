/*
 * initView only forwards to bindViews, so a cell looks its views up once there and refills them in
 * bindData for each item.
 */
package com.renmetra.cwzx.base;

import android.view.View;

/**
 * One cell of an {@link AbsBaseGridFragment}: its layout, the views it binds once the layout is
 * inflated, and how it shows one item.
 */
public abstract class ItemBase<T> {

    public abstract int getLayoutId();

    public void initView(View root) {
        bindViews(root);
    }

    public abstract void bindViews(View root);

    public abstract void bindData(T model);
}
