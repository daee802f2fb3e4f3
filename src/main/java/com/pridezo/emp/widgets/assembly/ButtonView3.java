/*
 * A button made of a label and an icon. initView fills both from XML attributes, with tv_button_3
 * and iv_button_3 bound by ButtonView3_ViewBinding.
 */
package com.pridezo.emp.widgets.assembly;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;

public class ButtonView3 extends BaseView {

    @BindView(R.id.tv_button_3)
    TextView tv_button_3;
    @BindView(R.id.iv_button_3)
    ImageView iv_button_3;

    public ButtonView3(Context context) {
        super(context);
    }

    public ButtonView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ButtonView3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(AttributeSet attrs) {



        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ButtonView3);
            // Positions in R.styleable.ButtonView3 as read here: 0 icon resource, defaulting to
            // icon_add_00a2d0; 1 label text. Without attrs neither is set, so both keep what the
            // layout gives them.
            String text = typedArray.getString(1);
            int id = typedArray.getResourceId(0,R.mipmap.icon_add_00a2d0);
            typedArray.recycle();

            tv_button_3.setText(text);
            iv_button_3.setImageResource(id);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assembly_button_3;
    }

}
