/*
 * A rounded label with a solid background chosen by ColorType and a text colour given as a colour
 * resource in XML. Unlike LabelView1, setLableState sets only the background and has no fallback.
 * A value matching none of the five listed types leaves the current background unchanged.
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
 * @ClassName: LabelView2
 * @Description 此组件用于显示圆角矩形标签背景
 */
public class LabelView2 extends BaseView {

    @BindView(R.id.tv_label)
    TextView tv_label;

    public LabelView2(Context context) {
        super(context);
    }

    public LabelView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public LabelView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.LabelView2);

            // The background type defaults to 1 when unset.
            int bgColorType = typedArray.getInt(0, 1);

            String s = typedArray.getString(1);

            tv_label.setText(s == null ? "" : s);

            // Applied while the TypedArray is still open, because the text colour is read from it
            // afterwards; recycling waits until the end.
            setLableState(bgColorType);

            //设置字体颜色
            int textColor = typedArray.getResourceId(2, R.color.white);
            tv_label.setTextColor(mContext.getResources().getColor(textColor));
            typedArray.recycle();
        }
    }

    /**
     * 设置label的显示文字
     *
     * @param text
     */
    public void setText(String text) {
        tv_label.setText(text);
    }

    /**
     * 设置label背景的状态
     *
     * @param colorType {@link ColorType }
     */
    public void setLableState(int colorType) {

        // The text colour is not touched here, so it stays as initView or the layout set it.
        if (colorType == ColorType.RED_FB634A.getType()) {
            tv_label.setBackgroundResource(R.drawable.shape_bg_solid_fb634a);
        } else if (colorType == ColorType.ORANGE_EE8B49.getType()) {
            tv_label.setBackgroundResource(R.drawable.shape_bg_solid_ee8b49);
        } else if (colorType == ColorType.BLUE_00A2D0.getType()) {
            tv_label.setBackgroundResource(R.drawable.shape_bg_solid_00a2d0);
        } else if (colorType == ColorType.GREY_666666.getType()) {
            tv_label.setBackgroundResource(R.drawable.shape_bg_solid_666666);
        } else if (colorType == ColorType.GREY_la666666.getType()) {
            tv_label.setBackgroundResource(R.drawable.shape_bg_solid_la666666);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assembly_label_2;
    }
}
