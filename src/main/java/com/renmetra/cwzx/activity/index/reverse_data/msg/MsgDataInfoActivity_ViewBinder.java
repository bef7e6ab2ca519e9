/*
 * Implements ButterKnife's ViewBinder for MsgDataInfoActivity by handing the target, finder and
 * source to a new MsgDataInfoActivity_Unbinder, which it returns.
 */
package com.renmetra.cwzx.activity.index.reverse_data.msg;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MsgDataInfoActivity_ViewBinder implements ViewBinder< MsgDataInfoActivity > {
    @Override
    public Unbinder bind(Finder finder, MsgDataInfoActivity target, Object source) {
        return new MsgDataInfoActivity_Unbinder<>(target, finder, source);
    }
}
