/*
 * Binds the six TextViews of the old card screen by id and nulls them again in unbind. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first. A second unbind throws, because target is cleared on the first.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OldCardInfoActivity_ViewBinding implements Unbinder {
  private OldCardInfoActivity target;

  public OldCardInfoActivity_ViewBinding(OldCardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view with that id that is not a TextView, aborts binding with an
   * IllegalStateException naming the field.
   */
  public OldCardInfoActivity_ViewBinding(OldCardInfoActivity target, View source) {
    this.target = target;

    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tvCardId, "field 'tvCardId'", TextView.class);
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tvCardCount, "field 'tvCardCount'", TextView.class);
    target.tvGasCount = Utils.findRequiredViewAsType(source, R.id.tvGasCount, "field 'tvGasCount'", TextView.class);
    target.tvCardRemark = Utils.findRequiredViewAsType(source, R.id.tvCardRemark, "field 'tvCardRemark'", TextView.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'tvAreaCode'", TextView.class);
  }

  @Override
  public void unbind() {
    OldCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this method succeeds only once per binding; target doubles as the bound
    // flag.
    this.target = null;

    target.tvCardNo = null;
    target.tvCardId = null;
    target.tvCardCount = null;
    target.tvGasCount = null;
    target.tvCardRemark = null;
    target.tvAreaCode = null;
  }
}
