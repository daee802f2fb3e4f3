/*
 * A small text label whose text and colour scheme come from XML or from setters. setLableState
 * maps a ColorType value to a matching light background drawable and text colour. A value that
 * matches none of the three listed types falls back to grey, so each call sets both background and
 * text colour.
 */
package com.pridezo.emp.widgets.assembly;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.enums.ColorType;

/**
 * @ClassName: LabelView1
 */
public class LabelView1 extends BaseView {

    @BindView(R.id.tv_label)
    TextView tv_label;

    public LabelView1(Context context) {
        super(context);
    }

    public LabelView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public LabelView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(AttributeSet attrs) {
        // Without attrs nothing is applied and the label keeps what the layout gives it.
        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.LabelView1);
            // The colour type defaults to 1 when unset; the TypedArray is recycled once both
            // values are read, before they are applied.
            int colorType = typedArray.getInt(0, 1);
            String s = typedArray.getString(1);
            typedArray.recycle();
            // A missing text attribute reads as null, which is shown as an empty string.
            tv_label.setText(s == null ? "" : s);
            setLableState(colorType);
        }
    }

    public void setText(String string) {
        tv_label.setText(string);
    }

    public String getText() {
        return tv_label.getText().toString();
    }

    /**
     * 设置label的状态
     *
     * @param colorType {@link ColorType }
     */
    public void setLableState(int colorType) {

        // Compared with ColorType's int values in order; the first match wins.
        if (colorType == ColorType.RED_FB634A.getType()) {
            tv_label.setBackgroundResource(R.drawable.shape_bg_1afb634a_2);
            tv_label.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
        } else if (colorType == ColorType.ORANGE_EE8B49.getType()) {
            tv_label.setBackgroundResource(R.drawable.shape_bg_1aee8b49_2);
            tv_label.setTextColor(mContext.getResources().getColor(R.color.color_ee8b49));
        } else if (colorType == ColorType.BLUE_00A2D0.getType()) {
            tv_label.setBackgroundResource(R.drawable.shape_bg_1a00a2d0_2);
            tv_label.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        } else {
            tv_label.setBackgroundResource(R.drawable.shape_bg_1a666666_2);
            tv_label.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assembly_label_1;
    }
}
