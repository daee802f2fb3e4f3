/*
 * Generated ButterKnife binding for the task bill details screen. The constructor looks up sixteen
 * views by id, all of them required, and stores them in the activity's fields; unbind clears every
 * one. Each lookup casts to the field's declared type, except rl_all, which stays a plain View.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TaskBillDetailsActivity_ViewBinding implements Unbinder {
  private TaskBillDetailsActivity target;

  public TaskBillDetailsActivity_ViewBinding(TaskBillDetailsActivity target) {
    // When no root view is given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TaskBillDetailsActivity_ViewBinding(TaskBillDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type, so the layout must contain every one of these views.
    target.lv_taskBillDetails = Utils.findRequiredViewAsType(source, R.id.lv_taskBillDetails, "field 'lv_taskBillDetails'", ListView.class);
    target.ll_right_search = Utils.findRequiredViewAsType(source, R.id.ll_right_search, "field 'll_right_search'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", ImageButton.class);
    target.tvRight2 = Utils.findRequiredViewAsType(source, R.id.tvRight2, "field 'tvRight2'", ImageButton.class);
    target.ll_right_check = Utils.findRequiredViewAsType(source, R.id.ll_right_check, "field 'll_right_check'", LinearLayout.class);
    target.tv_user_status = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'tv_user_status'", TextView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    target.tv_cancel_plan = Utils.findRequiredViewAsType(source, R.id.tv_cancel_plan, "field 'tv_cancel_plan'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.cb_taskBill = Utils.findRequiredViewAsType(source, R.id.cb_taskBill, "field 'cb_taskBill'", CheckBox.class);
    // rl_all uses findRequiredView, so only its presence is checked and no cast is made.
    target.rl_all = Utils.findRequiredView(source, R.id.rl_all, "field 'rl_all'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.frame_right_layout = Utils.findRequiredViewAsType(source, R.id.frame_right_layout, "field 'frame_right_layout'", FrameLayout.class);
    target.imgBtn_download = Utils.findRequiredViewAsType(source, R.id.imgBtn_download, "field 'imgBtn_download'", ImageButton.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskBillDetailsActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch any of these views, since every field is null.
    target.lv_taskBillDetails = null;
    target.ll_right_search = null;
    target.tvRight = null;
    target.tvRight2 = null;
    target.ll_right_check = null;
    target.tv_user_status = null;
    target.btn_confirm = null;
    target.tv_cancel_plan = null;
    target.ll_no_data = null;
    target.ptrClassicFrameLayout = null;
    target.cb_taskBill = null;
    target.rl_all = null;
    target.drawerLayout = null;
    target.frame_right_layout = null;
    target.imgBtn_download = null;
    target.tv_check = null;
  }
}
