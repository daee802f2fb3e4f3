/*
 * Base for the DAOs. One static DBOpenHelper is shared by every instance, and each instance lazily
 * caches a single SQLiteDatabase that serves both reads and writes. The helpers run raw or
 * structured queries that map each cursor row to a bean. Inserts and updates log any failure and
 * rethrow it. deleteAllTables runs a SQL asset and then replaces the shared helper.
 */
package com.pridezo.dataaccess.base.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.sqlhelper.DBOpenHelper;
import com.pridezo.dataaccess.util.CursorUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseDao {
	Context context;
	/**
	 * Per-instance cache, filled by either getter on first use or set directly through
	 * setSQLiteDatabase.
	 */
	SQLiteDatabase mSQLiteDatabase;
	/**
	 * Static, so it is created by the first DAO constructed and reused by later ones, whatever
	 * Context they pass.
	 */
	private static DBOpenHelper mDBHelper;

	public BaseDao(Context ctx) {
		if (mDBHelper == null) {
			// The second null check inside the lock stops two threads that both saw null from
			// creating two helpers.
			synchronized (BaseDao.class) {
				if (mDBHelper == null) {
					mDBHelper = new DBOpenHelper(ctx);
				}
			}
		}
		this.context = ctx;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 获取一个可写操作的数据源
	 * 
	 * @return
	 */
	public SQLiteDatabase getWritableDatabase() {
		if (mSQLiteDatabase == null) {
			mSQLiteDatabase = mDBHelper.getWritableDatabase();
		}
		return mSQLiteDatabase;
	}

	/**
	 * 获取用于读操作的数据源（与可写数据源共用）
	 * 
	 * @return
	 */
	public SQLiteDatabase getReadableDatabase() {
		// Also opens the writable database, so this instance uses one handle for reading and
		// writing.
		if (mSQLiteDatabase == null) {
			mSQLiteDatabase = mDBHelper.getWritableDatabase();
		}
		return mSQLiteDatabase;
	}

	public void setSQLiteDatabase(SQLiteDatabase sQLiteDatabase) {
		this.mSQLiteDatabase = sQLiteDatabase;
	}

	/**
	 * Maps every row of the raw query to clazz. A mapping error is logged and the rows mapped so
	 * far are returned, so the list can be partial.
	 */
	public <T> List<T> excuteQuery(Class<T> clazz, String sql, String[] params) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = SQLiteInstrumentation.rawQuery(db, sql, params);
		List<T> beanList = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				T t = CursorUtils.mapToBean(clazz, cursor);
				beanList.add(t);
			}
		} catch (Exception e) {
			Log.e(this.getClass().getName()
					+ e.getStackTrace()[0].getMethodName(),
					Log.getStackTraceString(e));
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return beanList;
	}

	public <T> List<T> excuteQueryAndroid(Class<T> clazz, String bable,
			String where, String[] whereArgs) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = SQLiteInstrumentation.query(db,
				bable, new String[] {}, where, whereArgs, "", "", "");
		List<T> beanList = new ArrayList<T>();

		try {
			while (cursor.moveToNext()) {
				T t = CursorUtils.mapToBean(clazz, cursor);
				beanList.add(t);
			}
		} catch (Exception e) {
			Log.e(this.getClass().getName()
					+ e.getStackTrace()[0].getMethodName(),
					Log.getStackTraceString(e));
			// Unlike excuteQuery, a mapping failure here returns null rather than a partial list.
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return beanList;
	}

	public long excuteInsert(String TableName, ContentValues values)
			throws Exception {
		try {
			SQLiteDatabase db = getWritableDatabase();
			long id = SQLiteInstrumentation.insert(db, TableName, null, values);
			// -1 from the insert is turned into a bare Exception, so the catch below logs it like
			// any other failure and rethrows it to the caller.
			if (id == -1) {
				throw new Exception();
			}
			return id;
		} catch (Exception e) {
			Log.e(this.getClass().getName()
					+ e.getStackTrace()[0].getMethodName(),
					Log.getStackTraceString(e));
			throw e;
		}
	}

	public long excuteUpdate(String TableName, ContentValues values,
			String where, String[] whereArgs) throws Exception {
		try {
			SQLiteDatabase db = getWritableDatabase();
			long id = SQLiteInstrumentation.update(db, TableName, values,
					where, whereArgs);
			// The updated-row count is returned. Zero matched rows comes back normally; only -1 is
			// treated as failure.
			if (id == -1) {
				throw new Exception();
			}
			return id;
		} catch (Exception e) {
			Log.e(this.getClass().getName()
					+ e.getStackTrace()[0].getMethodName(),
					Log.getStackTraceString(e));
			throw e;
		}
	}

	public void excuteDeleteAndroid(String bable, String where, String[] whereArgs) {
		// The readable getter returns the same writable handle, and the count of deleted rows is
		// discarded.
		SQLiteDatabase db = getReadableDatabase();
		SQLiteInstrumentation.delete(db, bable, where,
				whereArgs);
	}

	public void deleteAllTables() {
		// Uses the cached field directly, which is null unless a getter or setSQLiteDatabase ran
		// first on this instance. Replacing the static helper affects every DAO, while handles
		// already cached stay as they are.
		mDBHelper.executeAssetsSQL(mSQLiteDatabase, "deletetable.sql");
		mDBHelper = new DBOpenHelper(context);
	}
}
