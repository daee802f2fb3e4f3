/*
 * Compound input view that inflates an EditText with a counter TextView, keeps the counter showing
 * "length/limit" and cuts input that goes past the limit (300 by default), optionally with a
 * toast. The internal watcher is registered in the constructor. It updates the counter on every
 * change and truncates in afterTextChanged, while watchers added through addTextChangedListener
 * run alongside it on the same EditText. The layout helpers give the edit box and the root
 * container the same height and pin the counter to the bottom-right corner.
 */
package com.pridezo.emp.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridezo.emp.R;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.lib.utils.DensityUtils;

/**
 * 带字数限制和字数提示的输入框
 */

public class RestrictEditTextView extends RelativeLayout {

    /**
     * inflate with this as root attaches the layout and returns this widget itself, so calls on
     * view act on the whole widget.
     */
    private final View view;
    private final EditText mEt;
    private final TextView mTvRestrict;
    private final View root;
    private int mRestrictSize;
    /**
     * Only affects the over-limit toast; truncation happens regardless.
     */
    private boolean isShowToast = true;//是否需要toast提示

    public RestrictEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        view = inflate(context, R.layout.view_restrict_edit_text, this);
        //将焦点给父控件,避免初始化触发焦点到编辑框
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Resolves to the int override below, which treats the value as a resource id, not an ARGB
        // color.
        setBackgroundColor(R.color.white);
        // The counter text is not refreshed here; it changes on the first edit or on
        // setRestrictSize.
        mRestrictSize = 300;
        root = findViewById(R.id.root);
        mEt = (EditText) findViewById(R.id.et);
        mTvRestrict = (TextView) findViewById(R.id.tv_restrict);
        // Added first, so it runs before any watcher added later through addTextChangedListener.
        mEt.addTextChangedListener(mTextWatcher);
    }

    public void setShowToast(boolean showToast) {
        isShowToast = showToast;
    }

    /**
     * 设置输入文字颜色
     */
    public void setTextColor(String color) {
        // Unlike the background setter below, a color string that parseColor rejects is not caught
        // here.
        mEt.setTextColor(Color.parseColor(color));
    }

    /**
     * 设置输入框的背景颜色
     */
    public void setBackgroundColor(String color) {
        // On a parse failure the stack trace is printed and the current background stays.
        try {
            mEt.setBackgroundColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Null watchers are ignored.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        if (textWatcher != null) {
            mEt.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 设置限制的字数。
     */
    public void setRestrictSize(int restrict) {
        mRestrictSize = restrict;
        // Refreshes the counter at once, e.g. 12 characters with a limit of 50 show "12/50".
        // Existing longer text is cut only on the next edit.
        mTvRestrict.setText(mEt.getText().length() + "/" + restrict);
    }

    /**
     * 获取输入的值
     */
    public String getText() {
        return mEt.getText().toString();
    }

    public void setText(String text) {
        mEt.setText(text);
    }

    /**
     * The argument is a resource id applied with setBackgroundResource to the whole widget.
     */
    @Override
    public void setBackgroundColor(int color) {
        view.setBackgroundResource(color);
    }

    /**
     * Also takes a resource id, applied only to the EditText.
     */
    public void setEtBackgroundColor(int color) {
        mEt.setBackgroundResource(color);
    }

    /**
     * 设置提示词
     */
    public void setHint(String hint) {
        mEt.setHint(hint);
    }

    /**
     * 获取EditText的实例
     */
    public EditText getmEt() {
        return mEt;
    }

    /**
     * @param height 高度
     * @param type   1表示dp，其他表示px
     */
    public void setHeight(int height, int type) {
        // type 1 converts from dp to pixels; any other value is used as pixels.
        if (type == 1) {
            height = WUtil.dp2px(height);
        }
        ViewGroup.LayoutParams layoutParams = mEt.getLayoutParams();
        layoutParams.height = height;
        mEt.setLayoutParams(layoutParams);

        // The root gets the same height so the container matches the edit box.
        ViewGroup.LayoutParams layoutParams1 = root.getLayoutParams();
        layoutParams1.height = height;
        root.setLayoutParams(layoutParams1);

        // Pins the counter bottom-right with a 15dp bottom margin; the cast needs the counter's
        // parent to be a RelativeLayout.
        RelativeLayout.LayoutParams l = (LayoutParams) mTvRestrict.getLayoutParams();
        l.addRule(ALIGN_PARENT_BOTTOM);
        l.addRule(ALIGN_PARENT_RIGHT);
        l.bottomMargin = WUtil.dp2px(15.0F);
        mTvRestrict.setLayoutParams(l);

    }

    /**
     * 去掉输入框上边距，并按dp设置高度
     */
    public void setMarginTop0OrHeight(int hight){
        // Replaces the EditText's layout params wholesale: full width, 15dp margins on the left,
        // right and bottom, and no top margin.
        RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp15 = DensityUtils.dip2px(getContext(), 15.0F);
        params.setMargins(dp15, 0, dp15, dp15);
        mEt.setLayoutParams(params);
        ViewGroup.LayoutParams layoutParams = mEt.getLayoutParams();
        // Unlike setHeight, the height here is always in dp.
        layoutParams.height = DensityUtils.dip2px(getContext(), hight);
        mEt.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = root.getLayoutParams();
        layoutParams1.height = DensityUtils.dip2px(getContext(), hight);
        root.setLayoutParams(layoutParams1);

        LayoutParams l = (LayoutParams) mTvRestrict.getLayoutParams();
        l.addRule(ALIGN_PARENT_BOTTOM);
        l.addRule(ALIGN_PARENT_RIGHT);
        // Uses an 18dp bottom margin, against 15dp in setHeight.
        l.bottomMargin = DensityUtils.dip2px(getContext(), 18.0F);
        mTvRestrict.setLayoutParams(l);
    }

    public int getmRestrictSize() {
        return mRestrictSize;
    }

    /**
     * Unlike setRestrictSize, this leaves the counter as it is until the next edit.
     */
    public void setmRestrictSize(int mRestrictSize) {
        this.mRestrictSize = mRestrictSize;
    }

    /**
     * 设置字数提示文字
     */
    public void setmTvRestrict(String helpDocument) {
        // The next text change overwrites this with "length/limit" again.
        mTvRestrict.setText(helpDocument);
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts UTF-16 chars including spaces, e.g. "abc" with a limit of 300 shows "3/300".
            mTvRestrict.setText(s.length() + "/" + mRestrictSize);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            String value = s.toString();

            // Example: limit 5, pasting "abcdefg" sets "abcde" with the cursor at 5. setText runs
            // the watchers again, and that pass finds length 5 is within the limit, so the cut
            // does not repeat.
            if (value.length() > mRestrictSize) {
                mEt.setText(value.substring(0, mRestrictSize));
                mEt.setSelection(mRestrictSize);

                // The toast needs an Activity context and isShowToast set.
                if (getContext() instanceof Activity) {
                    if (isShowToast)
                        ToastAlone.showToast((Activity) getContext(), "最多输入" + mRestrictSize + "个字", Toast.LENGTH_SHORT);
                }
            }
        }
    };

    /**
     * Empty no-op bodies let callers override only the callbacks they need.
     */
    public static abstract class TextWatcherAdapter implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
