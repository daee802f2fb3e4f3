/*
 * Looks up the five views of AfterSaleServiceSearchMaterialActivity by id, either in the window's
 * decor view or in a given root, and stores them in its fields. Each lookup is required, so a
 * missing view or one of another type fails at bind time. unbind nulls the fields and clears the
 * target reference, so calling it a second time throws IllegalStateException.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class AfterSaleServiceSearchMaterialActivity_ViewBinding implements Unbinder {
  private AfterSaleServiceSearchMaterialActivity target;

  public AfterSaleServiceSearchMaterialActivity_ViewBinding(
      AfterSaleServiceSearchMaterialActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AfterSaleServiceSearchMaterialActivity_ViewBinding(
      AfterSaleServiceSearchMaterialActivity target, View source) {
    // The target is kept so that unbind can clear these same fields later.
    this.target = target;

    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.recyclerview_material_search = Utils.findRequiredViewAsType(source, R.id.recyclerview_material_search, "field 'recyclerview_material_search'", RecyclerView.class);
    target.button_view_material_search = Utils.findRequiredViewAsType(source, R.id.button_view_material_search, "field 'button_view_material_search'", ButtonView1.class);
    // layoutNoData takes the place of the list and the confirm button when a search returns
    // nothing or fails.
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AfterSaleServiceSearchMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search = null;
    target.et_search_content = null;
    target.recyclerview_material_search = null;
    target.button_view_material_search = null;
    target.layoutNoData = null;
  }
}
