/*
 * Connects HeatingFeeSearchAddressActivity's annotated fields to their views and releases them on
 * unbind, as ButterKnife's Unbinder. Lookups use the window decor view unless a root view is
 * passed in.
 */
package com.pridezo.emp.ui.workbench.heatingfee;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HeatingFeeSearchAddressActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a later unbind then throws.
   */
  private HeatingFeeSearchAddressActivity target;

  public HeatingFeeSearchAddressActivity_ViewBinding(HeatingFeeSearchAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeatingFeeSearchAddressActivity_ViewBinding(HeatingFeeSearchAddressActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type.
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.rl_house = Utils.findRequiredViewAsType(source, R.id.rl_house, "field 'rl_house'", RelativeLayout.class);
    target.rl_loudong = Utils.findRequiredViewAsType(source, R.id.rl_loudong, "field 'rl_loudong'", RelativeLayout.class);
    target.tv_xiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu, "field 'tv_xiaoqu'", TextView.class);
    target.tv_loudong = Utils.findRequiredViewAsType(source, R.id.tv_loudong, "field 'tv_loudong'", TextView.class);
    // The field et_danyuan is bound to the id et_duanyuan. The names differ, so renaming either
    // side must keep this pairing.
    target.et_danyuan = Utils.findRequiredViewAsType(source, R.id.et_duanyuan, "field 'et_danyuan'", EditText.class);
    target.et_fangjianhao = Utils.findRequiredViewAsType(source, R.id.et_fangjianhao, "field 'et_fangjianhao'", EditText.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
  }

  @Override
  public void unbind() {
    HeatingFeeSearchAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views once the bindings are released.
    target.tv_city = null;
    target.rl_house = null;
    target.rl_loudong = null;
    target.tv_xiaoqu = null;
    target.tv_loudong = null;
    target.et_danyuan = null;
    target.et_fangjianhao = null;
    target.btnCancleOrder = null;
  }
}
