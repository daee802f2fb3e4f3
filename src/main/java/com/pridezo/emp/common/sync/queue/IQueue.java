/*
 * Contract for a task queue that is started, stopped and fed tasks.
 */
package com.pridezo.emp.common.sync.queue;

/**
 * 队列接口
 *
 */
interface IQueue<T> {

    void start();

    void stop();

    void enqueue(T t);

}
