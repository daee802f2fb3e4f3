/*
 * A daemon-style loop that wakes every 5 seconds and drops each task from the shared list whose
 * getAliveTimes exceeds 3000. It runs until the process ends.
 */
package com.pridezo.emp.common.sync;

import android.os.SystemClock;

import com.pridezo.emp.common.sync.queue.SyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Description：Http请求线程定时任务
 */

public class SyncDefendHandler extends Thread {

    /**
     * Shared with whoever enqueues tasks. Its copy-on-write iteration uses a snapshot, so the loop
     * never fails when others modify the list.
     */
    CopyOnWriteArrayList<SyncTask> syncTaskList;
    static final long SLEEP_TIME = 5 * 1000;

    public SyncDefendHandler(CopyOnWriteArrayList<SyncTask> syncTaskList) {
        this.syncTaskList = syncTaskList;
    }

    @Override
    public void run() {

        List<SyncTask> mSyncTasks;
        while (true) {
            try {
                SystemClock.sleep(SLEEP_TIME);
                if (syncTaskList.size() > 0) {
                    mSyncTasks = new ArrayList<SyncTask>();
                    for (SyncTask syncTask : syncTaskList) {
                        // 30 * 100 = 3000. Expired tasks are gathered first and removed in one
                        // removeAll call.
                        if (syncTask.getAliveTimes() > 30 * 100) {
                            mSyncTasks.add(syncTask);
                        }
                    }
                    syncTaskList.removeAll(mSyncTasks);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
