/*
 * Binds the room grid and the horizontal scroll view of a PayStatusRoomDetailsFragment under the
 * fragment's root view, and nulls both fields on unbind.
 */
package com.pridezo.emp.ui.order.details;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class PayStatusRoomDetailsFragment_ViewBinding implements Unbinder {
    private PayStatusRoomDetailsFragment target;

    /**
     * There is only a root-view constructor, because a fragment has no window of its own to
     * search.
     */
    public PayStatusRoomDetailsFragment_ViewBinding(PayStatusRoomDetailsFragment target, View source) {
        this.target = target;

        target.rv_room = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rv_room'", RecyclerView.class);
        target.h_scrollview = Utils.findRequiredViewAsType(source, R.id.h_scrollview, "field 'h_scrollview'", HorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        PayStatusRoomDetailsFragment target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv_room = null;
        target.h_scrollview = null;
    }
}
