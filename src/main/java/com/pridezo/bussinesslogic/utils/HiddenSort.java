package com.pridezo.bussinesslogic.utils;

import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HiddenSort {
    /**
     * Sorts the given list in place, ascending by hidden danger number read as an int.
     */
    public static void sortHiddenGroup(List<SvcHiddenDangerInfoOrderEmp> bean){
        sortD(bean);
    }

    private static void sortD(List<SvcHiddenDangerInfoOrderEmp> bean){
        Collections.sort(bean, new Comparator<SvcHiddenDangerInfoOrderEmp>() {
            @Override
            public int compare(SvcHiddenDangerInfoOrderEmp o1, SvcHiddenDangerInfoOrderEmp o2) {
                // A number that is null or does not parse as an int makes the pair compare equal.
                try {
                    int first = Integer.parseInt(o1.getHiddenDangerNo());
                    int second = Integer.parseInt(o2.getHiddenDangerNo());
                    return sortInt(first,second);
                } catch (Exception e) {
                    return 0;
                }
            }
        });
    }

    /**
     * Compares directly rather than subtracting, so extreme values cannot overflow.
     */
    private static int sortInt(int first,int second){
        if (first > second)
            return 1;
        if (first < second)
            return -1;
        return 0;
    }
}
