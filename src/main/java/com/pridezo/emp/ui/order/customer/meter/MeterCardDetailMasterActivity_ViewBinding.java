/*
 * Connects MeterCardDetailMasterActivity's annotated view fields to views found under a root view,
 * and releases them again. The single-argument constructor uses the activity window's decor view
 * as root. The two-argument constructor does each required lookup and stores the result straight
 * into the activity's fields. unbind nulls the same fields and the stored target, and a second
 * call throws.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MeterCardDetailMasterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MeterCardDetailMasterActivity target;

  /**
   * Uses the window's decor view as root, so the layout must already be in place for the lookups
   * to succeed.
   */
  public MeterCardDetailMasterActivity_ViewBinding(MeterCardDetailMasterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups are required: a missing id or a view of another class makes Butter Knife throw with
   * the quoted field description, and fields after the failing one stay unset.
   */
  public MeterCardDetailMasterActivity_ViewBinding(MeterCardDetailMasterActivity target,
      View source) {
    this.target = target;

    // Each id here matches a @BindView annotation on the activity. This set must stay in step with
    // both those annotations and the null assignments in unbind.
    target.rly_property = Utils.findRequiredViewAsType(source, R.id.rly_property, "field 'rly_property'", RelativeLayout.class);
    target.rly_bluetooth = Utils.findRequiredViewAsType(source, R.id.rly_bluetooth, "field 'rly_bluetooth'", RelativeLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_table_type = Utils.findRequiredViewAsType(source, R.id.tv_table_type, "field 'tv_table_type'", TextView.class);
    target.tv_table_num = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tv_table_num'", TextView.class);
    target.tv_table_direction = Utils.findRequiredViewAsType(source, R.id.tv_table_direction, "field 'tv_table_direction'", TextView.class);
    target.tv_table_date = Utils.findRequiredViewAsType(source, R.id.tv_table_date, "field 'tv_table_date'", TextView.class);
    target.tv_expiration_date = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tv_expiration_date'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_identifying = Utils.findRequiredViewAsType(source, R.id.tv_identifying, "field 'tv_identifying'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_shangcidushu = Utils.findRequiredViewAsType(source, R.id.tv_shangcidushu, "field 'tv_shangcidushu'", TextView.class);
    target.tv_biaoneiyuliang = Utils.findRequiredViewAsType(source, R.id.tv_biaoneiyuliang, "field 'tv_biaoneiyuliang'", TextView.class);
    target.tv_yejingyongliang = Utils.findRequiredViewAsType(source, R.id.tv_yejingyongliang, "field 'tv_yejingyongliang'", TextView.class);
    target.tv_shangcicaobiao = Utils.findRequiredViewAsType(source, R.id.tv_shangcicaobiao, "field 'tv_shangcicaobiao'", TextView.class);
    target.tv_fanghuka = Utils.findRequiredViewAsType(source, R.id.tv_fanghuka, "field 'tv_fanghuka'", TextView.class);
    target.tv_fanghuka_show = Utils.findRequiredViewAsType(source, R.id.tv_fanghuka_show, "field 'tv_fanghuka_show'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    // The arrow icon is bound as an ImageView, matching the visibility toggling the activity does
    // on it.
    target.img_ic_right = Utils.findRequiredViewAsType(source, R.id.img_ic_right, "field 'img_ic_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a repeated call finds null and throws rather
    // than clearing twice.
    MeterCardDetailMasterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the views be collected while the activity object lives
    // on; the fields read as null afterwards.
    target.rly_property = null;
    target.rly_bluetooth = null;
    target.tv_state = null;
    target.tv_type = null;
    target.tv_table_type = null;
    target.tv_table_num = null;
    target.tv_table_direction = null;
    target.tv_table_date = null;
    target.tv_expiration_date = null;
    target.tv_company = null;
    target.tv_identifying = null;
    target.tv_location = null;
    target.tv_shangcidushu = null;
    target.tv_biaoneiyuliang = null;
    target.tv_yejingyongliang = null;
    target.tv_shangcicaobiao = null;
    target.tv_fanghuka = null;
    target.tv_fanghuka_show = null;
    target.tv_card = null;
    target.img_ic_right = null;
  }
}
