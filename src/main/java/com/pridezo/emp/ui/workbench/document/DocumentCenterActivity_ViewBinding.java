/*
 * Looks up the activity's four views by id and assigns them to its fields, then clears them again
 * on unbind. Each lookup goes through findRequiredViewAsType, which fails when the view is absent
 * or of another type. After unbind clears the target, a second unbind call throws.
 */
package com.pridezo.emp.ui.workbench.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.lib.smartlayout.SmartTabLayout;

public class DocumentCenterActivity_ViewBinding implements Unbinder {
  private DocumentCenterActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity window.
   */
  public DocumentCenterActivity_ViewBinding(DocumentCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DocumentCenterActivity_ViewBinding(DocumentCenterActivity target, View source) {
    this.target = target;

    target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", LinearLayout.class);
    target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
    target.vMasked = Utils.findRequiredViewAsType(source, R.id.vMasked, "field 'vMasked'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DocumentCenterActivity target = this.target;
    // The target is cleared below, so this check makes a second unbind fail loudly rather than
    // clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingTargetView = null;
    target.stl = null;
    target.vMasked = null;
    target.vp = null;
  }
}
