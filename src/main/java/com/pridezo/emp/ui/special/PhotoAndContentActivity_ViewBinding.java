/*
 * Looks up each of the photo screen's views under a root view and assigns it to the matching
 * activity field. unbind clears those fields again.
 */
package com.pridezo.emp.ui.special;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class PhotoAndContentActivity_ViewBinding implements Unbinder {
  private PhotoAndContentActivity target;

  public PhotoAndContentActivity_ViewBinding(PhotoAndContentActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoAndContentActivity_ViewBinding(PhotoAndContentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_check_photo, "field 'imageView'", ImageView.class);
    target.etPhotoDes = Utils.findRequiredViewAsType(source, R.id.edt_des, "field 'etPhotoDes'", EditText.class);
    target.tvContentType = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'tvContentType'", TextView.class);
    target.radioWay = Utils.findRequiredViewAsType(source, R.id.radio_way, "field 'radioWay'", RadioGroup.class);
    target.tvAgain = Utils.findRequiredViewAsType(source, R.id.tv_again, "field 'tvAgain'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.image_list_rly = Utils.findRequiredViewAsType(source, R.id.image_list_rly, "field 'image_list_rly'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotoAndContentActivity target = this.target;
    // A second unbind throws; the target reference is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.etPhotoDes = null;
    target.tvContentType = null;
    target.radioWay = null;
    target.tvAgain = null;
    target.tvDelete = null;
    target.btnConfirm = null;
    target.image_list_rly = null;
  }
}
