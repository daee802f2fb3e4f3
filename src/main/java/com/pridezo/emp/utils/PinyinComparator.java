/*
 * Orders NationBean items for an alphabetical index. Entries whose sortLetters is "#" go after all
 * others, the rest sort by sortLetters text, and ties break on fullPinyin.
 */
package com.pridezo.emp.utils;

import com.pridezo.emp.bean.NationBean;

import java.util.Comparator;

/**
 * 按拼音首字母排序，"#" 组排在最后；首字母相同时按全拼
 */
public class PinyinComparator implements Comparator<NationBean> {

    @Override
    public int compare(NationBean o1, NationBean o2) {
        // Null fields become the text "null" through String.valueOf, so null does not throw and
        // sorts as that word.
        boolean other1 = "#".equals(o1.sortLetters);
        boolean other2 = "#".equals(o2.sortLetters);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = String.valueOf(o1.sortLetters).compareTo(String.valueOf(o2.sortLetters));
        if (byLetter != 0) {
            return byLetter;
        }
        return String.valueOf(o1.fullPinyin).compareTo(String.valueOf(o2.fullPinyin));
    }
}
