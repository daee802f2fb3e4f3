/*
 * Binds the invoice viewer's ViewPager and counter TextView to their layout ids and nulls both on
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * form takes any root view. Calling unbind twice throws because the stored target is cleared
 * first.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class InvoiceCheckActivity_ViewBinding implements Unbinder {
  private InvoiceCheckActivity target;

  @UiThread
  public InvoiceCheckActivity_ViewBinding(InvoiceCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceCheckActivity_ViewBinding(InvoiceCheckActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.vp_invoice_check = Utils.findRequiredViewAsType(source, R.id.vp_invoice_check, "field 'vp_invoice_check'", ViewPager.class);
    target.tv_invoice_check = Utils.findRequiredViewAsType(source, R.id.tv_invoice_check, "field 'tv_invoice_check'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_invoice_check = null;
    target.tv_invoice_check = null;
  }
}
