/*
 * Static helpers that test whether an array holds a value and that build delimiter-separated
 * strings from a value repeated some number of times, a varargs list, a collection or an array.
 */
package com.mividex.transmit.ext;

import java.util.Collection;

public class ArrayUtility {
    /**
     * Calls equals on each element with the target, so the array and each element visited must be
     * non-null; returns true on the first match.
     */
    public static boolean contains(Object[] objects, Object object) {
        for (Object o : objects) {
            if (o.equals(object))
                return true;
        }
        return false;
    }

    /**
     * Appends the value and delimiter count times, then trims the last delimiter, so join("a", 3,
     * ",") gives "a,a,a". A zero or negative count gives "".
     */
    public static String join(Object object, int count, String delimiter) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; ++i) {
            builder.append(object).append(delimiter);
        }

        if (count > 0)
            builder.delete(builder.length() - delimiter.length(), builder.length());
        return builder.toString();
    }

    public static String join(String delimiter, Object... objects) {
        // Forwards to the array overload; here the delimiter is the first argument.
        return join(objects, delimiter);
    }

    public static String join(Collection col, String delimiter) {
        StringBuilder builder = new StringBuilder();
        if (col != null) {
            for (Object o : col) {
                builder.append(o).append(delimiter);
            }
            // The trailing delimiter is trimmed only when something was appended; a null
            // collection gives "".
            if (col.size() > 0)
                builder.delete(builder.length() - delimiter.length(), builder.length());
        }
        return builder.toString();
    }

    public static String join(Object[] objects, String delimiter) {
        StringBuilder builder = new StringBuilder();
        if (objects != null) {
            for (Object o : objects) {
                builder.append(o).append(delimiter);
            }
            if (objects.length > 0)
                builder.delete(builder.length() - delimiter.length(), builder.length());
        }
        return builder.toString();
    }

}
