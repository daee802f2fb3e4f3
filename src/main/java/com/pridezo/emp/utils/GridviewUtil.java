/*
 * Computes a cell height from the screen width split among listLen columns with 10 dp gaps.
 */
package com.pridezo.emp.utils;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public class GridviewUtil {

    public static LinearLayout.LayoutParams getIconHeight(int listLen) {

        LinearLayout.LayoutParams iconMap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Example: a 1080 px screen, listLen 4 and dp2px(50) returning 150 give (1080 - 150) / 4 =
        // 232 after integer division; listLen 0 throws ArithmeticException.
        iconMap.height = (WUtil.getScreenWidth() - WUtil.dp2px((listLen + 1) * 10)) / listLen;
        return iconMap;
    }
}
