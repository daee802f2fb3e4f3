/*
 * Shows a bottom popup with a title, an input field and an OK button, and hands the typed text to
 * a callback. restrict and restrictnum set the input type and limits. While the popup shows, the
 * activity window is dimmed, and the dismiss listener undims it. The OK handler calls the
 * listener, then dismisses the popup, which runs that restore path.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.common.watcher.TextRestrictWatcher;
import com.pridezo.emp.utils.inpututils.InputEditTextUtils;

public class MyPopupWindowUtil {

    /**
     * 弹出数字输入框
     *
     * @param context
     * @param title
     * @param restrict
     */
    public static PopupWindow showPopupWindowEditextAndBtn(final Activity context, final String title,
                                                           final double restrict, String defalutstr, int restrictnum,
                                                           final MyPopupWindowListener listener) {
        View view = XMLParseInstrumentation.inflate(LayoutInflater.from(context), R.layout.item_num_popowindow, null);
        final PopupWindow pop = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        TextView ok_item = (TextView) view.findViewById(R.id.ok_item);
        final EditText edit_num = (EditText) view.findViewById(R.id.edit_num);
        TextView title_text = (TextView) view.findViewById(R.id.title_text);

        if (!TextUtils.isEmpty(title)) {
            title_text.setText(title);
        }
        if (!TextUtils.isEmpty(defalutstr)) {
            edit_num.setText(defalutstr);
        }

        // Caps input at 7 characters in every mode, whatever the numeric maximum.
        edit_num.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(7)
        });

        // 不限制
        if (restrict == -1) {
            // A restrict of -1 means free text with no watcher, and restrictnum is then ignored.
            edit_num.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (restrictnum == 0) {// 只能输入大于0的整数
            edit_num.setInputType(InputType.TYPE_CLASS_NUMBER);
            // A negative restrict other than -1 falls back to a maximum of 999.
            double max = 999;
            if (restrict >= 0) {
                max = restrict;
            }
            TextRestrictWatcher watchers = TextRestrictWatcher.newInstance(edit_num, max, 10001);
            edit_num.addTextChangedListener(watchers);
        } else {
            edit_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            double max = 999;
            if (restrict >= 0) {
                max = restrict;
            }
            TextRestrictWatcher watchers = TextRestrictWatcher.newInstance(edit_num, max);
            watchers.setAfterDot(restrictnum);//限制小数点后位数
            edit_num.addTextChangedListener(watchers);
        }
        // 设置SelectPicPopupWindow弹出窗体可点击
        pop.setBackgroundDrawable(new BitmapDrawable());
        // With the background drawable set above, touches outside the popup dismiss it.
        pop.setOutsideTouchable(true);
        // Focusable so the EditText can take input and raise the soft keyboard.
        pop.setFocusable(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置popwin的动画
        pop.setAnimationStyle(R.style.popwin_anim_upDown_style);
        pop.setClippingEnabled(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The keyboard is requested only after showAtLocation, once the field is inside a showing
        // window.
        InputEditTextUtils.showSoftInput(edit_num);
        // 弹出时背景变暗
        if (pop.isShowing()) {
            // Alpha 0.3 on the activity window plus FLAG_DIM_BEHIND darkens the screen behind the
            // popup. This is applied only if the popup is actually showing.
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 0.3f;
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            context.getWindow().setAttributes(lp);
        }
        // 关闭时恢复背景
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                pop.dismiss();
                // Restores full alpha and clears the dim flag, so a dismissal by OK or by an
                // outside touch undims the activity.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(lp);
            }
        });
        ok_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MyPopupWindowUtil.class);
                if (listener != null) {
                    // Passes the raw text, possibly empty, limited only by the filters and
                    // watchers above; the listener must parse it.
                    listener.Ok(edit_num.getText().toString());
                }
                pop.dismiss();
                MethodInfo.onClickEventEnd();
            }

        });

        // Returned so the caller can dismiss it or check its state.
        return pop;

    }

    /**
     * Callback that receives the entered text when OK is tapped.
     */
    public interface MyPopupWindowListener {
        void Ok(String message);
    }

}
