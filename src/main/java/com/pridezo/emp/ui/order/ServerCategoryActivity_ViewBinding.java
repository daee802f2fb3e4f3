/*
 * Looks up ServerCategoryActivity's two ListViews by id under a root view and assigns them to the
 * activity's fields. unbind clears both fields and can run only once.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ServerCategoryActivity_ViewBinding implements Unbinder {
    private ServerCategoryActivity target;

    public ServerCategoryActivity_ViewBinding(ServerCategoryActivity target) {
        // This form searches the whole window through its decor view. The activity's content view
        // must already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ServerCategoryActivity_ViewBinding(ServerCategoryActivity target, View source) {
        this.target = target;

        target.listMaterialType = Utils.findRequiredViewAsType(source, R.id.list_server_type, "field 'listMaterialType'", ListView.class);
        target.listMaterialInfo = Utils.findRequiredViewAsType(source, R.id.list_server_info, "field 'listMaterialInfo'", ListView.class);
    }

    @Override
    public void unbind() {
        ServerCategoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listMaterialType = null;
        target.listMaterialInfo = null;
    }
}
