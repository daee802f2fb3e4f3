/*
 * A single rounded button whose text view is bound into tv_button (see ButtonView1_ViewBinding)
 * and styled from XML attributes in initView. setButtonState sets the view's clickable flag, swaps
 * between an enabled and a gray background, and records the state for getButtonState.
 * setBackgroundGray changes only the background.
 */
package com.pridezo.emp.widgets.assembly;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.utils.SizeUtil;

public class ButtonView1 extends BaseView {

    @BindView(R.id.tv_button)
    TextView tv_button;
    /**
     * Starts true. setButtonState updates it, including from initView when XML attributes are
     * present.
     */
    boolean clickAble = true;

    public ButtonView1(Context context) {
        super(context);
    }

    public ButtonView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ButtonView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ButtonView1);
            // Positions in R.styleable.ButtonView1 as read here: 0 height, default 45, passed
            // through SizeUtil.dp2px; 1 clickable, default false; 2 text; 3 text color resource,
            // default white; 4 text size in sp, default 18.
            int resourceId = typedArray.getResourceId(3,R.color.white);
            float font_size = typedArray.getFloat(4, 18);
            float height = typedArray.getFloat(0,45);
            String text = typedArray.getString(2);
            // This local variable hides the field. With attrs present but no clickable attribute,
            // the button starts disabled; without attrs, the field stays true.
            boolean clickAble = typedArray.getBoolean(1,false);
            typedArray.recycle();

            tv_button.setText(text == null?"":text);
            tv_button.setTextColor(mContext.getResources().getColor(resourceId));
            tv_button.setTextSize(font_size);
            tv_button.getLayoutParams().height = SizeUtil.dp2px(height);

            setButtonState(clickAble);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assembly_button_1;
    }

    /**
     * 设置按钮是否可点击
     *
     * @param state
     */
    public void setButtonState(boolean state) {
        clickAble = state;
        setClickable(state);
        if (state) {
            tv_button.setBackgroundResource(R.drawable.shape_bg_solid_radius45_00a0d2);
        } else {
            tv_button.setBackgroundResource(R.drawable.shape_bg_solid_radius45_c6c6c6);
        }
    }

    /**
     * 此背景只设置灰色，在不禁止按钮点击的情况不适用
     */
    public void setBackgroundGray(){
        tv_button.setBackgroundResource(R.drawable.shape_bg_solid_radius45_c6c6c6);
    }

    public boolean getButtonState(){
        return clickAble;
    }


    /**
     * 传入要显示的文字
     *
     * @param text
     */
    public void setText(String text) {
        tv_button.setText(text);
    }


}
