/*
 * Callback contract mapping a cursor to one object, declaring no checked exceptions.
 */
package com.pridezo.dataaccess.handler;

import android.database.Cursor;

/**
 * 结果集对象处理
 *
 */
public interface RowObjectHandler<T> {

	T handler(Cursor cursor);
}
