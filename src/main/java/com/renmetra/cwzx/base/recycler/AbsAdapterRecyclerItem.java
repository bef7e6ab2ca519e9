package com.renmetra.cwzx.base.recycler;

/**
 * The row item as the second form of {@link AbsBaseRecyclerListFragment} names it
 * (getAbsAdapterItem): a {@link BaseRecyclerItem} with its layout, view lookup and binding.
 */
public abstract class AbsAdapterRecyclerItem<T> extends BaseRecyclerItem<T> {
}
