/*
 * Holds weak references to every StatusLayout created by attach in one process-wide list. add
 * prunes entries whose layout has already been collected, and clear empties the list.
 */
package com.renmetra.cwzx.view.statuslayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps track of the status layouts attached so far. Screens call {@link #clear()} when they are
 * destroyed, so no layout (and no view of a closed screen) stays referenced here.
 */
public class StatusLayoutManager {

    private static final StatusLayoutManager INSTANCE = new StatusLayoutManager();

    private final List<WeakReference<StatusLayout>> layouts = new ArrayList<>();

    private StatusLayoutManager() {
    }

    public static StatusLayoutManager getInstance() {
        return INSTANCE;
    }

    void add(StatusLayout layout) {
        // Drops entries whose layout is already gone before adding the new one.
        Iterator<WeakReference<StatusLayout>> it = layouts.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        layouts.add(new WeakReference<>(layout));
    }

    /** Forgets every layout registered so far. */
    public void clear() {
        layouts.clear();
    }
}
