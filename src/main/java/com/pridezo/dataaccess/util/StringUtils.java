/*
 * String helpers: emptiness checks, a random 32-character id, and a set of join overloads. Char
 * separators are turned into strings and collections into arrays, so every join path ends in
 * either the array joiner or the iterator joiner.
 */
package com.pridezo.dataaccess.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null and "" are empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 32位无横线的UUID
     */
    public static String getUUid() {
        // The canonical UUID string is 36 characters with four hyphens; removing them leaves 32
        // hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String join(Object[] array, char separator) {
        return join(array, String.valueOf(separator));
    }

    /**
     * null elements are joined as ""; a null array gives null.
     */
    public static String join(Object[] array, String separator) {
        if (array == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // The separator goes before every element except the first, so n elements give n-1
        // separators. For example, {"a", null, "b"} with "," gives "a,,b".
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            if (array[i] != null) {
                sb.append(array[i]);
            }
        }
        return sb.toString();
    }

    public static String join(Collection<?> collection, String separator) {
        // Copying the collection to an array reuses the array joiner's rules for null elements.
        return collection == null ? null : join(collection.toArray(), separator);
    }

    public static String join(Collection<?> collection, char separator) {
        return join(collection, String.valueOf(separator));
    }

    public static String join(Iterator<?> iterator, char separator) {
        return join(iterator, String.valueOf(separator));
    }

    /**
     * null elements are joined as ""; a null iterator gives null.
     */
    public static String join(Iterator<?> iterator, String separator) {
        if (iterator == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item != null) {
                sb.append(item);
            }
            // Appending the separator only while items remain gives the same output as the array
            // version. The iterator is fully consumed.
            if (iterator.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
