/*
 * Null-safe text checks, including an emoji detector that InputFilterEdit uses to reject input.
 */
package com.pridezo.emp.utils;

/**
 * 文字的判空、比较和检查
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * null 或 "" 为空
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * 两个都为 null 或内容相同
     */
    public static boolean isEquals(String s1, String s2) {
        return s1 == null ? s2 == null : s1.equals(s2);
    }

    /**
     * 文字之间的间隔
     */
    public static String getSpace() {
        return " ";
    }

    /**
     * 是否含表情符号
     */
    public static boolean containsEmoji(String source) {
        if (isEmpty(source)) {
            return false;
        }
        // The loop steps by code point, so a character outside the BMP, such as U+1F600 stored as
        // two chars, is checked as one value and advances i by 2.
        int i = 0;
        while (i < source.length()) {
            int codePoint = source.codePointAt(i);
            if (isEmojiCharacter(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmojiCharacter(int codePoint) {
        // The match is on whole ranges, so any symbol in them counts, not only pictographs. The
        // joiner, variation selector and keycap also count on their own, so a digit followed by
        // U+20E3 is rejected.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FFFF)    // 表情、符号、旗帜等补充平面字符
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // 杂项符号、装饰符号
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // 箭头和几何符号
                || codePoint == 0x200D                           // 表情连接符
                || codePoint == 0xFE0F                           // 表情变体选择符
                || codePoint == 0x20E3;                          // 组合键帽
    }
}
