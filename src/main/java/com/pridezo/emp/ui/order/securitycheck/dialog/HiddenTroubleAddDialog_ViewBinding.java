/*
 * Binds each @BindView field of HiddenTroubleAddDialog to its view and clears them again on
 * unbind. The constructors look every view up once by id, and unbind nulls the same ten fields and
 * drops the target so that a second call fails.
 */
package com.pridezo.emp.ui.order.securitycheck.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HiddenTroubleAddDialog_ViewBinding implements Unbinder {
  private HiddenTroubleAddDialog target;

  /**
   * Uses the dialog window's decor view as the root, so the content view must already be set
   * before this runs, as the dialog constructor does.
   */
  public HiddenTroubleAddDialog_ViewBinding(HiddenTroubleAddDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the quoted field if the id is missing from the
   * layout or the view is not of the given type.
   */
  public HiddenTroubleAddDialog_ViewBinding(HiddenTroubleAddDialog target, View source) {
    this.target = target;

    target.relatDialog = Utils.findRequiredViewAsType(source, R.id.relat_dialog, "field 'relatDialog'", RelativeLayout.class);
    target.imgeCancle = Utils.findRequiredViewAsType(source, R.id.dialog_hidden_trouble_selecte_cancle, "field 'imgeCancle'", ImageView.class);
    target.relatHiddenType = Utils.findRequiredViewAsType(source, R.id.relat_hidden_type, "field 'relatHiddenType'", RelativeLayout.class);
    target.tvHiddenType = Utils.findRequiredViewAsType(source, R.id.tv_hidden_type, "field 'tvHiddenType'", TextView.class);
    target.relatHiddenContent = Utils.findRequiredViewAsType(source, R.id.relat_hidden_content, "field 'relatHiddenContent'", RelativeLayout.class);
    target.tvHiddenContent = Utils.findRequiredViewAsType(source, R.id.tv_hidden_content, "field 'tvHiddenContent'", TextView.class);
    target.linSelectHidden = Utils.findRequiredViewAsType(source, R.id.lin_select_hidden, "field 'linSelectHidden'", LinearLayout.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvRemindSelect = Utils.findRequiredViewAsType(source, R.id.tv_remind_select, "field 'tvRemindSelect'", TextView.class);
    target.listHiddenInfo = Utils.findRequiredViewAsType(source, R.id.list_hidden_info, "field 'listHiddenInfo'", ListView.class);
  }

  @Override
  public void unbind() {
    HiddenTroubleAddDialog target = this.target;
    // The target is cleared before the fields, so calling unbind twice throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relatDialog = null;
    target.imgeCancle = null;
    target.relatHiddenType = null;
    target.tvHiddenType = null;
    target.relatHiddenContent = null;
    target.tvHiddenContent = null;
    target.linSelectHidden = null;
    target.tvRemind = null;
    target.tvRemindSelect = null;
    target.listHiddenInfo = null;
  }
}
