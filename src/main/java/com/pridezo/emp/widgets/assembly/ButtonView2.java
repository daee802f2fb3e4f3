/*
 * A two-part button bar: tv_left and tv_right sit inside llayout and both forward taps to a single
 * ButtonView2Listener. initView applies text, text size and bar height from XML attributes when
 * present, then always attaches the click handlers. setButtonLeftState and setButtonRightState set
 * each side's clickable flag, pick an enabled or gray background and record the state for the
 * getters. The click handlers check that flag again before calling the listener.
 */
package com.pridezo.emp.widgets.assembly;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.utils.SizeUtil;

public class ButtonView2 extends BaseView {

    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    /**
     * These mirror the last state passed to the setters. They start true and are not read back
     * from the views.
     */
    private boolean rightClickAble = true,leftClickAble = true;
    /**
     * Drawable resource used as the left background when enabled. setLeftColor only stores a new
     * one, which takes effect on the next setButtonLeftState(true).
     */
    private int leftColor = R.drawable.shap_corners_left_radius_45_7fd0e7;

    private ButtonView2Listener mListener;

    public ButtonView2(Context context) {
        super(context);
    }

    public ButtonView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ButtonView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(AttributeSet attrs) {
        if (attrs != null) {

            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ButtonView2);
            // Positions in R.styleable.ButtonView2 as read here: 0 bar height, default 45, passed
            // through SizeUtil.dp2px onto llayout; 1 left text; 3 right text; 4 text size in sp,
            // default 18.
            float font_size = typedArray.getFloat(4,18);
            float height = typedArray.getFloat(0,45);
            String left = typedArray.getString(1);
            String right = typedArray.getString(3);
            typedArray.recycle();

            tv_left.setText(left == null?"":left);
            tv_right.setText(right == null?"":right);
            tv_left.setTextSize(font_size);
            tv_right.setTextSize(font_size);
            llayout.getLayoutParams().height = SizeUtil.dp2px(height);
        }

        // setOnClickListener makes tv_left and tv_right clickable, so a disabled state has to be
        // set after initView has run.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ButtonView2.class);
                // Rechecks the flag that setButtonLeftState sets, so a disabled left side does not
                // reach mListener.
                if (tv_left.isClickable()) {
                    if (mListener != null) {
                        mListener.onLeft();
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ButtonView2.class);
                // Same guard for the right side, driven by setButtonRightState.
                if (tv_right.isClickable()) {
                    if (mListener != null) {
                        mListener.onRight();
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assembly_button_2;
    }


    /**
     * 设置左侧按钮是否可点击
     *
     * @param state
     */
    public void setButtonLeftState(boolean state) {
        leftClickAble = state;
        tv_left.setClickable(state);
        if (state) {
            tv_left.setBackgroundResource(leftColor);
        } else {
            tv_left.setBackgroundResource(R.drawable.shap_corners_left_radius_45_c6c6c6);
        }
    }

    public void setLeftColor(int color){
        leftColor = color;
    }

    public boolean getLeftState(){
        return leftClickAble;
    }


    /**
     * 设置右侧按钮是否可点击
     *
     * @param state
     */
    public void setButtonRightState(boolean state) {
        rightClickAble = state;
        tv_right.setClickable(state);
        if (state) {
            tv_right.setBackgroundResource(R.drawable.shap_corners_right_radius_45_00a2d0);
        } else {
            tv_right.setBackgroundResource(R.drawable.shap_corners_right_radius_45_c6c6c6);
        }
    }

    public boolean getRightState(){
        return rightClickAble;
    }

    /**
     * 传入要显示的文字
     * @param left
     */
    public void setLeftText(String left){
        tv_left.setText(left);
    }

    /**
     * 传入要显示的文字
     * @param right
     */
    public void setRightText(String right){
        tv_right.setText(right);
    }

    /**
     * 设置左右按钮状态
     * @param state
     */
    public void setButtonAllState(boolean state){
        // Sets the left side first, then the right; afterwards both getters return state.
        setButtonLeftState(state);
        setButtonRightState(state);
    }

    public interface ButtonView2Listener {
        void onLeft();

        void onRight();
    }

    /**
     * Replaces any previous listener. With null, taps do nothing beyond the clickable check.
     */
    public void setButtonView2Listener(ButtonView2Listener listener) {
        mListener = listener;
    }

}
