/*
 * Generic one-method callback that hands a caller a successful result, typed as T.
 */
package com.pridezo.emp.callback;

/**
 * <p>
 * 回调接口
 */
public interface CallBackListener<T> {
    void onSuccess(T t);
}
