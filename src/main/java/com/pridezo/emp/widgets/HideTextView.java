/*
 * Masks part of a TextView's text with asterisks while keeping the original string. The masking
 * settings come from layout attributes or from setTextStrEnd, and clear resets them. Every setText
 * call rebuilds the shown string from these settings, and getText returns the unmasked text.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pridezo.emp.R;

/**
 * 说明：   把TextView中部分区域显示为*
 */
public class HideTextView extends TextView {

    /***开始位置**/
    private int startIndex = -1;
    /***长度**/
    private int number = 0;
    /***结束位置**/
    private int endIndex = 0;
    /**
     * Unmasked text from the last setText call, returned by getText in place of the displayed
     * masked form.
     */
    private String textStr;

    public HideTextView(Context context) {
        super(context);
        init(context, null);
    }

    public HideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public HideTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Turns masking off, but the shown text keeps its stars until the next setText call rebuilds
     * it.
     */
    public void clear() {
        this.startIndex = -1;
        this.number = 0;
        this.endIndex = 0;
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HideTextView);
        // Reads three integers by their position in the HideTextView styleable. The defaults leave
        // masking off, because a startIndex of -1 fails the check in setText.
        startIndex = typedArray.getInteger(2, -1);
        endIndex = typedArray.getInteger(0, 0);
        number = typedArray.getInteger(1, 0);
        typedArray.recycle();
    }

    /**
     * Finds the first occurrence of keyStr and, when it is past position 0, keeps index-1 leading
     * and index trailing characters visible. kind is stored as the star count and is only used
     * when the keep-both-ends branch in setText does not apply. When keyStr is absent or sits at
     * position 0, the earlier settings stay.
     */
    public void setTextStrEnd(String targetStr, String keyStr, int kind) {
        if (!TextUtils.isEmpty(targetStr) && !TextUtils.isEmpty(keyStr) && targetStr.contains(keyStr)) {
            int index = targetStr.indexOf(keyStr);
            if (index > 0) {
                this.startIndex = index - 1;
                this.endIndex = index;
                number = kind;

            }
        }
        setText(targetStr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        String textBegin = "";
        String textStar = "";
        String textEnd = "";
        this.textStr = text + "";
        textBegin = text + "";
        if (!TextUtils.isEmpty(textStr) && startIndex > -1 && textStr.length() > startIndex) {
            // Keep-both-ends mode. For example, "13812345678" with startIndex 3 and endIndex 4
            // gives 11-4=7 > 3, so the result is "138" + 4 stars + "5678".
            if (endIndex > 0 && textStr.length() - endIndex > startIndex) {
                textBegin = textStr.substring(0, startIndex);
                textEnd = textStr.substring(textStr.length() - endIndex, textStr.length());
                textStar = getStar(textStr.length() - textBegin.length() - textEnd.length());
            } else if (number > 0) {
                textBegin = textStr.substring(0, startIndex);
                if (textStr.length() > (startIndex + number)) {
                    textEnd = textStr.substring(startIndex + number, textStr.length());
                    textStar = getStar(number);
                } else {
                    textStar = getStar(textStr.length() - startIndex);
                }
            }
        }
        super.setText(textBegin + textStar + textEnd, type);
    }

    /**
     * 生成 kind个*的字符串
     */
    private String getStar(int kind) {
        // Returns an empty string for zero or negative counts.
        String s = "";
        while (kind > 0) {
            s += "*";
            kind--;
        }
        return s;
    }

    @Override
    public CharSequence getText() {
        return textStr;
    }

}
