/*
 * Binds ExcitationTrendView's two RecyclerView fields from its inflated layout and clears them on
 * unbind; each lookup fails when the id is missing or of another type.
 */
package com.pridezo.emp.ui.mine.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.recyclerview.RefreshLoadMoreRecycleView;

public class ExcitationTrendView_ViewBinding implements Unbinder {
    private ExcitationTrendView target;

    public ExcitationTrendView_ViewBinding(ExcitationTrendView target) {
        // The view itself is the root searched for both ids.
        this(target, target);
    }

    public ExcitationTrendView_ViewBinding(ExcitationTrendView target, View source) {
        this.target = target;

        target.rcview_bg_scale = Utils.findRequiredViewAsType(source, R.id.rcview_bg_scale, "field 'rcview_bg_scale'", RecyclerView.class);
        target.rcview_content = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rcview_content'", RefreshLoadMoreRecycleView.class);
    }

    @Override
    public void unbind() {
        ExcitationTrendView target = this.target;
        // A second unbind throws, since the first one drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcview_bg_scale = null;
        target.rcview_content = null;
    }
}
