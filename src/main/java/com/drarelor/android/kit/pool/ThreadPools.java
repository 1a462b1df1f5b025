/*
 * Hands out two shared ManagedThreadPool objects, each created on first request. The network pool
 * has 5 core and 5 maximum threads with a 3000 ms keep-alive; the background pool has 3 and 6
 * threads with 6000 ms.
 */
package com.drarelor.android.kit.pool;

public class ThreadPools {
    static ManagedThreadPool networkPool;
    static ManagedThreadPool backgroundPool;

    public static ManagedThreadPool getNetworkPool() {
        if (networkPool == null) {
            // Locks on ManagedThreadPool.class, the same monitor that
            // ManagedThreadPool.getExecutor uses, so first-time pool creation and executor
            // creation wait for each other.
            synchronized (ManagedThreadPool.class) {
                if (networkPool == null) {
                    networkPool = new ManagedThreadPool(5, 5, 3000);
                }
            }
        }
        return networkPool;
    }

    public static ManagedThreadPool getBackgroundPool() {
        if (backgroundPool == null) {
            synchronized (ManagedThreadPool.class) {
                if (backgroundPool == null) {
                    backgroundPool = new ManagedThreadPool(3, 6, 6000);
                }
            }
        }
        return backgroundPool;
    }
}
