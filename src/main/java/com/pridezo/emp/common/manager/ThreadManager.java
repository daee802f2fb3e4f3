/*
 * Provides one lazily created, process-wide ThreadProxyPool. Its ThreadPoolExecutor is built on
 * first use and rebuilt after a shutdown, so callers only pass Runnables to execute.
 */
package com.pridezo.emp.common.manager;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    private static volatile ThreadProxyPool threadProxyPool;
    private final static Object object=new Object();

    /**
     * 针对创建任务队列，创建一个线程池
     *
     * @return
     */
    public static ThreadProxyPool getThreadProxyPool() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // pool, and the second check inside the lock stops two threads from creating two pools.
        if (threadProxyPool == null) {
            synchronized (object) {
                if (threadProxyPool == null) {
                    threadProxyPool = new ThreadProxyPool(2, Runtime.getRuntime().availableProcessors(), 5);
                }
            }
        }

        return threadProxyPool;
    }

    public static class ThreadProxyPool {
        private ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;

        public ThreadProxyPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            super();
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable r) {
            if(r==null){
                return;
            }
            // The method is synchronized so concurrent callers build at most one executor. With an
            // unbounded queue, tasks beyond the core threads wait in the queue instead of starting
            // extra threads.
            if (executor == null || executor.isShutdown()) {
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(r);
        }
    }
}
