/*
 * Connects each view field of the task row holder to its view in an inflated row, and releases
 * them again. The constructor resolves every field with a required, typed lookup by id, so a
 * layout that lacks one of these ids, or holds a view of another type there, fails when the
 * binding is built rather than later. unbind clears the stored target before nulling the fields,
 * so it works once per binding.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.LabelView3;

public class TaskPoolNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskPoolNewAdapter.ViewHolder target;

  public TaskPoolNewAdapter$ViewHolder_ViewBinding(TaskPoolNewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each field is set on its own, so the order does not matter. Holder fields without a binding
    // here (lineView, relat_bottom, v_line, tv_max_msg, tvShopBg) are filled by the adapter right
    // after construction.
    target.tvServiceClassName = Utils.findRequiredViewAsType(source, R.id.tvServiceClassName, "field 'tvServiceClassName'", TextView.class);
    target.tvChangeLable = Utils.findRequiredViewAsType(source, R.id.tvChangeLable, "field 'tvChangeLable'", TextView.class);
    target.tvUrge = Utils.findRequiredViewAsType(source, R.id.tvUrge, "field 'tvUrge'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvDetailAddress, "field 'tvDetailAddress'", TextView.class);
    target.tvFaultDesc = Utils.findRequiredViewAsType(source, R.id.tvFaultDesc, "field 'tvFaultDesc'", TextView.class);
    target.itemAll = Utils.findRequiredViewAsType(source, R.id.itemAll, "field 'itemAll'", LinearLayout.class);
    target.btnGoto = Utils.findRequiredViewAsType(source, R.id.btnGoto, "field 'btnGoto'", TextView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCall, "field 'btnCall'", TextView.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btnReceive, "field 'btnReceive'", TextView.class);
    target.llExpectVisitTime = Utils.findRequiredViewAsType(source, R.id.llExpectVisitTime, "field 'llExpectVisitTime'", LinearLayout.class);
    target.tvExpectVisitTime = Utils.findRequiredViewAsType(source, R.id.tvExpectVisitTime, "field 'tvExpectVisitTime'", TextView.class);
    target.img_ic_right = Utils.findRequiredViewAsType(source, R.id.img_ic_right, "field 'img_ic_right'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    target.survey_name = Utils.findRequiredViewAsType(source, R.id.survey_name, "field 'survey_name'", LabelView3.class);
  }

  @Override
  public void unbind() {
    TaskPoolNewAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.tvServiceClassName = null;
    target.tvChangeLable = null;
    target.tvUrge = null;
    target.tvTime = null;
    target.tvDetailAddress = null;
    target.tvFaultDesc = null;
    target.itemAll = null;
    target.btnGoto = null;
    target.btnCall = null;
    target.btnReceive = null;
    target.llExpectVisitTime = null;
    target.tvExpectVisitTime = null;
    target.img_ic_right = null;
    target.tvShop = null;
    target.survey_name = null;
  }
}
