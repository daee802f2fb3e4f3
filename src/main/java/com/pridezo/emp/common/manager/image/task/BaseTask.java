/*
 * Runnable base that stamps its creation time and forwards run to execute, so getAliveTimes
 * reports how long the task has existed.
 */
package com.pridezo.emp.common.manager.image.task;

public abstract class BaseTask implements Runnable {

    private long createTime = System.currentTimeMillis();

    /***
     * 自从创建任务开始 到 现在的时间
     *
     * @return
     */
    public long getAliveTimes() {
        return System.currentTimeMillis() - createTime;

    }

    @Override
    public void run() {
        execute();
    }

    public abstract void execute();
}
