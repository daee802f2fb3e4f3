/*
 * Binds seven views of a SelectPayModeFragment to its fields, and sends confirm-button clicks to
 * the fragment's onClick. The button view is kept in btnConfirmView so that unbind can detach the
 * listener after clearing the fields. unbind may run only once.
 */
package com.pridezo.emp.ui.order.details;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SelectPayModeFragment_ViewBinding implements Unbinder {
  private SelectPayModeFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View btnConfirmView;

  public SelectPayModeFragment_ViewBinding(final SelectPayModeFragment target, View source) {
    this.target = target;

    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.tvNoNetworkInfo = Utils.findRequiredViewAsType(source, R.id.tvNoNetworkInfo, "field 'tvNoNetworkInfo'", TextView.class);
    View view;
    // The view is found once and serves both as the typed btnConfirm field and as the view that
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so onClick
    // runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvPaymentMethods = Utils.findRequiredViewAsType(source, R.id.lvPaymentMethods, "field 'lvPaymentMethods'", ListView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.rlMobileNo = Utils.findRequiredViewAsType(source, R.id.rlMobileNo, "field 'rlMobileNo'", RelativeLayout.class);
    target.et_mobile_no = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'et_mobile_no'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectPayModeFragment target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.tvNoNetworkInfo = null;
    target.btnConfirm = null;
    target.lvPaymentMethods = null;
    target.tv_origin_price = null;
    target.tv_pay_money = null;
    target.rlMobileNo = null;
    target.et_mobile_no = null;

    // Removing the listener drops its reference to the fragment. btnConfirmView is nulled
    // afterwards, so this must happen first.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
