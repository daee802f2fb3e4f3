/*
 * ButterKnife-style binding that sets BaseWebActivity's imgbtnRight from the given root after the
 * parent binding fills the inherited views. The one-argument constructor uses the window's decor
 * view as that root.
 */
package com.pridezo.emp.base;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.base.html.AbsWebViewActivity_ViewBinding;

public class BaseWebActivity_ViewBinding extends AbsWebViewActivity_ViewBinding {
  private BaseWebActivity target;

  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no imgbtnRight.
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BaseWebActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnRight = null;

    super.unbind();
  }
}
