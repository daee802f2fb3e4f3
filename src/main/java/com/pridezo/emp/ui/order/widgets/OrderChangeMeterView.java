/*
 * Floating button that inflates a single text label and passes each tap on the frame to an
 * optional FloatButtonClickListener.
 */
package com.pridezo.emp.ui.order.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.FloatDragView;

public class OrderChangeMeterView extends FrameLayout {
    @BindView(R.id.change_meter)
    TextView change_meter;

    private Activity mContext;

    private FloatDragView mFloatDragView;

    /**
     * Set through setClick; while it is null, taps do nothing.
     */
    FloatButtonClickListener click;


    public OrderChangeMeterView(Activity context) {
        super(context);
        mContext = context;
        init();
    }
    /**
     * Replaces any earlier listener; passing null makes taps do nothing.
     */
    public void setClick(FloatButtonClickListener click) {
        this.click = click;
    }

    public void setFloatDragView(FloatDragView v) {
        this.mFloatDragView = v;
    }

    private void init() {
        View.inflate(getContext(), R.layout.view_order_change_meter, this);
        ButterKnife.bind(this);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.iFloatButtonClick();
                }
            }
        });
    }
    /**
     * Callback for a tap on the button; the frame has no other click behaviour.
     */
    public interface FloatButtonClickListener {
        void iFloatButtonClick();
    }
}
