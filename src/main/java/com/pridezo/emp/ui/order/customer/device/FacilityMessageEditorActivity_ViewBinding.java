/*
 * Connects the view fields of FacilityMessageEditorActivity to the views of its layout, and later
 * releases them. The constructor finds each view by resource id under a root view and checks it
 * against the declared class. It then stores the view in the matching activity field, and it stops
 * at the first view that is missing or of the wrong type. unbind sets those same fields and the
 * stored target to null, so it can succeed only once per instance. A field added to or removed
 * from the activity must be changed in both the constructor list and the unbind list.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.widgets.assembly.ImageListView;

/**
 * Implements Butterknife's Unbinder, so whoever holds this object can release every bound view
 * with a single unbind call. The object keeps its activity reference only until that call.
 */
public class FacilityMessageEditorActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding filled. It is non-null from construction until unbind,
   * and a null value afterwards is the marker that the bindings were already cleared.
   */
  private FacilityMessageEditorActivity target;

  /**
   * Uses the window's decor view as the search root, which spans the whole window hierarchy
   * including the content view. The activity's content must already be in place, or the required
   * lookups below find nothing and throw.
   */
  public FacilityMessageEditorActivity_ViewBinding(FacilityMessageEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source, which can be any view that contains all the listed ids. If
   * an id appears more than once under source, findViewById returns whichever match its traversal
   * reaches first, so only that one instance gets bound.
   */
  public FacilityMessageEditorActivity_ViewBinding(FacilityMessageEditorActivity target,
      View source) {
    // The target is stored before any lookup runs. If a lookup throws, the exception leaves the
    // constructor, and the caller never receives this partly filled binding.
    this.target = target;

    // Each call runs source.findViewById with the id and throws IllegalStateException when the
    // result is null, using the quoted field description in the message. It then casts to the
    // given class and also fails if the view is of another type. The lines run top to bottom, so
    // when one throws, the fields above it are already set on the activity and the fields below
    // keep their previous values.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // The install_facility group binds a RelativeLayout, a TextView, two CheckBoxes named yes and
    // no, and a _show TextView. Most groups below follow the same container, label, input, _show
    // pattern. Each field only has to accept the class passed in its own call.
    target.rly_install_facility = Utils.findRequiredViewAsType(source, R.id.rly_install_facility, "field 'rly_install_facility'", RelativeLayout.class);
    target.tv_install_facility = Utils.findRequiredViewAsType(source, R.id.tv_install_facility, "field 'tv_install_facility'", TextView.class);
    target.tv_install_facility_yes = Utils.findRequiredViewAsType(source, R.id.tv_install_facility_yes, "field 'tv_install_facility_yes'", CheckBox.class);
    target.tv_install_facility_no = Utils.findRequiredViewAsType(source, R.id.tv_install_facility_no, "field 'tv_install_facility_no'", CheckBox.class);
    target.tv_install_facility_show = Utils.findRequiredViewAsType(source, R.id.tv_install_facility_show, "field 'tv_install_facility_show'", TextView.class);
    target.rly_no_install_facility = Utils.findRequiredViewAsType(source, R.id.rly_no_install_facility, "field 'rly_no_install_facility'", RelativeLayout.class);
    target.tv_no_install_facility_img_title_must = Utils.findRequiredViewAsType(source, R.id.tv_no_install_facility_img_title_must, "field 'tv_no_install_facility_img_title_must'", TextView.class);
    // The view is cast to the app's IncrementLayout, so the layout must place that class or a
    // subclass at this id, or the type check fails at bind time.
    target.ilayout_no_install_facility_img = Utils.findRequiredViewAsType(source, R.id.ilayout_no_install_facility_img, "field 'ilayout_no_install_facility_img'", IncrementLayout.class);
    target.rly_no_install_facility_remark = Utils.findRequiredViewAsType(source, R.id.rly_no_install_facility_remark, "field 'rly_no_install_facility_remark'", RelativeLayout.class);
    target.tv_no_install_facility_remark_title_must = Utils.findRequiredViewAsType(source, R.id.tv_no_install_facility_remark_title_must, "field 'tv_no_install_facility_remark_title_must'", TextView.class);
    // Bound as RestrictEditTextView rather than EditText, so the activity field can use that
    // class's own members. The element at this id must be a RestrictEditTextView or a subclass of
    // it.
    target.et_no_install_facility_remark_remark = Utils.findRequiredViewAsType(source, R.id.et_no_install_facility_remark_remark, "field 'et_no_install_facility_remark_remark'", RestrictEditTextView.class);
    target.tv_no_install_facility_remark_remark = Utils.findRequiredViewAsType(source, R.id.tv_no_install_facility_remark_remark, "field 'tv_no_install_facility_remark_remark'", TextView.class);
    target.llayout_install_facility = Utils.findRequiredViewAsType(source, R.id.llayout_install_facility, "field 'llayout_install_facility'", LinearLayout.class);
    // The sale-date group binds a container, a label, a _must TextView, an ImageView and a _show
    // TextView. The install-date and produce-date groups that follow use the same five kinds of
    // view. The produce-date fields are listed in a different order, which has no effect because
    // each lookup stands on its own.
    target.rly_sale_date = Utils.findRequiredViewAsType(source, R.id.rly_sale_date, "field 'rly_sale_date'", RelativeLayout.class);
    target.tv_sale_date = Utils.findRequiredViewAsType(source, R.id.tv_sale_date, "field 'tv_sale_date'", TextView.class);
    target.tv_sale_date_must = Utils.findRequiredViewAsType(source, R.id.tv_sale_date_must, "field 'tv_sale_date_must'", TextView.class);
    target.iv_sale_date = Utils.findRequiredViewAsType(source, R.id.iv_sale_date, "field 'iv_sale_date'", ImageView.class);
    target.tv_sale_date_show = Utils.findRequiredViewAsType(source, R.id.tv_sale_date_show, "field 'tv_sale_date_show'", TextView.class);
    target.rly_install_date = Utils.findRequiredViewAsType(source, R.id.rly_install_date, "field 'rly_install_date'", RelativeLayout.class);
    target.tv_install_date = Utils.findRequiredViewAsType(source, R.id.tv_install_date, "field 'tv_install_date'", TextView.class);
    target.tv_install_date_must = Utils.findRequiredViewAsType(source, R.id.tv_install_date_must, "field 'tv_install_date_must'", TextView.class);
    target.iv_install_date = Utils.findRequiredViewAsType(source, R.id.iv_install_date, "field 'iv_install_date'", ImageView.class);
    target.tv_install_date_show = Utils.findRequiredViewAsType(source, R.id.tv_install_date_show, "field 'tv_install_date_show'", TextView.class);
    target.rly_produce_date = Utils.findRequiredViewAsType(source, R.id.rly_produce_date, "field 'rly_produce_date'", RelativeLayout.class);
    target.tv_produce_date_show = Utils.findRequiredViewAsType(source, R.id.tv_produce_date_show, "field 'tv_produce_date_show'", TextView.class);
    target.iv_produce_date = Utils.findRequiredViewAsType(source, R.id.iv_produce_date, "field 'iv_produce_date'", ImageView.class);
    target.tv_produce_date = Utils.findRequiredViewAsType(source, R.id.tv_produce_date, "field 'tv_produce_date'", TextView.class);
    target.rlayout_model = Utils.findRequiredViewAsType(source, R.id.rlayout_model, "field 'rlayout_model'", RelativeLayout.class);
    // et_model_number is typed as EditText here, so the activity can read and edit its text
    // through the EditText API.
    target.et_model_number = Utils.findRequiredViewAsType(source, R.id.et_model_number, "field 'et_model_number'", EditText.class);
    target.tv_model_show = Utils.findRequiredViewAsType(source, R.id.tv_model_show, "field 'tv_model_show'", TextView.class);
    // The use-date rows and their monitor variants each bind just a container and a _show
    // TextView, with no separate label or icon field.
    target.rly_use_date = Utils.findRequiredViewAsType(source, R.id.rly_use_date, "field 'rly_use_date'", RelativeLayout.class);
    target.tv_use_date_show = Utils.findRequiredViewAsType(source, R.id.tv_use_date_show, "field 'tv_use_date_show'", TextView.class);
    target.rly_use_date_monitor = Utils.findRequiredViewAsType(source, R.id.rly_use_date_monitor, "field 'rly_use_date_monitor'", RelativeLayout.class);
    target.tv_use_date_show_monitor = Utils.findRequiredViewAsType(source, R.id.tv_use_date_show_monitor, "field 'tv_use_date_show_monitor'", TextView.class);
    target.rly_relation_valve = Utils.findRequiredViewAsType(source, R.id.rly_relation_valve, "field 'rly_relation_valve'", RelativeLayout.class);
    target.tv_relation_valve_show = Utils.findRequiredViewAsType(source, R.id.tv_relation_valve_show, "field 'tv_relation_valve_show'", TextView.class);
    // The container is rly_baixiu while its checkboxes and _show text are tv_baoxiu_*. Each field
    // is matched only to the R.id constant and description on its own line, so the spelling has to
    // agree only between the field, the id and the string.
    target.rly_baixiu = Utils.findRequiredViewAsType(source, R.id.rly_baixiu, "field 'rly_baixiu'", RelativeLayout.class);
    target.tv_baoxiu_yes = Utils.findRequiredViewAsType(source, R.id.tv_baoxiu_yes, "field 'tv_baoxiu_yes'", CheckBox.class);
    target.tv_baoxiu_no = Utils.findRequiredViewAsType(source, R.id.tv_baoxiu_no, "field 'tv_baoxiu_no'", CheckBox.class);
    target.tv_baoxiu_show = Utils.findRequiredViewAsType(source, R.id.tv_baoxiu_show, "field 'tv_baoxiu_show'", TextView.class);
    // The rll_baoxiuqi group has a tv_baoxiuqi_right TextView on top of the usual _must, icon and
    // _show views, so it binds five views under its container.
    target.rll_baoxiuqi = Utils.findRequiredViewAsType(source, R.id.rll_baoxiuqi, "field 'rll_baoxiuqi'", RelativeLayout.class);
    target.tv_baoxiuqi_must = Utils.findRequiredViewAsType(source, R.id.tv_baoxiuqi_must, "field 'tv_baoxiuqi_must'", TextView.class);
    target.tv_baoxiuqi_right = Utils.findRequiredViewAsType(source, R.id.tv_baoxiuqi_right, "field 'tv_baoxiuqi_right'", TextView.class);
    target.iv_baoxiuqi = Utils.findRequiredViewAsType(source, R.id.iv_baoxiuqi, "field 'iv_baoxiuqi'", ImageView.class);
    target.tv_baoxiuqi_show = Utils.findRequiredViewAsType(source, R.id.tv_baoxiuqi_show, "field 'tv_baoxiuqi_show'", TextView.class);
    target.rlayout_bianhao = Utils.findRequiredViewAsType(source, R.id.rlayout_bianhao, "field 'rlayout_bianhao'", RelativeLayout.class);
    target.tv_bianhao_must = Utils.findRequiredViewAsType(source, R.id.tv_bianhao_must, "field 'tv_bianhao_must'", TextView.class);
    // et_bianhao_number is bound as EditText, unlike et_imei_num a few lines below.
    target.et_bianhao_number = Utils.findRequiredViewAsType(source, R.id.et_bianhao_number, "field 'et_bianhao_number'", EditText.class);
    target.rll_imei_num = Utils.findRequiredViewAsType(source, R.id.rll_imei_num, "field 'rll_imei_num'", RelativeLayout.class);
    target.tv_imei_num_show = Utils.findRequiredViewAsType(source, R.id.tv_imei_num_show, "field 'tv_imei_num_show'", TextView.class);
    // Despite its et_ prefix, et_imei_num is bound as TextView, so the activity field is used
    // through the TextView API only. Switching it to EditText means changing both the activity
    // field declaration and this class argument.
    target.et_imei_num = Utils.findRequiredViewAsType(source, R.id.et_imei_num, "field 'et_imei_num'", TextView.class);
    target.iv_bianhao_scan = Utils.findRequiredViewAsType(source, R.id.iv_bianhao_scan, "field 'iv_bianhao_scan'", ImageView.class);
    target.tv_bianhao_show = Utils.findRequiredViewAsType(source, R.id.tv_bianhao_show, "field 'tv_bianhao_show'", TextView.class);
    target.rly_retailer = Utils.findRequiredViewAsType(source, R.id.rly_retailer, "field 'rly_retailer'", RelativeLayout.class);
    target.tv_retailer = Utils.findRequiredViewAsType(source, R.id.tv_retailer, "field 'tv_retailer'", TextView.class);
    target.iv_retailer = Utils.findRequiredViewAsType(source, R.id.iv_retailer, "field 'iv_retailer'", ImageView.class);
    target.tv_retailer_show = Utils.findRequiredViewAsType(source, R.id.tv_retailer_show, "field 'tv_retailer_show'", TextView.class);
    target.rly_brand = Utils.findRequiredViewAsType(source, R.id.rly_brand, "field 'rly_brand'", RelativeLayout.class);
    target.tv_brand_r = Utils.findRequiredViewAsType(source, R.id.tv_brand_r, "field 'tv_brand_r'", TextView.class);
    target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
    target.tv_brand_show = Utils.findRequiredViewAsType(source, R.id.tv_brand_show, "field 'tv_brand_show'", TextView.class);
    // The lenght spelling is used consistently by the field, the R.id constant and the
    // description. Renaming any one of them alone breaks compilation or makes the error message
    // misleading.
    target.rly_lenght = Utils.findRequiredViewAsType(source, R.id.rly_lenght, "field 'rly_lenght'", RelativeLayout.class);
    target.tv_lenght_must = Utils.findRequiredViewAsType(source, R.id.tv_lenght_must, "field 'tv_lenght_must'", TextView.class);
    target.tv_lenght = Utils.findRequiredViewAsType(source, R.id.tv_lenght, "field 'tv_lenght'", TextView.class);
    target.iv_lenght = Utils.findRequiredViewAsType(source, R.id.iv_lenght, "field 'iv_lenght'", ImageView.class);
    target.tv_lenght_show = Utils.findRequiredViewAsType(source, R.id.tv_lenght_show, "field 'tv_lenght_show'", TextView.class);
    // tv_sale_date_title is bound here, away from the other sale-date views. Its position in the
    // list changes nothing, since it is an independent lookup by its own id.
    target.tv_sale_date_title = Utils.findRequiredViewAsType(source, R.id.tv_sale_date_title, "field 'tv_sale_date_title'", TextView.class);
    // The linkage-box rows bind only a container and a code TextView each, so the activity has no
    // icon or _must field for them.
    target.rly_linkage_box = Utils.findRequiredViewAsType(source, R.id.rly_linkage_box, "field 'rly_linkage_box'", RelativeLayout.class);
    target.tv_linkage_box_code = Utils.findRequiredViewAsType(source, R.id.tv_linkage_box_code, "field 'tv_linkage_box_code'", TextView.class);
    target.rly_linkage_box_loop = Utils.findRequiredViewAsType(source, R.id.rly_linkage_box_loop, "field 'rly_linkage_box_loop'", RelativeLayout.class);
    target.tv_linkage_box_loop_code = Utils.findRequiredViewAsType(source, R.id.tv_linkage_box_loop_code, "field 'tv_linkage_box_loop_code'", TextView.class);
    // llayout_other and llayout_other_click are two separate LinearLayout ids, and both must exist
    // in the layout for binding to succeed.
    target.llayout_other = Utils.findRequiredViewAsType(source, R.id.llayout_other, "field 'llayout_other'", LinearLayout.class);
    target.llayout_other_click = Utils.findRequiredViewAsType(source, R.id.llayout_other_click, "field 'llayout_other_click'", LinearLayout.class);
    target.rly_main_riser = Utils.findRequiredViewAsType(source, R.id.rly_main_riser, "field 'rly_main_riser'", RelativeLayout.class);
    target.iv_main_riser_help = Utils.findRequiredViewAsType(source, R.id.iv_main_riser_help, "field 'iv_main_riser_help'", ImageView.class);
    target.tv_main_riser = Utils.findRequiredViewAsType(source, R.id.tv_main_riser, "field 'tv_main_riser'", TextView.class);
    target.tv_main_riser_show = Utils.findRequiredViewAsType(source, R.id.tv_main_riser_show, "field 'tv_main_riser_show'", TextView.class);
    target.tv_main_riser_must = Utils.findRequiredViewAsType(source, R.id.tv_main_riser_must, "field 'tv_main_riser_must'", TextView.class);
    target.iv_main_riser = Utils.findRequiredViewAsType(source, R.id.iv_main_riser, "field 'iv_main_riser'", ImageView.class);
    target.rly_install_loaction = Utils.findRequiredViewAsType(source, R.id.rly_install_loaction, "field 'rly_install_loaction'", RelativeLayout.class);
    // cb_install_loaction_yes and _no are separate CheckBox fields. Nothing in this class links
    // their checked states; binding only stores the references.
    target.cb_install_loaction_yes = Utils.findRequiredViewAsType(source, R.id.cb_install_loaction_yes, "field 'cb_install_loaction_yes'", CheckBox.class);
    target.cb_install_loaction_no = Utils.findRequiredViewAsType(source, R.id.cb_install_loaction_no, "field 'cb_install_loaction_no'", CheckBox.class);
    target.tv_install_loaction_show = Utils.findRequiredViewAsType(source, R.id.tv_install_loaction_show, "field 'tv_install_loaction_show'", TextView.class);
    target.tv_install_loaction_must = Utils.findRequiredViewAsType(source, R.id.tv_install_loaction_must, "field 'tv_install_loaction_must'", TextView.class);
    // Bound as the androidx ConstraintLayout, unlike the RelativeLayout containers of the other
    // groups. The activity field must be ConstraintLayout or a supertype such as ViewGroup or View
    // for this assignment to compile.
    target.rlayout_name = Utils.findRequiredViewAsType(source, R.id.rlayout_name, "field 'rlayout_name'", ConstraintLayout.class);
    target.tv_name_must = Utils.findRequiredViewAsType(source, R.id.tv_name_must, "field 'tv_name_must'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.iv_image_name = Utils.findRequiredViewAsType(source, R.id.iv_image_name, "field 'iv_image_name'", ImageView.class);
    target.tv_name_show = Utils.findRequiredViewAsType(source, R.id.tv_name_show, "field 'tv_name_show'", TextView.class);
    // The moble group binds an EditText, an ImageView and a _show TextView under its
    // RelativeLayout. Unlike its neighbours, it has no _must view.
    target.rly_moble = Utils.findRequiredViewAsType(source, R.id.rly_moble, "field 'rly_moble'", RelativeLayout.class);
    target.et_moble = Utils.findRequiredViewAsType(source, R.id.et_moble, "field 'et_moble'", EditText.class);
    target.iv_moble_edit = Utils.findRequiredViewAsType(source, R.id.iv_moble_edit, "field 'iv_moble_edit'", ImageView.class);
    target.tv_moble_show = Utils.findRequiredViewAsType(source, R.id.tv_moble_show, "field 'tv_moble_show'", TextView.class);
    // The safe_valve groups from here on repeat the install-date, bianhao and imei patterns above
    // under their own ids. The safe-valve imei input is typed EditText, while et_imei_num above is
    // typed TextView.
    target.llayout_safe_valve_install_facility = Utils.findRequiredViewAsType(source, R.id.llayout_safe_valve_install_facility, "field 'llayout_safe_valve_install_facility'", LinearLayout.class);
    target.rly_safe_valve_install_date = Utils.findRequiredViewAsType(source, R.id.rly_safe_valve_install_date, "field 'rly_safe_valve_install_date'", RelativeLayout.class);
    target.tv_safe_valve_install_date_must = Utils.findRequiredViewAsType(source, R.id.tv_safe_valve_install_date_must, "field 'tv_safe_valve_install_date_must'", TextView.class);
    target.tv_safe_valve_install_date = Utils.findRequiredViewAsType(source, R.id.tv_safe_valve_install_date, "field 'tv_safe_valve_install_date'", TextView.class);
    target.iv_safe_valve_install_date = Utils.findRequiredViewAsType(source, R.id.iv_safe_valve_install_date, "field 'iv_safe_valve_install_date'", ImageView.class);
    target.tv_safe_valve_install_date_show = Utils.findRequiredViewAsType(source, R.id.tv_safe_valve_install_date_show, "field 'tv_safe_valve_install_date_show'", TextView.class);
    target.rlayout_safe_valve_bianhao = Utils.findRequiredViewAsType(source, R.id.rlayout_safe_valve_bianhao, "field 'rlayout_safe_valve_bianhao'", RelativeLayout.class);
    target.tv_safe_valve_bianhao_must = Utils.findRequiredViewAsType(source, R.id.tv_safe_valve_bianhao_must, "field 'tv_safe_valve_bianhao_must'", TextView.class);
    target.et_safe_valve_bianhao_number = Utils.findRequiredViewAsType(source, R.id.et_safe_valve_bianhao_number, "field 'et_safe_valve_bianhao_number'", EditText.class);
    target.iv_safe_valve_bianhao_scan = Utils.findRequiredViewAsType(source, R.id.iv_safe_valve_bianhao_scan, "field 'iv_safe_valve_bianhao_scan'", ImageView.class);
    target.tv_safe_valve_bianhao_show = Utils.findRequiredViewAsType(source, R.id.tv_safe_valve_bianhao_show, "field 'tv_safe_valve_bianhao_show'", TextView.class);
    target.rlayout_safe_valve_imei = Utils.findRequiredViewAsType(source, R.id.rlayout_safe_valve_imei, "field 'rlayout_safe_valve_imei'", RelativeLayout.class);
    target.tv_safe_valve_imei_must = Utils.findRequiredViewAsType(source, R.id.tv_safe_valve_imei_must, "field 'tv_safe_valve_imei_must'", TextView.class);
    target.et_safe_valve_imei = Utils.findRequiredViewAsType(source, R.id.et_safe_valve_imei, "field 'et_safe_valve_imei'", EditText.class);
    target.iv_safe_valve_imei_scan = Utils.findRequiredViewAsType(source, R.id.iv_safe_valve_imei_scan, "field 'iv_safe_valve_imei_scan'", ImageView.class);
    target.tv_safe_valve_imei_show = Utils.findRequiredViewAsType(source, R.id.tv_safe_valve_imei_show, "field 'tv_safe_valve_imei_show'", TextView.class);
    // The front and after piping-length groups each bind a container, _must, label, icon and _show
    // view, matching the lenght group's shape.
    target.rly_front_piping_length = Utils.findRequiredViewAsType(source, R.id.rly_front_piping_length, "field 'rly_front_piping_length'", RelativeLayout.class);
    target.tv_front_piping_length_must = Utils.findRequiredViewAsType(source, R.id.tv_front_piping_length_must, "field 'tv_front_piping_length_must'", TextView.class);
    target.tv_front_piping_length = Utils.findRequiredViewAsType(source, R.id.tv_front_piping_length, "field 'tv_front_piping_length'", TextView.class);
    target.iv_front_piping_length = Utils.findRequiredViewAsType(source, R.id.iv_front_piping_length, "field 'iv_front_piping_length'", ImageView.class);
    target.tv_front_piping_length_show = Utils.findRequiredViewAsType(source, R.id.tv_front_piping_length_show, "field 'tv_front_piping_length_show'", TextView.class);
    target.rly_after_piping_length = Utils.findRequiredViewAsType(source, R.id.rly_after_piping_length, "field 'rly_after_piping_length'", RelativeLayout.class);
    target.tv_after_piping_length_must = Utils.findRequiredViewAsType(source, R.id.tv_after_piping_length_must, "field 'tv_after_piping_length_must'", TextView.class);
    target.tv_after_piping_length = Utils.findRequiredViewAsType(source, R.id.tv_after_piping_length, "field 'tv_after_piping_length'", TextView.class);
    target.iv_after_piping_length = Utils.findRequiredViewAsType(source, R.id.iv_after_piping_length, "field 'iv_after_piping_length'", ImageView.class);
    target.tv_after_piping_length_show = Utils.findRequiredViewAsType(source, R.id.tv_after_piping_length_show, "field 'tv_after_piping_length_show'", TextView.class);
    // The safe-valve type offers two CheckBoxes, nb and wifi, plus the _show and _must TextViews
    // under rll_safe_valve_type.
    target.rll_safe_valve_type = Utils.findRequiredViewAsType(source, R.id.rll_safe_valve_type, "field 'rll_safe_valve_type'", RelativeLayout.class);
    target.cb_safe_valve_type_nb = Utils.findRequiredViewAsType(source, R.id.cb_safe_valve_type_nb, "field 'cb_safe_valve_type_nb'", CheckBox.class);
    target.cb_safe_valve_type_wifi = Utils.findRequiredViewAsType(source, R.id.cb_safe_valve_type_wifi, "field 'cb_safe_valve_type_wifi'", CheckBox.class);
    target.tv_safe_valve_type_show = Utils.findRequiredViewAsType(source, R.id.tv_safe_valve_type_show, "field 'tv_safe_valve_type_show'", TextView.class);
    target.tv_safe_valve_type_must = Utils.findRequiredViewAsType(source, R.id.tv_safe_valve_type_must, "field 'tv_safe_valve_type_must'", TextView.class);
    target.rly_route = Utils.findRequiredViewAsType(source, R.id.rly_route, "field 'rly_route'", RelativeLayout.class);
    target.tv_route = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'tv_route'", TextView.class);
    // rly_install_location and rly_install_location_all are distinct RelativeLayout ids, and both
    // are required.
    target.rly_install_location = Utils.findRequiredViewAsType(source, R.id.rly_install_location, "field 'rly_install_location'", RelativeLayout.class);
    target.rly_install_location_all = Utils.findRequiredViewAsType(source, R.id.rly_install_location_all, "field 'rly_install_location_all'", RelativeLayout.class);
    target.tv_rinstall_location = Utils.findRequiredViewAsType(source, R.id.tv_rinstall_location, "field 'tv_rinstall_location'", TextView.class);
    target.iv_install_location = Utils.findRequiredViewAsType(source, R.id.iv_install_location, "field 'iv_install_location'", ImageView.class);
    // iv_install_location_show is bound as TextView despite its iv_ prefix. The layout element at
    // this id must therefore be a TextView or a subclass.
    target.iv_install_location_show = Utils.findRequiredViewAsType(source, R.id.iv_install_location_show, "field 'iv_install_location_show'", TextView.class);
    // The ilayou_ spelling appears in the field, the id and the description alike. The view is
    // cast to IncrementLayout, like ilayout_no_install_facility_img above.
    target.ilayou_install_location_img = Utils.findRequiredViewAsType(source, R.id.ilayou_install_location_img, "field 'ilayou_install_location_img'", IncrementLayout.class);
    target.tv_route_img_title_must = Utils.findRequiredViewAsType(source, R.id.tv_route_img_title_must, "field 'tv_route_img_title_must'", TextView.class);
    target.tv_route_show = Utils.findRequiredViewAsType(source, R.id.tv_route_show, "field 'tv_route_show'", TextView.class);
    target.iv_route = Utils.findRequiredViewAsType(source, R.id.iv_route, "field 'iv_route'", ImageView.class);
    target.tv_no_install_location_img_title_must = Utils.findRequiredViewAsType(source, R.id.tv_no_install_location_img_title_must, "field 'tv_no_install_location_img_title_must'", TextView.class);
    target.rly_verification_date = Utils.findRequiredViewAsType(source, R.id.rly_verification_date, "field 'rly_verification_date'", RelativeLayout.class);
    target.tv_verification_date = Utils.findRequiredViewAsType(source, R.id.tv_verification_date, "field 'tv_verification_date'", TextView.class);
    target.iv_verification_date = Utils.findRequiredViewAsType(source, R.id.iv_verification_date, "field 'iv_verification_date'", ImageView.class);
    target.tv_verification_date_show = Utils.findRequiredViewAsType(source, R.id.tv_verification_date_show, "field 'tv_verification_date_show'", TextView.class);
    target.layout_verification_image = Utils.findRequiredViewAsType(source, R.id.layout_verification_image, "field 'layout_verification_image'", RelativeLayout.class);
    // Cast to the app's ImageListView, so the layout must place that widget at this id.
    target.image_list_view_verification_image = Utils.findRequiredViewAsType(source, R.id.image_list_view_verification_image, "field 'image_list_view_verification_image'", ImageListView.class);
    target.tv_verification_image_show = Utils.findRequiredViewAsType(source, R.id.tv_verification_image_show, "field 'tv_verification_image_show'", TextView.class);
    target.rly_verification_date_end = Utils.findRequiredViewAsType(source, R.id.rly_verification_date_end, "field 'rly_verification_date_end'", RelativeLayout.class);
    target.tv_verification_date_end_show = Utils.findRequiredViewAsType(source, R.id.tv_verification_date_end_show, "field 'tv_verification_date_end_show'", TextView.class);
    target.rly_ai_riser_add = Utils.findRequiredViewAsType(source, R.id.rly_ai_riser_add, "field 'rly_ai_riser_add'", RelativeLayout.class);
    // tv_ai_riser_ and iv_ai_riser_ end with an underscore in the field, the id and the
    // description. All three must keep that exact spelling.
    target.tv_ai_riser_ = Utils.findRequiredViewAsType(source, R.id.tv_ai_riser_, "field 'tv_ai_riser_'", TextView.class);
    target.iv_ai_riser_ = Utils.findRequiredViewAsType(source, R.id.iv_ai_riser_, "field 'iv_ai_riser_'", ImageView.class);
    target.tv_ai_riser_show = Utils.findRequiredViewAsType(source, R.id.tv_ai_riser_show, "field 'tv_ai_riser_show'", TextView.class);
    // ll_riser_length_caliber is a LinearLayout bound on its own. The length and caliber rows
    // after it are looked up directly under source, not under this view.
    target.ll_riser_length_caliber = Utils.findRequiredViewAsType(source, R.id.ll_riser_length_caliber, "field 'll_riser_length_caliber'", LinearLayout.class);
    target.rly_ai_riser_length = Utils.findRequiredViewAsType(source, R.id.rly_ai_riser_length, "field 'rly_ai_riser_length'", RelativeLayout.class);
    target.tv_ai_riser_length_show = Utils.findRequiredViewAsType(source, R.id.tv_ai_riser_length_show, "field 'tv_ai_riser_length_show'", TextView.class);
    target.tv_ai_riser_length_must = Utils.findRequiredViewAsType(source, R.id.tv_ai_riser_length_must, "field 'tv_ai_riser_length_must'", TextView.class);
    target.tv_ai_riser_length = Utils.findRequiredViewAsType(source, R.id.tv_ai_riser_length, "field 'tv_ai_riser_length'", TextView.class);
    target.iv_ai_riser_length = Utils.findRequiredViewAsType(source, R.id.iv_ai_riser_length, "field 'iv_ai_riser_length'", ImageView.class);
    target.rly_ai_riser_caliber = Utils.findRequiredViewAsType(source, R.id.rly_ai_riser_caliber, "field 'rly_ai_riser_caliber'", RelativeLayout.class);
    target.tv_ai_riser_caliber_show = Utils.findRequiredViewAsType(source, R.id.tv_ai_riser_caliber_show, "field 'tv_ai_riser_caliber_show'", TextView.class);
    target.tv_ai_riser_caliber = Utils.findRequiredViewAsType(source, R.id.tv_ai_riser_caliber, "field 'tv_ai_riser_caliber'", TextView.class);
    target.tv_ai_riser_caliber_must = Utils.findRequiredViewAsType(source, R.id.tv_ai_riser_caliber_must, "field 'tv_ai_riser_caliber_must'", TextView.class);
    target.iv_ai_riser_caliber = Utils.findRequiredViewAsType(source, R.id.iv_ai_riser_caliber, "field 'iv_ai_riser_caliber'", ImageView.class);
    target.rly_maintain_pressure_times = Utils.findRequiredViewAsType(source, R.id.rly_maintain_pressure_times, "field 'rly_maintain_pressure_times'", RelativeLayout.class);
    target.tv_maintain_pressure_times_show = Utils.findRequiredViewAsType(source, R.id.tv_maintain_pressure_times_show, "field 'tv_maintain_pressure_times_show'", TextView.class);
    target.rly_address = Utils.findRequiredViewAsType(source, R.id.rly_address, "field 'rly_address'", RelativeLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_must = Utils.findRequiredViewAsType(source, R.id.tv_address_must, "field 'tv_address_must'", TextView.class);
    target.iv_address = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'iv_address'", ImageView.class);
    target.tv_address_show = Utils.findRequiredViewAsType(source, R.id.tv_address_show, "field 'tv_address_show'", TextView.class);
    // btn_confirm is typed as TextView, so any TextView-based element satisfies the lookup.
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    // This is the last lookup. Reaching the end without an exception means every field in the list
    // is non-null on the activity.
    target.ll_bottom_btn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'll_bottom_btn'", LinearLayout.class);
  }

  /**
   * Releases the views by setting every field assigned in the constructor to null. After this
   * returns, activity code that reads any of these fields gets null.
   */
  @Override
  public void unbind() {
    // Copied into a local so the fields can still be reached through it after this.target is
    // cleared on the next lines.
    FacilityMessageEditorActivity target = this.target;
    // A second unbind on the same instance finds null here and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this binding stops referencing the activity and any
    // later unbind hits the check above.
    this.target = null;

    // Nulls the fields in the same order the constructor assigned them. The order carries no
    // meaning, but matching the constructor's list line for line makes it easy to confirm each
    // bound field is released.
    target.tvRight = null;
    target.rly_install_facility = null;
    target.tv_install_facility = null;
    target.tv_install_facility_yes = null;
    target.tv_install_facility_no = null;
    target.tv_install_facility_show = null;
    target.rly_no_install_facility = null;
    target.tv_no_install_facility_img_title_must = null;
    target.ilayout_no_install_facility_img = null;
    target.rly_no_install_facility_remark = null;
    target.tv_no_install_facility_remark_title_must = null;
    target.et_no_install_facility_remark_remark = null;
    target.tv_no_install_facility_remark_remark = null;
    target.llayout_install_facility = null;
    target.rly_sale_date = null;
    target.tv_sale_date = null;
    target.tv_sale_date_must = null;
    target.iv_sale_date = null;
    target.tv_sale_date_show = null;
    target.rly_install_date = null;
    target.tv_install_date = null;
    target.tv_install_date_must = null;
    target.iv_install_date = null;
    target.tv_install_date_show = null;
    target.rly_produce_date = null;
    target.tv_produce_date_show = null;
    target.iv_produce_date = null;
    target.tv_produce_date = null;
    target.rlayout_model = null;
    target.et_model_number = null;
    target.tv_model_show = null;
    target.rly_use_date = null;
    target.tv_use_date_show = null;
    target.rly_use_date_monitor = null;
    target.tv_use_date_show_monitor = null;
    target.rly_relation_valve = null;
    target.tv_relation_valve_show = null;
    target.rly_baixiu = null;
    target.tv_baoxiu_yes = null;
    target.tv_baoxiu_no = null;
    target.tv_baoxiu_show = null;
    target.rll_baoxiuqi = null;
    target.tv_baoxiuqi_must = null;
    target.tv_baoxiuqi_right = null;
    target.iv_baoxiuqi = null;
    target.tv_baoxiuqi_show = null;
    target.rlayout_bianhao = null;
    target.tv_bianhao_must = null;
    target.et_bianhao_number = null;
    target.rll_imei_num = null;
    target.tv_imei_num_show = null;
    target.et_imei_num = null;
    target.iv_bianhao_scan = null;
    target.tv_bianhao_show = null;
    target.rly_retailer = null;
    target.tv_retailer = null;
    target.iv_retailer = null;
    target.tv_retailer_show = null;
    target.rly_brand = null;
    target.tv_brand_r = null;
    target.iv_brand = null;
    target.tv_brand_show = null;
    target.rly_lenght = null;
    target.tv_lenght_must = null;
    target.tv_lenght = null;
    target.iv_lenght = null;
    target.tv_lenght_show = null;
    target.tv_sale_date_title = null;
    target.rly_linkage_box = null;
    target.tv_linkage_box_code = null;
    target.rly_linkage_box_loop = null;
    target.tv_linkage_box_loop_code = null;
    target.llayout_other = null;
    target.llayout_other_click = null;
    target.rly_main_riser = null;
    target.iv_main_riser_help = null;
    target.tv_main_riser = null;
    target.tv_main_riser_show = null;
    target.tv_main_riser_must = null;
    target.iv_main_riser = null;
    target.rly_install_loaction = null;
    target.cb_install_loaction_yes = null;
    target.cb_install_loaction_no = null;
    target.tv_install_loaction_show = null;
    target.tv_install_loaction_must = null;
    target.rlayout_name = null;
    target.tv_name_must = null;
    target.et_name = null;
    target.iv_image_name = null;
    target.tv_name_show = null;
    target.rly_moble = null;
    target.et_moble = null;
    target.iv_moble_edit = null;
    target.tv_moble_show = null;
    target.llayout_safe_valve_install_facility = null;
    target.rly_safe_valve_install_date = null;
    target.tv_safe_valve_install_date_must = null;
    target.tv_safe_valve_install_date = null;
    target.iv_safe_valve_install_date = null;
    target.tv_safe_valve_install_date_show = null;
    target.rlayout_safe_valve_bianhao = null;
    target.tv_safe_valve_bianhao_must = null;
    target.et_safe_valve_bianhao_number = null;
    target.iv_safe_valve_bianhao_scan = null;
    target.tv_safe_valve_bianhao_show = null;
    target.rlayout_safe_valve_imei = null;
    target.tv_safe_valve_imei_must = null;
    target.et_safe_valve_imei = null;
    target.iv_safe_valve_imei_scan = null;
    target.tv_safe_valve_imei_show = null;
    target.rly_front_piping_length = null;
    target.tv_front_piping_length_must = null;
    target.tv_front_piping_length = null;
    target.iv_front_piping_length = null;
    target.tv_front_piping_length_show = null;
    target.rly_after_piping_length = null;
    target.tv_after_piping_length_must = null;
    target.tv_after_piping_length = null;
    target.iv_after_piping_length = null;
    target.tv_after_piping_length_show = null;
    target.rll_safe_valve_type = null;
    target.cb_safe_valve_type_nb = null;
    target.cb_safe_valve_type_wifi = null;
    target.tv_safe_valve_type_show = null;
    target.tv_safe_valve_type_must = null;
    target.rly_route = null;
    target.tv_route = null;
    target.rly_install_location = null;
    target.rly_install_location_all = null;
    target.tv_rinstall_location = null;
    target.iv_install_location = null;
    target.iv_install_location_show = null;
    target.ilayou_install_location_img = null;
    target.tv_route_img_title_must = null;
    target.tv_route_show = null;
    target.iv_route = null;
    target.tv_no_install_location_img_title_must = null;
    target.rly_verification_date = null;
    target.tv_verification_date = null;
    target.iv_verification_date = null;
    target.tv_verification_date_show = null;
    target.layout_verification_image = null;
    target.image_list_view_verification_image = null;
    target.tv_verification_image_show = null;
    target.rly_verification_date_end = null;
    target.tv_verification_date_end_show = null;
    target.rly_ai_riser_add = null;
    target.tv_ai_riser_ = null;
    target.iv_ai_riser_ = null;
    target.tv_ai_riser_show = null;
    target.ll_riser_length_caliber = null;
    target.rly_ai_riser_length = null;
    target.tv_ai_riser_length_show = null;
    target.tv_ai_riser_length_must = null;
    target.tv_ai_riser_length = null;
    target.iv_ai_riser_length = null;
    target.rly_ai_riser_caliber = null;
    target.tv_ai_riser_caliber_show = null;
    target.tv_ai_riser_caliber = null;
    target.tv_ai_riser_caliber_must = null;
    target.iv_ai_riser_caliber = null;
    target.rly_maintain_pressure_times = null;
    target.tv_maintain_pressure_times_show = null;
    target.rly_address = null;
    target.tv_address = null;
    target.tv_address_must = null;
    target.iv_address = null;
    target.tv_address_show = null;
    target.btn_confirm = null;
    // ll_bottom_btn closes both lists. A new binding needs a lookup before the constructor's
    // closing brace and a null assignment here, or its view stays referenced after unbind.
    target.ll_bottom_btn = null;
  }
}
