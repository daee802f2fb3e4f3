/*
 * Static helpers that change a view's typeface weight, text size or background alpha.
 */
package com.pridezo.emp.utils;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class FontUtil {

    /**
     * 设置粗细
     */
    public static void setTvBoldOrNormal(TextView tv, boolean isBold) {
        if (isBold) {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 设置textview大小 SP
     */
    public static void setTvSize(TextView tv, int size) {
        // TextView.setTextSize(float) treats the value as sp.
        tv.setTextSize(size);
    }

    /**
     * Fake bold thickens the strokes on the view's paint instead of switching to a bold typeface
     * as setTvBoldOrNormal does.
     */
    public static void setBold(TextView tv) {
        tv.getPaint().setFakeBoldText(true);
    }

    public static void setBold(Button tv) {
        tv.getPaint().setFakeBoldText(true);
    }

    /**
     * Drawable alpha runs from 0, transparent, to 255, opaque.
     */
    public static void setAlpha(View view, int alpha) {
        view.getBackground().setAlpha(alpha);
    }
}
