/*
 * Base for compound views built on a vertical LinearLayout. Every constructor runs the same setup:
 * inflate the subclass layout into this view, bind its views with ButterKnife, then hand the XML
 * attributes to the subclass.
 */
package com.pridezo.emp.widgets.assembly;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * 组合控件的基类：构造时装入 getLayoutId 的布局、绑定控件，再由 initView 读取 XML 属性
 */
public abstract class BaseView extends LinearLayout {

    protected Context mContext;

    public BaseView(Context context) {
        super(context);
        init(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * This runs inside the constructor, so subclass overrides of getLayoutId and initView are
     * called before the subclass's own field initialisers and constructor body run. Those
     * overrides must not depend on them.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        setOrientation(VERTICAL);
        // The layout must be attached before ButterKnife.bind, or the bound views are not found.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        initView(attrs);
    }

    /**
     * 控件的布局
     */
    protected abstract int getLayoutId();

    /**
     * 布局装入并绑定后调用；attrs 是 XML 里的属性，用代码创建时为 null
     */
    protected abstract void initView(AttributeSet attrs);
}
