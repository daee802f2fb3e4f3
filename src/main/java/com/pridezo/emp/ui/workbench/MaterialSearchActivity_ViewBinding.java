/*
 * Binds the search screen's views to the fields of a MaterialSearchActivity and clears them again.
 * The constructor looks up each view by its id under a source view and casts it to the field's
 * type. unbind() nulls the same fields and detaches this binder from its target, so it can run
 * only once per binding.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MaterialSearchActivity_ViewBinding implements Unbinder {
    private MaterialSearchActivity target;

    /**
     * Convenience form for an activity: the window's decor view is the root, so every id below is
     * searched in the whole window.
     */
    public MaterialSearchActivity_ViewBinding(MaterialSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so Butter Knife throws if an id is missing from the layout or the
     * view has another type, and the target is then left partly bound. The quoted strings only
     * name the field in that error message.
     */
    public MaterialSearchActivity_ViewBinding(MaterialSearchActivity target, View source) {
        this.target = target;

        target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.list_search_material, "field 'expandableListView'", ExpandableListView.class);
        target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", EditText.class);
        target.tv_rightSearch = Utils.findRequiredViewAsType(source, R.id.tv_rightSearch, "field 'tv_rightSearch'", TextView.class);
        // The relat_check id is bound as a FrameLayout, so the layout must declare that id with a
        // FrameLayout or a subclass of it.
        target.relat_check = Utils.findRequiredViewAsType(source, R.id.relat_check, "field 'relat_check'", FrameLayout.class);
        target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
        target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
        target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
        target.ll_service_station = Utils.findRequiredViewAsType(source, R.id.ll_service_station, "field 'll_service_station'", LinearLayout.class);
        target.iv_server_name = Utils.findRequiredViewAsType(source, R.id.iv_server_name, "field 'iv_server_name'", ImageView.class);
        target.tv_server_name = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.ll_company_list = Utils.findRequiredViewAsType(source, R.id.ll_company_list, "field 'll_company_list'", LinearLayout.class);
        target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        target.ll_company_search = Utils.findRequiredViewAsType(source, R.id.ll_company_search, "field 'll_company_search'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are released,
        // so a second call sees null and throws instead of clearing an already released activity.
        MaterialSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgbtnBack = null;
        target.expandableListView = null;
        target.et_searchNameCode = null;
        target.tv_rightSearch = null;
        target.relat_check = null;
        target.img_check = null;
        target.tv_check = null;
        target.img_search = null;
        target.ll_service_station = null;
        target.iv_server_name = null;
        target.tv_server_name = null;
        target.ll_search = null;
        target.ll_company_list = null;
        target.tv_company_name = null;
        target.ll_company_search = null;
    }
}
