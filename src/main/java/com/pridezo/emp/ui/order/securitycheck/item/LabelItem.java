/*
 * Shows a text label with a checkbox as a list row. Tapping anywhere on the row flips the
 * checkbox, and isChecked reports its current state.
 */
package com.pridezo.emp.ui.order.securitycheck.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.details.items.base.BaseItem;

/**
 * 标签item
 */
public class LabelItem extends BaseItem<String> {


    private CheckBox cb;
    private TextView tv;

    public LabelItem(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater) {
        // For any non-null inflater the instanceof test is true, so the layout is always inflated
        // through XMLParseInstrumentation, with no parent.
        return !(layoutInflater instanceof LayoutInflater) ? layoutInflater.inflate(R.layout.item_label, null)
                : XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_label, null);
    }

    @Override
    public void initView() {
        cb = (CheckBox) findViewById(R.id.cb);
        tv = (TextView) findViewById(R.id.tv_label);
    }

    @Override
    public void initData() {
        // Must run after initView, because it uses tv and cb, which initView assigns.
        tv.setText(mData);

        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, LabelItem.class);
                cb.setChecked(!cb.isChecked());
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Reads the checkbox directly, so it is only valid once initView has run.
     */
    public boolean isChecked() {
        return cb.isChecked();
    }

}
