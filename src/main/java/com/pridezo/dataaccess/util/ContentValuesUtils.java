/*
 * Copies an object's instance fields into Android ContentValues by reflection, keyed by column
 * name. Both putValues overloads walk the fields ReflectUtils returns for the source class and
 * skip static ones. For each remaining field they take the key from the ContentValueKey annotation
 * or the field name, then pass the value, declared type and key to put. The overloads differ only
 * in what they leave out: null values in one, listed field names in the other.
 */
package com.pridezo.dataaccess.util;

import android.content.ContentValues;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ContentValuesUtils {

    /**
     * Read from fields at runtime. value sets the column key, and an empty value means the key
     * comes from ReflectUtils.parseFieldName. ignore keeps the field out entirely.
     */
    @Documented
    @Inherited
    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ContentValueKey {

        String value() default "";

        /**
         * 是否忽略 默认不忽略
         */
        boolean ignore() default false;
    }

    /**
     * With ignoreNullColumn true, a null field is left out, so an update does not overwrite that
     * column; with false, it is written as null. A null source throws NullPointerException at
     * getClass.
     */
    public static void putValues(ContentValues contentValues, Object source, boolean ignoreNullColumn) {
        for (Field field : ReflectUtils.getAllFields(source.getClass())) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(source);
                    Class<?> type = field.getType();
                    if (value == null && ignoreNullColumn) {
                        // 忽略空字段
                        continue;
                    }
                    if (field.isAnnotationPresent(ContentValueKey.class)) {
                        ContentValueKey contentValueKey = field.getAnnotation(ContentValueKey.class);
                        if (contentValueKey.ignore()) {
                            // 忽略字段
                            continue;
                        }
                        String keyName = contentValueKey.value();
                        if (StringUtils.isEmpty(keyName)) {
                            keyName = ReflectUtils.parseFieldName(field);
                        }
                        put(contentValues, value, type, keyName);
                    } else {
                        put(contentValues, value, type, ReflectUtils.parseFieldName(field));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * ignoreKeys holds Java field names such as workOrderId, not column names, and a name match
     * drops the field. Null values are not filtered in this overload.
     */
    public static void putValues(ContentValues contentValues, Object source, String ... ignoreKeys) {
        for (Field field : ReflectUtils.getAllFields(source.getClass())) {
            boolean ignoreField = false;
            // Varargs arrive as an empty array when no names are given, so this check matters only
            // for an explicit null.
            if (ignoreKeys != null) {
                List<String> ignoreKeyList = Arrays.asList(ignoreKeys);
                if (ignoreKeyList.contains(field.getName())) {
                    ignoreField = true;
                }
            }
            if (!Modifier.isStatic(field.getModifiers()) && !ignoreField) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(source);
                    Class<?> type = field.getType();
                    if (field.isAnnotationPresent(ContentValueKey.class)) {
                        ContentValueKey contentValueKey = field.getAnnotation(ContentValueKey.class);
                        if (contentValueKey.ignore()) {
                            // 忽略字段
                            continue;
                        }
                        String keyName = contentValueKey.value();
                        if (StringUtils.isEmpty(keyName)) {
                            keyName = ReflectUtils.parseFieldName(field);
                        }
                        put(contentValues, value, type, keyName);
                    } else {
                        put(contentValues, value, type, ReflectUtils.parseFieldName(field));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Matches the declared type exactly, so only String, Integer, Long, Double, Date and
     * BigDecimal fields are written. Primitives, such as the int counters of SvcSpecialTaskBean or
     * a boolean flag, match no branch and are skipped without notice.
     */
    private static void put(ContentValues contentValues, Object value, Class<?> type, String key) {
        if (String.class.equals(type)) {
            contentValues.put(key, (String)value);
        } else if (Integer.class.equals(type)) {
            contentValues.put(key, (Integer) value);
        } else if (Long.class.equals(type)) {
            contentValues.put(key, (Long) value);
        } else if (Double.class.equals(type)) {
            contentValues.put(key, (Double) value);
        } else if (Date.class.equals(type)) {
            if (value == null) {
                contentValues.put(key, (String) null);
            } else {
                // Dates are stored as text in DateUtils.fullPattern, so reading them back needs
                // the same pattern.
                contentValues.put(key, DateUtils.format((Date) value, DateUtils.fullPattern));
            }
        } else if (BigDecimal.class.equals(type) )  {
            // A BigDecimal goes in as its string form, so 12.50 is stored as "12.50" and keeps its
            // scale.
            contentValues.put(key, value != null ? value.toString() : null);
        }
    }
}
