/*
 * Connects MeterCardDetailActivity's view fields to the views of its layout, and later releases
 * them. One constructor looks up each view by resource id under a root view and stores it in the
 * matching field of the activity. unbind later sets those same fields back to null. The shortcut
 * constructor uses the window's decor view as that root, so the activity's content must already be
 * set. The binding holds the activity as its target until unbind runs, and unbind may run only
 * once.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.XCFlowRightLayout;
import com.pridezo.emp.widgets.assembly.ImageListView;

/**
 * Holds one activity and the views bound into it. The fields it writes are assigned directly
 * rather than through setters, so they must be reachable from this package.
 */
public class MeterCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private MeterCardDetailActivity target;

  /**
   * Binds against the whole window, so every looked-up id must be present somewhere in the
   * activity's decor view hierarchy. Calling it before the layout is inflated makes the required
   * lookups fail.
   */
  public MeterCardDetailActivity_ViewBinding(MeterCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is absent under source, or the view is not of the stated
   * class, Butter Knife throws with the quoted field description in its message, and the remaining
   * fields stay unassigned.
   */
  public MeterCardDetailActivity_ViewBinding(MeterCardDetailActivity target, View source) {
    this.target = target;

    target.rly_property = Utils.findRequiredViewAsType(source, R.id.rly_property, "field 'rly_property'", RelativeLayout.class);
    target.rly_bluetooth = Utils.findRequiredViewAsType(source, R.id.rly_bluetooth, "field 'rly_bluetooth'", RelativeLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_table_type = Utils.findRequiredViewAsType(source, R.id.tv_table_type, "field 'tv_table_type'", TextView.class);
    target.tv_table_num = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tv_table_num'", TextView.class);
    target.tv_table_direction = Utils.findRequiredViewAsType(source, R.id.tv_table_direction, "field 'tv_table_direction'", TextView.class);
    target.tv_table_date = Utils.findRequiredViewAsType(source, R.id.tv_table_date, "field 'tv_table_date'", TextView.class);
    target.tv_expiration_date = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tv_expiration_date'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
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
    target.tv_install_state = Utils.findRequiredViewAsType(source, R.id.tv_install_state, "field 'tv_install_state'", TextView.class);
    // The field name differs from the id here, so renaming either side means updating this lookup
    // and the matching null assignment in unbind together.
    target.tvKuseNum = Utils.findRequiredViewAsType(source, R.id.tv_kuse_num, "field 'tvKuseNum'", TextView.class);
    target.tv_c_baseBalance = Utils.findRequiredViewAsType(source, R.id.tv_c_baseBalance, "field 'tv_c_baseBalance'", TextView.class);
    target.rly_subject_flag = Utils.findRequiredViewAsType(source, R.id.rly_subject_flag, "field 'rly_subject_flag'", RelativeLayout.class);
    target.tv_subject_flag = Utils.findRequiredViewAsType(source, R.id.tv_subject_flag, "field 'tv_subject_flag'", TextView.class);
    target.tv_total_gas = Utils.findRequiredViewAsType(source, R.id.tv_total_gas, "field 'tv_total_gas'", TextView.class);
    target.tv_production_date = Utils.findRequiredViewAsType(source, R.id.tv_production_date, "field 'tv_production_date'", TextView.class);
    target.rl_private = Utils.findRequiredViewAsType(source, R.id.rl_private, "field 'rl_private'", RelativeLayout.class);
    // This view is bound as a TextView, so the layout element with this id must be a TextView or a
    // subclass of it for the type check to pass.
    target.cb_private_show = Utils.findRequiredViewAsType(source, R.id.cb_private_show, "field 'cb_private_show'", TextView.class);
    target.img_ic_right = Utils.findRequiredViewAsType(source, R.id.img_ic_right, "field 'img_ic_right'", ImageView.class);
    target.rly_contract_tag = Utils.findRequiredViewAsType(source, R.id.rly_contract_tag, "field 'rly_contract_tag'", RelativeLayout.class);
    target.tv_contract_tag = Utils.findRequiredViewAsType(source, R.id.tv_contract_tag, "field 'tv_contract_tag'", TextView.class);
    // Custom widget types are checked the same way as platform ones, so swapping the layout
    // element for another class breaks this lookup.
    target.item_task_lable = Utils.findRequiredViewAsType(source, R.id.item_task_lable, "field 'item_task_lable'", XCFlowRightLayout.class);
    target.rly_card_direction_id = Utils.findRequiredViewAsType(source, R.id.rly_card_direction_id, "field 'rly_card_direction_id'", RelativeLayout.class);
    target.rly_verification_date = Utils.findRequiredViewAsType(source, R.id.rly_verification_date, "field 'rly_verification_date'", RelativeLayout.class);
    target.tv_verification_date = Utils.findRequiredViewAsType(source, R.id.tv_verification_date, "field 'tv_verification_date'", TextView.class);
    target.layout_verification_image = Utils.findRequiredViewAsType(source, R.id.layout_verification_image, "field 'layout_verification_image'", RelativeLayout.class);
    target.tv_verification_image_show = Utils.findRequiredViewAsType(source, R.id.tv_verification_image_show, "field 'tv_verification_image_show'", TextView.class);
    // Last lookup. unbind clears the same fields in the same order, so a field added above also
    // needs a null assignment below.
    target.image_list_view_verification_image = Utils.findRequiredViewAsType(source, R.id.image_list_view_verification_image, "field 'image_list_view_verification_image'", ImageListView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local so the field can be cleared before the views are; a second call
    // then sees null and throws instead of touching the activity again.
    MeterCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even while the activity object is
    // still referenced; reading these fields afterwards yields null.
    target.rly_property = null;
    target.rly_bluetooth = null;
    target.tv_state = null;
    target.tv_type = null;
    target.tv_table_type = null;
    target.tv_table_num = null;
    target.tv_table_direction = null;
    target.tv_table_date = null;
    target.tv_expiration_date = null;
    target.tv_left = null;
    target.tv_right = null;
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
    target.tv_install_state = null;
    target.tvKuseNum = null;
    target.tv_c_baseBalance = null;
    target.rly_subject_flag = null;
    target.tv_subject_flag = null;
    target.tv_total_gas = null;
    target.tv_production_date = null;
    target.rl_private = null;
    target.cb_private_show = null;
    target.img_ic_right = null;
    target.rly_contract_tag = null;
    target.tv_contract_tag = null;
    target.item_task_lable = null;
    target.rly_card_direction_id = null;
    target.rly_verification_date = null;
    target.tv_verification_date = null;
    target.layout_verification_image = null;
    target.tv_verification_image_show = null;
    target.image_list_view_verification_image = null;
  }
}
