/*
 * Binds the fragment's five total text views to its fields from the root view it is given, and
 * unbind clears those fields along with its own target reference. There is only a constructor that
 * takes an explicit root view.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MyIncomeFrag_ViewBinding implements Unbinder {
  private MyIncomeFrag target;

  public MyIncomeFrag_ViewBinding(MyIncomeFrag target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source as a TextView; otherwise
    // findRequiredViewAsType throws, naming the field in the message.
    target.tvTotalServiceCount = Utils.findRequiredViewAsType(source, R.id.tvTotalServiceCount, "field 'tvTotalServiceCount'", TextView.class);
    target.tvTotalServiceMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalServiceMoney, "field 'tvTotalServiceMoney'", TextView.class);
    target.tvTotalEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tvTotalEvaluateCount, "field 'tvTotalEvaluateCount'", TextView.class);
    target.tvTotalEvaluateMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalEvaluateMoney, "field 'tvTotalEvaluateMoney'", TextView.class);
    target.tvTotalMaterialMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMaterialMoney, "field 'tvTotalMaterialMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    MyIncomeFrag target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalServiceCount = null;
    target.tvTotalServiceMoney = null;
    target.tvTotalEvaluateCount = null;
    target.tvTotalEvaluateMoney = null;
    target.tvTotalMaterialMoney = null;
  }
}
