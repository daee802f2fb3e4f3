/*
 * Sorts SvcHiddenDangerInfoOrderEmp entries in place by their hidden danger number, read as an
 * integer, in ascending order, so "2" comes before "10". Entries whose number is null or not
 * numeric sort after every numeric one. Because Collections.sort is stable, those entries keep
 * their relative order.
 */
package com.pridezo.bussinesslogic.utils;

import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HiddenSort {
    public static void sortHiddenGroup(List<SvcHiddenDangerInfoOrderEmp> bean){
        sortD(bean);
    }

    private static void sortD(List<SvcHiddenDangerInfoOrderEmp> bean){
        Collections.sort(bean, new Comparator<SvcHiddenDangerInfoOrderEmp>() {
            @Override
            public int compare(SvcHiddenDangerInfoOrderEmp o1, SvcHiddenDangerInfoOrderEmp o2) {
                // A number that is null or does not parse as an int sorts after every numeric one.
                Integer first = parseNo(o1);
                Integer second = parseNo(o2);
                if (first == null || second == null)
                    return first == null ? (second == null ? 0 : 1) : -1;
                return sortInt(first,second);
            }
        });
    }

    /**
     * Any exception from the parse becomes null, including one for a null number or for text such
     * as "A1".
     */
    private static Integer parseNo(SvcHiddenDangerInfoOrderEmp o){
        try {
            return Integer.parseInt(o.getHiddenDangerNo());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares with branches rather than subtraction, so values far apart cannot overflow.
     */
    private static int sortInt(int first,int second){
        if (first > second)
            return 1;
        if (first < second)
            return -1;
        return 0;
    }
}
