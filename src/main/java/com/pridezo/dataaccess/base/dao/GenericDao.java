/*
 * Reflection-driven insert, update, lookup and delete for any bean class that exposes a public
 * static TABLE_NAME field. Each method resolves the table through getTableName, converts the bean
 * with ContentValuesUtils or CursorUtils, and runs the statement on the handle cached by BaseDao.
 * save and update optionally run a BeforeDatabaseWriteHandler on the bean before writing. Missing
 * or inaccessible fields are rethrown as LogicException, and failed or empty writes as
 * BusinessException. save writes the generated row id back into a null id field.
 */
package com.pridezo.dataaccess.base.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvilio.sdk.agent.engine.external.SQLiteInstrumentation;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.EmpBasicException;
import com.pridezo.dataaccess.exceptions.LogicException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.exceptions.enums.ExceptionCode;
import com.pridezo.dataaccess.handler.RowHandler;
import com.pridezo.dataaccess.util.ContentValuesUtils;
import com.pridezo.dataaccess.util.CursorUtils;
import com.pridezo.dataaccess.util.DBUtil;
import com.pridezo.dataaccess.util.ReflectUtils;

import java.lang.reflect.Field;
import java.util.List;

public class GenericDao extends BaseDao {

    public GenericDao(Context context) {
        super(context);
    }

    /**
     * 模板方法。
     * 添加持久化对象到数据库。
     *
     * @param idFieldName    主键字段名（java名）
     * @param beanClass      java bean类型
     * @param bean           java bean对象
     * @param databaseWriter 执行数据库写操作前的一些处理
     * @param <T>            泛型参数。
     * @return 保存成功后的实例。
     * @throws EmpBasicException
     */
    public <T> T save(Class<T> beanClass, T bean, String idFieldName, BeforeDatabaseWriteHandler<T> databaseWriter) throws EmpBasicException {
        try {
            // The hook runs before the table name is read and the values are collected, so changes
            // it makes to the bean are what gets written. Its return value is ignored.
            if (databaseWriter != null) {
                databaseWriter.handler(bean);
            }

            // TABLE_NAME is read by reflection. A bean class without that public field ends in
            // LogicException E_LOGIC_0001 through the catch below.
            String tableName = getTableName(beanClass);
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            // Passes false where update passes true; ContentValuesUtils decides what that flag
            // changes in the collected values.
            ContentValuesUtils.putValues(values, bean, false);
            Long id = SQLiteInstrumentation.insert(db, tableName, null, values);
            // -1 marks a failed insert and surfaces as BusinessException E_DB_INSERT_0001 before
            // the id field is touched.
            if (id == -1) {
                throw new BusinessException(ExceptionCode.E_DB_INSERT_0001);
            }

            // getDeclaredField looks only at beanClass itself, so an id declared in a superclass
            // raises NoSuchFieldException and hence LogicException E_LOGIC_0001. setAccessible
            // lets a private id be read and written.
            Field idField = beanClass.getDeclaredField(idFieldName);
            idField.setAccessible(true);
            Object objId = idField.get(bean);
            // An id the caller already set is kept; only a null id receives the generated row id.
            if (objId == null) {
                // Only Integer and Long ids are filled. For example, row id 42 becomes Integer 42
                // or Long 42. For any other type objId stays null and the field is set to null
                // again.
                Class<?> idType = idField.getType();
                if (idType.equals(Integer.class)) {
                    objId = id.intValue();
                } else if (idType.equals(Long.class)) {
                    objId = id;
                }
                idField.set(bean, objId);
            }

        } catch (NoSuchFieldException e) {
            // Both reflection failures keep their cause: a missing field maps to E_LOGIC_0001 and
            // an inaccessible one to E_LOGIC_0002.
            throw new LogicException(e, ExceptionCode.E_LOGIC_0001);
        } catch (IllegalAccessException e) {
            throw new LogicException(e, ExceptionCode.E_LOGIC_0002);
        }
        return bean;
    }

    /**
     * 模板方法。
     * 添加持久化对象到数据库。
     *
     * @param idFieldName 主键字段名（java名）
     * @param beanClass   java bean类型
     * @param bean        java bean对象
     * @param <T>         泛型参数。
     * @return 保存成功后的实例。
     * @throws EmpBasicException
     */
    public <T> T save(Class<T> beanClass, T bean, String idFieldName) throws EmpBasicException {
        // Same steps as the hook-taking save without the pre-write handler: insert, fail on -1,
        // then fill a null Integer or Long id with the new row id.
        try {
            String tableName = getTableName(beanClass);
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            ContentValuesUtils.putValues(values, bean, false);
            Long id = SQLiteInstrumentation.insert(db, tableName, null, values);
            if (id == -1) {
                throw new BusinessException(ExceptionCode.E_DB_INSERT_0001);
            }

            Field idField = beanClass.getDeclaredField(idFieldName);
            idField.setAccessible(true);
            Object objId = idField.get(bean);
            if (objId == null) {
                Class<?> idType = idField.getType();
                if (idType.equals(Integer.class)) {
                    objId = id.intValue();
                } else if (idType.equals(Long.class)) {
                    objId = id;
                }
                idField.set(bean, objId);
            }

        } catch (NoSuchFieldException e) {
            throw new LogicException(e, ExceptionCode.E_LOGIC_0001);
        } catch (IllegalAccessException e) {
            throw new LogicException(e, ExceptionCode.E_LOGIC_0002);
        }
        return bean;
    }


    /**
     * 模板方法。
     * 更新时使用，如果没有id属性，应该抛出异常。
     *
     * @param idFieldName    主键字段名（java名）
     * @param beanClass      java bean类型
     * @param bean           java bean对象
     * @param databaseWriter 执行数据库写操作前的一些处理
     * @param <T>            泛型参数。
     * @throws EmpBasicException
     */
    public <T> void update(Class<T> beanClass, T bean, String idFieldName, BeforeDatabaseWriteHandler<T> databaseWriter) throws EmpBasicException {
        try {
            // The hook runs before the id is read, so it may also set or change the id used in the
            // where clause.
            if (databaseWriter != null) {
                databaseWriter.handler(bean);
            }

            String tableName = getTableName(beanClass);
            Field idField = beanClass.getDeclaredField(idFieldName);
            idField.setAccessible(true);
            Object id = idField.get(bean);
            // A null id cannot select a row, so it is rejected with ParamsException
            // E_DB_INSERT_0003 before any write.
            if (id == null) {
                throw new ParamsException(ExceptionCode.E_DB_INSERT_0003);
            }


            // The where column comes from the Field object here, while findById and deleteById
            // derive it from the field-name string through fieldName2ColumnName.
            String idColumnName = ReflectUtils.parseFieldName(idField);
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            ContentValuesUtils.putValues(values, bean, true);
            // If the id column were service_item_id, this builds service_item_id=?, and an id of 7
            // would be bound as "7" rather than spliced into the SQL.
            String whereClause = String.format("%s=?", idColumnName);
            String[] whereArgs = new String[]{id.toString()};
            int count = SQLiteInstrumentation.update(db, tableName, values, whereClause, whereArgs);
            // Zero changed rows means no row has that id. That raises BusinessException
            // E_DB_INSERT_0002; no row is inserted in its place.
            if (count == 0) {
                throw new BusinessException(ExceptionCode.E_DB_INSERT_0002);
            }

        } catch (NoSuchFieldException e) {
            throw new LogicException(e, ExceptionCode.E_LOGIC_0001);
        } catch (IllegalAccessException e) {
            throw new LogicException(e, ExceptionCode.E_LOGIC_0002);
        }
    }

    /**
     * 模板。
     * 更新时使用，如果没有id属性，应该抛出异常。
     *
     * @param idFieldName 主键字段名（java名）
     * @param beanClass   java bean类型
     * @param bean        java bean对象
     * @param <T>         泛型参数。
     * @throws EmpBasicException
     */
    public <T> void update(Class<T> beanClass, T bean, String idFieldName) throws EmpBasicException {
        try {

            String tableName = getTableName(beanClass);
            Field idField = beanClass.getDeclaredField(idFieldName);
            idField.setAccessible(true);
            Object id = idField.get(bean);
            if (id == null) {
                throw new ParamsException(ExceptionCode.E_DB_INSERT_0003);
            }

            String idColumnName = ReflectUtils.parseFieldName(idField);
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            ContentValuesUtils.putValues(values, bean, true);
            String whereClause = String.format("%s=?", idColumnName);
            String[] whereArgs = new String[]{id.toString()};
            int count = SQLiteInstrumentation.update(db, tableName, values, whereClause, whereArgs);
            if (count == 0) {
                throw new BusinessException(ExceptionCode.E_DB_INSERT_0002);
            }

        } catch (NoSuchFieldException e) {
            throw new LogicException(e, ExceptionCode.E_LOGIC_0001);
        } catch (IllegalAccessException e) {
            throw new LogicException(e, ExceptionCode.E_LOGIC_0002);
        }
    }

    /**
     * 模板方法。
     * 根据主键查询数据库。
     *
     * @param idFieldName 主键字段名（java名）
     * @param beanClass   java bean类型
     * @param id          id值
     * @param <T>         泛型参数。
     * @return 查询到的java bean对象
     * @throws EmpBasicException
     */
    public <T> T findById(Class<T> beanClass, String idFieldName, String id) throws EmpBasicException {
        try {
            // The id column is derived from the Java field name, and the id string is bound as the
            // single argument.
            String sql = String.format("select * from %s where %s=? ",
                    getTableName(beanClass), ReflectUtils.fieldName2ColumnName(idFieldName));
            SQLiteDatabase db = getReadableDatabase();
            String[] selectionArgs = new String[]{id};
            Cursor cursor = SQLiteInstrumentation.rawQuery(db, sql, selectionArgs);
            try {
            T bean = null;
            // With two or more matches the first row is not the last, so the loop throws before
            // mapping anything. With no match the loop never runs and null is returned.
            while (cursor.moveToNext()) {
                // 以id作为主键，查询结果应该只有0-1个。
                if (!cursor.isLast()) {
                    throw new BusinessException(ExceptionCode.E_QUERY_0002);
                }
                bean = CursorUtils.mapToBean(beanClass, cursor);
            }
            return bean;
            } finally {
                // Closing in finally also releases the cursor when the duplicate check or the
                // mapping throws.
                cursor.close();
            }
        } catch (NoSuchFieldException e) {
            throw new LogicException(e, ExceptionCode.E_LOGIC_0001);
        } catch (IllegalAccessException e) {
            throw new LogicException(e, ExceptionCode.E_LOGIC_0002);
        } catch (InstantiationException e) {
            // InstantiationException from building the bean in mapToBean maps to E_LOGIC_0003. The
            // other two codes match those used by save and update.
            throw new LogicException(e, ExceptionCode.E_LOGIC_0003);

        }
    }

    /**
     * 模板方法。
     * 查询单个表的所有数据，返回List。
     *
     * @param beanClass 需要查询的java bean类型。
     * @param <T>       泛型参数
     * @return 查询到的所有实例对象。
     * @throws EmpBasicException
     */
    public <T> List<T> findAll(final Class<T> beanClass) throws EmpBasicException {
        try {
            // No where clause, so every row of the table is returned, and the empty argument array
            // matches the absence of placeholders.
            String sql = String.format("select * from %s", getTableName(beanClass));
            // DBUtil.doQueryList calls the handler below once per row to build each element.
            return DBUtil.doQueryList(getReadableDatabase(), sql, new String[0], new RowHandler<T>() {
                @Override
                public T handler(Cursor cursor) throws Exception {
                    return CursorUtils.mapToBean(beanClass, cursor);
                }
            });
        } catch (NoSuchFieldException e) {
            throw new LogicException(e, ExceptionCode.E_LOGIC_0001);
        } catch (IllegalAccessException e) {
            throw new LogicException(e, ExceptionCode.E_LOGIC_0002);
        }
    }

    /**
     * 模板方法。
     * 根据主键删除数据。
     *
     * @param tableName   需要删除数据的表名
     * @param idFieldName 主键字段名（java名）
     * @param id          id值
     * @throws BusinessException
     */
    public void deleteById(String tableName, String idFieldName, String id) throws BusinessException {

        // The table name comes straight from the caller rather than from a bean's TABLE_NAME, and
        // the column is derived from the Java field name.
        String idColumnName = ReflectUtils.fieldName2ColumnName(idFieldName);
        SQLiteDatabase db = getWritableDatabase();
        String whereClause = String.format("%s=?", idColumnName);
        String[] whereArgs = new String[]{id};
        int count = SQLiteInstrumentation.delete(db, tableName, whereClause, whereArgs);
        // No deleted row raises BusinessException E_DB_INSERT_0004, so deleting an id that is
        // already gone fails instead of being ignored.
        if (count == 0) {
            throw new BusinessException(ExceptionCode.E_DB_INSERT_0004);
        }
    }


    /**
     * 从javabean中获取到对应数据库中的表名
     * <p>
     * 通过反射读取javabean中的静态变量 TABLE_NAME 获取。
     *
     * @param beanClass java bean的类型。
     * @param <T>       泛型参数
     * @return 表名
     * @throws NoSuchFieldException   没有该字段
     * @throws IllegalAccessException 非法访问
     */
    private <T> String getTableName(Class<T> beanClass) throws NoSuchFieldException, IllegalAccessException {
        // getField finds only public fields, inherited ones included. For a static field the
        // argument to get is not used. A value that is not a String fails the cast with
        // ClassCastException, which the callers' catch blocks do not handle.
        Field field = beanClass.getField("TABLE_NAME");
        return (String) field.get(beanClass);
    }

    /**
     * 在执行数据库写操作前可以通过这个接口进行一些处理。
     *
     * @param <T>
     */
    public interface BeforeDatabaseWriteHandler<T> {
        /**
         * Called with the bean just before save or update builds its values. Neither caller uses
         * the returned bean, so changes must be made on the argument itself.
         */
        T handler(T bean) throws EmpBasicException;
    }
}
