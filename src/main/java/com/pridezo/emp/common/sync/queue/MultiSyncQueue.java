/*
 * Runs sync tasks on a fixed set of worker threads that all take from one shared priority queue.
 * Each task goes through enqueue, which runs its preExecute on the handler thread before offering
 * it to the queue. A worker then executes it and posts afterExecute back through the same handler.
 * Call start before stop, since the worker array is filled only in start.
 */
package com.pridezo.emp.common.sync.queue;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 多线程处理任务队列
 *
 */
public class MultiSyncQueue implements IQueue<SyncTask> {

    private static final int DEFAULT_THREAD_COUNT = 4;

    private BlockingQueue<SyncTask> syncTaskQueue = new PriorityBlockingQueue<>();
    private SyncTaskHandler[] syncTaskHandlers;
    private int mThreadCount;
    Handler handler;

    public MultiSyncQueue() {
         /* 默认为当前设备的处理器核心数 */
        syncTaskHandlers = new SyncTaskHandler[Runtime.getRuntime().availableProcessors()];
        // 无参构造同样使用主线程 handler，与 SyncManager 传入的一致
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * handler 主线程handler
     */
    public MultiSyncQueue(int threadCount, Handler handler) {
        mThreadCount = threadCount;
        this.handler = handler;
        // A non-positive count falls back to DEFAULT_THREAD_COUNT, so 0 gives four workers.
        syncTaskHandlers = new SyncTaskHandler[threadCount > 0 ? threadCount : DEFAULT_THREAD_COUNT];
    }


    /**
     * 开启同步队列
     */
    @Override
    public void start() {
        for (int i = 0; i < syncTaskHandlers.length; i++) {
            // All workers share syncTaskQueue and handler, so any idle one takes the next task.
            SyncTaskHandler taskHandler = new SyncTaskHandler(syncTaskQueue, handler);
            syncTaskHandlers[i] = taskHandler;
            taskHandler.start();
        }
    }

    /**
     * 停止所有线程
     */
    @Override
    public void stop() {
        for (SyncTaskHandler taskHandler : syncTaskHandlers) {
            taskHandler.quit();
        }
    }

    /**
     * 加入同步队列
     */
    @Override
    public void enqueue(SyncTask syncTask) {
        // Queued only once preExecute has run on the handler thread.
        syncTask.enqueueAfterPreTask(handler, syncTaskQueue);
    }

}
