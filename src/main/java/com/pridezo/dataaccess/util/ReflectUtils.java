package com.pridezo.dataaccess.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 反射工具：字段与数据库列名的对应
 */
public class ReflectUtils {

    /**
     * The class's own fields first, then those of each superclass up to Object.
     */
    public static List<Field> getAllFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isSynthetic()) {
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static String parseFieldName(Field field) {
        return fieldName2ColumnName(field.getName());
    }

    /**
     * camelCase to snake_case: "hiddenDangerId" gives "hidden_danger_id"; snake names stay as they are.
     */
    public static String fieldName2ColumnName(String fieldName) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fieldName.length(); i++) {
            char c = fieldName.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    sb.append('_');
                }
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
