/*
 * Fills the five view fields of SecurityExampleImageAdapter.ViewHolder from a row view, and clears
 * them again on unbind. The constructor fails if any id is missing or its view has the wrong type,
 * and unbind can succeed only once per binding.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SecurityExampleImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the holder's fields, and set to null once those fields are
   * cleared.
   */
  private SecurityExampleImageAdapter.ViewHolder target;

  public SecurityExampleImageAdapter$ViewHolder_ViewBinding(SecurityExampleImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_item_title = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tv_item_title'", TextView.class);
    target.tv_item_second_title = Utils.findRequiredViewAsType(source, R.id.tv_item_second_title, "field 'tv_item_second_title'", TextView.class);
    target.tv_item_desc = Utils.findRequiredViewAsType(source, R.id.tv_item_desc, "field 'tv_item_desc'", TextView.class);
    target.iv_item_image = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'iv_item_image'", ImageView.class);
    target.view_item_bottom = Utils.findRequiredView(source, R.id.view_item_bottom, "field 'view_item_bottom'");
  }

  @Override
  public void unbind() {
    SecurityExampleImageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_title = null;
    target.tv_item_second_title = null;
    target.tv_item_desc = null;
    target.iv_item_image = null;
    target.view_item_bottom = null;
  }
}
