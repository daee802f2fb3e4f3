/*
 * Formats, parses and compares dates using SimpleDateFormat with Locale.CHINA and the default time
 * zone. It also reads the logged-in user's station from saved preferences. Output methods return
 * "" for null input. Flexible parsing goes through getDate, which tries PARSE_PATTERNS in order,
 * and reformat builds most display conversions on top of getDate. Day counts work two ways:
 * getTimeDistance truncates elapsed milliseconds, while getTwoDateDays compares calendar days.
 */
package com.pridezo.emp.utils;

import android.text.TextUtils;

import com.pridezo.emp.bean.UserBean;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期的格式化、解析和计算
 */
public class DateUtil {

    public static final String ymd = "yyyy-MM-dd";
    public static final String ymd_spot = "yyyy.MM.dd";
    public static final String ymdhm = "yyyy-MM-dd HH:mm";
    public static final String ymdhm2 = "yyyy.MM.dd HH:mm";
    public static final String ymdhms = "yyyy-MM-dd HH:mm:ss";
    public static final String ymdhms2 = "yyyy.MM.dd HH:mm:ss";
    public static final String ymdhmss = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * This is a fixed 24 hours. Across a daylight-saving change a calendar day is 23 or 25 hours,
     * which getTwoDateDays absorbs by rounding.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** getDate 依次试用的格式，. 和 / 先换成 - */
    private static final String[] PARSE_PATTERNS = {ymdhms, ymdhm, ymd, "yyyyMMddHHmmss", "yyyyMMdd"};

    private DateUtil() {
    }

    /**
     * A new instance is made on each call because SimpleDateFormat holds mutable state and is not
     * thread-safe.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * 按格式输出，date 为 null 时返回 ""
     */
    public static String getFormatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return format(pattern).format(date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getString(Date date) {
        return getFormatDate(date, ymdhms);
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return getFormatDate(date, ymd);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getAllString(Date date) {
        return getFormatDate(date, ymdhms);
    }

    /**
     * yyyy.MM.dd HH:mm:ss
     */
    public static String getAllNsString(Date date) {
        return getFormatDate(date, ymdhms2);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return getCurrentTime(ymdhms);
    }

    public static String getCurrentTime(String pattern) {
        return getFormatDate(new Date(), pattern);
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return getFormatDate(new Date(), ymd);
    }

    /**
     * 明天 yyyy-MM-dd
     */
    public static String getTomDate() {
        // This adds a fixed 24 hours to now, so on a daylight-saving day the result can differ
        // from the calendar's next day.
        return getFormatDate(new Date(System.currentTimeMillis() + DAY_MILLIS), ymd);
    }

    /**
     * 今天 yyyyMMdd
     */
    public static String getCurrentymd() {
        return getFormatDate(new Date(), "yyyyMMdd");
    }

    /**
     * 今天 yyyyMMdd，不带分隔符
     */
    public static String getCurrentTimeYmdNot_() {
        return getFormatDate(new Date(), "yyyyMMdd");
    }

    /**
     * 解析日期文字：年月日之间可用 - . / 分隔，可带时分（秒）；解析不了返回 null
     */
    public static Date getDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Replacing . and / with - lets "2020.01.02" and "2020/01/02" match the dash patterns.
        // setLenient(false) then rejects out-of-range fields such as month 13 instead of rolling
        // them over.
        String s = text.trim().replace('.', '-').replace('/', '-');
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat sdf = format(pattern);
            sdf.setLenient(false);
            try {
                return sdf.parse(s);
            } catch (ParseException e) {
                // 试下一个格式
            }
        }
        return null;
    }

    /**
     * 按给定格式解析，解析不了返回 null
     */
    public static Date getDate(String text, String pattern) {
        return stringToDate(text, pattern);
    }

    /**
     * yyyy-MM-dd 解析为日期
     */
    public static Date getDate1(String text) {
        return stringToDate(text, ymd);
    }

    public static Date stringToDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // This formatter stays lenient, unlike the one in getDate. So "2020-13-01" rolls over
            // to 2021-01-01 instead of failing, and trailing text is ignored.
            return format(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 按格式解析后的秒数，解析不了返回 0
     */
    public static long stringToLong(String text, String pattern) {
        Date date = stringToDate(text, pattern);
        // Dividing by 1000 gives epoch seconds, and 0 also serves as the failure value.
        return date == null ? 0 : date.getTime() / 1000;
    }

    /**
     * 毫秒转日期
     */
    public static Date formatLongToDate(long millis) {
        return new Date(millis);
    }

    /**
     * 毫秒数（文字）转 yyyy-MM-dd HH:mm
     */
    public static String getLongToDate(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        // Only empty input is handled above. Text that is not digits throws NumberFormatException
        // from Long.parseLong.
        return getFormatDate(new Date(Long.parseLong(millis.trim())), ymdhm);
    }

    /**
     * 毫秒转 yyyy-MM-dd HH:mm:ss，null 返回 ""
     */
    public static String getDateString(Long millis) {
        return getDateString(millis, ymdhms);
    }

    public static String getDateString(Long millis, String pattern) {
        if (millis == null) {
            return "";
        }
        return getFormatDate(new Date(millis), pattern);
    }

    /**
     * 毫秒数（文字）转 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateStringByString(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        // As in getLongToDate, text that is not digits throws NumberFormatException.
        return getDateString(Long.valueOf(millis.trim()));
    }

    /**
     * 服务端时间（毫秒数或日期文字）转 yyyy-MM-dd，读不出日期时抛 ParseException
     */
    public static String getDateFromeServerTime(Object serverTime) throws ParseException {
        if (serverTime == null) {
            return "";
        }
        if (serverTime instanceof Date) {
            return formatDate((Date) serverTime);
        }
        // A Number is taken as epoch milliseconds, with no text parsing.
        if (serverTime instanceof Number) {
            return formatDate(new Date(((Number) serverTime).longValue()));
        }
        String s = serverTime.toString().trim();
        // Ten or more digits are read as epoch milliseconds, except exactly 14, which is left to
        // getDate's yyyyMMddHHmmss pattern. For example, "1577934000000" (13 digits) is a
        // millisecond count, while "20200102103000" is a compact date-time. Eight-digit yyyyMMdd
        // text also goes to getDate.
        if (s.matches("\\d{10,}") && s.length() != 14) {
            return formatDate(new Date(Long.parseLong(s)));
        }
        Date date = getDate(s);
        if (date == null) {
            // The exception carries the text as its message and error offset 0. Null input never
            // reaches this point, since it returns "" above.
            throw new ParseException(s, 0);
        }
        return formatDate(date);
    }

    /**
     * 日期文字（含时间）只留 yyyy-MM-dd
     */
    public static String getDateFromeTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = getDate(time);
        // Text that cannot be parsed comes back unchanged, not as "" or null.
        return date == null ? time : formatDate(date);
    }

    /**
     * yyyy-MM-dd 转 yyyy年MM月dd日
     */
    public static String getYearMonthDay(String date) {
        return reformat(date, "yyyy年MM月dd日");
    }

    /**
     * 日期文字转 yyyy.MM.dd
     */
    public static String getYearMonthDay2(String date) {
        return reformat(date, ymd_spot);
    }

    /**
     * 日期文字转 yyyyMMdd
     */
    public static String getYearMonthDay3(String date) {
        return reformat(date, "yyyyMMdd");
    }

    /**
     * 日期文字转 yyyy.MM.dd HH:mm
     */
    public static String getYearMonthDay4(String date) {
        return reformat(date, ymdhm2);
    }

    /**
     * 日期文字转 MM月dd日
     */
    public static String getMonthDay(String date) {
        return reformat(date, "MM月dd日");
    }

    /**
     * 认不出的文字原样返回，null 返回 ""
     */
    private static String reformat(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date d = getDate(date);
        // As with getDateFromeTime, text that getDate cannot read is returned as is, so the output
        // format is not guaranteed.
        return d == null ? date : getFormatDate(d, pattern);
    }

    /**
     * d1 不早于 d2 时为 true；有一个为 null 时为 false
     */
    public static boolean compareDate(Date d1, Date d2) {
        if (d1 == null || d2 == null) {
            return false;
        }
        // Equal dates count as not earlier, so the same instant gives true.
        return !d1.before(d2);
    }

    /**
     * date 加 days 天
     */
    public static Date getDateAddDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries over month and year ends, so Jan 31 plus 1 day gives Feb 1. The
        // date must not be null.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * later 比 earlier 晚几个整天（不足一天不算）
     */
    public static int getDateAddDays(Date later, Date earlier) {
        // earlier is passed as start, so a later value of later gives a positive count. Two dates
        // 23 hours apart give 0.
        return (int) getTimeDistance(earlier, later);
    }

    /**
     * later 比 earlier 晚几天，按日历日算，不计时分秒：同一天为 0
     */
    public static int getDateAddDaysHasODay(Date later, Date earlier) {
        // Here 23:00 one day and 01:00 the next give 1, while getDateAddDays(Date, Date) gives 0
        // for the same pair.
        return getTwoDateDays(earlier, later);
    }

    /**
     * 从 start 到 end 相差的整天数（end 早于 start 时为负）
     */
    public static long getTimeDistance(Date start, Date end) {
        // Integer division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1.
        return (end.getTime() - start.getTime()) / DAY_MILLIS;
    }

    /**
     * 两个日期相隔的天数（按日历日，不计时分秒），d2 晚于 d1 时为正
     */
    public static int getTwoDateDays(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        clearTime(c1);
        clearTime(c2);
        // With both times set to midnight, the difference is whole days except across a
        // daylight-saving shift. Rounding turns 23 or 25 hours into 1.
        return (int) Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / (double) DAY_MILLIS);
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 现在往前 months 个月
     */
    public static Date getBeforeMonth(int months) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day of the month, so going back one month from Mar 31 lands on
        // the last day of February.
        calendar.add(Calendar.MONTH, -months);
        return calendar.getTime();
    }

    /**
     * 现在往前 years 年
     */
    public static Date getBeforeYear(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        return calendar.getTime();
    }

    /**
     * 现在往前 days 天
     */
    public static Date getDateBefore(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /**
     * 从今天起往前的 days 天（今天在前），yyyy.MM.dd，如历史订单的周期列表所示
     */
    public static List<String> getNearDay(int days) {
        List<String> list = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        // The loop starts from now and steps back one day each time, so days = 3 on the 5th gives
        // the 5th, 4th and 3rd. Zero or a negative value gives an empty list.
        for (int i = 0; i < days; i++) {
            list.add(getFormatDate(calendar.getTime(), ymd_spot));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return list;
    }

    /**
     * 登录员工所在站点的 id
     */
    public static String getStationId() {
        // The user JSON saved under SpConstants.USER_BEAN is read again on every call. A null bean
        // or a null stationId gives "".
        UserBean userBean = JsonUtils.object(SpUtil.getShareData(SpConstants.USER_BEAN), UserBean.class);
        return userBean == null || userBean.stationId == null ? "" : userBean.stationId;
    }

    /**
     * 登录员工所在站点的名称
     */
    public static String getStationName() {
        // Uses the same lookup as getStationId, and a null bean or null name gives "".
        UserBean userBean = JsonUtils.object(SpUtil.getShareData(SpConstants.USER_BEAN), UserBean.class);
        return userBean == null || userBean.stationName == null ? "" : userBean.stationName;
    }
}
