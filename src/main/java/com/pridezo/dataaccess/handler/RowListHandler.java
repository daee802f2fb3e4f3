/*
 * Callback contract that turns a whole cursor into a list of results.
 */
package com.pridezo.dataaccess.handler;

import android.database.Cursor;

import java.util.List;

/**
 * 结果集列表处理
 *
 */
public interface RowListHandler<T> {

	List<T> handler(Cursor cursor);
}
