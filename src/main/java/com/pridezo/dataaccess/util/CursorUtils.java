package com.pridezo.dataaccess.util;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 游标行转实体：每个字段读取同名（下划线形式）的列
 */
public class CursorUtils {

    /**
     * Builds a bean from the cursor's current row. Each non-static field reads the column named by its
     * ContentValueKey value or else by its snake_case name; a column that is absent or null leaves
     * the field as the constructor set it (of columns named twice, the last that holds a value is read). Dates are read from text in DateUtils.fullPattern (or
     * defaultPattern) or from epoch milliseconds.
     */
    public static <T> T mapToBean(Class<T> clazz, Cursor cursor) throws InstantiationException, IllegalAccessException {
        return mapToBean(clazz, cursor, false);
    }

    /**
     * As mapToBean(clazz, cursor); with datesInMillis the Date columns hold epoch milliseconds
     * (numbers or their text) and are read as such.
     */
    public static <T> T mapToBean(Class<T> clazz, Cursor cursor, boolean datesInMillis) throws InstantiationException, IllegalAccessException {
        T bean = clazz.newInstance();
        for (Field field : ReflectUtils.getAllFields(clazz)) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            String column = ReflectUtils.parseFieldName(field);
            ContentValuesUtils.ContentValueKey key = field.getAnnotation(ContentValuesUtils.ContentValueKey.class);
            if (key != null && StringUtils.isNotEmpty(key.value())) {
                column = key.value();
            }
            // a join may name a column twice (ms.stock_count, mi.*): the last one that holds a value is read
            int index = -1;
            String[] names = cursor.getColumnNames();
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(column) && !cursor.isNull(i)) {
                    index = i;
                }
            }
            if (index < 0) {
                continue;
            }
            Object value = datesInMillis && field.getType() == Date.class
                    ? new Date(cursor.getLong(index)) : readValue(cursor, index, field.getType());
            if (value != null) {
                field.setAccessible(true);
                field.set(bean, value);
            }
        }
        return bean;
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == Integer.class || type == int.class) {
            return cursor.getInt(index);
        } else if (type == Long.class || type == long.class) {
            return cursor.getLong(index);
        } else if (type == Double.class || type == double.class) {
            return cursor.getDouble(index);
        } else if (type == Float.class || type == float.class) {
            return cursor.getFloat(index);
        } else if (type == Short.class || type == short.class) {
            return cursor.getShort(index);
        } else if (type == Boolean.class || type == boolean.class) {
            String text = cursor.getString(index);
            return "1".equals(text) || "true".equalsIgnoreCase(text);
        } else if (type == BigDecimal.class) {
            return toDecimal(cursor.getString(index));
        } else if (type == Date.class) {
            return toDate(cursor, index);
        }
        return null;
    }

    private static int index(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 && !cursor.isNull(index) ? index : -1;
    }

    public static String getString(Cursor cursor, String columnName) {
        int index = index(cursor, columnName);
        return index < 0 ? null : cursor.getString(index);
    }

    public static Integer getInt(Cursor cursor, String columnName) {
        int index = index(cursor, columnName);
        return index < 0 ? null : cursor.getInt(index);
    }

    public static Long getLong(Cursor cursor, String columnName) {
        int index = index(cursor, columnName);
        return index < 0 ? null : cursor.getLong(index);
    }

    /** 0 for an absent or null column (a sum over no rows), as its caller reads it as a plain number. */
    public static double getDouble(Cursor cursor, String columnName) {
        int index = index(cursor, columnName);
        return index < 0 ? 0 : cursor.getDouble(index);
    }

    public static BigDecimal getDecimal(Cursor cursor, String columnName) {
        int index = index(cursor, columnName);
        return index < 0 ? null : toDecimal(cursor.getString(index));
    }

    public static Date getDate(Cursor cursor, String columnName) {
        int index = index(cursor, columnName);
        return index < 0 ? null : toDate(cursor, index);
    }

    private static BigDecimal toDecimal(String text) {
        try {
            return text == null || text.trim().length() == 0 ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Date toDate(Cursor cursor, int index) {
        if (cursor.getType(index) == Cursor.FIELD_TYPE_INTEGER) {
            return new Date(cursor.getLong(index));
        }
        String text = cursor.getString(index);
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        text = text.trim();
        if (text.matches("\\d{11,}")) {
            return new Date(Long.parseLong(text));
        }
        Date date = DateUtils.parseToDate(text, DateUtils.fullPattern);
        return date != null ? date : DateUtils.parseToDate(text, DateUtils.defaultPattern);
    }
}
