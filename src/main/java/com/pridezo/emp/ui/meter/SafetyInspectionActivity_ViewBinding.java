/*
 * Copies the nine layout views that SafetyInspectionActivity needs into its fields, looking each
 * one up by id under a root view. A required lookup fails when the layout lacks that id, and its
 * message names the field. unbind sets every field back to null and can succeed only once.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class SafetyInspectionActivity_ViewBinding implements Unbinder {
  private SafetyInspectionActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public SafetyInspectionActivity_ViewBinding(SafetyInspectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafetyInspectionActivity_ViewBinding(SafetyInspectionActivity target, View source) {
    this.target = target;

    // Views with a concrete widget type are fetched together with a type check; the plain View
    // fields below use findRequiredView without one.
    target.btn_check = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btn_check'", Button.class);
    target.tv_check_user_name = Utils.findRequiredViewAsType(source, R.id.tv_check_user_name, "field 'tv_check_user_name'", TextView.class);
    target.tv_security_inspect = Utils.findRequiredViewAsType(source, R.id.tv_security_inspect, "field 'tv_security_inspect'", TextView.class);
    target.lv_benciyinhuan = Utils.findRequiredViewAsType(source, R.id.lv_benciyinhuan, "field 'lv_benciyinhuan'", ListViewForScrollView.class);
    target.lv_shangciyinhuan = Utils.findRequiredViewAsType(source, R.id.lv_shangciyinhuan, "field 'lv_shangciyinhuan'", ListViewForScrollView.class);
    target.rly_shangciyinhuan = Utils.findRequiredView(source, R.id.rly_shangciyinhuan, "field 'rly_shangciyinhuan'");
    target.ll_check_hidden = Utils.findRequiredView(source, R.id.ll_check_hidden, "field 'll_check_hidden'");
    target.ll_lv_benciyinhuan = Utils.findRequiredView(source, R.id.ll_lv_benciyinhuan, "field 'll_lv_benciyinhuan'");
    target.ll_lv_shangciyinhuan = Utils.findRequiredView(source, R.id.ll_lv_shangciyinhuan, "field 'll_lv_shangciyinhuan'");
  }

  @Override
  public void unbind() {
    SafetyInspectionActivity target = this.target;
    // A second unbind call throws IllegalStateException, because the target reference is cleared
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_check = null;
    target.tv_check_user_name = null;
    target.tv_security_inspect = null;
    target.lv_benciyinhuan = null;
    target.lv_shangciyinhuan = null;
    target.rly_shangciyinhuan = null;
    target.ll_check_hidden = null;
    target.ll_lv_benciyinhuan = null;
    target.ll_lv_shangciyinhuan = null;
  }
}
