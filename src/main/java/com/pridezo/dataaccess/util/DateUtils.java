package com.pridezo.dataaccess.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日期工具
 */
public class DateUtils {

    /** 数据库中日期的存储格式 */
    public static final String fullPattern = "yyyy-MM-dd HH:mm:ss";
    public static final String fullPattern2 = "yyyy.MM.dd HH:mm";
    public static final String fullPattern3 = "yyyy-MM-dd HH:mm";
    public static final String defaultPattern = "yyyy-MM-dd";
    public static final String hhmmPattern = "HH:mm";
    public static final String mmssPattern = "mm:ss";
    public static final String ymdhms2 = "yyyy.MM.dd HH:mm:ss";
    public static final String FMT_Y = "yyyy";
    public static final String FMT_YM = "yyyy-MM";
    public static final String FMT_MONTH = "MM";
    public static final String FMT_DAY = "dd";
    public static final String FMT_MD = "MM-dd";
    public static final String FMT_MD_POINT = "MM.dd";
    public static final String FMT_YMD = "yyyyMMdd";
    public static final String FMT_YMD_POINT = "yyyy.MM.dd";
    public static final String FMT_YMD_HMS = "yyyyMMddHHmmss";

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A null date gives "".
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getFormatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * Reads the text with the pattern, tolerating unpadded or overflowing fields ("2024-2-31"
     * gives "2024-03-02"), and writes it back in the same pattern; text that does not parse
     * gives "".
     */
    public static String getFormatDate(String text, String pattern) {
        if (StringUtils.isEmpty(text)) {
            return "";
        }
        try {
            return format(new SimpleDateFormat(pattern, Locale.CHINA).parse(text), pattern);
        } catch (ParseException e) {
            return "";
        }
    }

    public static String getFormatDate(Date date) {
        return format(date, defaultPattern);
    }

    /**
     * Text that is empty or does not match the pattern gives null.
     */
    public static Date parseToDate(String text, String pattern) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseToDate(String text) {
        return parseToDate(text, defaultPattern);
    }

    /**
     * Re-formats text from one pattern to another; text that does not parse gives "".
     */
    public static String formatByStr(String text, String fromPattern, String toPattern) {
        return format(parseToDate(text, fromPattern), toPattern);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    public static long getCurrentDateMill() {
        return System.currentTimeMillis();
    }

    public static String getCurrentDateStr(String pattern) {
        return format(new Date(), pattern);
    }

    public static String getCurDefaultDate() {
        return getCurrentDateStr(defaultPattern);
    }

    public static String longToString(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /**
     * Text that does not parse gives 0.
     */
    public static long stringToLong(String text, String pattern) {
        Date date = parseToDate(text, pattern);
        return date == null ? 0 : date.getTime();
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static Date addDay(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date addMinutes(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    /**
     * 整改期限：发现日期加整改天数。A null date or day count gives null.
     */
    public static Date getLimitChangeDate(Date findDate, Number limitChangeDays) {
        if (findDate == null || limitChangeDays == null) {
            return null;
        }
        return addDay(findDate, limitChangeDays.intValue());
    }

    public static Date getLimitChangeDate(Date findDate, long limitChangeDays) {
        return getLimitChangeDate(findDate, Long.valueOf(limitChangeDays));
    }

    /**
     * Whole days from the find date to the limit date (calendar days); 0 when either is null.
     */
    public static int getLimitChangeDays(Date findDate, Date limitChangeDate) {
        if (findDate == null || limitChangeDate == null) {
            return 0;
        }
        long day = 24L * 60 * 60 * 1000;
        return (int) ((startOfDay(limitChangeDate).getTime() - startOfDay(findDate).getTime() + day / 2) / day);
    }

    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * -1, 0 or 1 as the first date is before, equal to or after the second; a null date counts as
     * the earliest.
     */
    public static int compareDate(Date first, Date second) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        return Integer.signum(first.compareTo(second));
    }

    public static boolean isToday(Date date) {
        return date != null && format(date, defaultPattern).equals(getCurrentDateStr(defaultPattern));
    }

    /**
     * 星期几，例如“周一”；a null date gives "".
     */
    public static String getChinaeseWeekDay(Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A duration in milliseconds as HH:mm:ss, e.g. 90000 gives "00:01:30"; null gives "".
     */
    public static String formatTime(Long millis) {
        if (millis == null) {
            return "";
        }
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * The day, capped at the last day of the month (month 1-12), e.g. 2024, 2, 31 gives 29.
     */
    public static int getMaxValidDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * 质保期：从现在起 platformGuarantee 个月，keys "startDate" and "endDate".
     */
    public static Map<String, Date> getWarrantyDates(int platformGuarantee) {
        Map<String, Date> map = new HashMap<>();
        Date start = new Date();
        map.put("startDate", start);
        map.put("endDate", add(start, Calendar.MONTH, platformGuarantee));
        return map;
    }

    /**
     * 质保月数：the whole months from begin to end, the inverse of getWarrantyDates.
     */
    public static int getPlatformGuarrantee(Date begin, Date end) {
        Calendar from = Calendar.getInstance();
        from.setTime(begin);
        Calendar to = Calendar.getInstance();
        to.setTime(end);
        int months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        return Math.max(months, 0);
    }

    /**
     * 当前时间是否在质保期内（含两端）
     */
    public static boolean isUnderWarranty(long begin, long end) {
        long now = System.currentTimeMillis();
        return now >= begin && now <= end;
    }
}
