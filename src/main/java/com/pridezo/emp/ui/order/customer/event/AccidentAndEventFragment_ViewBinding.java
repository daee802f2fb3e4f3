/*
 * Finds the fragment's record list under a given root view and clears it on unbind. Only the
 * two-argument constructor exists, so the caller must supply the inflated fragment view as source.
 * A second unbind throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.customer.event;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AccidentAndEventFragment_ViewBinding implements Unbinder {
    private AccidentAndEventFragment target;

    public AccidentAndEventFragment_ViewBinding(AccidentAndEventFragment target, View source) {
        this.target = target;

        // Throws if the id is missing under source or the view is not a RecyclerView.
        target.accident_and_event_recyclerview = Utils.findRequiredViewAsType(source, R.id.accident_and_event_recyclerview, "field 'accident_and_event_recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AccidentAndEventFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.accident_and_event_recyclerview = null;
    }
}
