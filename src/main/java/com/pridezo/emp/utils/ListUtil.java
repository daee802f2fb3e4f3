/*
 * Returns a list's size, counting a null list as 0.
 */
package com.pridezo.emp.utils;

import java.util.List;

public class ListUtil {

    public static int getSize(List list) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
