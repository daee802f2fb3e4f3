/*
 * Binds the single signature ImageView of OrderDetailsSigntureActivity through ButterKnife, by
 * default searching the window's decor view, and nulls it again in unbind, which throws if called
 * a second time.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderDetailsSigntureActivity_ViewBinding implements Unbinder {
  private OrderDetailsSigntureActivity target;

  public OrderDetailsSigntureActivity_ViewBinding(OrderDetailsSigntureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsSigntureActivity_ViewBinding(OrderDetailsSigntureActivity target,
      View source) {
    this.target = target;

    target.img_signture = Utils.findRequiredViewAsType(source, R.id.img_signture, "field 'img_signture'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsSigntureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_signture = null;
  }
}
