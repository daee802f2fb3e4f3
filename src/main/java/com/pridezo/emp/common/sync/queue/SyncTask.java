package com.pridezo.emp.common.sync.queue;

import android.os.Handler;
import android.os.Looper;

import com.pridezo.emp.common.manager.image.task.BaseTask;

import java.util.Queue;

/**
 * 同步任务
 *
 */
public abstract class SyncTask extends BaseTask implements Comparable<SyncTask> {
    SyncTaskHandler target;
    SyncTask next;
    public int what;
    public Object obj;

    public void setTarget(SyncTaskHandler target) {
        this.target = target;
    }

    public SyncTaskHandler getTarget() {
        return target;
    }

    /**
     * 获取进入队列前的任务
     */
    Runnable getPreTask() {
        // Wraps preExecute so a queue can post it to the handler thread at enqueue time.
        return new Runnable() {
            @Override
            public void run() {
                preExecute();
            }
        };
    }

    /**
     * Runs preExecute on the handler's thread and only then puts the task in the queue, so no
     * worker can begin execute ahead of it. On that thread both happen at once.
     */
    void enqueueAfterPreTask(Handler handler, final Queue<SyncTask> queue) {
        Runnable queued = new Runnable() {
            @Override
            public void run() {
                preExecute();
                queue.offer(SyncTask.this);
            }
        };
        if (Looper.myLooper() == handler.getLooper()) {
            queued.run();
        } else {
            handler.post(queued);
        }
    }

    /**
     * 获取执行完毕后的任务
     */
    Runnable getAfterTask() {
        return new Runnable() {
            @Override
            public void run() {
                afterExecute();
            }
        };
    }

    /**
     * 优先级比较，所有任务优先级相同
     */
    @Override
    public int compareTo(SyncTask another) {
        // Every task compares equal, so the PriorityBlockingQueue gives no ordering guarantee
        // among them.
        return 0;
    }

    /**
     * 准备阶段 -- 运行于主线程
     */
    public void preExecute() {
    }

    /**
     * 执行完毕
     */
    public void afterExecute() {
    }
}
