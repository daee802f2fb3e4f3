/*
 * Looks up seven views of a TaskDetailsSecurityCheckActivity by resource id and stores them in its
 * fields, then clears those same fields on unbind. The constructor does every lookup in one pass,
 * and unbind is the only way to undo them; each binding instance can be unbound just once.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;

public class TaskDetailsSecurityCheckActivity_ViewBinding implements Unbinder {
  private TaskDetailsSecurityCheckActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's full view hierarchy once its content view has been set.
   */
  public TaskDetailsSecurityCheckActivity_ViewBinding(TaskDetailsSecurityCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailsSecurityCheckActivity_ViewBinding(TaskDetailsSecurityCheckActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field named in the message, if the id is absent or the
    // view has a different type, so a layout change must keep these ids and types.
    target.tv_security_check_histroy_hiddendanger = Utils.findRequiredViewAsType(source, R.id.tv_security_check_histroy_hiddendanger, "field 'tv_security_check_histroy_hiddendanger'", TextView.class);
    target.rlyShangciyinhuan = Utils.findRequiredViewAsType(source, R.id.rlyShangciyinhuan, "field 'rlyShangciyinhuan'", RelativeLayout.class);
    target.rlyBenciyinhuan = Utils.findRequiredViewAsType(source, R.id.rlyBenciyinhuan, "field 'rlyBenciyinhuan'", RelativeLayout.class);
    target.gvSpecialSecurityCheck = Utils.findRequiredViewAsType(source, R.id.gvSpecialSecurityCheck, "field 'gvSpecialSecurityCheck'", MGridView.class);
    target.lvShangciyinhuan = Utils.findRequiredViewAsType(source, R.id.lvShangciyinhuan, "field 'lvShangciyinhuan'", ListViewForScrollView.class);
    target.lvBenciyinhuan = Utils.findRequiredViewAsType(source, R.id.lvBenciyinhuan, "field 'lvBenciyinhuan'", ListViewForScrollView.class);
    target.lv_mainLocation = Utils.findRequiredViewAsType(source, R.id.lv_mainLocation, "field 'lv_mainLocation'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    TaskDetailsSecurityCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the null check above and
    // throws, rather than clearing the fields twice.
    this.target = null;

    target.tv_security_check_histroy_hiddendanger = null;
    target.rlyShangciyinhuan = null;
    target.rlyBenciyinhuan = null;
    target.gvSpecialSecurityCheck = null;
    target.lvShangciyinhuan = null;
    target.lvBenciyinhuan = null;
    target.lv_mainLocation = null;
  }
}
