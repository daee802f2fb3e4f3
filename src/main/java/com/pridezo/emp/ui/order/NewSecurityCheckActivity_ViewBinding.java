/*
 * Binds eight views of NewSecurityCheckActivity into its fields by resource id and clears them
 * again on unbind. Construction does the lookup once, against either a given root view or the
 * activity window's decor view. unbind then drops both the activity reference and every bound
 * field.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;

public class NewSecurityCheckActivity_ViewBinding implements Unbinder {
  private NewSecurityCheckActivity target;

  public NewSecurityCheckActivity_ViewBinding(NewSecurityCheckActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public NewSecurityCheckActivity_ViewBinding(NewSecurityCheckActivity target, View source) {
    this.target = target;

    // Each lookup fails if no view has the id or the view is of another type; the quoted field
    // name is used in that error message.
    target.gvSpecialSecurityCheck = Utils.findRequiredViewAsType(source, R.id.gvSpecialSecurityCheck, "field 'gvSpecialSecurityCheck'", MGridView.class);
    target.new_security_check_ll_last_trouble = Utils.findRequiredViewAsType(source, R.id.new_security_check_ll_last_trouble, "field 'new_security_check_ll_last_trouble'", LinearLayout.class);
    target.new_security_check_ll_hidden_last_trouble_info_wrapper = Utils.findRequiredViewAsType(source, R.id.new_security_check_ll_hidden_last_trouble_info_wrapper, "field 'new_security_check_ll_hidden_last_trouble_info_wrapper'", LinearLayout.class);
    target.new_security_check_ll_cur_trouble = Utils.findRequiredViewAsType(source, R.id.new_security_check_ll_cur_trouble, "field 'new_security_check_ll_cur_trouble'", LinearLayout.class);
    target.new_security_check_ll_hidden_cur_trouble_info_wrapper = Utils.findRequiredViewAsType(source, R.id.new_security_check_ll_hidden_cur_trouble_info_wrapper, "field 'new_security_check_ll_hidden_cur_trouble_info_wrapper'", LinearLayout.class);
    target.new_security_check_lv_mainLocation = Utils.findRequiredViewAsType(source, R.id.new_security_check_lv_mainLocation, "field 'new_security_check_lv_mainLocation'", ListViewForScrollView.class);
    target.tv_security_check_time = Utils.findRequiredViewAsType(source, R.id.tv_security_check_time, "field 'tv_security_check_time'", TextView.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
  }

  @Override
  public void unbind() {
    NewSecurityCheckActivity target = this.target;
    // The target is cleared just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding view references after unbind.
    target.gvSpecialSecurityCheck = null;
    target.new_security_check_ll_last_trouble = null;
    target.new_security_check_ll_hidden_last_trouble_info_wrapper = null;
    target.new_security_check_ll_cur_trouble = null;
    target.new_security_check_ll_hidden_cur_trouble_info_wrapper = null;
    target.new_security_check_lv_mainLocation = null;
    target.tv_security_check_time = null;
    target.btnCancleOrder = null;
  }
}
