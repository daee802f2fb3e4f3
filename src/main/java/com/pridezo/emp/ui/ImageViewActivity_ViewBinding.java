/*
 * Connects ImageViewActivity's seven view fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * takes any root view and writes each field by id and type through butterknife's Utils, which
 * throws if a view is missing or of another type. unbind nulls every field and the stored target.
 */
package com.pridezo.emp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.lidong.photopicker.widget.ViewPagerFixed;

public class ImageViewActivity_ViewBinding implements Unbinder {
  private ImageViewActivity target;

  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageViewActivity_ViewBinding(ImageViewActivity target, View source) {
    this.target = target;

    target.image_view_vp = Utils.findRequiredViewAsType(source, R.id.image_view_vp, "field 'image_view_vp'", ViewPagerFixed.class);
    target.image_view_recyclerview = Utils.findRequiredViewAsType(source, R.id.image_view_recyclerview, "field 'image_view_recyclerview'", RecyclerView.class);
    target.image_view_delete = Utils.findRequiredViewAsType(source, R.id.image_view_delete, "field 'image_view_delete'", TextView.class);
    target.image_view_back = Utils.findRequiredViewAsType(source, R.id.image_view_back, "field 'image_view_back'", ImageView.class);
    target.image_view_download = Utils.findRequiredViewAsType(source, R.id.image_view_download, "field 'image_view_download'", ImageView.class);
    target.image_view_edit_rlayout = Utils.findRequiredViewAsType(source, R.id.image_view_edit_rlayout, "field 'image_view_edit_rlayout'", RelativeLayout.class);
    target.image_view_tv_re_camera = Utils.findRequiredViewAsType(source, R.id.image_view_tv_re_camera, "field 'image_view_tv_re_camera'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageViewActivity target = this.target;
    // Clearing target makes unbind one-shot; a second call reaches this null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_view_vp = null;
    target.image_view_recyclerview = null;
    target.image_view_delete = null;
    target.image_view_back = null;
    target.image_view_download = null;
    target.image_view_edit_rlayout = null;
    target.image_view_tv_re_camera = null;
  }
}
