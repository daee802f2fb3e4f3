/*
 * Binds each view field of QueryRiserValveActivity to the layout view with the matching resource
 * id, and clears those fields again on unbind. The one-argument constructor searches the
 * activity's window decor view, and the two-argument one searches any root it is given. Each
 * lookup uses Utils.findRequiredViewAsType, which fails when the id is missing or the view is not
 * of the listed class, so the layout must supply every id with a compatible type. unbind can
 * succeed only once for a binding.
 */
package com.pridezo.emp.ui.workbench.riservalve;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class QueryRiserValveActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding set; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private QueryRiserValveActivity target;

  @UiThread
  public QueryRiserValveActivity_ViewBinding(QueryRiserValveActivity target) {
    // Uses the decor view as root so the lookups cover the whole window content; the activity's
    // content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryRiserValveActivity_ViewBinding(QueryRiserValveActivity target, View source) {
    this.target = target;

    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.btn_address = Utils.findRequiredViewAsType(source, R.id.btn_address, "field 'btn_address'", Button.class);
    target.btn_number = Utils.findRequiredViewAsType(source, R.id.btn_number, "field 'btn_number'", Button.class);
    target.tv_bh_str = Utils.findRequiredViewAsType(source, R.id.tv_bh_str, "field 'tv_bh_str'", TextView.class);
    target.cons_number = Utils.findRequiredViewAsType(source, R.id.cons_number, "field 'cons_number'", RelativeLayout.class);
    // btn_sure is typed as TextView despite its prefix, so the view with this id must be a
    // TextView or a subclass such as Button.
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", TextView.class);
    target.img_scan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'img_scan'", ImageView.class);
    // tv_loop_code must be an EditText in the layout even though its prefix matches the label
    // fields.
    target.tv_loop_code = Utils.findRequiredViewAsType(source, R.id.tv_loop_code, "field 'tv_loop_code'", EditText.class);
    target.rly_company = Utils.findRequiredViewAsType(source, R.id.rly_company, "field 'rly_company'", RelativeLayout.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.rly_riser = Utils.findRequiredViewAsType(source, R.id.rly_riser, "field 'rly_riser'", RelativeLayout.class);
    target.tv_riser = Utils.findRequiredViewAsType(source, R.id.tv_riser, "field 'tv_riser'", TextView.class);
    target.rly_xiaoqu = Utils.findRequiredViewAsType(source, R.id.rly_xiaoqu, "field 'rly_xiaoqu'", RelativeLayout.class);
    target.tv_xiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu, "field 'tv_xiaoqu'", TextView.class);
    target.relat_buld = Utils.findRequiredViewAsType(source, R.id.relat_buld, "field 'relat_buld'", RelativeLayout.class);
    target.tv_bulding = Utils.findRequiredViewAsType(source, R.id.tv_bulding, "field 'tv_bulding'", TextView.class);
    target.rly_unit = Utils.findRequiredViewAsType(source, R.id.rly_unit, "field 'rly_unit'", RelativeLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryRiserValveActivity target = this.target;
    // A repeated unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding stops holding the activity.
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no view references after
    // unbind.
    target.ll_address = null;
    target.btn_address = null;
    target.btn_number = null;
    target.tv_bh_str = null;
    target.cons_number = null;
    target.btn_sure = null;
    target.img_scan = null;
    target.tv_loop_code = null;
    target.rly_company = null;
    target.tv_company = null;
    target.rly_riser = null;
    target.tv_riser = null;
    target.rly_xiaoqu = null;
    target.tv_xiaoqu = null;
    target.relat_buld = null;
    target.tv_bulding = null;
    target.rly_unit = null;
    target.tv_unit = null;
  }
}
