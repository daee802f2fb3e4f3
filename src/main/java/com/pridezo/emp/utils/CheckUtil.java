/*
 * Validates phone-style input with regular expressions. Mobile and landline numbers must match the
 * whole string, while isHasPhone and getPhone search for a number inside free text. Null or empty
 * input is rejected before any regex runs. The class also checks for letters-and-digits codes and
 * for camera hardware.
 */
package com.pridezo.emp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号、固定电话、表钢号等输入的校验
 */
public class CheckUtil {

    /** 手机号：1 开头，第二位 3 到 9，共 11 位 */
    private static final String MOBILE = "1[3-9]\\d{9}";

    /** 固定电话：可带 3 到 4 位区号（区号后可有 -），7 到 8 位号码，可带分机号 */
    private static final String TELEPHONE = "(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?";

    /** 文字中的电话：手机号，或带区号的固定电话 */
    private static final Pattern PHONE_IN_TEXT = Pattern.compile("(?<!\\d)(" + MOBILE + "|0\\d{2,3}-?[1-9]\\d{6,7})(?!\\d)");

    private CheckUtil() {
    }

    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches(MOBILE);
    }

    public static boolean IsTelephone(String telephone) {
        return !TextUtils.isEmpty(telephone) && telephone.matches(TELEPHONE);
    }

    /**
     * 文字中是否有电话号码
     */
    public static boolean isHasPhone(String text) {
        return !TextUtils.isEmpty(text) && PHONE_IN_TEXT.matcher(text).find();
    }

    /**
     * 取文字中的第一个电话号码，没有时为 ""
     */
    public static String getPhone(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = PHONE_IN_TEXT.matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * 表钢号只含字母和数字时为 true，含特殊字符时为 false
     */
    public static boolean checkBghMark(String mark) {
        // The * quantifier lets the empty string pass, while null returns false.
        return mark != null && mark.matches("[A-Za-z0-9]*");
    }

    /**
     * 设备是否有相机
     */
    public static boolean checkCameraHardWare(Context context) {
        // FEATURE_CAMERA_ANY is true for a front or a back camera.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
