/*
 * Fills MeterReadingDetailActivity's view fields from a view tree by id and clears them again on
 * unbind. Each binding instance serves one activity and can be unbound only once.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MeterReadingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private MeterReadingDetailActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window content.
   */
  public MeterReadingDetailActivity_ViewBinding(MeterReadingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: an id missing from the tree, or a view of another type, throws. The
   * quoted field name identifies the field in that error.
   */
  public MeterReadingDetailActivity_ViewBinding(MeterReadingDetailActivity target, View source) {
    this.target = target;

    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_table_type = Utils.findRequiredViewAsType(source, R.id.tv_table_type, "field 'tv_table_type'", TextView.class);
    target.tv_table_num = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tv_table_num'", TextView.class);
    target.tv_contract_numbe = Utils.findRequiredViewAsType(source, R.id.tv_contract_numbe, "field 'tv_contract_numbe'", TextView.class);
    target.tv_table_date = Utils.findRequiredViewAsType(source, R.id.tv_table_date, "field 'tv_table_date'", TextView.class);
    target.tv_baozhiqi = Utils.findRequiredViewAsType(source, R.id.tv_baozhiqi, "field 'tv_baozhiqi'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_shangcidushu = Utils.findRequiredViewAsType(source, R.id.tv_shangcidushu, "field 'tv_shangcidushu'", TextView.class);
    target.tv_shangcicaobiao = Utils.findRequiredViewAsType(source, R.id.tv_shangcicaobiao, "field 'tv_shangcicaobiao'", TextView.class);
    target.tv_fanghuka = Utils.findRequiredViewAsType(source, R.id.tv_fanghuka, "field 'tv_fanghuka'", TextView.class);
    target.tv_displace = Utils.findRequiredViewAsType(source, R.id.tv_displace, "field 'tv_displace'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  /**
   * Clears target before nulling the fields, so a second call fails on the check above instead of
   * silently repeating. Nulling every field keeps the activity from holding views after unbind.
   */
  @Override
  public void unbind() {
    MeterReadingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_state = null;
    target.tv_table_type = null;
    target.tv_table_num = null;
    target.tv_contract_numbe = null;
    target.tv_table_date = null;
    target.tv_baozhiqi = null;
    target.tv_company = null;
    target.tv_location = null;
    target.tv_shangcidushu = null;
    target.tv_shangcicaobiao = null;
    target.tv_fanghuka = null;
    target.tv_displace = null;
    target.tv_right = null;
  }
}
