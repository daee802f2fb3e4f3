/*
 * Event value carried over EventBus: an int code the receiver uses to tell events apart, plus
 * optional typed data that the one-argument constructor leaves null.
 */
package com.pridezo.lib.eventbus;

/**
 * 通过 EventBus 传递的事件：事件码加可选的数据
 */
public class EventCenter<T> {

    /** 事件码，接收方按它区分事件 */
    private int eventCode = -1;

    /** 随事件传递的数据 */
    private T data;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
