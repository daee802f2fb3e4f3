/*
 * Connects SearchCustomerMessageAdressActivity's @BindView fields to the views in its layout, and
 * releases them again. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each id under the given root, casts the view to the field's
 * type and assigns it, failing when a view is absent. unbind first clears the stored target and
 * then nulls every field, so a second call throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ColorTextView;

public class SearchCustomerMessageAdressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SearchCustomerMessageAdressActivity target;

  public SearchCustomerMessageAdressActivity_ViewBinding(
      SearchCustomerMessageAdressActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCustomerMessageAdressActivity_ViewBinding(
      SearchCustomerMessageAdressActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is missing or the view has a
    // different type.
    target.rly_house = Utils
        .findRequiredViewAsType(source, R.id.rly_house, "field 'rly_house'", RelativeLayout.class);
    target.tv_xiaoqu = Utils
        .findRequiredViewAsType(source, R.id.tv_xiaoqu, "field 'tv_xiaoqu'", TextView.class);
    target.et_duanyuan = Utils
        .findRequiredViewAsType(source, R.id.et_duanyuan, "field 'et_duanyuan'", EditText.class);
    target.et_fangjianhao = Utils
        .findRequiredViewAsType(source, R.id.et_fangjianhao, "field 'et_fangjianhao'",
            EditText.class);
    target.btnCancleOrder = Utils
        .findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'",
            Button.class);
    target.relat_buld = Utils
        .findRequiredViewAsType(source, R.id.relat_buld, "field 'relat_buld'",
            RelativeLayout.class);
    target.tv_bulding = Utils
        .findRequiredViewAsType(source, R.id.tv_bulding, "field 'tv_bulding'",
            ColorTextView.class);
      // rl_unit and rl_room must be bound so that type "3" can hide them.
      target.rl_unit = Utils
              .findRequiredViewAsType(source, R.id.rl_unit, "field 'rl_unit'",
                      RelativeLayout.class);
      target.rl_room = Utils
              .findRequiredViewAsType(source, R.id.rl_room, "field 'rl_room'",
                      RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchCustomerMessageAdressActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the same binding cannot be released twice.
    this.target = null;

    target.rly_house = null;
    target.tv_xiaoqu = null;
    target.et_duanyuan = null;
    target.et_fangjianhao = null;
    target.btnCancleOrder = null;
    target.relat_buld = null;
    target.tv_bulding = null;
      target.rl_unit = null;
      target.rl_room = null;
  }
}
