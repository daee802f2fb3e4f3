/*
 * A process-wide singleton that owns two task queues, both created by init and both posting
 * through a Handler on the main looper. Broad tasks go to a MultiSyncQueue built with handlerCount
 * handlers, and narrow tasks go to a SingleSyncQueue. Both enqueue methods first pass the task
 * through invalidateTask, which rejects a NetworkTask equal to one already tracked in networkTasks
 * unless the tracked one is older than 15000. init must run before any enqueue or stop, because
 * the queues stay null until then. dequeueTask lets an equal task be accepted again.
 */
package com.pridezo.emp.common.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pridezo.emp.common.sync.queue.MultiSyncQueue;
import com.pridezo.emp.common.sync.queue.NetworkTask;
import com.pridezo.emp.common.sync.queue.SingleSyncQueue;
import com.pridezo.emp.common.sync.queue.SyncTask;

import java.util.ArrayList;

/**
 * httpRequest sync manager.
 */
public class SyncManager {

    private static volatile SyncManager syncManager;

    private Context context;
    private Handler mMainHandler;
    private MultiSyncQueue multiSyncQueue;
    private SingleSyncQueue singleSyncQueue;
    /**
     * Tracks accepted NetworkTasks by equals. Access only happens inside the synchronized methods.
     */
    ArrayList<SyncTask> networkTasks = new ArrayList<SyncTask>();

    private SyncManager() {

    }

    public static SyncManager getInstance() {
        if (syncManager == null) {
            synchronized (SyncManager.class) {
                if (syncManager == null) {
                    syncManager = new SyncManager();
                }
            }
        }
        return syncManager;
    }

    /**
     * Read once in init, so changing it afterwards has no effect on the queue already built.
     */
    int handlerCount = 4;

    /**
     * sync manager init.
     *
     * @param context context
     */
    public void init(Context context) {
        // Calling init again replaces both queues with new ones without stopping the old ones.
        this.context = context;
        mMainHandler = new Handler(Looper.getMainLooper());
        multiSyncQueue = new MultiSyncQueue(handlerCount, mMainHandler);
        singleSyncQueue = new SingleSyncQueue(mMainHandler);
        /*Start two queue thread.*/
        multiSyncQueue.start();
        singleSyncQueue.start();
    }

    /**
     * get the MultiSyncQueue.
     *
     * @return MultiSyncQueue
     */
    public MultiSyncQueue getMultiSyncQueue() {
        return multiSyncQueue;
    }

    /**
     * get the SingleSyncQueue.
     *
     * @return SingleSyncQueue
     */

    public SingleSyncQueue getSingleSyncQueue() {
        return singleSyncQueue;
    }

    /**
     * disable the manager.
     */
    public void stop() {
        multiSyncQueue.stop();
        singleSyncQueue.stop();
    }

    /**
     * enqueueBroadTask task to MultiSyncQueue.
     *
     * @param syncTask task
     */
    public synchronized void enqueueBroadTask(SyncTask syncTask) {
        if (!invalidateTask(syncTask)) {
            return;
        }
        multiSyncQueue.enqueue(syncTask);
    }

    /**
     * enqueueNarrowTask task to SingleSyncQueue.
     *
     * @param syncTask task
     */
    public synchronized void enqueueNarrowTask(SyncTask syncTask) {
        if (!invalidateTask(syncTask)) {
            return;
        }
        singleSyncQueue.enqueue(syncTask);
    }

    /**
     * Returns true when the task may be enqueued, and any task that is not a NetworkTask always
     * passes. For an equal NetworkTask already tracked with getAliveTimes 20000, the old entry is
     * swapped for the new one and the call returns true. With 10000 the call returns false and the
     * task is dropped.
     */
    private boolean invalidateTask(SyncTask syncTask) {
        if (syncTask instanceof NetworkTask) {
            NetworkTask task = (NetworkTask) syncTask;
            if (!networkTasks.contains(task)) {
                networkTasks.add(syncTask);
                return true;
            } else {
                int index = networkTasks.indexOf(task);
                SyncTask findTask = networkTasks.get(index);
                if (findTask.getAliveTimes() > 15 * 1000) {
                    networkTasks.remove(index);
                    networkTasks.add(task);
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Removes the first equal entry so that a later equal task is accepted at once.
     */
    public synchronized void dequeueTask(SyncTask syncTask) {
        networkTasks.remove(syncTask);
    }
}
