/*
 * Binds the views of one inflated layout to fields of DeviceMessageEditorFragment and later
 * releases them. The constructor looks up each view by its resource id under the source view,
 * checks that it exists and, in most cases, casts it to the widget class the field expects, then
 * stores it directly in the fragment's field; a missing or mistyped view stops the binding with an
 * exception. The binder keeps the fragment in its own target field, and unbind, which succeeds
 * only once, drops that reference and sets the same fields back to null in the same order. The
 * constructor therefore needs a fully inflated layout, and unbind must come after the fragment
 * stops using the views.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.widgets.assembly.ImageListView;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object as an Unbinder and release
 * the views without knowing this concrete class. One instance serves one fragment and one view
 * tree. The class attaches no listeners and sets no values; it only assigns and clears references.
 */
public class DeviceMessageEditorFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are written. It is non-null from construction until the first
   * unbind and null afterwards, and that null is what marks the binding as cleared.
   */
  private DeviceMessageEditorFragment target;

  /**
   * All lookups run eagerly, in one pass, when the binder is created. source must be the root of a
   * view tree that contains every id below, normally the view the fragment inflated. The fields
   * are written from another class, so the fragment cannot declare them private. If a lookup
   * throws, the assignments made before it stay on the fragment and no binder is returned, so
   * nothing can later unbind them.
   */
  public DeviceMessageEditorFragment_ViewBinding(DeviceMessageEditorFragment target, View source) {
    // Set before any lookup so that unbind can find the fragment later. A throw in a later line
    // leaves the binder unreachable, so this early assignment has no effect in that case.
    this.target = target;

    // findRequiredViewAsType searches the tree under source for the id and throws
    // IllegalStateException if no view has it. It then casts the result to the given class and
    // throws IllegalStateException if the view is of another type. The quoted string only names
    // the field in those messages: if R.id.rly_install_device were removed from the layout, the
    // failure would point at field 'rly_install_device'.
    target.rly_install_device = Utils.findRequiredViewAsType(source, R.id.rly_install_device, "field 'rly_install_device'", RelativeLayout.class);
    // The cast accepts subclasses, so a TextView field also accepts a Button, a CheckBox or an
    // EditText at that id. Only a view that is not a TextView at all fails.
    target.tv_install_device = Utils.findRequiredViewAsType(source, R.id.tv_install_device, "field 'tv_install_device'", TextView.class);
    // Bound as CheckBox rather than TextView so the fragment can read and set the checked state.
    // If the layout changed either of these two views to a plain TextView, the cast would fail
    // here, at binding time, instead of later in the fragment.
    target.tv_install_device_yes = Utils.findRequiredViewAsType(source, R.id.tv_install_device_yes, "field 'tv_install_device_yes'", CheckBox.class);
    target.tv_install_device_no = Utils.findRequiredViewAsType(source, R.id.tv_install_device_no, "field 'tv_install_device_no'", CheckBox.class);
    target.tv_install_device_show = Utils.findRequiredViewAsType(source, R.id.tv_install_device_show, "field 'tv_install_device_show'", TextView.class);
    target.rly_no_install_device = Utils.findRequiredViewAsType(source, R.id.rly_no_install_device, "field 'rly_no_install_device'", RelativeLayout.class);
    // The lookups do not depend on one another, so their order does not change which view a field
    // gets. It only decides which error is reported when several ids are missing: the first
    // failing line in this sequence throws, and the lines after it never run.
    target.tv_no_install_device_img_title_must = Utils.findRequiredViewAsType(source, R.id.tv_no_install_device_img_title_must, "field 'tv_no_install_device_img_title_must'", TextView.class);
    target.tv_no_install_device_img_title = Utils.findRequiredViewAsType(source, R.id.tv_no_install_device_img_title, "field 'tv_no_install_device_img_title'", TextView.class);
    // IncrementLayout is a project view class. The cast succeeds only if the view with this id in
    // the layout is that class or a subclass of it.
    target.ilayout_no_install_device_img = Utils.findRequiredViewAsType(source, R.id.ilayout_no_install_device_img, "field 'ilayout_no_install_device_img'", IncrementLayout.class);
    target.rly_no_install_device_remark = Utils.findRequiredViewAsType(source, R.id.rly_no_install_device_remark, "field 'rly_no_install_device_remark'", RelativeLayout.class);
    target.tv_no_install_device_remark_title_must = Utils.findRequiredViewAsType(source, R.id.tv_no_install_device_remark_title_must, "field 'tv_no_install_device_remark_title_must'", TextView.class);
    // Typed RestrictEditTextView, not EditText. A plain EditText at this id would fail the cast,
    // even though the other et_ lookups in this file accept any EditText.
    target.et_no_install_device_remark_remark = Utils.findRequiredViewAsType(source, R.id.et_no_install_device_remark_remark, "field 'et_no_install_device_remark_remark'", RestrictEditTextView.class);
    target.tv_no_install_device_remark_remark = Utils.findRequiredViewAsType(source, R.id.tv_no_install_device_remark_remark, "field 'tv_no_install_device_remark_remark'", TextView.class);
    target.llayout_install_device = Utils.findRequiredViewAsType(source, R.id.llayout_install_device, "field 'llayout_install_device'", LinearLayout.class);
    target.rly_sale_date = Utils.findRequiredViewAsType(source, R.id.rly_sale_date, "field 'rly_sale_date'", RelativeLayout.class);
    target.tv_sale_date = Utils.findRequiredViewAsType(source, R.id.tv_sale_date, "field 'tv_sale_date'", TextView.class);
    // This container, rly_pruduct_name, rly_brand, rly_heat_flux and cl_issue_instruction are
    // bound as ConstraintLayout, while most other row containers are RelativeLayout. Changing a
    // container in the layout between these two classes means changing both the field type in the
    // fragment and the class argument here.
    target.rly_production_date = Utils.findRequiredViewAsType(source, R.id.rly_production_date, "field 'rly_production_date'", ConstraintLayout.class);
    target.tv_made_date = Utils.findRequiredViewAsType(source, R.id.tv_made_date, "field 'tv_made_date'", TextView.class);
    target.production_date_must = Utils.findRequiredViewAsType(source, R.id.production_date_must, "field 'production_date_must'", TextView.class);
    target.iv_production_date = Utils.findRequiredViewAsType(source, R.id.iv_production_date, "field 'iv_production_date'", ImageView.class);
    target.tv_made_date_show = Utils.findRequiredViewAsType(source, R.id.tv_made_date_show, "field 'tv_made_date_show'", TextView.class);
    target.iv_production_date_camera = Utils.findRequiredViewAsType(source, R.id.iv_production_date_camera, "field 'iv_production_date_camera'", ImageView.class);
    target.tv_sale_date_must = Utils.findRequiredViewAsType(source, R.id.tv_sale_date_must, "field 'tv_sale_date_must'", TextView.class);
    target.iv_sale_date = Utils.findRequiredViewAsType(source, R.id.iv_sale_date, "field 'iv_sale_date'", ImageView.class);
    target.tv_sale_date_show = Utils.findRequiredViewAsType(source, R.id.tv_sale_date_show, "field 'tv_sale_date_show'", TextView.class);
    // The R.id constant, the fragment field and the quoted name are independent. Renaming an id in
    // the layout requires changing the R.id reference here, and renaming a field requires changing
    // the assignment target. The quoted text only affects error messages.
    target.rly_pruduct_name = Utils.findRequiredViewAsType(source, R.id.rly_pruduct_name, "field 'rly_pruduct_name'", ConstraintLayout.class);
    target.tv_product_name_must = Utils.findRequiredViewAsType(source, R.id.tv_product_name_must, "field 'tv_product_name_must'", TextView.class);
    target.bianji_image_name = Utils.findRequiredViewAsType(source, R.id.bianji_image_name, "field 'bianji_image_name'", ImageView.class);
    // EditText fields such as this one give the fragment direct access to the editable text. Any
    // EditText subclass at the id passes the cast, but a TextView does not.
    target.et_product_name = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'et_product_name'", EditText.class);
    target.tv_product_name_show = Utils.findRequiredViewAsType(source, R.id.tv_product_name_show, "field 'tv_product_name_show'", TextView.class);
    target.iv_production_name_camera = Utils.findRequiredViewAsType(source, R.id.iv_production_name_camera, "field 'iv_production_name_camera'", ImageView.class);
    target.rly_use_date = Utils.findRequiredViewAsType(source, R.id.rly_use_date, "field 'rly_use_date'", RelativeLayout.class);
    target.tv_use_date_show = Utils.findRequiredViewAsType(source, R.id.tv_use_date_show, "field 'tv_use_date_show'", TextView.class);
    target.rly_baixiu = Utils.findRequiredViewAsType(source, R.id.rly_baixiu, "field 'rly_baixiu'", RelativeLayout.class);
    // Another pair of CheckBoxes with a TextView after it. As with the other pairs, this class
    // does not link the two boxes in any way, and any behaviour between them lives in the
    // fragment.
    target.tv_baoxiu_yes = Utils.findRequiredViewAsType(source, R.id.tv_baoxiu_yes, "field 'tv_baoxiu_yes'", CheckBox.class);
    target.tv_baoxiu_no = Utils.findRequiredViewAsType(source, R.id.tv_baoxiu_no, "field 'tv_baoxiu_no'", CheckBox.class);
    target.tv_baoxiu_show = Utils.findRequiredViewAsType(source, R.id.tv_baoxiu_show, "field 'tv_baoxiu_show'", TextView.class);
    // The class argument, not the field's prefix, decides the cast. rll_baoxiuqi and rll_balance
    // are checked as RelativeLayout just like the rly_ containers.
    target.rll_baoxiuqi = Utils.findRequiredViewAsType(source, R.id.rll_baoxiuqi, "field 'rll_baoxiuqi'", RelativeLayout.class);
    target.tv_baoxiuqi_must = Utils.findRequiredViewAsType(source, R.id.tv_baoxiuqi_must, "field 'tv_baoxiuqi_must'", TextView.class);
    target.tv_baoxiuqi_right = Utils.findRequiredViewAsType(source, R.id.tv_baoxiuqi_right, "field 'tv_baoxiuqi_right'", TextView.class);
    target.iv_baoxiuqi = Utils.findRequiredViewAsType(source, R.id.iv_baoxiuqi, "field 'iv_baoxiuqi'", ImageView.class);
    target.tv_baoxiuqi_show = Utils.findRequiredViewAsType(source, R.id.tv_baoxiuqi_show, "field 'tv_baoxiuqi_show'", TextView.class);
    // Each lookup is a separate findViewById call on source, so binding cost grows with the number
    // of fields and the depth of the tree. The whole cost is paid once, here in the constructor.
    target.rly_retailer = Utils.findRequiredViewAsType(source, R.id.rly_retailer, "field 'rly_retailer'", RelativeLayout.class);
    target.tv_retailer = Utils.findRequiredViewAsType(source, R.id.tv_retailer, "field 'tv_retailer'", TextView.class);
    target.iv_retailer = Utils.findRequiredViewAsType(source, R.id.iv_retailer, "field 'iv_retailer'", ImageView.class);
    target.tv_retailer_show = Utils.findRequiredViewAsType(source, R.id.tv_retailer_show, "field 'tv_retailer_show'", TextView.class);
    target.rly_install_date = Utils.findRequiredViewAsType(source, R.id.rly_install_date, "field 'rly_install_date'", RelativeLayout.class);
    target.tv_install_date = Utils.findRequiredViewAsType(source, R.id.tv_install_date, "field 'tv_install_date'", TextView.class);
    target.iv_install_date = Utils.findRequiredViewAsType(source, R.id.iv_install_date, "field 'iv_install_date'", ImageView.class);
    target.tv_install_date_must = Utils.findRequiredViewAsType(source, R.id.tv_install_date_must, "field 'tv_install_date_must'", TextView.class);
    target.tv_install_date_show = Utils.findRequiredViewAsType(source, R.id.tv_install_date_show, "field 'tv_install_date_show'", TextView.class);
    target.rly_device_no = Utils.findRequiredViewAsType(source, R.id.rly_device_no, "field 'rly_device_no'", RelativeLayout.class);
    // findViewById searches the whole tree below source, so how rlayout_edit_device_no and its
    // neighbours nest in the layout does not affect binding. If an id occurs more than once in the
    // tree, the first match found is returned.
    target.rlayout_edit_device_no = Utils.findRequiredViewAsType(source, R.id.rlayout_edit_device_no, "field 'rlayout_edit_device_no'", RelativeLayout.class);
    target.et_device_no = Utils.findRequiredViewAsType(source, R.id.et_device_no, "field 'et_device_no'", EditText.class);
    target.bianji_image_device_no = Utils.findRequiredViewAsType(source, R.id.bianji_image_device_no, "field 'bianji_image_device_no'", ImageView.class);
    // ll_bianji_image_device_no is a LinearLayout, while the ImageView on the line before it has
    // its own id. A field gets exactly the view that carries its id, not that view's parent or
    // child.
    target.ll_bianji_image_device_no = Utils.findRequiredViewAsType(source, R.id.ll_bianji_image_device_no, "field 'll_bianji_image_device_no'", LinearLayout.class);
    target.tv_device_no_show = Utils.findRequiredViewAsType(source, R.id.tv_device_no_show, "field 'tv_device_no_show'", TextView.class);
    target.tv_device_no_fix_must = Utils.findRequiredViewAsType(source, R.id.tv_device_no_fix_must, "field 'tv_device_no_fix_must'", TextView.class);
    target.iv_image_device_no = Utils.findRequiredViewAsType(source, R.id.iv_image_device_no, "field 'iv_image_device_no'", ImageView.class);
    target.rly_defense_imei = Utils.findRequiredViewAsType(source, R.id.rly_defense_imei, "field 'rly_defense_imei'", RelativeLayout.class);
    target.rlayout_defense_edit_imei = Utils.findRequiredViewAsType(source, R.id.rlayout_defense_edit_imei, "field 'rlayout_defense_edit_imei'", RelativeLayout.class);
    // et_defense_imei and et_imei_number are separate EditText fields with different ids, so each
    // gets its own view. Text typed into one is not mirrored into the other by anything in this
    // class.
    target.et_defense_imei = Utils.findRequiredViewAsType(source, R.id.et_defense_imei, "field 'et_defense_imei'", EditText.class);
    target.tv_defense_imei_show = Utils.findRequiredViewAsType(source, R.id.tv_defense_imei_show, "field 'tv_defense_imei_show'", TextView.class);
    target.rly_brand = Utils.findRequiredViewAsType(source, R.id.rly_brand, "field 'rly_brand'", ConstraintLayout.class);
    target.iv_brand_camera = Utils.findRequiredViewAsType(source, R.id.iv_brand_camera, "field 'iv_brand_camera'", ImageView.class);
    target.tv_brand_r = Utils.findRequiredViewAsType(source, R.id.tv_brand_r, "field 'tv_brand_r'", TextView.class);
    target.tv_brand_must = Utils.findRequiredViewAsType(source, R.id.tv_brand_must, "field 'tv_brand_must'", TextView.class);
    target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
    target.tv_brand_show = Utils.findRequiredViewAsType(source, R.id.tv_brand_show, "field 'tv_brand_show'", TextView.class);
    // A RelativeLayout is bound here and another at rlayout_edit_moble and rlayout_select_moble
    // below. All three are required, so the layout must contain every one of them even if only
    // some are shown at a time.
    target.rly_moble = Utils.findRequiredViewAsType(source, R.id.rly_moble, "field 'rly_moble'", RelativeLayout.class);
    target.et_moble = Utils.findRequiredViewAsType(source, R.id.et_moble, "field 'et_moble'", EditText.class);
    target.tv_moble_fix_must = Utils.findRequiredViewAsType(source, R.id.tv_moble_fix_must, "field 'tv_moble_fix_must'", TextView.class);
    target.tv_moble_show = Utils.findRequiredViewAsType(source, R.id.tv_moble_show, "field 'tv_moble_show'", TextView.class);
    target.bianji_image_moble = Utils.findRequiredViewAsType(source, R.id.bianji_image_moble, "field 'bianji_image_moble'", ImageView.class);
    target.tv_moble = Utils.findRequiredViewAsType(source, R.id.tv_moble, "field 'tv_moble'", TextView.class);
    target.iv_moble = Utils.findRequiredViewAsType(source, R.id.iv_moble, "field 'iv_moble'", ImageView.class);
    target.rlayout_edit_moble = Utils.findRequiredViewAsType(source, R.id.rlayout_edit_moble, "field 'rlayout_edit_moble'", RelativeLayout.class);
    target.rlayout_select_moble = Utils.findRequiredViewAsType(source, R.id.rlayout_select_moble, "field 'rlayout_select_moble'", RelativeLayout.class);
    target.rly_heating_out = Utils.findRequiredViewAsType(source, R.id.rly_heating_out, "field 'rly_heating_out'", RelativeLayout.class);
    // Fields are matched by id alone. heat_load_in_show receives the view with
    // R.id.heat_load_in_show, regardless of where it appears among the heating_out lookups.
    target.heat_load_in_show = Utils.findRequiredViewAsType(source, R.id.heat_load_in_show, "field 'heat_load_in_show'", TextView.class);
    target.et_heating_out = Utils.findRequiredViewAsType(source, R.id.et_heating_out, "field 'et_heating_out'", EditText.class);
    target.tv_heating_out_show = Utils.findRequiredViewAsType(source, R.id.tv_heating_out_show, "field 'tv_heating_out_show'", TextView.class);
    target.heating_out_editor_image = Utils.findRequiredViewAsType(source, R.id.heating_out_editor_image, "field 'heating_out_editor_image'", ImageView.class);
    target.rly_heating_in = Utils.findRequiredViewAsType(source, R.id.rly_heating_in, "field 'rly_heating_in'", RelativeLayout.class);
    target.et_heating_in = Utils.findRequiredViewAsType(source, R.id.et_heating_in, "field 'et_heating_in'", EditText.class);
    target.tv_heating_in_show = Utils.findRequiredViewAsType(source, R.id.tv_heating_in_show, "field 'tv_heating_in_show'", TextView.class);
    target.heating_in_editor_image = Utils.findRequiredViewAsType(source, R.id.heating_in_editor_image, "field 'heating_in_editor_image'", ImageView.class);
    target.rly_flameout = Utils.findRequiredViewAsType(source, R.id.rly_flameout, "field 'rly_flameout'", RelativeLayout.class);
    // rly_heat_flux is paired with et_heat_flow and heat_flux_in_show only by their position in
    // this list. Nothing here checks that these views sit inside that container.
    target.rly_heat_flux = Utils.findRequiredViewAsType(source, R.id.rly_heat_flux, "field 'rly_heat_flux'", ConstraintLayout.class);
    target.et_heat_flow = Utils.findRequiredViewAsType(source, R.id.et_heat_flow, "field 'et_heat_flow'", EditText.class);
    target.heat_flux_in_show = Utils.findRequiredViewAsType(source, R.id.heat_flux_in_show, "field 'heat_flux_in_show'", TextView.class);
    target.heat_flux_editor_image = Utils.findRequiredViewAsType(source, R.id.heat_flux_editor_image, "field 'heat_flux_editor_image'", ImageView.class);
    // The four flameout lookups are split from rly_flameout by the heat_flux lines above. Because
    // lookups are independent, that split has no effect on the result.
    target.tv_flameout_must = Utils.findRequiredViewAsType(source, R.id.tv_flameout_must, "field 'tv_flameout_must'", TextView.class);
    target.tv_flameout_yes = Utils.findRequiredViewAsType(source, R.id.tv_flameout_yes, "field 'tv_flameout_yes'", CheckBox.class);
    target.tv_flameout_no = Utils.findRequiredViewAsType(source, R.id.tv_flameout_no, "field 'tv_flameout_no'", CheckBox.class);
    target.tv_flameout_show = Utils.findRequiredViewAsType(source, R.id.tv_flameout_show, "field 'tv_flameout_show'", TextView.class);
    target.rly_straight_row = Utils.findRequiredViewAsType(source, R.id.rly_straight_row, "field 'rly_straight_row'", RelativeLayout.class);
    target.tv_straight_must = Utils.findRequiredViewAsType(source, R.id.tv_straight_must, "field 'tv_straight_must'", TextView.class);
    // The straight_row CheckBoxes follow the same required-and-cast rule. A layout variant without
    // R.id.tv_straight_row_no would make binding of the whole fragment fail, not just this row.
    target.tv_straight_row_yes = Utils.findRequiredViewAsType(source, R.id.tv_straight_row_yes, "field 'tv_straight_row_yes'", CheckBox.class);
    target.tv_straight_row_no = Utils.findRequiredViewAsType(source, R.id.tv_straight_row_no, "field 'tv_straight_row_no'", CheckBox.class);
    target.tv_straight_show = Utils.findRequiredViewAsType(source, R.id.tv_straight_show, "field 'tv_straight_show'", TextView.class);
    target.rly_shower_room = Utils.findRequiredViewAsType(source, R.id.rly_shower_room, "field 'rly_shower_room'", RelativeLayout.class);
    // The heat_load container is bound as RelativeLayout and its input as a plain EditText.
    // et_heat_load is the only editable view in this group.
    target.rly_heat_load = Utils.findRequiredViewAsType(source, R.id.rly_heat_load, "field 'rly_heat_load'", RelativeLayout.class);
    target.et_heat_load = Utils.findRequiredViewAsType(source, R.id.et_heat_load, "field 'et_heat_load'", EditText.class);
    target.heat_load_editor_image = Utils.findRequiredViewAsType(source, R.id.heat_load_editor_image, "field 'heat_load_editor_image'", ImageView.class);
    target.rll_balance = Utils.findRequiredViewAsType(source, R.id.rll_balance, "field 'rll_balance'", RelativeLayout.class);
    target.tv_balance_yes = Utils.findRequiredViewAsType(source, R.id.tv_balance_yes, "field 'tv_balance_yes'", CheckBox.class);
    target.tv_balance_no = Utils.findRequiredViewAsType(source, R.id.tv_balance_no, "field 'tv_balance_no'", CheckBox.class);
    target.tv_balance_show = Utils.findRequiredViewAsType(source, R.id.tv_balance_show, "field 'tv_balance_show'", TextView.class);
    target.tv_balance_must = Utils.findRequiredViewAsType(source, R.id.tv_balance_must, "field 'tv_balance_must'", TextView.class);
    // The shower_room views come after the balance views, even though rly_shower_room is bound
    // further up. Their order here does not matter to the fragment.
    target.tv_shower_room_must = Utils.findRequiredViewAsType(source, R.id.tv_shower_room_must, "field 'tv_shower_room_must'", TextView.class);
    target.tv_shower_room_yes = Utils.findRequiredViewAsType(source, R.id.tv_shower_room_yes, "field 'tv_shower_room_yes'", CheckBox.class);
    target.tv_shower_room_no = Utils.findRequiredViewAsType(source, R.id.tv_shower_room_no, "field 'tv_shower_room_no'", CheckBox.class);
    target.tv_shower_room_show = Utils.findRequiredViewAsType(source, R.id.tv_shower_room_show, "field 'tv_shower_room_show'", TextView.class);
    target.rlayout_bianhao = Utils.findRequiredViewAsType(source, R.id.rlayout_bianhao, "field 'rlayout_bianhao'", RelativeLayout.class);
    target.et_bianhao_number = Utils.findRequiredViewAsType(source, R.id.et_bianhao_number, "field 'et_bianhao_number'", EditText.class);
    target.tv_bianhao_must = Utils.findRequiredViewAsType(source, R.id.tv_bianhao_must, "field 'tv_bianhao_must'", TextView.class);
    // iv_bianhao_scan is just an ImageView reference. Any action taken when it is tapped is set up
    // outside this binder.
    target.iv_bianhao_scan = Utils.findRequiredViewAsType(source, R.id.iv_bianhao_scan, "field 'iv_bianhao_scan'", ImageView.class);
    target.tv_bianhao_show = Utils.findRequiredViewAsType(source, R.id.tv_bianhao_show, "field 'tv_bianhao_show'", TextView.class);
    target.tv_bianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tv_bianhao'", TextView.class);
    // tv_bianhao_15 and tv_bianhao_must_15 are required like every other field. Hiding them in the
    // layout is fine, but removing their ids breaks binding.
    target.tv_bianhao_15 = Utils.findRequiredViewAsType(source, R.id.tv_bianhao_15, "field 'tv_bianhao_15'", TextView.class);
    target.tv_bianhao_must_15 = Utils.findRequiredViewAsType(source, R.id.tv_bianhao_must_15, "field 'tv_bianhao_must_15'", TextView.class);
    // findRequiredView, unlike the typed call, returns a plain View and performs no cast. Any
    // widget class at R.id.line_bianhao is accepted, and only a missing id throws.
    // view_device_type_line and view_baoxiu below are bound the same way.
    target.line_bianhao = Utils.findRequiredView(source, R.id.line_bianhao, "field 'line_bianhao'");
    target.rlayout_imei = Utils.findRequiredViewAsType(source, R.id.rlayout_imei, "field 'rlayout_imei'", RelativeLayout.class);
    target.et_imei_number = Utils.findRequiredViewAsType(source, R.id.et_imei_number, "field 'et_imei_number'", EditText.class);
    target.tv_imei_show = Utils.findRequiredViewAsType(source, R.id.tv_imei_show, "field 'tv_imei_show'", TextView.class);
    // Cast to androidx RecyclerView. A RecyclerView class from any other package at this id would
    // fail the cast, because the check is against this exact class and its subclasses.
    target.device_message_editor_rv = Utils.findRequiredViewAsType(source, R.id.device_message_editor_rv, "field 'device_message_editor_rv'", RecyclerView.class);
    // btnCancleOrder and btnCancleOrder_bottom are bound as TextView, so any clickable widget that
    // extends TextView passes. No click handling is wired here.
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", TextView.class);
    target.btnCancleOrder_bottom = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder_bottom, "field 'btnCancleOrder_bottom'", TextView.class);
    // The three LinearLayouts bound here are plain references. Nothing in this class changes their
    // visibility or contents.
    target.llayout_content = Utils.findRequiredViewAsType(source, R.id.llayout_content, "field 'llayout_content'", LinearLayout.class);
    target.llayout_other_click = Utils.findRequiredViewAsType(source, R.id.llayout_other_click, "field 'llayout_other_click'", LinearLayout.class);
    target.llayout_hide = Utils.findRequiredViewAsType(source, R.id.llayout_hide, "field 'llayout_hide'", LinearLayout.class);
    target.rly_device_type = Utils.findRequiredViewAsType(source, R.id.rly_device_type, "field 'rly_device_type'", RelativeLayout.class);
    target.tv_device_type = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tv_device_type'", TextView.class);
    // cb_device_type_yes and cb_device_type_no differ from the tv_..._yes pairs only by their
    // field names. Both are cast to CheckBox in the same way.
    target.cb_device_type_yes = Utils.findRequiredViewAsType(source, R.id.cb_device_type_yes, "field 'cb_device_type_yes'", CheckBox.class);
    target.cb_device_type_no = Utils.findRequiredViewAsType(source, R.id.cb_device_type_no, "field 'cb_device_type_no'", CheckBox.class);
    target.tv_device_type_show = Utils.findRequiredViewAsType(source, R.id.tv_device_type_show, "field 'tv_device_type_show'", TextView.class);
    target.view_device_type_line = Utils.findRequiredView(source, R.id.view_device_type_line, "field 'view_device_type_line'");
    // zong_layout must be a RelativeLayout. A different root class for this id in the layout would
    // fail here, even if every child view is unchanged.
    target.zong_layout = Utils.findRequiredViewAsType(source, R.id.zong_layout, "field 'zong_layout'", RelativeLayout.class);
    target.view_baoxiu = Utils.findRequiredView(source, R.id.view_baoxiu, "field 'view_baoxiu'");
    target.rly_name = Utils.findRequiredViewAsType(source, R.id.rly_name, "field 'rly_name'", RelativeLayout.class);
    // The name row follows the same layout as the device_no and number rows: a container, an inner
    // editable RelativeLayout, an EditText, an ImageView and a TextView. Each of these is looked
    // up separately.
    target.rlayout_edit_name = Utils.findRequiredViewAsType(source, R.id.rlayout_edit_name, "field 'rlayout_edit_name'", RelativeLayout.class);
    target.tv_name_must = Utils.findRequiredViewAsType(source, R.id.tv_name_must, "field 'tv_name_must'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.iv_image_name = Utils.findRequiredViewAsType(source, R.id.iv_image_name, "field 'iv_image_name'", ImageView.class);
    target.tv_name_show = Utils.findRequiredViewAsType(source, R.id.tv_name_show, "field 'tv_name_show'", TextView.class);
    target.rly_install_position = Utils.findRequiredViewAsType(source, R.id.rly_install_position, "field 'rly_install_position'", RelativeLayout.class);
    target.tv_install_position = Utils.findRequiredViewAsType(source, R.id.tv_install_position, "field 'tv_install_position'", TextView.class);
    target.tv_install_position_must = Utils.findRequiredViewAsType(source, R.id.tv_install_position_must, "field 'tv_install_position_must'", TextView.class);
    target.iv_install_position = Utils.findRequiredViewAsType(source, R.id.iv_install_position, "field 'iv_install_position'", ImageView.class);
    target.tv_install_position_show = Utils.findRequiredViewAsType(source, R.id.tv_install_position_show, "field 'tv_install_position_show'", TextView.class);
    // rly_number and rlayout_edit_number are two distinct required RelativeLayouts. Merging them
    // in the layout would remove one of the ids and fail the binding.
    target.rly_number = Utils.findRequiredViewAsType(source, R.id.rly_number, "field 'rly_number'", RelativeLayout.class);
    target.tv_number_must = Utils.findRequiredViewAsType(source, R.id.tv_number_must, "field 'tv_number_must'", TextView.class);
    target.rlayout_edit_number = Utils.findRequiredViewAsType(source, R.id.rlayout_edit_number, "field 'rlayout_edit_number'", RelativeLayout.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.tv_number_show = Utils.findRequiredViewAsType(source, R.id.tv_number_show, "field 'tv_number_show'", TextView.class);
    target.iv_image_number = Utils.findRequiredViewAsType(source, R.id.iv_image_number, "field 'iv_image_number'", ImageView.class);
    target.device_message_editor_title = Utils.findRequiredViewAsType(source, R.id.device_message_editor_title, "field 'device_message_editor_title'", TextView.class);
    target.llayout_fitting = Utils.findRequiredViewAsType(source, R.id.llayout_fitting, "field 'llayout_fitting'", LinearLayout.class);
    target.tv_device_message_editor_image = Utils.findRequiredViewAsType(source, R.id.tv_device_message_editor_image, "field 'tv_device_message_editor_image'", TextView.class);
    // ImageListView is bound here and again at image_list_view_verification_image. The ids differ,
    // and a view carries one id, so the two fields always refer to different views.
    target.imagelist_device_message_editor_image = Utils.findRequiredViewAsType(source, R.id.imagelist_device_message_editor_image, "field 'imagelist_device_message_editor_image'", ImageListView.class);
    target.ll_denfence_add = Utils.findRequiredViewAsType(source, R.id.ll_denfence_add, "field 'll_denfence_add'", LinearLayout.class);
    target.tv_route_line = Utils.findRequiredViewAsType(source, R.id.tv_route_line, "field 'tv_route_line'", TextView.class);
    target.tv_issue_instruction_title = Utils.findRequiredViewAsType(source, R.id.tv_issue_instruction_title, "field 'tv_issue_instruction_title'", TextView.class);
    // cb_test and cb_formal are bound as independent CheckBoxes. This class does not group them.
    target.cb_test = Utils.findRequiredViewAsType(source, R.id.cb_test, "field 'cb_test'", CheckBox.class);
    target.cb_formal = Utils.findRequiredViewAsType(source, R.id.cb_formal, "field 'cb_formal'", CheckBox.class);
    // tv_open and tv_shut are TextViews. Any widget that extends TextView, including a Button,
    // satisfies the cast.
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.tv_shut = Utils.findRequiredViewAsType(source, R.id.tv_shut, "field 'tv_shut'", TextView.class);
    target.cl_issue_instruction = Utils.findRequiredViewAsType(source, R.id.cl_issue_instruction, "field 'cl_issue_instruction'", ConstraintLayout.class);
    // The operate, valve and lock status rows each bind a RelativeLayout and a TextView. None of
    // them has an input field here, so their values come only from what the fragment writes into
    // these TextViews.
    target.rly_operate_status = Utils.findRequiredViewAsType(source, R.id.rly_operate_status, "field 'rly_operate_status'", RelativeLayout.class);
    target.tv_operate_status_show = Utils.findRequiredViewAsType(source, R.id.tv_operate_status_show, "field 'tv_operate_status_show'", TextView.class);
    target.rly_valve_status = Utils.findRequiredViewAsType(source, R.id.rly_valve_status, "field 'rly_valve_status'", RelativeLayout.class);
    target.tv_valve_status_show = Utils.findRequiredViewAsType(source, R.id.tv_valve_status_show, "field 'tv_valve_status_show'", TextView.class);
    target.rly_lock_status = Utils.findRequiredViewAsType(source, R.id.rly_lock_status, "field 'rly_lock_status'", RelativeLayout.class);
    target.tv_lock_status_show = Utils.findRequiredViewAsType(source, R.id.tv_lock_status_show, "field 'tv_lock_status_show'", TextView.class);
    target.rly_verification_date = Utils.findRequiredViewAsType(source, R.id.rly_verification_date, "field 'rly_verification_date'", RelativeLayout.class);
    target.tv_verification_date = Utils.findRequiredViewAsType(source, R.id.tv_verification_date, "field 'tv_verification_date'", TextView.class);
    target.iv_verification_date = Utils.findRequiredViewAsType(source, R.id.iv_verification_date, "field 'iv_verification_date'", ImageView.class);
    target.tv_verification_date_show = Utils.findRequiredViewAsType(source, R.id.tv_verification_date_show, "field 'tv_verification_date_show'", TextView.class);
    // layout_verification_image wraps the second ImageListView. Like every other field, it must be
    // present in any layout this fragment inflates.
    target.layout_verification_image = Utils.findRequiredViewAsType(source, R.id.layout_verification_image, "field 'layout_verification_image'", RelativeLayout.class);
    target.image_list_view_verification_image = Utils.findRequiredViewAsType(source, R.id.image_list_view_verification_image, "field 'image_list_view_verification_image'", ImageListView.class);
    target.tv_verification_image_show = Utils.findRequiredViewAsType(source, R.id.tv_verification_image_show, "field 'tv_verification_image_show'", TextView.class);
    target.rly_verification_date_end = Utils.findRequiredViewAsType(source, R.id.rly_verification_date_end, "field 'rly_verification_date_end'", RelativeLayout.class);
    // This is the last lookup. A new view field needs both a lookup here and a matching null
    // assignment in unbind, or the fragment keeps referencing that view after unbind.
    target.tv_verification_date_end_show = Utils.findRequiredViewAsType(source, R.id.tv_verification_date_end_show, "field 'tv_verification_date_end_show'", TextView.class);
  }

  /**
   * Overrides Unbinder.unbind. It is meant to be called once per binder, after which the binder
   * holds no fragment.
   */
  @Override
  public void unbind() {
    // The local copy lets the method keep writing to the fragment after the target field is
    // cleared two lines down.
    DeviceMessageEditorFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of
    // returning quietly. A duplicate unbind therefore shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so from this point the binder no longer references the
    // fragment. Any later call stops at the check above.
    this.target = null;

    // Nulling each field lets the fragment outlive its view tree without keeping the views, and
    // the Context they hold, reachable. After this, fragment code that touches these fields sees
    // null, so it must not run between unbind and the next binding.
    target.rly_install_device = null;
    target.tv_install_device = null;
    target.tv_install_device_yes = null;
    target.tv_install_device_no = null;
    target.tv_install_device_show = null;
    target.rly_no_install_device = null;
    target.tv_no_install_device_img_title_must = null;
    target.tv_no_install_device_img_title = null;
    // IncrementLayout and the other project view types are released the same way as the platform
    // widgets. Only the reference is dropped, and the view itself is not changed.
    target.ilayout_no_install_device_img = null;
    target.rly_no_install_device_remark = null;
    target.tv_no_install_device_remark_title_must = null;
    target.et_no_install_device_remark_remark = null;
    target.tv_no_install_device_remark_remark = null;
    target.llayout_install_device = null;
    target.rly_sale_date = null;
    target.tv_sale_date = null;
    target.rly_production_date = null;
    target.tv_made_date = null;
    target.production_date_must = null;
    target.iv_production_date = null;
    target.tv_made_date_show = null;
    target.iv_production_date_camera = null;
    target.tv_sale_date_must = null;
    target.iv_sale_date = null;
    target.tv_sale_date_show = null;
    target.rly_pruduct_name = null;
    target.tv_product_name_must = null;
    target.bianji_image_name = null;
    target.et_product_name = null;
    target.tv_product_name_show = null;
    target.iv_production_name_camera = null;
    target.rly_use_date = null;
    target.tv_use_date_show = null;
    target.rly_baixiu = null;
    target.tv_baoxiu_yes = null;
    target.tv_baoxiu_no = null;
    target.tv_baoxiu_show = null;
    target.rll_baoxiuqi = null;
    target.tv_baoxiuqi_must = null;
    target.tv_baoxiuqi_right = null;
    target.iv_baoxiuqi = null;
    target.tv_baoxiuqi_show = null;
    target.rly_retailer = null;
    target.tv_retailer = null;
    target.iv_retailer = null;
    target.tv_retailer_show = null;
    target.rly_install_date = null;
    target.tv_install_date = null;
    target.iv_install_date = null;
    target.tv_install_date_must = null;
    target.tv_install_date_show = null;
    target.rly_device_no = null;
    target.rlayout_edit_device_no = null;
    target.et_device_no = null;
    target.bianji_image_device_no = null;
    target.ll_bianji_image_device_no = null;
    target.tv_device_no_show = null;
    target.tv_device_no_fix_must = null;
    target.iv_image_device_no = null;
    target.rly_defense_imei = null;
    target.rlayout_defense_edit_imei = null;
    target.et_defense_imei = null;
    target.tv_defense_imei_show = null;
    target.rly_brand = null;
    target.iv_brand_camera = null;
    target.tv_brand_r = null;
    target.tv_brand_must = null;
    target.iv_brand = null;
    target.tv_brand_show = null;
    target.rly_moble = null;
    // The order here mirrors the constructor, which makes it easy to check that each assigned
    // field is also cleared. The order itself has no effect, since every line is an independent
    // field write.
    target.et_moble = null;
    target.tv_moble_fix_must = null;
    target.tv_moble_show = null;
    target.bianji_image_moble = null;
    target.tv_moble = null;
    target.iv_moble = null;
    target.rlayout_edit_moble = null;
    target.rlayout_select_moble = null;
    target.rly_heating_out = null;
    target.heat_load_in_show = null;
    target.et_heating_out = null;
    target.tv_heating_out_show = null;
    target.heating_out_editor_image = null;
    target.rly_heating_in = null;
    target.et_heating_in = null;
    target.tv_heating_in_show = null;
    target.heating_in_editor_image = null;
    target.rly_flameout = null;
    target.rly_heat_flux = null;
    target.et_heat_flow = null;
    target.heat_flux_in_show = null;
    target.heat_flux_editor_image = null;
    target.tv_flameout_must = null;
    target.tv_flameout_yes = null;
    target.tv_flameout_no = null;
    target.tv_flameout_show = null;
    target.rly_straight_row = null;
    target.tv_straight_must = null;
    target.tv_straight_row_yes = null;
    target.tv_straight_row_no = null;
    target.tv_straight_show = null;
    target.rly_shower_room = null;
    target.rly_heat_load = null;
    target.et_heat_load = null;
    target.heat_load_editor_image = null;
    target.rll_balance = null;
    target.tv_balance_yes = null;
    target.tv_balance_no = null;
    target.tv_balance_show = null;
    target.tv_balance_must = null;
    target.tv_shower_room_must = null;
    target.tv_shower_room_yes = null;
    target.tv_shower_room_no = null;
    target.tv_shower_room_show = null;
    target.rlayout_bianhao = null;
    target.et_bianhao_number = null;
    target.tv_bianhao_must = null;
    target.iv_bianhao_scan = null;
    target.tv_bianhao_show = null;
    target.tv_bianhao = null;
    target.tv_bianhao_15 = null;
    target.tv_bianhao_must_15 = null;
    // line_bianhao was bound as a plain View and is cleared like every typed field. This step is
    // the same whichever lookup call filled the field.
    target.line_bianhao = null;
    target.rlayout_imei = null;
    target.et_imei_number = null;
    target.tv_imei_show = null;
    // device_message_editor_rv is cleared only as a reference. Its adapter and any state the
    // fragment attached to it are left untouched by this class.
    target.device_message_editor_rv = null;
    target.btnCancleOrder = null;
    target.btnCancleOrder_bottom = null;
    target.llayout_content = null;
    target.llayout_other_click = null;
    target.llayout_hide = null;
    target.rly_device_type = null;
    target.tv_device_type = null;
    target.cb_device_type_yes = null;
    target.cb_device_type_no = null;
    target.tv_device_type_show = null;
    // view_device_type_line and view_baoxiu two lines down are the other two untyped fields.
    // Dropping them here completes the release of the three views bound without a cast.
    target.view_device_type_line = null;
    target.zong_layout = null;
    target.view_baoxiu = null;
    target.rly_name = null;
    target.rlayout_edit_name = null;
    target.tv_name_must = null;
    target.et_name = null;
    target.iv_image_name = null;
    target.tv_name_show = null;
    target.rly_install_position = null;
    target.tv_install_position = null;
    target.tv_install_position_must = null;
    target.iv_install_position = null;
    target.tv_install_position_show = null;
    target.rly_number = null;
    target.tv_number_must = null;
    target.rlayout_edit_number = null;
    target.et_number = null;
    target.tv_number_show = null;
    target.iv_image_number = null;
    target.device_message_editor_title = null;
    target.llayout_fitting = null;
    target.tv_device_message_editor_image = null;
    // Both ImageListView fields are cleared, here and at image_list_view_verification_image.
    // Neither list view is emptied or detached by this call.
    target.imagelist_device_message_editor_image = null;
    target.ll_denfence_add = null;
    target.tv_route_line = null;
    target.tv_issue_instruction_title = null;
    target.cb_test = null;
    target.cb_formal = null;
    target.tv_open = null;
    target.tv_shut = null;
    // cl_issue_instruction is released along with its TextViews and CheckBoxes. No view is removed
    // from its parent, so the view tree stays intact for whoever still holds it.
    target.cl_issue_instruction = null;
    target.rly_operate_status = null;
    target.tv_operate_status_show = null;
    target.rly_valve_status = null;
    target.tv_valve_status_show = null;
    target.rly_lock_status = null;
    target.tv_lock_status_show = null;
    target.rly_verification_date = null;
    target.tv_verification_date = null;
    target.iv_verification_date = null;
    target.tv_verification_date_show = null;
    target.layout_verification_image = null;
    target.image_list_view_verification_image = null;
    target.tv_verification_image_show = null;
    target.rly_verification_date_end = null;
    // This is the last field cleared. When the method returns, neither this binder nor the
    // fragment's bound fields reference any view from source.
    target.tv_verification_date_end_show = null;
  }
}
