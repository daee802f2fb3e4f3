/*
 * ButterKnife binder for GalleryActivity that assigns its single IncreasableGallery field from the
 * decor view or a given root, failing at construction if the view is missing or of another class.
 * Unbind nulls the field and throws on a second call.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncreasableGallery;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.ig = Utils.findRequiredViewAsType(source, R.id.ig, "field 'ig'", IncreasableGallery.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ig = null;
  }
}
