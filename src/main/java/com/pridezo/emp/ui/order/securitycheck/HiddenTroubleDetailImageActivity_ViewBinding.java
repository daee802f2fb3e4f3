/*
 * Binds the seven @BindView fields of HiddenTroubleDetailImageActivity to views found by id, and
 * clears them again on unbind. The constructor does every lookup at once, so the activity's layout
 * must already be set. unbind may run only once per instance.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.emp.widgets.XCFlowLayout;

public class HiddenTroubleDetailImageActivity_ViewBinding implements Unbinder {
  private HiddenTroubleDetailImageActivity target;

  /**
   * Searches the activity's whole window, starting from its decor view.
   */
  public HiddenTroubleDetailImageActivity_ViewBinding(
      HiddenTroubleDetailImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HiddenTroubleDetailImageActivity_ViewBinding(
      HiddenTroubleDetailImageActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has a
    // different type; the quoted text is that name.
    target.hidden_trouble_detail_image_gv = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_image_gv, "field 'hidden_trouble_detail_image_gv'", MGridView.class);
    target.hidden_trouble_detail_image_big_iv = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_image_big_iv, "field 'hidden_trouble_detail_image_big_iv'", ImageView.class);
    target.hidden_trouble_detail_image_remark_title = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_image_remark_title, "field 'hidden_trouble_detail_image_remark_title'", TextView.class);
    target.hidden_trouble_detail_image_remark = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_image_remark, "field 'hidden_trouble_detail_image_remark'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", XCFlowLayout.class);
    target.hidden_trouble_detail_image_hidden_title = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_image_hidden_title, "field 'hidden_trouble_detail_image_hidden_title'", TextView.class);
    target.hidden_trouble_detail_image_lv = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_detail_image_lv, "field 'hidden_trouble_detail_image_lv'", ListViewForScrollView.class);
  }

  @Override
  public void unbind() {
    HiddenTroubleDetailImageActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views after unbind.
    target.hidden_trouble_detail_image_gv = null;
    target.hidden_trouble_detail_image_big_iv = null;
    target.hidden_trouble_detail_image_remark_title = null;
    target.hidden_trouble_detail_image_remark = null;
    target.flowlayout = null;
    target.hidden_trouble_detail_image_hidden_title = null;
    target.hidden_trouble_detail_image_lv = null;
  }
}
