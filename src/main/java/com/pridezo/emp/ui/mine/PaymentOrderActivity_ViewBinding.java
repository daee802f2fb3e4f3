/*
 * Looks up the payment order screen's views inside a root view, assigns them to the activity's
 * package-visible fields, and clears those fields again on unbind. The one-argument constructor
 * uses the window's decor view as the root, so the activity's content must already be set. The
 * two-argument form accepts any root that contains these ids. Each lookup must find a view of the
 * expected type or construction throws, and unbind() may run only once per instance.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridezo.emp.R;

public class PaymentOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null afterwards marks the binding as cleared.
   */
  private PaymentOrderActivity target;

  public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target) {
    // Delegates with the decor view, so every id below is searched across the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only labels that error.
    target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", RelativeLayout.class);
    target.tvTotalMoneyOrTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalMoneyOrTotalCount, "field 'tvTotalMoneyOrTotalCount'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llProcessing = Utils.findRequiredViewAsType(source, R.id.llProcessing, "field 'llProcessing'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvGoToPayment = Utils.findRequiredViewAsType(source, R.id.tvGoToPayment, "field 'tvGoToPayment'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentOrderActivity target = this.target;
    // A second unbind call reaches here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this instance no longer references the activity once the
    // nulling below finishes.
    this.target = null;

    target.loadingTargetView = null;
    target.tvTotalMoneyOrTotalCount = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.tvStatus = null;
    target.llProcessing = null;
    target.tvTime = null;
    target.rlBottom = null;
    target.tvCancel = null;
    target.tvGoToPayment = null;
  }
}
