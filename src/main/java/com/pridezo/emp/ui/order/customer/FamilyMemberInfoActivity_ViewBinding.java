/*
 * Connects a FamilyMemberInfoActivity to its layout. The constructor looks up eight views by
 * resource id, casts each to its declared type and stores it in the activity's fields. It then
 * attaches debouncing click listeners to three more views, and each listener forwards to
 * target.onClick. unbind reverses all of this, and it can run only once because it clears the
 * stored target first.
 */
package com.pridezo.emp.ui.order.customer;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class FamilyMemberInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private FamilyMemberInfoActivity target;

  
  /**
   * Listener views are kept only so unbind can detach their listeners later.
   */
  private View view2131689976;
  
  private View view2131690017;

  public FamilyMemberInfoActivity_ViewBinding(FamilyMemberInfoActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyMemberInfoActivity_ViewBinding(final FamilyMemberInfoActivity target,View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is absent or of
    // another type, so a layout change fails here rather than later.
    target.tv_sex_yes = Utils.findRequiredViewAsType(
        source, R.id.tv_sex_yes, "field 'tv_sex_yes'", CheckBox.class);
    target.tv_sex_no = Utils.findRequiredViewAsType(
        source, R.id.tv_sex_no, "field 'tv_sex_no'", CheckBox.class);
    target.rl_familymemberinfo_num_before = Utils.findRequiredViewAsType(
        source, R.id.rl_familymemberinfo_num_before, "field 'rl_familymemberinfo_num_before'", RelativeLayout.class);
    target.rl_familymemberinfo_num_after = Utils.findRequiredViewAsType(
        source, R.id.rl_familymemberinfo_num_after, "field 'rl_familymemberinfo_num_after'", RelativeLayout.class);
    target.tv_role_yes = Utils.findRequiredViewAsType(
        source, R.id.tv_role_yes, "field 'tv_role_yes'", CheckBox.class);
    target.tv_role_no = Utils.findRequiredViewAsType(
            source, R.id.tv_role_no, "field 'tv_role_no'", CheckBox.class);
    target.tv_server_name = Utils.findRequiredViewAsType(
            source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
    target.tv_identity_must = Utils.findRequiredViewAsType(
            source, R.id.tv_identity_must, "field 'tv_identity_must'", TextView.class);

    // All three clickable views share one handler, target.onClick, which must tell them apart by
    // the view passed in. DebouncingOnClickListener drops clicks that follow each other too
    // quickly.
    view2131689976 = Utils.findRequiredView(source, R.id.tv_familymemberinfo_after_identity, "method 'onClick'");
    view2131689976.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131690017 = Utils.findRequiredView(source, R.id.rly_hourse_lable_after, "method 'onClick'");
    view2131690017.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131689980 = Utils.findRequiredView(source, R.id.tv_familymemberinfo_role, "method 'onClick'");
    view2131689980.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyMemberInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.tv_sex_yes = null;
    target.tv_sex_no = null;
    target.rl_familymemberinfo_num_before = null;
    target.rl_familymemberinfo_num_after = null;
    target.tv_role_yes = null;
    target.tv_role_no = null;
    target.tv_server_name = null;
    target.tv_identity_must = null;



    // Detaching the listeners stops them, since they capture target, from keeping the activity
    // reachable through the views.
    view2131689976.setOnClickListener(null);
    view2131689976 = null;
    view2131690017.setOnClickListener(null);
    view2131690017 = null;
    view2131689980.setOnClickListener(null);
    view2131689980 = null;
  }

  /**
   * Declared after the methods, but it is used like the other two listener views: it is assigned
   * in the constructor and cleared in unbind.
   */
  private View view2131689980;
}
