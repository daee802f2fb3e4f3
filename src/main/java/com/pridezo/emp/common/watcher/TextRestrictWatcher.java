/*
 * StrongTextWatcher subclass that cleans numeric text in an EditText after each change. It adds
 * "0" before a leading dot, strips leading zeros, trims extra decimals, caps the value at maxVal
 * and the length at maxLength, and shows or hides a view when the value matches a reference
 * number. Every factory chains to the two-argument constructor, which rounds maxVal to two places.
 * When the watcher is attached to et, each edit it makes re-enters afterChanged, so most branches
 * return right after editing.
 */
package com.pridezo.emp.common.watcher;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.pridezo.emp.utils.MathUtil;

import java.math.BigDecimal;

/**
 * Edittext输入限制：最大值限制、用于字数限制、整数限制、最多两位小数点
 *
 */

public class TextRestrictWatcher extends StrongTextWatcher {
    public static final int TYPE_INTEGER = 10001;//代表只能输入整数
    public static final int TYPE_FLOATING = 10002;//代表只能输入浮点数
    /**
     * After rounding, -1 still reads back as -1, so the sentinel survives the constructor.
     */
    private double maxVal = -1;//最大值限制,-1代表不限制
    private int afterDot = 2;//小数点后的位数限制，-1代表不限制
    private EditText et;
    private int type = TYPE_FLOATING;

    /**
     * On overflow, true replaces the text with maxVal; false drops the last character instead.
     */
    private boolean isInput = true;


    /**
     * Zero, the default, means no length cap.
     */
    private int maxLength;
    private Context context;
    /**
     * 设置小数点后的位数限制
     */
    public void setAfterDot(int afterDot) {
        this.afterDot = afterDot;
    }

    /**
     * 创建默认限制输入框。
     */
    public static TextRestrictWatcher newInstance(EditText et, double maxVal) {
        return new TextRestrictWatcher(et, maxVal);
    }
    public static TextRestrictWatcher newInstance(EditText et, double maxVal,int type) {
        return new TextRestrictWatcher(et, maxVal,type);
    }
    /**
     * 最大值输入限制为maxLength个字符
     */
    public static TextRestrictWatcher newInstance(EditText et, double maxVal,int type,int maxLength) {
        return new TextRestrictWatcher(et, maxVal,type,maxLength);
    }


    /**
     * 创建限制输入框，输入值等于lastReadingCount时显示bottomLine。
     */
    public static TextRestrictWatcher newInstance(EditText et, double maxVal, BigDecimal d, View bottomLine) {
        return new TextRestrictWatcher(et, maxVal, d,bottomLine);
    }

    /**
     * 创建默认类型的限制输入框。
     */
    private TextRestrictWatcher(EditText et, double maxVal) {
        this.et = et;
        BigDecimal decimal = new BigDecimal(maxVal);
        // Rounds half-up to two places, e.g. 0.125 becomes 0.13.
        this.maxVal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private TextRestrictWatcher(EditText et, double maxVal, BigDecimal d, View bottomLine) {
        this(et, maxVal);
        // Only this constructor sets the reference value and view; the others leave them null, so
        // the visibility step is skipped.
        this.lastReadingCount = d;
        this.view = bottomLine;
    }

    private TextRestrictWatcher(EditText et, double maxVal, int type) {
        this(et, maxVal);
        this.type = type;
    }

    private TextRestrictWatcher(EditText et, double maxVal, int type,int maxLength) {
        this(et, maxVal);
        this.type = type;
        this.maxLength = maxLength;
    }

    public void setInput(boolean input) {
        isInput = input;
    }

    private BigDecimal lastReadingCount;
    private View view;

    @Override
    protected void beforeChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void onChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void afterChanged(Editable editable) {
        try{
            String s = editable.toString();
            int i = s.indexOf(".");

            //以小数点开头时在前面补0
            if(i == 0){
                // ".5" becomes "0.5"; the insert triggers a fresh pass on the new text.
                editable.insert(0,"0");
                return;
            }

            // "00" collapses to "0".
            if(s.equals("00")){
                editable.delete(1,2);
                return;
            }

            // Drops one leading zero per pass: "05" becomes "5" and "012.3" becomes "12.3", while
            // "0.5" is kept since the dot is at index 1.
            if (s.startsWith("0") && s.length() > 1 && (i == -1 || i > 1)) {
                editable.delete(0, 1);
                return;
            }

            if (i > 0) {
                // With afterDot 2, "1.234" has i=1 and 3 decimals, so index 4 is deleted, giving
                // "1.23". s is not refreshed, so later checks in this pass use the text before the
                // deletion.
                if (this.afterDot != -1 && (s.length() - i - 1) > this.afterDot) {
                    editable.delete(i + this.afterDot + 1, i + this.afterDot + 2);
                }
            }

            if (maxVal != -1) {
                // Empty text is treated as 0 so parsing does not fail.
                if (s.equals("")) {
                    s = "0";
                }
                double res = Double.valueOf(s);
                if (res > maxVal) {
                    // Example: maxVal 100, "150" becomes "100" when isInput is true. When it is
                    // false, "1005" becomes "100.0", from Double's string form.
                    if (type == TYPE_INTEGER) {
                        if (isInput)
                            et.setText((int) maxVal + "");
                        else
                            et.setText(Double.valueOf(s.substring(0, s.length() - 1)) + "");
                    } else if (type == TYPE_FLOATING) {
                        if (isInput)
                            et.setText(MathUtil.formatMoney(maxVal));
                        else
                            et.setText(MathUtil.formatMoney(Double.valueOf(s.substring(0, s.length() - 1))) + "");
                    }
                    // setText puts the cursor at the start, so it is moved to the end.
                    et.setSelection(et.getText().length());
                    return;
                }
            }

            // Removes the last character when too long, e.g. maxLength 3 turns "1234" into "123".
            if(maxLength > 0){
                if (et.getText().length() > maxLength) {
                    editable.delete(et.getText().length() - 1,et.getText().length());
                }
            }

            if (lastReadingCount != null) {
                // Both values are truncated to four places before comparing, e.g. a reference of
                // 12.34567 matches input "12.3456".
                if (lastReadingCount.setScale(4, BigDecimal.ROUND_DOWN).compareTo(BigDecimal.valueOf(Double.valueOf(s)).setScale(4, BigDecimal.ROUND_DOWN)) == 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            // Any parse or edit failure is only printed, and the text stays as typed.
            e.printStackTrace();
        }
    }






}
