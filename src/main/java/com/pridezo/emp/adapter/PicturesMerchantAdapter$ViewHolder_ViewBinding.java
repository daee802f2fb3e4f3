/*
 * Binds the six view fields of PicturesMerchantAdapter.ViewHolder to views found under a row's
 * root view, and clears them on unbind. The constructor looks each view up by id and expected
 * type. unbind nulls the stored target before the fields, so a second call throws.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

/**
 * Holds the bound holder until unbind; a null target marks the bindings as already cleared.
 */
public class PicturesMerchantAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicturesMerchantAdapter.ViewHolder target;

  public PicturesMerchantAdapter$ViewHolder_ViewBinding(PicturesMerchantAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, naming the quoted
    // field in the error.
    target.rlPicture = Utils.findRequiredViewAsType(source, R.id.rlPicture, "field 'rlPicture'", RelativeLayout.class);
    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.imgPicture, "field 'imgPicture'", ImageView.class);
    target.llayout_add = Utils.findRequiredViewAsType(source, R.id.llayout_add, "field 'llayout_add'", LinearLayout.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rlDelete, "field 'rlDelete'", RelativeLayout.class);
    target.tvAddHint = Utils.findRequiredViewAsType(source, R.id.tvAddHint, "field 'tvAddHint'", TextView.class);
    // The field ivStar binds to the id iv_Star, so the field name and the id name differ.
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_Star, "field 'ivStar'", ImageView.class);
  }

  @Override
  public void unbind() {
    PicturesMerchantAdapter.ViewHolder target = this.target;
    // Throwing here makes a repeated unbind fail loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPicture = null;
    target.imgPicture = null;
    target.llayout_add = null;
    target.rlDelete = null;
    target.tvAddHint = null;
    target.ivStar = null;
  }
}
