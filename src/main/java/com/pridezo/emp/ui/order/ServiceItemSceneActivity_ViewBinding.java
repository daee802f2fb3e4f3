/*
 * Fills five fields of ServiceItemSceneActivity from a root view: two RecyclerViews, two Buttons
 * and the bottom LinearLayout. unbind sets the same five fields back to null.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ServiceItemSceneActivity_ViewBinding implements Unbinder {
    private ServiceItemSceneActivity target;

    public ServiceItemSceneActivity_ViewBinding(ServiceItemSceneActivity target) {
        // This form uses the window's decor view as the search root, so it must run after the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceItemSceneActivity_ViewBinding(ServiceItemSceneActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException, naming the quoted field, if
        // the id is missing from the layout or the view has a different type. A layout edit that
        // drops one of these ids therefore fails here, at binding time, and not later when the
        // field is used.
        target.rv_service_item_scene_service = Utils.findRequiredViewAsType(source, R.id.rv_service_item_scene_service, "field 'rv_service_item_scene_service'", RecyclerView.class);
        target.rv_service_item_scene_msg = Utils.findRequiredViewAsType(source, R.id.rv_service_item_scene_msg, "field 'rv_service_item_scene_msg'", RecyclerView.class);
        target.btn_service_item_scene_storage = Utils.findRequiredViewAsType(source, R.id.btn_service_item_scene_storage, "field 'btn_service_item_scene_storage'", Button.class);
        target.btn_service_item_scene_submit = Utils.findRequiredViewAsType(source, R.id.btn_service_item_scene_submit, "field 'btn_service_item_scene_submit'", Button.class);
        target.llayout_service_item_scene_bottom = Utils.findRequiredViewAsType(source, R.id.llayout_service_item_scene_bottom, "field 'llayout_service_item_scene_bottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ServiceItemSceneActivity target = this.target;
        // The first unbind sets target to null, so a second call throws here instead of nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_service_item_scene_service = null;
        target.rv_service_item_scene_msg = null;
        target.btn_service_item_scene_storage = null;
        target.btn_service_item_scene_submit = null;
        target.llayout_service_item_scene_bottom = null;
    }
}
