/*
 * A worker thread that blocks on the shared queue and executes each task at background priority.
 * It then posts the task's afterExecute to the handler, whether execute returned normally or
 * threw.
 */
package com.pridezo.emp.common.sync.queue;

import android.os.Handler;
import android.os.Process;

import java.util.concurrent.BlockingQueue;

/**
 * 同步任务处理器
 *
 */
class SyncTaskHandler extends Thread {
    private BlockingQueue<SyncTask> mQueue;
    private boolean mQuit;
    private Handler handler;

    SyncTaskHandler(BlockingQueue<SyncTask> syncQueue, Handler handler) {
        mQueue = syncQueue;
        this.handler = handler;
    }

    void quit() {
        mQuit = true;
        // The interrupt wakes a blocked take, and because mQuit is set, the loop returns instead
        // of continuing.
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            SyncTask task = null;
            try {
                task = mQueue.take();
                task.execute();
            } catch (InterruptedException ignored) {
                // 被中断时，仅在已请求退出的情况下结束线程
                if (mQuit) {
                    return;
                }
                continue;
            } catch (Exception e) {
                // Other failures are only printed, and the loop goes on to the next task.
                e.printStackTrace();
            } finally {
                // task is still null when take itself was interrupted, so no afterExecute is
                // posted in that case.
                if (task != null) {
                    SyncTask finalTask = task;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                           finalTask.afterExecute();
                        }
                    });
                }
            }
        }
    }
}
