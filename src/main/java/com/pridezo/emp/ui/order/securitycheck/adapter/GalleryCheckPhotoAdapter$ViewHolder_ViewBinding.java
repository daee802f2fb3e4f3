/*
 * Binds the six views of one gallery cell onto a GalleryCheckPhotoAdapter.ViewHolder and clears
 * them again. Five are checked against their field types. The overlay view_img_top is only looked
 * up, since its field is a plain View. unbind may run once; a second call throws.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class GalleryCheckPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryCheckPhotoAdapter.ViewHolder target;

  /**
   * source is the cell's root view. A required id missing from it throws, naming the field from
   * the quoted description.
   */
  public GalleryCheckPhotoAdapter$ViewHolder_ViewBinding(GalleryCheckPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rlPicture = Utils.findRequiredViewAsType(source, R.id.rlPicture, "field 'rlPicture'", RelativeLayout.class);
    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.imgPicture, "field 'imgPicture'", ImageView.class);
    target.llayout_add = Utils.findRequiredViewAsType(source, R.id.llayout_add, "field 'llayout_add'", LinearLayout.class);
    target.tvAddHint = Utils.findRequiredViewAsType(source, R.id.tvAddHint, "field 'tvAddHint'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_Star, "field 'ivStar'", ImageView.class);
    target.view_img_top = Utils.findRequiredView(source, R.id.view_img_top, "field 'view_img_top'");
  }

  @Override
  public void unbind() {
    GalleryCheckPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference first makes any later unbind fail fast instead of clearing
    // again.
    this.target = null;

    target.rlPicture = null;
    target.imgPicture = null;
    target.llayout_add = null;
    target.tvAddHint = null;
    target.ivStar = null;
    target.view_img_top = null;
  }
}
