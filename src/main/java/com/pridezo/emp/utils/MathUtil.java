/*
 * Rounding, formatting and arithmetic for money. Double inputs are converted with
 * BigDecimal.valueOf, the work is done in BigDecimal, and amounts are rounded HALF_UP to two
 * places. Null amounts turn into zero text or zero values instead of throwing.
 */
package com.pridezo.emp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额的计算和显示：计算走 BigDecimal，避免 double 的误差；金额按两位小数四舍五入
 */
public class MathUtil {

    private MathUtil() {
    }

    /**
     * 两位小数四舍五入后去掉末尾的 0：50.00 为 "50"，12.50 为 "12.5"，null 为 "0"
     */
    public static String formatBigDecimal(BigDecimal value) {
        if (value == null) {
            return "0";
        }
        // Example: 2.345 becomes 2.35. For 100.00, stripTrailingZeros gives 1E+2, and
        // toPlainString turns that back into "100".
        BigDecimal scaled = value.setScale(2, RoundingMode.HALF_UP);
        // A value that rounds to zero, such as -0.004 becoming 0.00, returns "0" directly, so a
        // zero never depends on how stripTrailingZeros handles zero.
        if (scaled.signum() == 0) {
            return "0";
        }
        return scaled.stripTrailingZeros().toPlainString();
    }

    public static String formatBigDecimal(Double value) {
        if (value == null) {
            return "0";
        }
        // valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than the long
        // binary expansion that new BigDecimal(0.1) would give.
        return formatBigDecimal(BigDecimal.valueOf(value));
    }

    /**
     * 两位小数四舍五入后的 double，null 为 0
     */
    public static double formatDouble(BigDecimal value) {
        if (value == null) {
            return 0;
        }
        return value.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 两位小数的金额文字：12.5 为 "12.50"
     */
    public static String formatMoney(double value) {
        // NaN or an infinite value makes BigDecimal.valueOf throw NumberFormatException.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatMoney(Double value) {
        return value == null ? "0.00" : formatMoney(value.doubleValue());
    }

    public static String formatMoneyBigDecimal(BigDecimal value) {
        if (value == null) {
            return "0.00";
        }
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 精确乘法
     */
    public static double mul(double v1, double v2) {
        // Example: 0.1 × 3 is 0.3 here, where plain double multiplication gives
        // 0.30000000000000004. The same holds for sum with 0.1 + 0.2.
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 精确加法
     */
    public static double sum(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 四舍五入到两位小数
     */
    public static double round(double value) {
        return round(value, 2);
    }

    /**
     * 四舍五入到 scale 位小数
     */
    public static double round(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Example: 1.005 becomes the BigDecimal 1.005 and rounds to 1.01, where Math.round(1.005 *
        // 100) / 100.0 gives 1.0.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 文字转整数，空或不是整数时为 0
     */
    public static int strToInteger(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // " 12 " gives 12. "12.5", "abc" and "3000000000" (beyond the int range) all give 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
