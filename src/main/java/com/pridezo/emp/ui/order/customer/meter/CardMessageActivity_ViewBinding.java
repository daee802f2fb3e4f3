/*
 * Binds the eight TextView fields of CardMessageActivity to views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class CardMessageActivity_ViewBinding implements Unbinder {
  private CardMessageActivity target;

  public CardMessageActivity_ViewBinding(CardMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardMessageActivity_ViewBinding(CardMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so a layout lacking
    // any of these ids fails at bind time; the quoted field name is used in that error message.
    target.tv_leixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tv_leixing'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_xuliehao = Utils.findRequiredViewAsType(source, R.id.tv_xuliehao, "field 'tv_xuliehao'", TextView.class);
    target.tv_gouqicishu = Utils.findRequiredViewAsType(source, R.id.tv_gouqicishu, "field 'tv_gouqicishu'", TextView.class);
    target.tv_fakacishu = Utils.findRequiredViewAsType(source, R.id.tv_fakacishu, "field 'tv_fakacishu'", TextView.class);
    target.tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
    target.tv_quyuma = Utils.findRequiredViewAsType(source, R.id.tv_quyuma, "field 'tv_quyuma'", TextView.class);
    target.tv_qiliang = Utils.findRequiredViewAsType(source, R.id.tv_qiliang, "field 'tv_qiliang'", TextView.class);
  }

  @Override
  public void unbind() {
    CardMessageActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_leixing = null;
    target.tv_num = null;
    target.tv_xuliehao = null;
    target.tv_gouqicishu = null;
    target.tv_fakacishu = null;
    target.tv_beizhu = null;
    target.tv_quyuma = null;
    target.tv_qiliang = null;
  }
}
