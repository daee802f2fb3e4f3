/*
 * Looks up OrderAudioView's three child views by id, assigns them to its fields, and clears those
 * fields again on unbind.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderAudioView_ViewBinding implements Unbinder {

    private OrderAudioView target;

    /**
     * Uses the view itself as the root to search, since its children are inflated into it.
     */
    public OrderAudioView_ViewBinding(OrderAudioView target) {
        this(target, target);
    }

    public OrderAudioView_ViewBinding(OrderAudioView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing or has the wrong type, and the quoted
        // field name is used in that error.
        target.iv_order_audio = Utils.findRequiredViewAsType(source, R.id.iv_order_audio, "field 'iv_order_audio'", ImageView.class);
        target.tv_order_audio_time = Utils.findRequiredViewAsType(source, R.id.tv_order_audio_time, "field 'tv_order_audio_time'", TextView.class);
        target.tv_order_audio_state = Utils.findRequiredViewAsType(source, R.id.tv_order_audio_state, "field 'tv_order_audio_state'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderAudioView target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_order_audio = null;
        target.tv_order_audio_time = null;
        target.tv_order_audio_state = null;
    }
}
