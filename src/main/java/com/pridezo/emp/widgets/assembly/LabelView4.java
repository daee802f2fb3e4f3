/*
 * Label view that shows one fixed text with no color state; the text is read from the LabelView4
 * styleable when attributes are given.
 */
package com.pridezo.emp.widgets.assembly;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;

public class LabelView4 extends BaseView {

    @BindView(R.id.tv_label)
    TextView tv_label;

    public LabelView4(Context context) {
        super(context);
    }

    public LabelView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LabelView4(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assembly_label_3;
    }

    @Override
    protected void initView(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.LabelView4);
            // Only index 1, the text, is read here. A missing value is shown as an empty label
            // rather than null.
            String name = typedArray.getString(1);
            tv_label.setText(name == null ? "" : name);
            typedArray.recycle();
        }
    }


}
