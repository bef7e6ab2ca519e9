/*
 * Lazily creates one ThreadPoolProxy on the first request; the synchronized getter keeps two
 * threads from creating two pools. Its three fixed threads queue any further work and are separate
 * from RequestManager's pool.
 */
package com.renmetra.cwzx.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's worker threads: one shared pool that the loading pages run their loads on. */
public class ThreadManager {

    private static ThreadPoolProxy proxy;

    public static synchronized ThreadPoolProxy getThreadPoolProxy() {
        if (proxy == null) {
            proxy = new ThreadPoolProxy();
        }
        return proxy;
    }

    public static class ThreadPoolProxy {
        private final ExecutorService pool = Executors.newFixedThreadPool(3);

        public void execute(Runnable task) {
            pool.execute(task);
        }
    }
}
