/*
 * Builds SQLite insert statements as strings from maps keyed by camelCase names. It also runs work
 * inside a transaction and runs raw queries, turning each cursor row into an object through a
 * RowHandler. The SQL uses snake_case columns, and toBeanName maps them to the map keys. Query
 * failures surface as BusinessException codes, and the cursor is closed on every path.
 */
package com.pridezo.dataaccess.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DBUtil {
	
	
	/**
	 * Scans from the end so that inserting an underscore does not shift the characters still to
	 * visit; for example, taskTypeName becomes task_type_name.
	 */
	private static String toColumeName(String beanName){
		for(int i = beanName.length()-1; i >=0; i--){
			char c = beanName.charAt(i);
			if(Character.isUpperCase(c)){
				beanName=beanName.substring(0, i) + "_"+Character.toLowerCase(c)+beanName.substring(i+1, beanName.length());
			}
		}
		return beanName;
	}

	/**
	 * Replaces each underscore and the letter after it with that letter in upper case, so
	 * work_order_id becomes workOrderId. An underscore as the last character makes charAt throw.
	 */
	private static String toBeanName(String columnName){
		while(true){
			int index = columnName.indexOf("_");
			if(index==-1)break;
			String tmp = columnName.substring(0, index);
			char c = columnName.charAt(index+1);
			columnName = tmp + Character.toUpperCase(c) + columnName.substring(index+2);
		}
		return columnName;
	}
	
	private static String toSqlType(Object object){
		if(object == null){
			return "null";
		}
		return "'"+object+"'";
	}

	private static String escapeToSqlType(Object object){
		if(object == null){
			return "null";
		}
		String string = String.valueOf(object);
		// Doubles single quotes so the value stays one SQL literal; for example, O'Neil becomes
		// 'O''Neil'.
		string = string.replaceAll("'", "''");
		return "'"+string+"'";
	}
	
	/**
	 * 拼装批量新增sql
	 */
	public static String jointInsertSql(String tableName, List<Map<String, Object>> dataMapper, String[] column){
		// Column names go into the SQL as given, while each value is looked up under the camelCase
		// form of its column.
		String columnString = StringUtils.join(column, ',');
		StringBuffer sb = new StringBuffer();
		for(Map<String, Object> dm : dataMapper){
			sb.append("(");
			StringBuffer sbb = new StringBuffer();
			for(String c : column){
				String typeString = escapeToSqlType(dm.get(toBeanName(c)));
				if(c.equals("name")){
					// For the name column, the quoted literal is reduced to ASCII letters, digits
					// and CJK characters, then quoted again. For example, 'Room 3-B' becomes
					// 'Room3B'.
					typeString = "'"+typeString.replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5]","")+"'";
				}
				sbb.append(typeString);
				sbb.append(",");
			}
			String sbbString = sbb.toString();
			sbbString = sbbString.substring(0, sbbString.length()-1);
			sb.append(sbbString);
			sb.append("),");
		}
		// Drops the trailing comma. An empty dataMapper list leaves sb empty and substring throws,
		// so callers must pass at least one row.
		String valuesString = sb.substring(0,sb.length()-1);
		String sql = "insert into #tableName(#column) values #data";
		sql = sql.replace("#tableName", toSqlType(tableName));
		sql = sql.replace("#column", columnString);
		sql = sql.replace("#data", valuesString);
		return sql;
	}

	/**
	 * 拼装单条插入sql
	 */
	public static String jointInsertSql(String tableName, Map<String, Object> dataMapper, String column[]){
		StringBuffer columnBuff = new StringBuffer();
		StringBuffer sb = new StringBuffer();
		sb.append("(");
		StringBuffer sbb = new StringBuffer();
		for(String c : column){
			// Only columns whose key is present in the map are inserted, and a key mapped to null
			// still counts and inserts null. If no column matches, the substring call on the empty
			// value buffer gets -1 and throws.
			if(dataMapper.containsKey(toBeanName(c))){
				columnBuff.append(c);columnBuff.append(",");
				sbb.append(escapeToSqlType(dataMapper.get(toBeanName(c))));
				sbb.append(",");
			}
		}
		String sbbString = sbb.toString();
		sbbString = sbbString.substring(0, sbbString.length()-1);
		sb.append(sbbString);
		sb.append("),");
		String columnString = columnBuff.substring(0, columnBuff.length()-1);
		String valuesString = sb.substring(0,sb.length()-1);
		String sql = "insert into #tableName(#column) values #data";
		sql = sql.replace("#tableName", toSqlType(tableName));
		sql = sql.replace("#column", columnString);
		sql = sql.replace("#data", valuesString);
		return sql;
	}
	
	/**
	 * 在事务中执行
	 */
	public static <T> T doInTransaction(SQLiteDatabase db, TransactionExecutable<T> executable) throws BusinessException, ParamsException {
		try{
			// setTransactionSuccessful is reached only if exec returns. endTransaction in finally
			// therefore commits on success and rolls back on any thrown exception, checked or
			// unchecked.
			db.beginTransaction();
			T result = executable.exec(db);
			db.setTransactionSuccessful();
			return result;
		} catch (BusinessException e) {
			throw e;
		} catch (ParamsException e) {
			throw e;
		}
		finally {
			db.endTransaction();
		}
	}

	public interface TransactionExecutable<T> {
		/**
		 * 在事务中执行的代码
		 * @param db SQLiteDatabase
		 * @return 处理结果
		 */
		T exec(SQLiteDatabase db) throws BusinessException, ParamsException;
	}
	/**
	 * 执行查询 返回 T类集合
	 * @param sql 查询sql
	 * @param selectionArgs 查询参数
	 * @param rowHandler 查询行处理
	 */
	public static <T> List<T> doQueryList(SQLiteDatabase db, String sql, String[] selectionArgs, RowHandler<T> rowHandler) throws BusinessException{
		Cursor cursor = null;
		try {
			// Any failure, including one thrown by rowHandler, is wrapped as E_QUERY_0001; a query
			// with no rows gives an empty list.
			cursor = SQLiteInstrumentation.rawQuery(db,sql,selectionArgs);
			List<T> result = new ArrayList<>();
			while(cursor.moveToNext()){
				result.add(rowHandler.handler(cursor));
			}
			return result;
		} catch (Exception e){
			throw new BusinessException(e, ExceptionCode.E_QUERY_0001);
		} finally {
			if(cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	/**
	 * 执行查询 返回 T类对象
	 * @param sql 查询sql
	 * @param selectionArgs 查询参数
	 * @param rowHandler 查询行处理
	 */
	public static <T> T doQueryUnique(SQLiteDatabase db, String sql, String[] selectionArgs, RowHandler<T> rowHandler) throws BusinessException {
		Cursor cursor = null;
		T result = null;
		try {
			cursor = SQLiteInstrumentation.rawQuery(db,sql,selectionArgs);
			// Returns null for no rows, the handled row for exactly one row, and throws
			// E_QUERY_0002 for more. The first catch rethrows that code unchanged rather than
			// wrapping it as E_QUERY_0001.
			if(cursor.moveToNext()) {
				if(cursor.isLast()){
					result = rowHandler.handler(cursor);
				}else{
					throw new BusinessException(ExceptionCode.E_QUERY_0002);
				}
			}
			return result;
		} catch (BusinessException e){
			throw e;
		} catch (Exception e){
			e.printStackTrace();
			throw new BusinessException(e, ExceptionCode.E_QUERY_0001);
		} finally {
			if(cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	public static <T> List<T> sparseArray2List(SparseArray<T> sparseArray){
		if(sparseArray == null || sparseArray.size() <= 0){
			// Returns an immutable empty list here, but a new mutable list otherwise. That list
			// follows index order, which SparseArray keeps as ascending keys.
			return Collections.emptyList();
		}
		List<T> tList = new ArrayList<>();
		for(int i=0;i<sparseArray.size();i++){
			tList.add(sparseArray.valueAt(i));
		}
		return tList;
	}
}
