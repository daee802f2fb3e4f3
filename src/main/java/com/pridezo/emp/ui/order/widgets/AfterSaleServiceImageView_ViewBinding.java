/*
 * Looks up the title, must-mark and image list views of an AfterSaleServiceImageView by id under a
 * root view and stores them in its fields, then nulls those three fields again on unbind.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ImageListView;

public class AfterSaleServiceImageView_ViewBinding implements Unbinder {
  private AfterSaleServiceImageView target;

  /**
   * The target is also the root, so the three ids must lie in its own view tree.
   */
  public AfterSaleServiceImageView_ViewBinding(AfterSaleServiceImageView target) {
    this(target, target);
  }

  public AfterSaleServiceImageView_ViewBinding(AfterSaleServiceImageView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view found has another class.
    target.tv_after_sale_service_image_title = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_image_title, "field 'tv_after_sale_service_image_title'", TextView.class);
    target.tv_after_sale_service_image_must = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_service_image_must, "field 'tv_after_sale_service_image_must'", TextView.class);
    target.imagelistview_after_sale_service_image = Utils.findRequiredViewAsType(source, R.id.imagelistview_after_sale_service_image, "field 'imagelistview_after_sale_service_image'", ImageListView.class);
  }

  @Override
  public void unbind() {
    AfterSaleServiceImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.tv_after_sale_service_image_title = null;
    target.tv_after_sale_service_image_must = null;
    target.imagelistview_after_sale_service_image = null;
  }
}
