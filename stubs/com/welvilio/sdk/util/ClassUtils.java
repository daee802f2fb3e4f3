// Stand-in for the APM agent's class helper: whether a class or one of its superclasses has one of the given names.
package com.welvilio.sdk.util;

import java.util.List;

public final class ClassUtils {

    private ClassUtils() {
    }

    public static boolean matchesAny(Class<?> clazz, List<String> classNames) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (classNames.contains(c.getName())) {
                return true;
            }
        }
        return false;
    }
}
