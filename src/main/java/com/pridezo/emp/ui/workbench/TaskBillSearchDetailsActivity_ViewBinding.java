/*
 * Finds the twelve views used by TaskBillSearchDetailsActivity by id and stores them in its
 * fields. unbind sets target to null and then clears every field, so views are no longer held once
 * bindings are released.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TaskBillSearchDetailsActivity_ViewBinding implements Unbinder {
  private TaskBillSearchDetailsActivity target;

  /**
   * Uses the window's decor view as source, so the lookup searches the activity's whole view tree;
   * the layout must already be set.
   */
  public TaskBillSearchDetailsActivity_ViewBinding(TaskBillSearchDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if the id is absent or the view is not of the given class.
   * btn_confirm is read as a TextView, and rl_all is bound as a plain View with no type check.
   */
  public TaskBillSearchDetailsActivity_ViewBinding(TaskBillSearchDetailsActivity target,
      View source) {
    this.target = target;

    target.lv_taskBillDetails = Utils.findRequiredViewAsType(source, R.id.lv_taskBillDetails, "field 'lv_taskBillDetails'", ListView.class);
    target.tv_user_status = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'tv_user_status'", TextView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    target.tv_cancel_plan = Utils.findRequiredViewAsType(source, R.id.tv_cancel_plan, "field 'tv_cancel_plan'", TextView.class);
    target.tv_rightSearch = Utils.findRequiredViewAsType(source, R.id.tv_rightSearch, "field 'tv_rightSearch'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.cb_taskBill = Utils.findRequiredViewAsType(source, R.id.cb_taskBill, "field 'cb_taskBill'", CheckBox.class);
    target.rl_all = Utils.findRequiredView(source, R.id.rl_all, "field 'rl_all'");
    target.imgBtn_download = Utils.findRequiredViewAsType(source, R.id.imgBtn_download, "field 'imgBtn_download'", ImageButton.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskBillSearchDetailsActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared only after the local copy of target is taken, since this.target is
    // already null.
    target.lv_taskBillDetails = null;
    target.tv_user_status = null;
    target.btn_confirm = null;
    target.tv_cancel_plan = null;
    target.tv_rightSearch = null;
    target.tv_content = null;
    target.et_searchNameCode = null;
    target.ptrClassicFrameLayout = null;
    target.cb_taskBill = null;
    target.rl_all = null;
    target.imgBtn_download = null;
    target.tv_check = null;
  }
}
