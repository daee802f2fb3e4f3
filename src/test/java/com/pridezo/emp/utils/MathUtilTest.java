/*
 * Pins down MathUtil's text formats and decimal arithmetic under Robolectric with a plain
 * Application. formatBigDecimal rounds to two places and drops trailing zeros, while formatMoney
 * keeps exactly two places with half-up rounding. sum, mul and round must return doubles equal to
 * the exact decimal result, since every comparison uses a zero delta.
 */
package com.pridezo.emp.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

/** Prices, totals and payments are added, multiplied and shown through MathUtil. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MathUtilTest {

    @Test
    public void pricesShowWithoutTrailingZeros() {
        assertEquals("50", MathUtil.formatBigDecimal(new BigDecimal("50.00")));
        assertEquals("12.5", MathUtil.formatBigDecimal(new BigDecimal("12.50")));
        // The value is rounded at two places, so 16.666 shows as 16.67 while 12.50 loses its
        // trailing zero.
        assertEquals("16.67", MathUtil.formatBigDecimal(new BigDecimal("16.666")));
        // an unpriced accessory carries -1, and the list tells it by this text
        assertEquals("-1", MathUtil.formatBigDecimal(Double.valueOf(-1)));
        assertEquals("0", MathUtil.formatBigDecimal((BigDecimal) null));
        // 0.001 rounds to 0.00 at two places and prints as 0, the same text that null gives.
        assertEquals("0", MathUtil.formatBigDecimal(new BigDecimal("0.001")));
    }

    @Test
    public void moneyShowsTwoDecimalsRoundedHalfUp() {
        assertEquals("12.50", MathUtil.formatMoney(12.5));
        // The double 2.675 is stored just under 2.675, so the expected 2.68 needs rounding of its
        // decimal text rather than its exact binary value.
        assertEquals("2.68", MathUtil.formatMoney(2.675));
        assertEquals("0.00", MathUtil.formatMoney((Double) null));
        assertEquals("100.00", MathUtil.formatMoneyBigDecimal(new BigDecimal("100")));
        assertEquals("0.00", MathUtil.formatMoneyBigDecimal(null));
        // sums compared as money text ignore double noise
        assertEquals(MathUtil.formatMoney(0.3), MathUtil.formatMoney(0.1 + 0.2));
        // 119.999 rounds to 120.00, and the zero delta demands exactly the double 120.0.
        assertEquals(120.0, MathUtil.formatDouble(new BigDecimal("119.999")), 0);
        assertEquals(0.0, MathUtil.formatDouble(null), 0);
    }

    @Test
    public void arithmeticIsExact() {
        // With a zero delta, 0.1 + 0.2 must come back as exactly the double 0.3, not
        // 0.30000000000000004.
        assertEquals(0.3, MathUtil.sum(0.1, 0.2), 0);
        assertEquals(3.3, MathUtil.mul(1.1, 3), 0);
        // With no scale the value is rounded half-up to two places, so 1.005 gives 1.01. With
        // scale 1, 1.25 gives 1.3.
        assertEquals(1.01, MathUtil.round(1.005), 0);
        assertEquals(1.3, MathUtil.round(1.25, 1), 0);
    }

    @Test
    public void textToIntegerFallsBackToZero() {
        assertEquals(3, MathUtil.strToInteger(" 3 "));
        // Input that is not a digit string gives 0, and so does null. Surrounding spaces are
        // trimmed, so " 3 " gives 3.
        assertEquals(0, MathUtil.strToInteger("三"));
        assertEquals(0, MathUtil.strToInteger(null));
    }
}
