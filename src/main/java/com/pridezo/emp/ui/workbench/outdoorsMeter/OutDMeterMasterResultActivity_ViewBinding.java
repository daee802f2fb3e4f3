/*
 * Connects the view fields of OutDMeterMasterResultActivity to the views of its layout and later
 * releases them. Each constructor looks up every field by its resource id inside a source view,
 * and unbind sets the same fields back to null. Binding must happen before the activity touches
 * those fields, and unbind may be called only once per binding.
 */
package com.pridezo.emp.ui.workbench.outdoorsMeter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OutDMeterMasterResultActivity_ViewBinding implements Unbinder {
    private OutDMeterMasterResultActivity target;

    /**
     * Uses the window's decor view as the root, so each id is searched across the whole activity
     * window.
     */
    public OutDMeterMasterResultActivity_ViewBinding(OutDMeterMasterResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OutDMeterMasterResultActivity_ViewBinding(OutDMeterMasterResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so a layout mismatch shows up at bind time rather than at first
        // use.
        target.lv_room = Utils.findRequiredViewAsType(source, R.id.lv_room, "field 'lv_room'", ListView.class);
        target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        target.llayout_camera_state = Utils.findRequiredViewAsType(source, R.id.llayout_camera_state, "field 'llayout_camera_state'", LinearLayout.class);
        target.tv_camera_state = Utils.findRequiredViewAsType(source, R.id.tv_camera_state, "field 'tv_camera_state'", TextView.class);
        target.iv_camera_state = Utils.findRequiredViewAsType(source, R.id.iv_camera_state, "field 'iv_camera_state'", ImageView.class);
        target.llayout_camera_state_show = Utils.findRequiredViewAsType(source, R.id.llayout_camera_state_show, "field 'llayout_camera_state_show'", LinearLayout.class);
        target.tv_camera_state_show_all = Utils.findRequiredViewAsType(source, R.id.tv_camera_state_show_all, "field 'tv_camera_state_show_all'", TextView.class);
        target.tv_camera_state_show_photo = Utils.findRequiredViewAsType(source, R.id.tv_camera_state_show_photo, "field 'tv_camera_state_show_photo'", TextView.class);
        target.tv_camera_state_show_no_photo = Utils.findRequiredViewAsType(source, R.id.tv_camera_state_show_no_photo, "field 'tv_camera_state_show_no_photo'", TextView.class);
        // Plain findRequiredView suffices here because the field is declared as View and needs no
        // cast.
        target.v_camera_state_show = Utils.findRequiredView(source, R.id.v_camera_state_show, "field 'v_camera_state_show'");
    }

    @Override
    public void unbind() {
        OutDMeterMasterResultActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_room = null;
        target.lv_data = null;
        target.llayout_camera_state = null;
        target.tv_camera_state = null;
        target.iv_camera_state = null;
        target.llayout_camera_state_show = null;
        target.tv_camera_state_show_all = null;
        target.tv_camera_state_show_photo = null;
        target.tv_camera_state_show_no_photo = null;
        target.v_camera_state_show = null;
    }
}
