package com.pridezo.emp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Dates typed or picked on the screens are parsed, compared, shifted and shown by DateUtil. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilTest {

    private static Date date(int y, int m, int d, int h, int min) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, h, min);
        return c.getTime();
    }

    @Test
    public void pickedDatesParseWithDashesOrDotsAndBadTextGivesNull() {
        // the date pickers join year, month and day with "-" on some screens and "." on others
        assertEquals(date(2021, 3, 15, 0, 0), DateUtil.getDate("2021.03.15"));
        assertEquals(date(2021, 3, 15, 0, 0), DateUtil.getDate("2021-03-15"));
        assertEquals(date(2021, 3, 15, 9, 30), DateUtil.getDate("2021-03-15 09:30"));
        assertNull(DateUtil.getDate("2021-13-45"));
        assertNull(DateUtil.getDate(""));
        assertNull(DateUtil.stringToDate("15/03/2021", DateUtil.ymd));
    }

    @Test
    public void formatsForTheScreensAndTheServer() throws Exception {
        Date d = date(2021, 3, 5, 8, 7);
        assertEquals("2021.03.05 08:07", DateUtil.getFormatDate(d, DateUtil.ymdhm2));
        assertEquals("2021-03-05", DateUtil.formatDate(d));
        assertEquals("", DateUtil.getFormatDate(null, DateUtil.ymd));
        assertEquals("20210305", DateUtil.getYearMonthDay3("2021-03-05"));
        assertEquals("03月05日", DateUtil.getMonthDay("2021-03-05"));
        // text that is no date is shown as it came
        assertEquals("明天", DateUtil.getYearMonthDay2("明天"));
        assertEquals("2021-03-05 08:07:00", DateUtil.getDateString(d.getTime()));
        assertEquals("", DateUtil.getDateString((Long) null));
        // the server's date as epoch milliseconds or as a date string
        assertEquals("2021-03-05", DateUtil.getDateFromeServerTime(String.valueOf(d.getTime())));
        assertEquals("2021-03-05", DateUtil.getDateFromeServerTime("2021-03-05 08:07:00"));
        // the hidden-danger list shows a server date it cannot read as it came
        try {
            DateUtil.getDateFromeServerTime("明天");
            fail();
        } catch (java.text.ParseException expected) {
        }
    }

    @Test
    public void compareAcceptsTheSameOrALaterFirstDate() {
        // an install date may be today or earlier; a warranty end may equal its start
        Date start = date(2021, 3, 15, 0, 0);
        assertTrue(DateUtil.compareDate(date(2021, 3, 15, 0, 0), start));
        assertTrue(DateUtil.compareDate(date(2021, 3, 16, 0, 0), start));
        assertFalse(DateUtil.compareDate(date(2021, 3, 14, 23, 59), start));
        assertFalse(DateUtil.compareDate(null, start));
    }

    @Test
    public void dayArithmeticForVerificationAndExpiry() {
        Date verified = date(2020, 1, 1, 10, 0);
        // a 5-year period at 365 days a year, leap days not counted
        assertEquals(date(2024, 12, 30, 10, 0), DateUtil.getDateAddDays(verified, 5 * 365));
        assertEquals(date(2019, 12, 31, 10, 0), DateUtil.getDateAddDays(verified, -1));
        // whole days between two moments, a started day not counted
        assertEquals(1, DateUtil.getDateAddDays(date(2020, 1, 3, 9, 0), verified));
        assertEquals(1, DateUtil.getTimeDistance(verified, date(2020, 1, 3, 9, 0)));
        // calendar days, the time of day not counted
        assertEquals(2, DateUtil.getDateAddDaysHasODay(date(2020, 1, 3, 9, 0), verified));
        assertEquals(0, DateUtil.getTwoDateDays(verified, date(2020, 1, 1, 23, 0)));
        assertEquals(366, DateUtil.getTwoDateDays(verified, date(2021, 1, 1, 0, 0)));
        // seconds since the epoch, as the insurance dates are compared
        assertEquals(verified.getTime() / 1000, DateUtil.stringToLong("20200101100000", "yyyyMMddHHmmss"));
        assertEquals(0, DateUtil.stringToLong("soon", "yyyyMMddHHmmss"));
    }

    @Test
    public void recentDaysStartWithToday() {
        List<String> days = DateUtil.getNearDay(7);
        assertEquals(7, days.size());
        // dotted, as the history screens' cycle lists show them and turn them into query dates
        assertEquals(DateUtil.getCurrentDate().replace("-", "."), days.get(0));
        assertEquals(DateUtil.getFormatDate(DateUtil.getDateBefore(6), DateUtil.ymd_spot), days.get(6));
        assertEquals(DateUtil.getFormatDate(DateUtil.getDateAddDays(new Date(), 1), DateUtil.ymd), DateUtil.getTomDate());
    }
}
