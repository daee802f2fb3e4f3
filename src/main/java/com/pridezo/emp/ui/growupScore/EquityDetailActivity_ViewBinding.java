/*
 * Connects each view field of EquityDetailActivity to the view with the matching id inside a root
 * view, and clears those fields again on unbind. The one-argument constructor uses the activity's
 * window decor view as the root. unbind can succeed only once per binding object.
 */
package com.pridezo.emp.ui.growupScore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class EquityDetailActivity_ViewBinding implements Unbinder {
  private EquityDetailActivity target;

  /**
   * The decor view holds the whole window content, so every id from the activity layout can be
   * found under it.
   */
  public EquityDetailActivity_ViewBinding(EquityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquityDetailActivity_ViewBinding(EquityDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: the description string names the field in the error raised when the
    // id is missing from source or the view has the wrong type.
    target.equity_detail_iv_image = Utils.findRequiredViewAsType(source, R.id.equity_detail_iv_image, "field 'equity_detail_iv_image'", ImageView.class);
    target.equity_detail_tv_msg = Utils.findRequiredViewAsType(source, R.id.equity_detail_tv_msg, "field 'equity_detail_tv_msg'", TextView.class);
    target.equity_detail_tv_desc = Utils.findRequiredViewAsType(source, R.id.equity_detail_tv_desc, "field 'equity_detail_tv_desc'", TextView.class);
    target.equity_detail_tv_labble = Utils.findRequiredViewAsType(source, R.id.equity_detail_tv_labble, "field 'equity_detail_tv_labble'", TextView.class);
    target.equity_detail_tv_get_conditions = Utils.findRequiredViewAsType(source, R.id.equity_detail_tv_get_conditions, "field 'equity_detail_tv_get_conditions'", TextView.class);
    target.equity_detail_tv_get_equity = Utils.findRequiredViewAsType(source, R.id.equity_detail_tv_get_equity, "field 'equity_detail_tv_get_equity'", TextView.class);
    target.equity_detail_tv_get_exchange_code_title = Utils.findRequiredViewAsType(source, R.id.equity_detail_tv_get_exchange_code_title, "field 'equity_detail_tv_get_exchange_code_title'", TextView.class);
    target.equity_detail_tv_get_exchange_code = Utils.findRequiredViewAsType(source, R.id.equity_detail_tv_get_exchange_code, "field 'equity_detail_tv_get_exchange_code'", TextView.class);
    target.equity_detail_tv_copy = Utils.findRequiredViewAsType(source, R.id.equity_detail_tv_copy, "field 'equity_detail_tv_copy'", TextView.class);
  }

  @Override
  public void unbind() {
    EquityDetailActivity target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call hits the guard above.
    this.target = null;

    // After this the activity holds no references to its views; code that runs later and touches
    // these fields sees null.
    target.equity_detail_iv_image = null;
    target.equity_detail_tv_msg = null;
    target.equity_detail_tv_desc = null;
    target.equity_detail_tv_labble = null;
    target.equity_detail_tv_get_conditions = null;
    target.equity_detail_tv_get_equity = null;
    target.equity_detail_tv_get_exchange_code_title = null;
    target.equity_detail_tv_get_exchange_code = null;
    target.equity_detail_tv_copy = null;
  }
}
