/*
 * ButterKnife view binding for LinkageBoxSearchActivity. The constructor looks up each view by id
 * inside a root view and assigns it to the activity's package-visible fields. unbind then nulls
 * those fields and drops the target, after which a second call fails.
 */
package com.pridezo.emp.ui.linkage_box;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;

public class LinkageBoxSearchActivity_ViewBinding implements Unbinder {
  private LinkageBoxSearchActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public LinkageBoxSearchActivity_ViewBinding(LinkageBoxSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinkageBoxSearchActivity_ViewBinding(LinkageBoxSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.rly_xiaoqu = Utils.findRequiredViewAsType(source, R.id.rly_xiaoqu, "field 'rly_xiaoqu'", RelativeLayout.class);
    target.tv_xiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu, "field 'tv_xiaoqu'", TextView.class);
    target.relat_buld = Utils.findRequiredViewAsType(source, R.id.relat_buld, "field 'relat_buld'", RelativeLayout.class);
    target.tv_bulding = Utils.findRequiredViewAsType(source, R.id.tv_bulding, "field 'tv_bulding'", TextView.class);
    target.cons_number = Utils.findRequiredViewAsType(source, R.id.cons_number, "field 'cons_number'", ConstraintLayout.class);
    target.tv_loop_code = Utils.findRequiredViewAsType(source, R.id.tv_loop_code, "field 'tv_loop_code'", EditText.class);
    target.img_scan = Utils.findRequiredViewAsType(source, R.id.img_scan, "field 'img_scan'", ImageView.class);
    target.tv_bh_str = Utils.findRequiredViewAsType(source, R.id.tv_bh_str, "field 'tv_bh_str'", TextView.class);
    target.btn_address = Utils.findRequiredViewAsType(source, R.id.btn_address, "field 'btn_address'", Button.class);
    target.btn_number = Utils.findRequiredViewAsType(source, R.id.btn_number, "field 'btn_number'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", ButtonView1.class);
  }

  @Override
  public void unbind() {
    LinkageBoxSearchActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_address = null;
    target.rly_xiaoqu = null;
    target.tv_xiaoqu = null;
    target.relat_buld = null;
    target.tv_bulding = null;
    target.cons_number = null;
    target.tv_loop_code = null;
    target.img_scan = null;
    target.tv_bh_str = null;
    target.btn_address = null;
    target.btn_number = null;
    target.btnSubmit = null;
  }
}
