/*
 * A titled, multi-line text input card. It reads its title, hint, length limit, bold flag,
 * background and keyboard-tracking option from XML, then keeps a "typed/limit" counter in step
 * with the text. The limit lives in mMessageLength, which both the input filter and the counter
 * read, so change it only through setMaxLength. The cursor starts hidden and is shown or hidden by
 * setEiditCursorVisible, either by callers or by the keyboard listener when that is enabled.
 * setEdit switches between the editable field with its counter and a plain text view, which
 * setDefaultText fills with the same text.
 */
package com.pridezo.emp.widgets.assembly;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.utils.FontUtil;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;

/**
 * @ClassName: EditTextView
 * @Description: 编辑框组件
 */
public class EditTextView extends BaseView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_15)
    TextView tv_title_15;
    @BindView(R.id.et_messge)
    EditText et_messge;
    @BindView(R.id.tv_message_length)
    TextView tv_message_length;
    @BindView(R.id.clayout_edit)
    ConstraintLayout clayout_edit;
    @BindView(R.id.tv_messge)
    TextView tv_messge;
    /**
     * Limit shown in the counter and enforced by the length filter; it stays 200 until
     * setMaxLength runs.
     */
    private int mMessageLength = 200;

    public EditTextView(Context context) {
        super(context);

    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads styled attributes by index and uses the bound views, so the views must already be
     * bound when this runs. Without attrs the XML settings are skipped and only the cursor,
     * counter watcher and touch handling are set up.
     */
    @Override
    protected void initView(AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.EditTextView);
            int maxLength = typedArray.getInt(4, 200);
            String title = typedArray.getString(3);
            String hint = typedArray.getString(1);
            boolean isBold = typedArray.getBoolean(5, false);
            et_messge.setHint(TextUtils.isEmpty(hint) ? "请输入" : hint);
            tv_title.setText(TextUtils.isEmpty(title) ? "备注" : title);
            tv_title.getPaint().setFakeBoldText(isBold);
            // This runs before the counter watcher is added, so it writes the first counter text
            // itself, e.g. "0/200" for an empty field.
            setMaxLength(maxLength);
            int bgResId = typedArray.getResourceId(0, R.color.white);
            clayout_edit.setBackgroundResource(bgResId);
            boolean isSoftKeyBoardListener = typedArray.getBoolean(2, false);
            // Recycled before the keyboard listener is set up, since no more attributes are read
            // after this point.
            typedArray.recycle();
            if (isSoftKeyBoardListener) {
                setSoftKeyBoardListener();
            }
        }
        // The cursor stays hidden until the keyboard listener or a caller turns it on.
        et_messge.setCursorVisible(false);
        et_messge.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Refreshes the counter after every edit, e.g. 12 characters with limit 200 shows
                // "12/200".
                tv_message_length.setText(s.length() + "/" + mMessageLength);
            }
        });
        // Stops the parent from intercepting touches while a gesture is on the field, so a
        // scrollable parent does not take drags meant to scroll the field's own text. The hold is
        // released on ACTION_UP, and returning false leaves the EditText to handle the event as
        // usual.
        et_messge.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_messge) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * 添加内容文本改变监听
     */
    public void setEditeTextChange(TextWatcher txtChange) {
        // Adds to the internal counter watcher rather than replacing it, so both run on each
        // change.
        et_messge.addTextChangedListener(txtChange);
    }

    /**
     * 软键盘弹出隐藏监听设置
     */
    public void setSoftKeyBoardListener() {
        SoftKeyBoardListenerUtil.newInstance().clearInstance();
        // Casts mContext to Activity, so the view must be created with an Activity context or this
        // throws ClassCastException.
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(((Activity) mContext)).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                setEiditCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                setEiditCursorVisible(false);
            }
        });
    }

    /**
     * 设置当前光标显示
     */
    public void setEiditCursorVisible(boolean isVisible) {
        if (et_messge != null) {
            et_messge.setCursorVisible(isVisible);
        }
    }

    /**
     * 设置能输入的最大字数
     *
     * @param maxLength 按汉字个数来算
     */
    public void setMaxLength(int maxLength) {
        // LengthFilter counts chars, so each Chinese character counts as one. Setting the filter
        // array replaces any earlier filters on the field.
        mMessageLength = maxLength;
        et_messge.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMessageLength)});
        // Rewritten here because no text change fires on a new limit; e.g. 5 characters with a new
        // limit of 50 shows "5/50".
        tv_message_length.setText(et_messge.getText().toString().length() + "/" + mMessageLength);

    }

    /**
     * 设置初始文本内容
     *
     * @param messge 初始文本内容
     */
    public void setDefaultText(String messge) {
        // Fills both the editable field and the read-only text so either mode from setEdit shows
        // the same content; the counter watcher updates from this setText.
        et_messge.setText(messge);
        // Puts the cursor after the last character instead of at the start.
        et_messge.setSelection(et_messge.getText().length());
        tv_messge.setText(messge);
    }

    public String getText() {
        return et_messge.getText().toString();
    }

    /**
     * 设置标题文本字体大小及是否加粗
     *
     * @param textSize 标题文本字体大小
     * @param isBold   是否加粗
     */
    public void setTitleTextStyle(int textSize, boolean isBold) {
        // Size 15 uses a separate preset view, and tv_title is made INVISIBLE rather than GONE so
        // it still holds its space. Any other size is applied to tv_title in sp, the default unit
        // of TextView.setTextSize.
        if (textSize == 15) {
            tv_title_15.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.INVISIBLE);
            FontUtil.setTvBoldOrNormal(tv_title_15, isBold);
        } else {
            tv_title_15.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setTextSize(textSize);
            FontUtil.setTvBoldOrNormal(tv_title, isBold);
        }
    }


    /**
     * 设置是否可编辑
     *
     * @param isEdit 如果是true，界面可编辑；如果是false，界面只显示不可编辑。
     **/
    public void setEdit(boolean isEdit) {
        if (isEdit) {
            et_messge.setVisibility(View.VISIBLE);
            tv_message_length.setVisibility(View.VISIBLE);
            tv_messge.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the field's space, so switching modes does not
            // shift the layout.
            et_messge.setVisibility(View.INVISIBLE);
            tv_message_length.setVisibility(View.INVISIBLE);
            tv_messge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置背景色
     *
     * @param bgResourece 色值
     **/
    public void setBgResoure(int bgResourece) {
        clayout_edit.setBackgroundResource(bgResourece);
    }


    /**
     * 设置当前输入框是否显示光标
     *
     * @param isShow 是否显示光标
     */
    public void setCursorVisible(boolean isShow) {
        et_messge.setCursorVisible(isShow);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.assembly_edit_text;
    }

}
