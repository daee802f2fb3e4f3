/*
 * Connects the dialog's three view fields to views in its layout by id and expected type, and
 * clears them again on unbind.
 */
package com.pridezo.emp.ui.order.securitycheck.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HiddenTroubleSelecteDialog_ViewBinding implements Unbinder {
  private HiddenTroubleSelecteDialog target;

  /**
   * Searches the window's decor view, so the dialog's content view must already be set when this
   * runs.
   */
  public HiddenTroubleSelecteDialog_ViewBinding(HiddenTroubleSelecteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HiddenTroubleSelecteDialog_ViewBinding(HiddenTroubleSelecteDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.dialog_hidden_trouble_selecte_cancle = Utils.findRequiredViewAsType(source, R.id.dialog_hidden_trouble_selecte_cancle, "field 'dialog_hidden_trouble_selecte_cancle'", ImageView.class);
    target.dialog_hidden_trouble_selecte_ok = Utils.findRequiredViewAsType(source, R.id.dialog_hidden_trouble_selecte_ok, "field 'dialog_hidden_trouble_selecte_ok'", TextView.class);
    target.dialog_hidden_trouble_selecte_lv = Utils.findRequiredViewAsType(source, R.id.dialog_hidden_trouble_selecte_lv, "field 'dialog_hidden_trouble_selecte_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    HiddenTroubleSelecteDialog target = this.target;
    // unbind works once. The target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_hidden_trouble_selecte_cancle = null;
    target.dialog_hidden_trouble_selecte_ok = null;
    target.dialog_hidden_trouble_selecte_lv = null;
  }
}
