/*
 * Binds the four views of PicturesAdapter.ViewHolder by id with Butter Knife's required lookup,
 * which throws when a view is missing or has the wrong type. unbind sets those fields and the
 * stored target to null, so the holder no longer references the views.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class PicturesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicturesAdapter.ViewHolder target;

  public PicturesAdapter$ViewHolder_ViewBinding(PicturesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlPicture = Utils.findRequiredViewAsType(source, R.id.rlPicture, "field 'rlPicture'", RelativeLayout.class);
    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.imgPicture, "field 'imgPicture'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rlDelete, "field 'rlDelete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PicturesAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPicture = null;
    target.imgPicture = null;
    target.imgAdd = null;
    target.rlDelete = null;
  }
}
