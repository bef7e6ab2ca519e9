/*
 * Tracks the single open SwipeLayout in a process-wide instance; setOpen closes the previous row
 * before recording the new one.
 */
package com.renmetra.cwzx.view.swipelayout;

/** Keeps the one {@link SwipeLayout} that is open, so that opening another closes it. */
public class SwipeLayoutManager {

    private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();

    private SwipeLayout current;

    public static SwipeLayoutManager getInstance() {
        return INSTANCE;
    }

    void setOpen(SwipeLayout layout) {
        if (current != null && current != layout) {
            // current.close() calls clear(current), which nulls current before the new layout is
            // stored.
            current.close();
        }
        current = layout;
    }

    void clear(SwipeLayout layout) {
        // Clears only when the closing row is the tracked one, so closing some other row leaves
        // the open one recorded.
        if (current == layout) {
            current = null;
        }
    }

    public void closeCurrentLayout() {
        if (current != null) {
            current.close();
        }
    }

    public void closeAll() {
        closeCurrentLayout();
    }
}
