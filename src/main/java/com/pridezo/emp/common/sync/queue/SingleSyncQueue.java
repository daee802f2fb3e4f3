/*
 * Runs the same pipeline as the multi-threaded queue but with a single worker, so tasks execute
 * one at a time. Call start before stop, because the worker field is null until then.
 */
package com.pridezo.emp.common.sync.queue;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 单线程处理任务队列
 *
 */
public class SingleSyncQueue implements IQueue<SyncTask> {

    private BlockingQueue<SyncTask> mQueue = new PriorityBlockingQueue<>();
    private SyncTaskHandler syncTaskHandler;

    Handler handler;

    public SingleSyncQueue(Handler handler) {
        this.handler = handler;
    }

    /**
     * 开启同步队列
     */
    @Override
    public void start() {
        syncTaskHandler = new SyncTaskHandler(mQueue, handler);
        syncTaskHandler.start();
    }

    /**
     * 停止所有线程
     */
    @Override
    public void stop() {
        syncTaskHandler.quit();
    }

    /**
     * 加入同步队列
     */
    @Override
    public void enqueue(SyncTask syncTask) {
        // Queued only once preExecute has run on the handler thread.
        syncTask.enqueueAfterPreTask(handler, mQueue);
    }

    /**
     * 获取队列大小
     */
    public int getSize() {
        // Counts only tasks already offered, which leaves out any whose preExecute is still
        // waiting on the handler.
        return mQueue.size();
    }
}
