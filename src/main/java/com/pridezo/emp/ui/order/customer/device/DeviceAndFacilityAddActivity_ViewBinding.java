/*
 * Connects DeviceAndFacilityAddActivity's view fields to the views with matching ids and releases
 * them again. The constructor looks up each id in a source view and assigns the result to the
 * target's field. unbind nulls every field and the stored target.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class DeviceAndFacilityAddActivity_ViewBinding implements Unbinder {
    private DeviceAndFacilityAddActivity target;

    public DeviceAndFacilityAddActivity_ViewBinding(DeviceAndFacilityAddActivity target) {
        // Uses the window's decor view as the source, so it only finds the views once the
        // activity's content layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceAndFacilityAddActivity_ViewBinding(DeviceAndFacilityAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout without these ids fails at bind time.
        target.tv_add_device = Utils.findRequiredViewAsType(source, R.id.tv_add_device, "field 'tv_add_device'", TextView.class);
        target.rv_add_device = Utils.findRequiredViewAsType(source, R.id.rv_add_device, "field 'rv_add_device'", RecyclerView.class);
        target.iv_add_device = Utils.findRequiredViewAsType(source, R.id.iv_add_device, "field 'iv_add_device'", ImageView.class);
        target.tv_add_facility = Utils.findRequiredViewAsType(source, R.id.tv_add_facility, "field 'tv_add_facility'", TextView.class);
        target.rv_add_facility = Utils.findRequiredViewAsType(source, R.id.rv_add_facility, "field 'rv_add_facility'", RecyclerView.class);
        target.iv_add_facility = Utils.findRequiredViewAsType(source, R.id.iv_add_facility, "field 'iv_add_facility'", ImageView.class);
        // Plain View field, so no type cast is needed.
        target.vw_add_facility = Utils.findRequiredView(source, R.id.vw_add_facility, "field 'vw_add_facility'");
    }

    @Override
    public void unbind() {
        DeviceAndFacilityAddActivity target = this.target;
        // Clearing target makes unbind one-shot: a second call throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_add_device = null;
        target.rv_add_device = null;
        target.iv_add_device = null;
        target.tv_add_facility = null;
        target.rv_add_facility = null;
        target.iv_add_facility = null;
        target.vw_add_facility = null;
    }
}
