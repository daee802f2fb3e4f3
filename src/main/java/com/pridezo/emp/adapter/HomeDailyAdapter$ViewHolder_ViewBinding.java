/*
 * Binds each view field of HomeDailyAdapter.ViewHolder to the child of a row view with the
 * matching resource id, and clears those fields again on unbind. The constructor fills all fields
 * at once from the source view, and unbind nulls them in the same order. The two calls must pair
 * up: bind once, then unbind at most once, because the stored target is the only record that
 * bindings are still live.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.HideTextView;
import com.pridezo.emp.widgets.assembly.LabelView3;

public class HomeDailyAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set by the constructor and set to null by the first unbind, which is how
   * a second unbind is detected.
   */
  private HomeDailyAdapter.ViewHolder target;

  /**
   * Looks up each id inside source and assigns the result to the holder field of the same name.
   * The third argument names the field, so a view that is missing or of another type fails with a
   * message pointing at it. The holder's fields must keep these types, for example tvDetailAddress
   * as HideTextView and the two label fields as LabelView3.
   */
  public HomeDailyAdapter$ViewHolder_ViewBinding(HomeDailyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvServiceClassName = Utils.findRequiredViewAsType(source, R.id.tvServiceClassName, "field 'tvServiceClassName'", TextView.class);
    target.tvChangeLable = Utils.findRequiredViewAsType(source, R.id.tvChangeLable, "field 'tvChangeLable'", TextView.class);
    target.tvUrge = Utils.findRequiredViewAsType(source, R.id.tvUrge, "field 'tvUrge'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvDetailAddress, "field 'tvDetailAddress'", HideTextView.class);
    target.tvFaultDesc = Utils.findRequiredViewAsType(source, R.id.tvFaultDesc, "field 'tvFaultDesc'", TextView.class);
    target.itemAll = Utils.findRequiredViewAsType(source, R.id.itemAll, "field 'itemAll'", LinearLayout.class);
    target.btnGoto = Utils.findRequiredViewAsType(source, R.id.btnGoto, "field 'btnGoto'", TextView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCall, "field 'btnCall'", TextView.class);
    target.llExpectVisitTime = Utils.findRequiredViewAsType(source, R.id.llExpectVisitTime, "field 'llExpectVisitTime'", LinearLayout.class);
    target.tvExpectVisitTime = Utils.findRequiredViewAsType(source, R.id.tvExpectVisitTime, "field 'tvExpectVisitTime'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_date_long = Utils.findRequiredViewAsType(source, R.id.tv_date_long, "field 'tv_date_long'", TextView.class);
    target.tv_create_date = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tv_create_date'", TextView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tvLable, "field 'tvLable'", TextView.class);
    target.tvRedLable = Utils.findRequiredViewAsType(source, R.id.tvRedLable, "field 'tvRedLable'", TextView.class);
    target.tvLableImage = Utils.findRequiredViewAsType(source, R.id.tvLableImage, "field 'tvLableImage'", TextView.class);
    target.rlayoutWarn = Utils.findRequiredViewAsType(source, R.id.rlayoutWarn, "field 'rlayoutWarn'", RelativeLayout.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'tvWarn'", TextView.class);
    target.tvUrgent = Utils.findRequiredViewAsType(source, R.id.tvUrgent, "field 'tvUrgent'", TextView.class);
    target.btnOutside = Utils.findRequiredViewAsType(source, R.id.btnOutside, "field 'btnOutside'", TextView.class);
    target.survey_name = Utils.findRequiredViewAsType(source, R.id.survey_name, "field 'survey_name'", LabelView3.class);
    target.sporadic_name = Utils.findRequiredViewAsType(source, R.id.sporadic_name, "field 'sporadic_name'", LabelView3.class);
  }

  @Override
  public void unbind() {
    HomeDailyAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; a second call finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding object also drops its own reference to the holder.
    this.target = null;

    // Releasing every view reference lets the row's views be freed even if the holder lives on; no
    // holder field may be read after this.
    target.tvServiceClassName = null;
    target.tvChangeLable = null;
    target.tvUrge = null;
    target.tvShop = null;
    target.tvTime = null;
    target.tvServiceTime = null;
    target.tvDetailAddress = null;
    target.tvFaultDesc = null;
    target.itemAll = null;
    target.btnGoto = null;
    target.btnCall = null;
    target.llExpectVisitTime = null;
    target.tvExpectVisitTime = null;
    target.tv_date = null;
    target.tv_date_long = null;
    target.tv_create_date = null;
    target.tvLable = null;
    target.tvRedLable = null;
    target.tvLableImage = null;
    target.rlayoutWarn = null;
    target.tvWarn = null;
    target.tvUrgent = null;
    target.btnOutside = null;
    target.survey_name = null;
    target.sporadic_name = null;
  }
}
