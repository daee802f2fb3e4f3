/*
 * Binds the seven view fields of PaymentSucceedActivity to their layout views by id, and clears
 * them again on unbind. Each lookup fails if the view is missing or of the wrong type, and unbind
 * may run only once.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class PaymentSucceedActivity_ViewBinding implements Unbinder {
  private PaymentSucceedActivity target;

  public PaymentSucceedActivity_ViewBinding(PaymentSucceedActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentSucceedActivity_ViewBinding(PaymentSucceedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the given class; the
    // quoted field name goes into that error message.
    target.tvMeterPlanNo = Utils.findRequiredViewAsType(source, R.id.tv_meter_plan_no, "field 'tvMeterPlanNo'", TextView.class);
    target.tvPaidMoney = Utils.findRequiredViewAsType(source, R.id.tv_paid_money, "field 'tvPaidMoney'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
    target.tvShortMessage = Utils.findRequiredViewAsType(source, R.id.tv_short_message, "field 'tvShortMessage'", TextView.class);
    target.tvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvPrint'", TextView.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PaymentSucceedActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeterPlanNo = null;
    target.tvPaidMoney = null;
    target.tvPaymentType = null;
    target.tvPayDate = null;
    target.tvShortMessage = null;
    target.tvPrint = null;
    target.imgbtnBack = null;
  }
}
