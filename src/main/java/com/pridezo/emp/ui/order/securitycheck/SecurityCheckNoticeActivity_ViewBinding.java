/*
 * Binds nine views from the notice screen's layout onto fields of the activity, and clears them
 * again on unbind. Each view is looked up by id under a root view and cast to the field's type. A
 * missing id or a view of another type throws, with the quoted field description in the message.
 * After unbind the binding holds no activity, and a second unbind throws.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ImageListView;

public class SecurityCheckNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here is how a repeated unbind is detected.
   */
  private SecurityCheckNoticeActivity target;

  public SecurityCheckNoticeActivity_ViewBinding(SecurityCheckNoticeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityCheckNoticeActivity_ViewBinding(SecurityCheckNoticeActivity target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first failure, leaving the fields after it
    // unassigned.
    target.security_check_notice_image = Utils.findRequiredViewAsType(source, R.id.security_check_notice_image, "field 'security_check_notice_image'", ImageListView.class);
    target.security_check_notice_big_iv = Utils.findRequiredViewAsType(source, R.id.security_check_notice_big_iv, "field 'security_check_notice_big_iv'", ImageView.class);
    target.security_check_notice_desc_et = Utils.findRequiredViewAsType(source, R.id.security_check_notice_desc_et, "field 'security_check_notice_desc_et'", EditText.class);
    target.security_check_notice_remake = Utils.findRequiredViewAsType(source, R.id.security_check_notice_remake, "field 'security_check_notice_remake'", TextView.class);
    target.security_check_notice_delete = Utils.findRequiredViewAsType(source, R.id.security_check_notice_delete, "field 'security_check_notice_delete'", TextView.class);
    target.security_check_notice_submit = Utils.findRequiredViewAsType(source, R.id.security_check_notice_submit, "field 'security_check_notice_submit'", TextView.class);
    target.security_check_notice_big_tv = Utils.findRequiredViewAsType(source, R.id.security_check_notice_big_tv, "field 'security_check_notice_big_tv'", TextView.class);
    target.security_check_notice_desc_title = Utils.findRequiredViewAsType(source, R.id.security_check_notice_desc_title, "field 'security_check_notice_desc_title'", TextView.class);
    target.security_check_notice_desc_tv = Utils.findRequiredViewAsType(source, R.id.security_check_notice_desc_tv, "field 'security_check_notice_desc_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference and clears the field before nulling the views, so the binding itself
    // stops holding the activity even though the view fields are cleared afterwards.
    SecurityCheckNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.security_check_notice_image = null;
    target.security_check_notice_big_iv = null;
    target.security_check_notice_desc_et = null;
    target.security_check_notice_remake = null;
    target.security_check_notice_delete = null;
    target.security_check_notice_submit = null;
    target.security_check_notice_big_tv = null;
    target.security_check_notice_desc_title = null;
    target.security_check_notice_desc_tv = null;
  }
}
