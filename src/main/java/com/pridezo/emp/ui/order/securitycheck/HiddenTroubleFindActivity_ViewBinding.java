/*
 * Binds the twelve view fields of HiddenTroubleFindActivity to views found by id, and sets them
 * back to null on unbind. The fields cover the photo grid, the trouble list, the big image, the
 * commit button, a scroll view and a tips text. The constructor does every lookup at once, so the
 * activity's layout must already be in place. unbind works only once per instance.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;

public class HiddenTroubleFindActivity_ViewBinding implements Unbinder {
  private HiddenTroubleFindActivity target;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity.
   */
  public HiddenTroubleFindActivity_ViewBinding(HiddenTroubleFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HiddenTroubleFindActivity_ViewBinding(HiddenTroubleFindActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or the view is
    // not of the class given; one missing view stops binding.
    target.hidden_trouble_image_gv = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_image_gv, "field 'hidden_trouble_image_gv'", MGridView.class);
    target.hidden_trouble_image_lv = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_image_lv, "field 'hidden_trouble_image_lv'", ListViewForScrollView.class);
    target.hidden_trouble_image_selecte_llayout = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_image_selecte_llayout, "field 'hidden_trouble_image_selecte_llayout'", LinearLayout.class);
    target.hidden_trouble_image_hidden_num = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_image_hidden_num, "field 'hidden_trouble_image_hidden_num'", TextView.class);
    target.hidden_trouble_image_big_iv = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_image_big_iv, "field 'hidden_trouble_image_big_iv'", ImageView.class);
    target.btn_commit_order = Utils.findRequiredViewAsType(source, R.id.btn_commit_order, "field 'btn_commit_order'", Button.class);
    target.hidden_trouble_image_selecte_title = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_image_selecte_title, "field 'hidden_trouble_image_selecte_title'", TextView.class);
    target.hidden_trouble_image_no_data_hint = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_image_no_data_hint, "field 'hidden_trouble_image_no_data_hint'", TextView.class);
    target.hidden_trouble_image_delete = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_image_delete, "field 'hidden_trouble_image_delete'", TextView.class);
    target.hidden_trouble_image_remake = Utils.findRequiredViewAsType(source, R.id.hidden_trouble_image_remake, "field 'hidden_trouble_image_remake'", TextView.class);
    // scrollView must be a ScrollView, and tvSelectHiddenTips a TextView, or binding fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvSelectHiddenTips = Utils.findRequiredViewAsType(source, R.id.tvSelectHiddenTips, "field 'tvSelectHiddenTips'", TextView.class);
  }

  @Override
  public void unbind() {
    HiddenTroubleFindActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are set to null, so the activity no longer holds its views after unbind.
    target.hidden_trouble_image_gv = null;
    target.hidden_trouble_image_lv = null;
    target.hidden_trouble_image_selecte_llayout = null;
    target.hidden_trouble_image_hidden_num = null;
    target.hidden_trouble_image_big_iv = null;
    target.btn_commit_order = null;
    target.hidden_trouble_image_selecte_title = null;
    target.hidden_trouble_image_no_data_hint = null;
    target.hidden_trouble_image_delete = null;
    target.hidden_trouble_image_remake = null;
    target.scrollView = null;
    target.tvSelectHiddenTips = null;
  }
}
