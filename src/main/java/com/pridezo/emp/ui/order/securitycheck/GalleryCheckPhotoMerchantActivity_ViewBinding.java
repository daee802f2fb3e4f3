/*
 * Binds the view fields of GalleryCheckPhotoMerchantActivity to their layout views and clears them
 * again. The one-argument constructor uses the window's decor view as the source. The two-argument
 * constructor looks up each id and casts the view to the field's type, failing when a view is
 * missing. unbind may run once: it nulls the target reference, then every field, and a second call
 * throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class GalleryCheckPhotoMerchantActivity_ViewBinding implements Unbinder {
  private GalleryCheckPhotoMerchantActivity target;

  public GalleryCheckPhotoMerchantActivity_ViewBinding(GalleryCheckPhotoMerchantActivity target) {
    // Binding against the decor view needs the activity's content view to be set first, or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GalleryCheckPhotoMerchantActivity_ViewBinding(GalleryCheckPhotoMerchantActivity target,
      View source) {
    this.target = target;

    // Each description string names the field in the error raised when the id is missing or has
    // another type.
    target.rlview_merchant_image = Utils.findRequiredViewAsType(source, R.id.rlview_merchant_image, "field 'rlview_merchant_image'", RecyclerView.class);
    target.iv_merchant_photo = Utils.findRequiredViewAsType(source, R.id.iv_merchant_photo, "field 'iv_merchant_photo'", ImageView.class);
    target.llayout_merchant_imag_operate = Utils.findRequiredViewAsType(source, R.id.llayout_merchant_imag_operate, "field 'llayout_merchant_imag_operate'", LinearLayout.class);
    target.tv_merchant_again = Utils.findRequiredViewAsType(source, R.id.tv_merchant_again, "field 'tv_merchant_again'", TextView.class);
    target.tv_merchant_delete = Utils.findRequiredViewAsType(source, R.id.tv_merchant_delete, "field 'tv_merchant_delete'", TextView.class);
    target.layout_et = Utils.findRequiredViewAsType(source, R.id.layout_et, "field 'layout_et'", LinearLayout.class);
    target.edt_merchant_des = Utils.findRequiredViewAsType(source, R.id.edt_merchant_des, "field 'edt_merchant_des'", EditText.class);
    target.tv_merchant_no_photo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_no_photo, "field 'tv_merchant_no_photo'", TextView.class);
    target.btn_merchant_commit = Utils.findRequiredViewAsType(source, R.id.btn_merchant_commit, "field 'btn_merchant_commit'", ButtonView1.class);
  }

  @Override
  public void unbind() {
    GalleryCheckPhotoMerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind hit the exception above.
    this.target = null;

    target.rlview_merchant_image = null;
    target.iv_merchant_photo = null;
    target.llayout_merchant_imag_operate = null;
    target.tv_merchant_again = null;
    target.tv_merchant_delete = null;
    target.layout_et = null;
    target.edt_merchant_des = null;
    target.tv_merchant_no_photo = null;
    target.btn_merchant_commit = null;
  }
}
