/*
 * Binds the four text-view fields of HiddenTroubleRectificationMeasuresActivity to views found by
 * id, and sets them to null on unbind. The constructor does every lookup at once, so the layout
 * must already be set. unbind works only once per instance.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HiddenTroubleRectificationMeasuresActivity_ViewBinding implements Unbinder {
  private HiddenTroubleRectificationMeasuresActivity target;

  public HiddenTroubleRectificationMeasuresActivity_ViewBinding(
      HiddenTroubleRectificationMeasuresActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HiddenTroubleRectificationMeasuresActivity_ViewBinding(
      HiddenTroubleRectificationMeasuresActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws an exception naming the quoted field.
    target.hidden_trouble_re_ms_content = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_re_ms_content, "field 'hidden_trouble_re_ms_content'", TextView.class);
    target.hidden_trouble_re_ms_rq = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_re_ms_rq, "field 'hidden_trouble_re_ms_rq'", TextView.class);
    target.hidden_trouble_re_ms_method = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_re_ms_method, "field 'hidden_trouble_re_ms_method'", TextView.class);
    target.hidden_trouble_re_ms_remark = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_re_ms_remark, "field 'hidden_trouble_re_ms_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    HiddenTroubleRectificationMeasuresActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hidden_trouble_re_ms_content = null;
    target.hidden_trouble_re_ms_rq = null;
    target.hidden_trouble_re_ms_method = null;
    target.hidden_trouble_re_ms_remark = null;
  }
}
