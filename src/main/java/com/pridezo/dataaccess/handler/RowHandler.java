/*
 * Callback contract that turns the current cursor row into one object.
 */
package com.pridezo.dataaccess.handler;

import android.database.Cursor;

/**
 * 结果集处理
 *
 */
public interface RowHandler<T> {

    T handler(Cursor cursor) throws Exception;
}
