/*
 * Binds a ChatActivity's views through ButterKnife by returning a new ChatActivityUnbinder built
 * from the target, finder and source.
 */
package com.renmetra.cwzx.activity.msg.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatActivity_ViewBinder implements ViewBinder<ChatActivity> {
    @Override
    public Unbinder bind(Finder finder, ChatActivity target, Object source) {
        return new ChatActivityUnbinder<>(target, finder, source);
    }
}
