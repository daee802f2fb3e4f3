/*
 * Checks an 18-character resident ID number in three stages: the format by regex, the birth date
 * with a strict date parser, then the weighted mod-11 check character.
 */
package com.pridezo.emp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号码校验（18 位：出生日期和校验码）
 */
public class IdCardUtils {

    /**
     * Each of the first 17 digits is multiplied by the weight at the same index and the products
     * are summed. The sum mod 11 (0 to 10) indexes CHECK_CODES to get the expected last character.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IdCardUtils() {
    }

    /**
     * 18 位号码，前 17 位为数字，第 7 到 14 位是不晚于今天的有效日期，末位校验码正确（x 大小写都可）
     */
    public static boolean validateCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // trim and toUpperCase let surrounding spaces and a lowercase trailing x pass the regex.
        String card = idCard.trim().toUpperCase();
        if (!card.matches("\\d{17}[0-9X]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates, such as day 30 of month 02, instead of
        // rolling them into the next month.
        format.setLenient(false);
        try {
            Date birthday = format.parse(card.substring(6, 14));
            if (birthday.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: seventeen '1' digits give a sum equal to the weight total, 100. 100 % 11 = 1,
        // and CHECK_CODES[1] = '0', so "111111111111111110" passes (its date 11111111 parses as a
        // valid past day).
        return CHECK_CODES[sum % 11] == card.charAt(17);
    }
}
