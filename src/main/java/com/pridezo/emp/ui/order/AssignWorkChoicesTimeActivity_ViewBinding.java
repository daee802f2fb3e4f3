/*
 * Attaches the activity's four views by id and clears them again on unbind. Each lookup requires
 * its view to exist with the given type, and the target may be unbound only once.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AssignWorkChoicesTimeActivity_ViewBinding implements Unbinder {
    private AssignWorkChoicesTimeActivity target;

    public AssignWorkChoicesTimeActivity_ViewBinding(AssignWorkChoicesTimeActivity target) {
        // With no explicit source, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AssignWorkChoicesTimeActivity_ViewBinding(AssignWorkChoicesTimeActivity target, View source) {
        this.target = target;

        target.mIvTimeClose = Utils.findRequiredViewAsType(source, R.id.iv_time_close, "field 'mIvTimeClose'", ImageView.class);
        target.mTvSubscribeIsFull = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_is_full, "field 'mTvSubscribeIsFull'", TextView.class);
        target.mLvTimeMenuLeft = Utils.findRequiredViewAsType(source, R.id.lv_time_menu_left, "field 'mLvTimeMenuLeft'", ListView.class);
        target.mLvTimeMenurRight = Utils.findRequiredViewAsType(source, R.id.lv_time_menu_right, "field 'mLvTimeMenurRight'", ListView.class);
    }

    @Override
    public void unbind() {
        AssignWorkChoicesTimeActivity target = this.target;
        // A second unbind throws rather than silently clearing fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTimeClose = null;
        target.mTvSubscribeIsFull = null;
        target.mLvTimeMenuLeft = null;
        target.mLvTimeMenurRight = null;
    }
}
