/*
 * Connects a MeterTableDetailActivity to the views of its inflated layout using ButterKnife's
 * runtime helpers. The constructor looks up each view id under a root view and stores the result
 * straight into the matching field of the activity. unbind later sets those same fields back to
 * null. The binding holds its own reference to the target, and that reference serves as the
 * bound/unbound flag, so unbind works only once per instance. The one-argument constructor
 * searches the window's decor view, so it has to run after the activity has set its content view,
 * or the required lookups fail.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.XCFlowRightLayout;
import com.pridezo.emp.widgets.assembly.ImageListView;

public class MeterTableDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is null once unbind has run, which is how a
   * second unbind is detected.
   */
  private MeterTableDetailActivity target;

  /**
   * Uses the whole window's decor view as the search root, so every id below has to be present
   * somewhere in the activity's current view tree. If this runs before the content view is set,
   * the lookups find nothing and throw.
   */
  public MeterTableDetailActivity_ViewBinding(MeterTableDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through findRequiredViewAsType. It throws IllegalStateException naming the
   * quoted field when the id is absent, and it casts the view to the given class. A layout that
   * lacks any of these ids, or holds one as an incompatible type, therefore fails here instead of
   * leaving a null field. The source argument lets a caller bind against any subtree rather than
   * the window.
   */
  public MeterTableDetailActivity_ViewBinding(MeterTableDetailActivity target, View source) {
    // Stored before the lookups so that unbind can find the target later. If a lookup throws
    // partway, the fields assigned before it keep their views.
    this.target = target;

    target.rly_property = Utils.findRequiredViewAsType(source, R.id.rly_property, "field 'rly_property'", RelativeLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_table_type = Utils.findRequiredViewAsType(source, R.id.tv_table_type, "field 'tv_table_type'", TextView.class);
    target.tv_table_num = Utils.findRequiredViewAsType(source, R.id.tv_table_num, "field 'tv_table_num'", TextView.class);
    target.tv_table_date = Utils.findRequiredViewAsType(source, R.id.tv_table_date, "field 'tv_table_date'", TextView.class);
    target.tv_baozhiqi = Utils.findRequiredViewAsType(source, R.id.tv_baozhiqi, "field 'tv_baozhiqi'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_biaoshi = Utils.findRequiredViewAsType(source, R.id.tv_biaoshi, "field 'tv_biaoshi'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_shangcidushu = Utils.findRequiredViewAsType(source, R.id.tv_shangcidushu, "field 'tv_shangcidushu'", TextView.class);
    target.tv_shangcicaobiao = Utils.findRequiredViewAsType(source, R.id.tv_shangcicaobiao, "field 'tv_shangcicaobiao'", TextView.class);
    target.tv_fanghuka = Utils.findRequiredViewAsType(source, R.id.tv_fanghuka, "field 'tv_fanghuka'", TextView.class);
    target.tv_fanghuka_show = Utils.findRequiredViewAsType(source, R.id.tv_fanghuka_show, "field 'tv_fanghuka_show'", TextView.class);
    target.tv_table_payment_nub = Utils.findRequiredViewAsType(source, R.id.tv_table_payment_nub, "field 'tv_table_payment_nub'", TextView.class);
    target.tv_install_state = Utils.findRequiredViewAsType(source, R.id.tv_install_state, "field 'tv_install_state'", TextView.class);
    // The view id is tv_use_num but the field is tvUseNum. The quoted text names the field, so an
    // error message points to the field and not to the id.
    target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", TextView.class);
    target.tv_p_baseBalance = Utils.findRequiredViewAsType(source, R.id.tv_p_baseBalance, "field 'tv_p_baseBalance'", TextView.class);
    target.tv_table_direction = Utils.findRequiredViewAsType(source, R.id.tv_table_direction, "field 'tv_table_direction'", TextView.class);
    target.rly_subject_flag = Utils.findRequiredViewAsType(source, R.id.rly_subject_flag, "field 'rly_subject_flag'", RelativeLayout.class);
    target.tv_subject_flag = Utils.findRequiredViewAsType(source, R.id.tv_subject_flag, "field 'tv_subject_flag'", TextView.class);
    target.llayout_price = Utils.findRequiredViewAsType(source, R.id.llayout_price, "field 'llayout_price'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.llayout_meter_message_table_detail = Utils.findRequiredViewAsType(source, R.id.llayout_meter_message_table_detail, "field 'llayout_meter_message_table_detail'", LinearLayout.class);
    target.tv_meter_number = Utils.findRequiredViewAsType(source, R.id.tv_meter_number, "field 'tv_meter_number'", TextView.class);
    target.rlayout_meter_number = Utils.findRequiredViewAsType(source, R.id.rlayout_meter_number, "field 'rlayout_meter_number'", RelativeLayout.class);
    target.llayout_meter_table_detail = Utils.findRequiredViewAsType(source, R.id.llayout_meter_table_detail, "field 'llayout_meter_table_detail'", LinearLayout.class);
    target.tv_production_date = Utils.findRequiredViewAsType(source, R.id.tv_production_date, "field 'tv_production_date'", TextView.class);
    target.img_ic_right = Utils.findRequiredViewAsType(source, R.id.img_ic_right, "field 'img_ic_right'", ImageView.class);
    target.rl_private = Utils.findRequiredViewAsType(source, R.id.rl_private, "field 'rl_private'", RelativeLayout.class);
    // cb_private_show is bound as a plain TextView, so the view with this id in the layout must be
    // a TextView or a subclass of it for the cast to succeed.
    target.cb_private_show = Utils.findRequiredViewAsType(source, R.id.cb_private_show, "field 'cb_private_show'", TextView.class);
    target.rly_contract_tag = Utils.findRequiredViewAsType(source, R.id.rly_contract_tag, "field 'rly_contract_tag'", RelativeLayout.class);
    target.tv_contract_tag = Utils.findRequiredViewAsType(source, R.id.tv_contract_tag, "field 'tv_contract_tag'", TextView.class);
    // item_task_lable and, further down, image_list_view_verification_image are bound to the app's
    // own widget classes. The layout has to declare those exact types or subclasses of them, or
    // the cast fails when the activity opens.
    target.item_task_lable = Utils.findRequiredViewAsType(source, R.id.item_task_lable, "field 'item_task_lable'", XCFlowRightLayout.class);
    target.iv_right_tag = Utils.findRequiredViewAsType(source, R.id.iv_right_tag, "field 'iv_right_tag'", ImageView.class);
    target.rly_verification_date = Utils.findRequiredViewAsType(source, R.id.rly_verification_date, "field 'rly_verification_date'", RelativeLayout.class);
    target.tv_verification_date = Utils.findRequiredViewAsType(source, R.id.tv_verification_date, "field 'tv_verification_date'", TextView.class);
    target.layout_verification_image = Utils.findRequiredViewAsType(source, R.id.layout_verification_image, "field 'layout_verification_image'", RelativeLayout.class);
    target.tv_verification_image_show = Utils.findRequiredViewAsType(source, R.id.tv_verification_image_show, "field 'tv_verification_image_show'", TextView.class);
    target.image_list_view_verification_image = Utils.findRequiredViewAsType(source, R.id.image_list_view_verification_image, "field 'image_list_view_verification_image'", ImageListView.class);
  }

  /**
   * Reads and clears the stored target first, so a second call throws IllegalStateException
   * instead of quietly running again. It then nulls every bound field, which drops the activity's
   * references to these views while the activity object itself may still be reachable.
   */
  @Override
  public void unbind() {
    MeterTableDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list matches the assignments in the constructor one for one. A new binding added above
    // needs a matching line here, or the activity keeps holding that view after unbind.
    target.rly_property = null;
    target.tv_state = null;
    target.tv_type = null;
    target.tv_table_type = null;
    target.tv_table_num = null;
    target.tv_table_date = null;
    target.tv_baozhiqi = null;
    target.tv_left = null;
    target.tv_right = null;
    target.tv_company = null;
    target.tv_biaoshi = null;
    target.tv_location = null;
    target.tv_shangcidushu = null;
    target.tv_shangcicaobiao = null;
    target.tv_fanghuka = null;
    target.tv_fanghuka_show = null;
    target.tv_table_payment_nub = null;
    target.tv_install_state = null;
    target.tvUseNum = null;
    target.tv_p_baseBalance = null;
    target.tv_table_direction = null;
    target.rly_subject_flag = null;
    target.tv_subject_flag = null;
    target.llayout_price = null;
    target.tv_price = null;
    target.llayout_meter_message_table_detail = null;
    target.tv_meter_number = null;
    target.rlayout_meter_number = null;
    target.llayout_meter_table_detail = null;
    target.tv_production_date = null;
    target.img_ic_right = null;
    target.rl_private = null;
    target.cb_private_show = null;
    target.rly_contract_tag = null;
    target.tv_contract_tag = null;
    target.item_task_lable = null;
    target.iv_right_tag = null;
    target.rly_verification_date = null;
    target.tv_verification_date = null;
    target.layout_verification_image = null;
    target.tv_verification_image_show = null;
    target.image_list_view_verification_image = null;
  }
}
