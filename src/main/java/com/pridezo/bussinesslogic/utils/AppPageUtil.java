/*
 * Cuts a list into pages of PAGE_SIZE (10) items and turns one-based page numbers into start
 * indexes, treating a page number of zero or below as the first page.
 */
package com.pridezo.bussinesslogic.utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AppPageUtil {

    public static final int PAGE_SIZE = 10;

    /**
     * Returns the input itself when it is null or empty, and otherwise a new list. For example,
     * page 3 of 25 items copies indexes 20 to 24, and a page past the end yields an empty list.
     */
    public static <T> List<T> paging(List<T> list, int page) {
        if (null == list || list.size() == 0) {//null or size is 0
            return list;
        }
        List<T> newList = new ArrayList<T>();
        int max = PAGE_SIZE;
        int start = getStartIndex(page);
        int n = 0;
        while (start < list.size() && n < max) {
            newList.add(list.get(start));
            start ++;
            n ++;
        }
        return newList;
    }

    public static int getStartIndex(int pageNumber) {
        if (pageNumber <= 0) {
            return 0;
        }
        return (pageNumber-1)*PAGE_SIZE;
    }

    public static int getStartIndex(int pageNumber, int pageSize) {
        if (pageNumber <= 0) {
            return 0;
        }
        return (pageNumber-1)*pageSize;
    }

}
