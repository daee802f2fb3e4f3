/*
 * Binds NoticeView's notice_recycler_view field to the RecyclerView with that id and nulls it on
 * unbind. After unbind the binding cannot be used again.
 */
package com.pridezo.emp.widgets.assembly;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class NoticeView_ViewBinding implements Unbinder {
    private NoticeView target;

    public NoticeView_ViewBinding(NoticeView target) {
        this(target, target);
    }

    public NoticeView_ViewBinding(NoticeView target, View source) {
        this.target = target;

        // Throws when source lacks a view with id notice_recycler_view or that view is not a
        // RecyclerView.
        target.notice_recycler_view = Utils.findRequiredViewAsType(source, R.id.notice_recycler_view, "field 'notice_recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NoticeView target = this.target;
        // Guards against a double unbind; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notice_recycler_view = null;
    }
}
