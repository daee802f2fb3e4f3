/*
 * Binds the fifteen view fields of MeterTableDetailMasterActivity and clears them again, using the
 * same ButterKnife pattern as the other meter binding over a smaller set of ids. The constructor
 * stores the activity, then looks up and casts each required id under the given root. unbind
 * releases the same fields and the stored target.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MeterTableDetailMasterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a repeated unbind throw.
   */
  private MeterTableDetailMasterActivity target;

  public MeterTableDetailMasterActivity_ViewBinding(MeterTableDetailMasterActivity target) {
    // Searches the decor view, so the activity's content view,
    // R.layout.activity_meter_table_detail from getContentViewLayoutID, has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist under source with a compatible type, or ButterKnife throws naming the
   * quoted field. The activity's fields are package-private, which lets this class, in the same
   * package, assign them directly.
   */
  public MeterTableDetailMasterActivity_ViewBinding(MeterTableDetailMasterActivity target,
      View source) {
    this.target = target;

    target.rly_property = Utils.findRequiredViewAsType(source, R.id.rly_property, "field 'rly_property'", RelativeLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_table_type = Utils.findRequiredViewAsType(source, R.id.tv_table_type, "field 'tv_table_type'", TextView.class);
    target.tv_table_num = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tv_table_num'", TextView.class);
    target.tv_table_date = Utils.findRequiredViewAsType(source, R.id.tv_table_date, "field 'tv_table_date'", TextView.class);
    target.tv_baozhiqi = Utils.findRequiredViewAsType(source, R.id.tv_baozhiqi, "field 'tv_baozhiqi'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_biaoshi = Utils.findRequiredViewAsType(source, R.id.tv_biaoshi, "field 'tv_biaoshi'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_shangcidushu = Utils.findRequiredViewAsType(source, R.id.tv_shangcidushu, "field 'tv_shangcidushu'", TextView.class);
    target.tv_shangcicaobiao = Utils.findRequiredViewAsType(source, R.id.tv_shangcicaobiao, "field 'tv_shangcicaobiao'", TextView.class);
    // Both tv_fanghuka and tv_fanghuka_show are required, because the activity switches visibility
    // between them depending on whether card info is present.
    target.tv_fanghuka = Utils.findRequiredViewAsType(source, R.id.tv_fanghuka, "field 'tv_fanghuka'", TextView.class);
    target.tv_fanghuka_show = Utils.findRequiredViewAsType(source, R.id.tv_fanghuka_show, "field 'tv_fanghuka_show'", TextView.class);
    target.img_ic_right = Utils.findRequiredViewAsType(source, R.id.img_ic_right, "field 'img_ic_right'", ImageView.class);
  }

  /**
   * Throws if called twice. After it runs, no code that touches these fields, such as setData or
   * the row click, may run on the same activity.
   */
  @Override
  public void unbind() {
    MeterTableDetailMasterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor set. Adding a binding above needs a matching line
    // here.
    target.rly_property = null;
    target.tv_state = null;
    target.tv_type = null;
    target.tv_table_type = null;
    target.tv_table_num = null;
    target.tv_table_date = null;
    target.tv_baozhiqi = null;
    target.tv_company = null;
    target.tv_biaoshi = null;
    target.tv_location = null;
    target.tv_shangcidushu = null;
    target.tv_shangcicaobiao = null;
    target.tv_fanghuka = null;
    target.tv_fanghuka_show = null;
    target.img_ic_right = null;
  }
}
