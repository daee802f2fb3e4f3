/*
 * Custom label that shows one text in tv_label and colors its stroke background and text by a
 * state code. The text and state can come from XML attributes, and later from setText and
 * setLableState. The state code is matched against ColorType values.
 */
package com.pridezo.emp.widgets.assembly;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.enums.ColorType;

public class LabelView3 extends BaseView {

    @BindView(R.id.tv_label)
    TextView tv_label;

    public LabelView3(Context context) {
        super(context);
    }

    public LabelView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LabelView3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assembly_label_4;
    }

    @Override
    protected void initView(AttributeSet attrs) {

        if (attrs != null) {
            // Attributes are read by index in the LabelView3 styleable. Index 0 is the state code
            // and defaults to 1 when absent; index 1 is the label text.
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.LabelView3);
            int state = typedArray.getInt(0, 1);
            String name = typedArray.getString(1);
            typedArray.recycle();
            // A missing text attribute gives null, which is shown as an empty label.
            tv_label.setText(name == null ? "" : name);
            setLableState(state);
        }
    }

    public void setText(String name) {
        tv_label.setText(name);
    }

    /**
     * Three ColorType codes pick red, orange or blue. Any other code falls through to the grey
     * 666666 style. Each branch sets background and text color together, so the two always match.
     */
    public void setLableState(int state) {
        if (state == ColorType.RED_FB634A.getType()) {
            tv_label.setBackgroundResource(R.drawable.shape_bg_stroke_fb634a_radius2);
            tv_label.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
        } else if (state == ColorType.ORANGE_EE8B49.getType()){
            tv_label.setBackgroundResource(R.drawable.shape_bg_stroke_ee8b49_radius2);
            tv_label.setTextColor(mContext.getResources().getColor(R.color.color_ee8b49));
        } else if(state == ColorType.BLUE_00A2D0.getType()) {
            tv_label.setBackgroundResource(R.drawable.shape_bg_stroke_00a2d0_radius2);
            tv_label.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        }else{
            tv_label.setBackgroundResource(R.drawable.shape_bg_stroke_666666_radius2);
            tv_label.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }

}
