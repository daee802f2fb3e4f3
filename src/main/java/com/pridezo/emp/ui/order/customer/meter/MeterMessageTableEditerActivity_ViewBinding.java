/*
 * Connects an activity's fields to the views of its screen and later disconnects them. One
 * constructor picks the window's whole view tree as the place to search, and the other looks up
 * every field's view by its resource id, checks its type and stores it straight into the activity.
 * The only state kept here is the activity reference, which unbind uses to clear those same fields
 * and to refuse a second call. The usual order is to construct once after the activity's content
 * is set, then call unbind once when the views should no longer be reachable through these fields.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.widgets.XCFlowRightLayout;
import com.pridezo.emp.widgets.assembly.ImageListView;

/**
 * Implementing Butter Knife's Unbinder lets the caller keep this object only through that
 * interface and call unbind() when the screen is torn down, without knowing the field list.
 */
public class MeterMessageTableEditerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind() sets it to null and checks it first, so this field is what
   * tells a live binding from a cleared one.
   */
  private MeterMessageTableEditerActivity target;

  /**
   * Searches the window's decor view, which holds the whole activity layout, so it only works
   * after the activity's content view has been set; called earlier, the first lookup finds nothing
   * and throws.
   */
  public MeterMessageTableEditerActivity_ViewBinding(MeterMessageTableEditerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains all the ids below can be the source, which lets a caller bind from a
   * subtree instead of the window.
   */
  public MeterMessageTableEditerActivity_ViewBinding(MeterMessageTableEditerActivity target,
      View source) {
    // The activity is stored before any lookup, so it is already in place if unbind() is called
    // later; if a lookup throws, the constructor fails and no binding object reaches the caller.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. Butter
    // Knife's required variant throws IllegalStateException instead of returning null when the id
    // is missing or the view is not of that class, and the quoted text names the field in the
    // message. For example, a layout without rly_state makes construction fail here, and none of
    // the later fields are set.
    target.rly_state = Utils.findRequiredViewAsType(source, R.id.rly_state, "field 'rly_state'", RelativeLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.rly_yongqileixing = Utils.findRequiredViewAsType(source, R.id.rly_yongqileixing, "field 'rly_yongqileixing'", RelativeLayout.class);
    target.tv_yongqileixing = Utils.findRequiredViewAsType(source, R.id.tv_yongqileixing, "field 'tv_yongqileixing'", TextView.class);
    target.tv_yongqileixings = Utils.findRequiredViewAsType(source, R.id.tv_yongqileixings, "field 'tv_yongqileixings'", TextView.class);
    target.rly_biaoliexing = Utils.findRequiredViewAsType(source, R.id.rly_biaoliexing, "field 'rly_biaoliexing'", RelativeLayout.class);
    target.tv_biaoliexing = Utils.findRequiredViewAsType(source, R.id.tv_biaoliexing, "field 'tv_biaoliexing'", TextView.class);
    target.tv_biaoliexings = Utils.findRequiredViewAsType(source, R.id.tv_biaoliexings, "field 'tv_biaoliexings'", TextView.class);
    // et_biaoganghao is fetched as an EditText, while its neighbour et_biaoganghaos just below is
    // fetched only as a TextView; the class passed here must match the field's declared type, so
    // changing a field's type means changing the class argument too.
    target.et_biaoganghao = Utils.findRequiredViewAsType(source, R.id.et_biaoganghao, "field 'et_biaoganghao'", EditText.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // The class argument only has to be the view's own class or a supertype. A TextView request
    // accepts any TextView subclass in the layout, while an EditText request fails if the layout
    // has a plain TextView.
    target.et_biaoganghaos = Utils.findRequiredViewAsType(source, R.id.et_biaoganghaos, "field 'et_biaoganghaos'", TextView.class);
    target.rly_anzhuangriqi = Utils.findRequiredViewAsType(source, R.id.rly_anzhuangriqi, "field 'rly_anzhuangriqi'", RelativeLayout.class);
    target.tv_anzhuangriqi = Utils.findRequiredViewAsType(source, R.id.tv_anzhuangriqi, "field 'tv_anzhuangriqi'", TextView.class);
    target.tv_anzhuangriqis = Utils.findRequiredViewAsType(source, R.id.tv_anzhuangriqis, "field 'tv_anzhuangriqis'", TextView.class);
    target.tv_baoxiuqi = Utils.findRequiredViewAsType(source, R.id.tv_baoxiuqi, "field 'tv_baoxiuqi'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_zhi = Utils.findRequiredViewAsType(source, R.id.tv_zhi, "field 'tv_zhi'", TextView.class);
    target.rly_jiaofeigongsi = Utils.findRequiredViewAsType(source, R.id.rly_jiaofeigongsi, "field 'rly_jiaofeigongsi'", RelativeLayout.class);
    target.tv_jiaofeigongsi = Utils.findRequiredViewAsType(source, R.id.tv_jiaofeigongsi, "field 'tv_jiaofeigongsi'", TextView.class);
    target.tv_jiaofeigongsis = Utils.findRequiredViewAsType(source, R.id.tv_jiaofeigongsis, "field 'tv_jiaofeigongsis'", TextView.class);
    target.rly_biaoshi = Utils.findRequiredViewAsType(source, R.id.rly_biaoshi, "field 'rly_biaoshi'", RelativeLayout.class);
    target.tv_biaoshi = Utils.findRequiredViewAsType(source, R.id.tv_biaoshi, "field 'tv_biaoshi'", TextView.class);
    target.tv_biaoshis = Utils.findRequiredViewAsType(source, R.id.tv_biaoshis, "field 'tv_biaoshis'", TextView.class);
    target.rly_weizhi = Utils.findRequiredViewAsType(source, R.id.rly_weizhi, "field 'rly_weizhi'", RelativeLayout.class);
    target.tv_weizhi = Utils.findRequiredViewAsType(source, R.id.tv_weizhi, "field 'tv_weizhi'", TextView.class);
    target.tv_weizhis = Utils.findRequiredViewAsType(source, R.id.tv_weizhis, "field 'tv_weizhis'", TextView.class);
    // Like et_biaoganghaos, this field and the next one carry an et_ prefix but are bound as
    // TextView, so only TextView methods are available through them unless both the field type and
    // this argument change.
    target.et_shangcichaobiao = Utils.findRequiredViewAsType(source, R.id.et_shangcichaobiao, "field 'et_shangcichaobiao'", TextView.class);
    target.et_shangcichaobiaos = Utils.findRequiredViewAsType(source, R.id.et_shangcichaobiaos, "field 'et_shangcichaobiaos'", TextView.class);
    target.rly_fanghuka = Utils.findRequiredViewAsType(source, R.id.rly_fanghuka, "field 'rly_fanghuka'", RelativeLayout.class);
    target.tv_fanghuka = Utils.findRequiredViewAsType(source, R.id.tv_fanghuka, "field 'tv_fanghuka'", TextView.class);
    target.tv_fanghukas = Utils.findRequiredViewAsType(source, R.id.tv_fanghukas, "field 'tv_fanghukas'", TextView.class);
    // This field is bound beside tv_fanghuka and tv_fanghukas from its own id; all three lookups
    // are independent, so removing one view from the layout breaks construction even if the others
    // remain.
    target.tv_fanghuka_must = Utils.findRequiredViewAsType(source, R.id.tv_fanghuka_must, "field 'tv_fanghuka_must'", TextView.class);
    target.rly_fangxiang = Utils.findRequiredViewAsType(source, R.id.rly_fangxiang, "field 'rly_fangxiang'", RelativeLayout.class);
    target.tv_fangxiangs = Utils.findRequiredViewAsType(source, R.id.tv_fangxiangs, "field 'tv_fangxiangs'", TextView.class);
    target.tv_fangxiang = Utils.findRequiredViewAsType(source, R.id.tv_fangxiang, "field 'tv_fangxiang'", TextView.class);
    target.rly_biaonieyuliang = Utils.findRequiredViewAsType(source, R.id.rly_biaonieyuliang, "field 'rly_biaonieyuliang'", RelativeLayout.class);
    target.et_biaonieyuliang = Utils.findRequiredViewAsType(source, R.id.et_biaonieyuliang, "field 'et_biaonieyuliang'", TextView.class);
    target.rly_yejingyongliang = Utils.findRequiredViewAsType(source, R.id.rly_yejingyongliang, "field 'rly_yejingyongliang'", RelativeLayout.class);
    target.et_yejingyongliang = Utils.findRequiredViewAsType(source, R.id.et_yejingyongliang, "field 'et_yejingyongliang'", TextView.class);
    target.rly_bluetooth = Utils.findRequiredViewAsType(source, R.id.rly_bluetooth, "field 'rly_bluetooth'", RelativeLayout.class);
    target.tv_bluetooths = Utils.findRequiredViewAsType(source, R.id.tv_bluetooths, "field 'tv_bluetooths'", TextView.class);
    target.tv_bluetooth = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth, "field 'tv_bluetooth'", TextView.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.rly_table_payment_nub = Utils.findRequiredViewAsType(source, R.id.rly_table_payment_nub, "field 'rly_table_payment_nub'", RelativeLayout.class);
    target.tv_table_payment_nub = Utils.findRequiredViewAsType(source, R.id.tv_table_payment_nub, "field 'tv_table_payment_nub'", TextView.class);
    // Here the field name differs from the resource id (et_use_num becomes etUseNum); renaming
    // either one means editing this line, because the lookup uses the id and the assignment uses
    // the field.
    target.etUseNum = Utils.findRequiredViewAsType(source, R.id.et_use_num, "field 'etUseNum'", EditText.class);
    target.rly_install_state = Utils.findRequiredViewAsType(source, R.id.rly_install_state, "field 'rly_install_state'", RelativeLayout.class);
    target.tv_star11 = Utils.findRequiredViewAsType(source, R.id.tv_star11, "field 'tv_star11'", TextView.class);
    target.tv_install_state = Utils.findRequiredViewAsType(source, R.id.tv_install_state, "field 'tv_install_state'", TextView.class);
    target.et_baseBalance = Utils.findRequiredViewAsType(source, R.id.et_baseBalance, "field 'et_baseBalance'", TextView.class);
    // The rl_ prefix does not decide the type: this view is fetched as a LinearLayout, and the
    // lookup throws if the layout element is a different kind of layout.
    target.rl_balance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rl_balance'", LinearLayout.class);
    target.lin_card_meter_last_reading = Utils.findRequiredViewAsType(source, R.id.lin_card_meter_last_reading, "field 'lin_card_meter_last_reading'", LinearLayout.class);
    target.llayout_allowance = Utils.findRequiredViewAsType(source, R.id.llayout_allowance, "field 'llayout_allowance'", LinearLayout.class);
    target.llayout_tatal = Utils.findRequiredViewAsType(source, R.id.llayout_tatal, "field 'llayout_tatal'", LinearLayout.class);
    target.llayout_liquid = Utils.findRequiredViewAsType(source, R.id.llayout_liquid, "field 'llayout_liquid'", LinearLayout.class);
    target.llayout_iottable_price = Utils.findRequiredViewAsType(source, R.id.llayout_iottable_price, "field 'llayout_iottable_price'", LinearLayout.class);
    target.tv_iottable_price = Utils.findRequiredViewAsType(source, R.id.tv_iottable_price, "field 'tv_iottable_price'", TextView.class);
    target.tv_card_last_read = Utils.findRequiredViewAsType(source, R.id.tv_card_last_read, "field 'tv_card_last_read'", TextView.class);
    target.et_elec_meter_remain_volume = Utils.findRequiredViewAsType(source, R.id.et_elec_meter_remain_volume, "field 'et_elec_meter_remain_volume'", EditText.class);
    target.et_elec_meter_base = Utils.findRequiredViewAsType(source, R.id.et_elec_meter_base, "field 'et_elec_meter_base'", EditText.class);
    target.et_baseMeterBase = Utils.findRequiredViewAsType(source, R.id.et_baseMeterBase, "field 'et_baseMeterBase'", EditText.class);
    target.relat_thisUseNum = Utils.findRequiredViewAsType(source, R.id.relat_thisUseNum, "field 'relat_thisUseNum'", RelativeLayout.class);
    target.tv_thisUseNum = Utils.findRequiredViewAsType(source, R.id.tv_thisUseNum, "field 'tv_thisUseNum'", TextView.class);
    // The id il_layout is bound to a field of another name, incrementLayout, and the custom
    // IncrementLayout class is checked the same way as the platform widgets.
    target.incrementLayout = Utils.findRequiredViewAsType(source, R.id.il_layout, "field 'incrementLayout'", IncrementLayout.class);
    // etBugTotalGas comes from id et_bug_total_gas and, despite its et prefix, is bound only as a
    // TextView.
    target.etBugTotalGas = Utils.findRequiredViewAsType(source, R.id.et_bug_total_gas, "field 'etBugTotalGas'", TextView.class);
    target.rlayout_no_meter = Utils.findRequiredViewAsType(source, R.id.rlayout_no_meter, "field 'rlayout_no_meter'", RelativeLayout.class);
    target.tv_no_meter_name = Utils.findRequiredViewAsType(source, R.id.tv_no_meter_name, "field 'tv_no_meter_name'", TextView.class);
    target.llayout_meter = Utils.findRequiredViewAsType(source, R.id.llayout_meter, "field 'llayout_meter'", LinearLayout.class);
    target.rly_subject_flag = Utils.findRequiredViewAsType(source, R.id.rly_subject_flag, "field 'rly_subject_flag'", RelativeLayout.class);
    target.tv_subject_flag = Utils.findRequiredViewAsType(source, R.id.tv_subject_flag, "field 'tv_subject_flag'", TextView.class);
    target.subject_flag = Utils.findRequiredViewAsType(source, R.id.subject_flag, "field 'subject_flag'", TextView.class);
    target.iv_right8 = Utils.findRequiredViewAsType(source, R.id.iv_right8, "field 'iv_right8'", ImageView.class);
    target.tvPhotoFlag = Utils.findRequiredViewAsType(source, R.id.tv_photo_flag, "field 'tvPhotoFlag'", TextView.class);
    target.iv_meter_detail_camera = Utils.findRequiredViewAsType(source, R.id.iv_meter_detail_camera, "field 'iv_meter_detail_camera'", ImageView.class);
    target.llayout_meter_reading = Utils.findRequiredViewAsType(source, R.id.llayout_meter_reading, "field 'llayout_meter_reading'", LinearLayout.class);
    target.llayout_meter_message_table_editer_relation = Utils.findRequiredViewAsType(source, R.id.llayout_meter_message_table_editer_relation, "field 'llayout_meter_message_table_editer_relation'", LinearLayout.class);
    target.llyout_meter_message_table_editer = Utils.findRequiredViewAsType(source, R.id.llyout_meter_message_table_editer, "field 'llyout_meter_message_table_editer'", LinearLayout.class);
    target.rly_meter_numbler = Utils.findRequiredViewAsType(source, R.id.rly_meter_numbler, "field 'rly_meter_numbler'", RelativeLayout.class);
    target.tv_meter_number = Utils.findRequiredViewAsType(source, R.id.tv_meter_number, "field 'tv_meter_number'", TextView.class);
    target.rly_production_date = Utils.findRequiredViewAsType(source, R.id.rly_production_date, "field 'rly_production_date'", RelativeLayout.class);
    target.tv_production_date_select = Utils.findRequiredViewAsType(source, R.id.tv_production_date_select, "field 'tv_production_date_select'", TextView.class);
    // The two checkboxes are looked up separately, and nothing in this binding links their checked
    // states; any pairing between them has to come from the activity.
    target.cb_private_yes = Utils.findRequiredViewAsType(source, R.id.cb_private_yes, "field 'cb_private_yes'", CheckBox.class);
    target.cb_private_no = Utils.findRequiredViewAsType(source, R.id.cb_private_no, "field 'cb_private_no'", CheckBox.class);
    target.rl_private = Utils.findRequiredViewAsType(source, R.id.rl_private, "field 'rl_private'", RelativeLayout.class);
    target.rly_contract_tag = Utils.findRequiredViewAsType(source, R.id.rly_contract_tag, "field 'rly_contract_tag'", RelativeLayout.class);
    target.tv_contract_tag = Utils.findRequiredViewAsType(source, R.id.tv_contract_tag, "field 'tv_contract_tag'", TextView.class);
    // The project widget XCFlowRightLayout is type-checked here like the platform views, so the
    // layout element with this id must be that class or a subclass.
    target.item_task_lable = Utils.findRequiredViewAsType(source, R.id.item_task_lable, "field 'item_task_lable'", XCFlowRightLayout.class);
    target.iv_right_tag = Utils.findRequiredViewAsType(source, R.id.iv_right_tag, "field 'iv_right_tag'", ImageView.class);
    target.rly_verification_date = Utils.findRequiredViewAsType(source, R.id.rly_verification_date, "field 'rly_verification_date'", RelativeLayout.class);
    target.tv_verification_date = Utils.findRequiredViewAsType(source, R.id.tv_verification_date, "field 'tv_verification_date'", TextView.class);
    target.iv_verification_date = Utils.findRequiredViewAsType(source, R.id.iv_verification_date, "field 'iv_verification_date'", ImageView.class);
    target.layout_verification_image = Utils.findRequiredViewAsType(source, R.id.layout_verification_image, "field 'layout_verification_image'", LinearLayout.class);
    // This is the last required lookup. Every id in this constructor must exist under source, so a
    // layout variant that leaves out any of these views cannot be bound with this class.
    target.image_list_view_verification_image = Utils.findRequiredViewAsType(source, R.id.image_list_view_verification_image, "field 'image_list_view_verification_image'", ImageListView.class);
  }

  /**
   * Clears every field the constructor set and drops this object's hold on the activity; it can
   * run only once per binding.
   */
  @Override
  public void unbind() {
    // Copied into a local first so the fields can still be cleared through it after the instance
    // field is set to null below.
    MeterMessageTableEditerActivity target = this.target;
    // A second call finds target null and fails right away, so calling unbind twice shows up as an
    // error instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding no longer refers to the activity, and
    // any later unbind() call fails at the check above.
    this.target = null;

    // Each field goes back to null, so the activity no longer holds these views through them; code
    // that reads a field after unbind gets null and will throw on any method call.
    target.rly_state = null;
    target.tv_state = null;
    target.rly_yongqileixing = null;
    target.tv_yongqileixing = null;
    target.tv_yongqileixings = null;
    target.rly_biaoliexing = null;
    target.tv_biaoliexing = null;
    target.tv_biaoliexings = null;
    target.et_biaoganghao = null;
    target.iv = null;
    target.et_biaoganghaos = null;
    target.rly_anzhuangriqi = null;
    target.tv_anzhuangriqi = null;
    target.tv_anzhuangriqis = null;
    target.tv_baoxiuqi = null;
    target.tv_left = null;
    target.tv_right = null;
    target.tv_zhi = null;
    target.rly_jiaofeigongsi = null;
    target.tv_jiaofeigongsi = null;
    target.tv_jiaofeigongsis = null;
    target.rly_biaoshi = null;
    target.tv_biaoshi = null;
    target.tv_biaoshis = null;
    target.rly_weizhi = null;
    target.tv_weizhi = null;
    target.tv_weizhis = null;
    target.et_shangcichaobiao = null;
    target.et_shangcichaobiaos = null;
    target.rly_fanghuka = null;
    target.tv_fanghuka = null;
    target.tv_fanghukas = null;
    target.tv_fanghuka_must = null;
    target.rly_fangxiang = null;
    target.tv_fangxiangs = null;
    target.tv_fangxiang = null;
    target.rly_biaonieyuliang = null;
    target.et_biaonieyuliang = null;
    target.rly_yejingyongliang = null;
    target.et_yejingyongliang = null;
    target.rly_bluetooth = null;
    target.tv_bluetooths = null;
    target.tv_bluetooth = null;
    // The button field is cleared like the others; whatever listener the button may have stays on
    // the view, since only the activity's field is reset here.
    target.btnCancleOrder = null;
    target.tv_right_title = null;
    target.rly_table_payment_nub = null;
    target.tv_table_payment_nub = null;
    target.etUseNum = null;
    target.rly_install_state = null;
    target.tv_star11 = null;
    target.tv_install_state = null;
    target.et_baseBalance = null;
    target.rl_balance = null;
    target.lin_card_meter_last_reading = null;
    target.llayout_allowance = null;
    target.llayout_tatal = null;
    target.llayout_liquid = null;
    target.llayout_iottable_price = null;
    target.tv_iottable_price = null;
    target.tv_card_last_read = null;
    target.et_elec_meter_remain_volume = null;
    target.et_elec_meter_base = null;
    target.et_baseMeterBase = null;
    target.relat_thisUseNum = null;
    target.tv_thisUseNum = null;
    // Custom widget fields are reset the same way as platform ones; nothing is called on the view
    // itself before the reference is dropped.
    target.incrementLayout = null;
    target.etBugTotalGas = null;
    target.rlayout_no_meter = null;
    target.tv_no_meter_name = null;
    target.llayout_meter = null;
    target.rly_subject_flag = null;
    target.tv_subject_flag = null;
    target.subject_flag = null;
    target.iv_right8 = null;
    target.tvPhotoFlag = null;
    target.iv_meter_detail_camera = null;
    target.llayout_meter_reading = null;
    target.llayout_meter_message_table_editer_relation = null;
    target.llyout_meter_message_table_editer = null;
    target.rly_meter_numbler = null;
    target.tv_meter_number = null;
    target.rly_production_date = null;
    target.tv_production_date_select = null;
    target.cb_private_yes = null;
    target.cb_private_no = null;
    target.rl_private = null;
    target.rly_contract_tag = null;
    target.tv_contract_tag = null;
    target.item_task_lable = null;
    target.iv_right_tag = null;
    target.rly_verification_date = null;
    target.tv_verification_date = null;
    target.iv_verification_date = null;
    target.layout_verification_image = null;
    // Each field the constructor assigns is reset here, one line per field; when a binding is
    // added to or removed from the constructor, the matching line here has to change too, or a
    // field is left pointing at a view after unbind.
    target.image_list_view_verification_image = null;
  }
}
