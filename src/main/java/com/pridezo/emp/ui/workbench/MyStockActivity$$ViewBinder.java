/*
 * Binds each view field of MyStockActivity to the view with the matching resource id inside the
 * given source, and later drops those references. bind looks up each id through the ButterKnife
 * finder, which raises an error when a required view is missing, and then casts the view to the
 * field's declared type. unbind sets the same twenty-two fields back to null, so the activity no
 * longer holds its views. bind must run once the layout that holds these ids exists, and unbind
 * clears only the fields that bind set.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;

import butterknife.ButterKnife;

import com.pridezo.emp.R;

/**
 * Generic over T so it can bind MyStockActivity or any subclass of it. It assigns the activity's
 * package-visible fields directly, which works because this binder is declared in the same
 * package.
 */
public class MyStockActivity$$ViewBinder<T extends com.pridezo.emp.ui.workbench.MyStockActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each result is used by the cast on the following
        // line before the next lookup overwrites it.
        View view;
        // The description string only appears in the error raised when the view is absent or has
        // the wrong type. It names the target field, not the id.
        view = finder.findRequiredView(source, R.id.tv_rightSearch, "field 'tv_rightSearch'");
        // castView gets its target type from the field being assigned, so changing a field's type
        // in the activity changes what this cast checks.
        target.tv_rightSearch = finder.castView(view, R.id.tv_rightSearch, "field 'tv_rightSearch'");
        view = finder.findRequiredView(source, R.id.imgbtnBack, "field 'imgbtnBack'");
        target.imgbtnBack = finder.castView(view, R.id.imgbtnBack, "field 'imgbtnBack'");
        view = finder.findRequiredView(source, R.id.lin_topSeclect, "field 'lin_topSeclect'");
        target.lin_topSeclect = finder.castView(view, R.id.lin_topSeclect, "field 'lin_topSeclect'");
        view = finder.findRequiredView(source, R.id.svcBigList, "field 'svcBigList'");
        target.svcBigList = finder.castView(view, R.id.svcBigList, "field 'svcBigList'");
        view = finder.findRequiredView(source, R.id.list_stock, "field 'list_stock'");
        target.list_stock = finder.castView(view, R.id.list_stock, "field 'list_stock'");
        view = finder.findRequiredView(source, R.id.list_searchStock, "field 'list_searchStock'");
        target.list_searchStock = finder.castView(view, R.id.list_searchStock, "field 'list_searchStock'");
        // The btnSure id is stored in the field btn_select, so the id and the field name differ
        // here. The description names the field.
        view = finder.findRequiredView(source, R.id.btnSure, "field 'btn_select'");
        target.btn_select = finder.castView(view, R.id.btnSure, "field 'btn_select'");
        view = finder.findRequiredView(source, R.id.relat_bottom, "field 'relat_bottom'");
        target.relat_bottom = finder.castView(view, R.id.relat_bottom, "field 'relat_bottom'");
        // Here too the id and the field differ: et_searchNameCode is stored in clearEditText,
        // whose declared type is the custom ClearEditText.
        view = finder.findRequiredView(source, R.id.et_searchNameCode, "field 'clearEditText'");
        target.clearEditText = finder.castView(view, R.id.et_searchNameCode, "field 'clearEditText'");
        view = finder.findRequiredView(source, R.id.lin_select, "field 'lin_select'");
        target.lin_select = finder.castView(view, R.id.lin_select, "field 'lin_select'");
        view = finder.findRequiredView(source, R.id.relat_check, "field 'relat_check'");
        target.relat_check = finder.castView(view, R.id.relat_check, "field 'relat_check'");
        view = finder.findRequiredView(source, R.id.img_check, "field 'img_check'");
        target.img_check = finder.castView(view, R.id.img_check, "field 'img_check'");
        view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check'");
        target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'");
        view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure'");
        target.tvSure = finder.castView(view, R.id.tvSure, "field 'tvSure'");
        view = finder.findRequiredView(source, R.id.relat_stock, "field 'relat_stock'");
        target.relat_stock = finder.castView(view, R.id.relat_stock, "field 'relat_stock'");
        view = finder.findRequiredView(source, R.id.relat_applyStock, "field 'relat_applyStock'");
        target.relat_applyStock = finder.castView(view, R.id.relat_applyStock, "field 'relat_applyStock'");
        view = finder.findRequiredView(source, R.id.btn_applyStock, "field 'btn_applyStock'");
        target.btn_applyStock = finder.castView(view, R.id.btn_applyStock, "field 'btn_applyStock'");
        view = finder.findRequiredView(source, R.id.img_search, "field 'img_search'");
        target.img_search = finder.castView(view, R.id.img_search, "field 'img_search'");
        view = finder.findRequiredView(source, R.id.ll_service_station, "field 'll_service_station'");
        target.ll_service_station = finder.castView(view, R.id.ll_service_station, "field 'll_service_station'");
        view = finder.findRequiredView(source, R.id.iv_server_name, "field 'iv_server_name'");
        target.iv_server_name = finder.castView(view, R.id.iv_server_name, "field 'iv_server_name'");
        view = finder.findRequiredView(source, R.id.tv_server_name, "field 'tv_server_name'");
        target.tv_server_name = finder.castView(view, R.id.tv_server_name, "field 'tv_server_name'");
        view = finder.findRequiredView(source, R.id.img_triangle_down, "field 'img_triangle_down'");
        target.img_triangle_down = finder.castView(view, R.id.img_triangle_down, "field 'img_triangle_down'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind set them. After this call every bound field of
        // the activity reads as null, so no code may touch these views afterwards.
        target.tv_rightSearch = null;
        target.imgbtnBack = null;
        target.lin_topSeclect = null;
        target.svcBigList = null;
        target.list_stock = null;
        target.list_searchStock = null;
        target.btn_select = null;
        target.relat_bottom = null;
        target.clearEditText = null;
        target.lin_select = null;
        target.relat_check = null;
        target.img_check = null;
        target.tv_check = null;
        target.tvSure = null;
        target.relat_stock = null;
        target.relat_applyStock = null;
        target.btn_applyStock = null;
        target.img_search = null;
        target.ll_service_station = null;
        target.iv_server_name = null;
        target.tv_server_name = null;
        target.img_triangle_down = null;
    }
}
