/*
 * Formats a count of seconds as text, either as a zero-padded clock string or as Chinese hour,
 * minute and second units.
 */
package com.pridezo.emp.utils;

public class TimeUtils {

    /**
     * Example 3725: hour 1 gives "01:", the 125 left give minute 2 and "02:", and 5 gives "05", so
     * "01:02:05"; hours above 99 print all their digits.
     */
    public static String getStrByLong(long time) {
        StringBuffer s = new StringBuffer();
        if (time >= 60 * 60) {
            long hour = time / 3600;
            s.append(hour > 9 ? hour : "0" + hour).append(":");
            time = time % 3600;
        } else s.append("00:");
        if (time > 59) {
            long minute = time / 60;
            s.append(minute > 9 ? minute : "0" + minute).append(":");
            time = time % 60;
        } else s.append("00:");
        s.append(time > 9 ? time : ("0" + time)).append("");
        return s.toString();
    }

    /**
     * Zero units are left out: 3725 gives "1小时2分钟5秒", 3600 gives "1小时", and 0 or any negative
     * value gives an empty string.
     */
    public static String getStrByLong_Str(long time) {
        StringBuffer s = new StringBuffer();
        if (time >= 60 * 60) {
            long hour = time / 3600;
            s.append(hour + "小时");
            time = time % 3600;
        }
        if (time > 59) {
            long minute = time / 60;
            s.append(minute + "分钟");
            time = time % 60;
        }
        if (time > 0){
            s.append(time + "秒");
        }
        return s.toString();
    }
}
