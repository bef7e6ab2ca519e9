/*
 * Implements ButterKnife's ViewBinder for MsgDataListActivity by handing the target, finder and
 * source to a new MsgDataListActivity_Unbinder, which it returns.
 */
package com.renmetra.cwzx.activity.index.reverse_data.msg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgDataListActivity_ViewBinder implements ViewBinder< MsgDataListActivity > {
    @Override
    public Unbinder bind(Finder finder, MsgDataListActivity target, Object source) {
        return new MsgDataListActivity_Unbinder<>(target, finder, source);
    }
}
