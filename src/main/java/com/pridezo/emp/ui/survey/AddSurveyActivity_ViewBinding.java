/*
 * Connects the survey screen's layout views to AddSurveyActivity fields by id, and later releases
 * them. A constructor looks up every view once, casts it to the field's declared type and assigns
 * it to the activity. unbind clears the same set of fields and can succeed only once per binder. A
 * constructor must run after the activity's content view is set, because every lookup here is
 * required and fails when its id is absent.
 */
package com.pridezo.emp.ui.survey;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class AddSurveyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. unbind sets this to null, which marks the binder as
   * spent.
   */
  private AddSurveyActivity target;

  /**
   * Activity shortcut that searches the window's decor view, so it sees the whole content layout.
   * The activity must already have a window.
   */
  public AddSurveyActivity_ViewBinding(AddSurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view tree that holds all listed ids can serve as source. Utils.findRequiredViewAsType
   * throws IllegalStateException when an id is missing and reports an error when the view's class
   * does not match the requested type. The quoted field name in each call is used only in that
   * error message.
   */
  public AddSurveyActivity_ViewBinding(AddSurveyActivity target, View source) {
    this.target = target;

    target.connection_service_items_add = Utils.findRequiredViewAsType(source, R.id.connection_service_items_add, "field 'connection_service_items_add'", TextView.class);
    target.survey_service_items_lv = Utils.findRequiredViewAsType(source, R.id.survey_service_items_lv, "field 'survey_service_items_lv'", ListViewForScrollView.class);
    // view_1 and view_2 are bound as plain View through findRequiredView, so no cast is made and
    // any view class with that id is accepted.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.connection_business_hall_order_llayout = Utils.findRequiredViewAsType(source, R.id.connection_business_hall_order_llayout, "field 'connection_business_hall_order_llayout'", RelativeLayout.class);
    target.connection_business_hall_order_lv = Utils.findRequiredViewAsType(source, R.id.connection_business_hall_order_lv, "field 'connection_business_hall_order_lv'", ListViewForScrollView.class);
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.connection_business_hall_order_no_data_tv = Utils.findRequiredViewAsType(source, R.id.connection_business_hall_order_no_data_tv, "field 'connection_business_hall_order_no_data_tv'", TextView.class);
    // This field is requested as TextView, so the view with this id must be a TextView or a
    // subclass of it; any other class fails the type check at bind time.
    target.connection_business_hall_order_switch_iv = Utils.findRequiredViewAsType(source, R.id.connection_business_hall_order_switch_iv, "field 'connection_business_hall_order_switch_iv'", TextView.class);
    target.connection_commit_order = Utils.findRequiredViewAsType(source, R.id.connection_commit_order, "field 'connection_commit_order'", Button.class);
    // The yes/no answers, and tv_type_new with tv_type_up further down, are separate CheckBox
    // views. Nothing in this binder links them, so any rule between them is kept elsewhere.
    target.tv_add_survey_yes = Utils.findRequiredViewAsType(source, R.id.tv_add_survey_yes, "field 'tv_add_survey_yes'", CheckBox.class);
    target.tv_add_survey_no = Utils.findRequiredViewAsType(source, R.id.tv_add_survey_no, "field 'tv_add_survey_no'", CheckBox.class);
    target.tv_add_show = Utils.findRequiredViewAsType(source, R.id.tv_add_show, "field 'tv_add_show'", TextView.class);
    target.tv_no_install_device_remark_title_must = Utils.findRequiredViewAsType(source, R.id.tv_no_install_device_remark_title_must, "field 'tv_no_install_device_remark_title_must'", TextView.class);
    target.tv_no_install_device_img_title_must = Utils.findRequiredViewAsType(source, R.id.tv_no_install_device_img_title_must, "field 'tv_no_install_device_img_title_must'", TextView.class);
    target.tv_straight_must = Utils.findRequiredViewAsType(source, R.id.tv_straight_must, "field 'tv_straight_must'", TextView.class);
    target.tv_type_must = Utils.findRequiredViewAsType(source, R.id.tv_type_must, "field 'tv_type_must'", TextView.class);
    target.tv_service_items_must = Utils.findRequiredViewAsType(source, R.id.tv_service_items_must, "field 'tv_service_items_must'", TextView.class);
    target.tv_type_new = Utils.findRequiredViewAsType(source, R.id.tv_type_new, "field 'tv_type_new'", CheckBox.class);
    target.tv_type_up = Utils.findRequiredViewAsType(source, R.id.tv_type_up, "field 'tv_type_up'", CheckBox.class);
    target.tv_type_show = Utils.findRequiredViewAsType(source, R.id.tv_type_show, "field 'tv_type_show'", TextView.class);
    target.rly_no_install = Utils.findRequiredViewAsType(source, R.id.rly_no_install, "field 'rly_no_install'", RelativeLayout.class);
    // Project widgets such as IncrementLayout and RestrictEditTextView are checked like platform
    // types, so the layout must declare exactly these classes or subclasses of them.
    target.ilayout_no_install_img = Utils.findRequiredViewAsType(source, R.id.ilayout_no_install_img, "field 'ilayout_no_install_img'", IncrementLayout.class);
    target.et_no_install_remark = Utils.findRequiredViewAsType(source, R.id.et_no_install_remark, "field 'et_no_install_remark'", RestrictEditTextView.class);
    target.tv_no_install__remark = Utils.findRequiredViewAsType(source, R.id.tv_no_install__remark, "field 'tv_no_install__remark'", TextView.class);
    target.rly_no_install_remark = Utils.findRequiredViewAsType(source, R.id.rly_no_install_remark, "field 'rly_no_install_remark'", RelativeLayout.class);
    target.connection_type_llayout = Utils.findRequiredViewAsType(source, R.id.connection_type_llayout, "field 'connection_type_llayout'", RelativeLayout.class);
    target.connection_service_items_llayout = Utils.findRequiredViewAsType(source, R.id.connection_service_items_llayout, "field 'connection_service_items_llayout'", RelativeLayout.class);
    target.ll_history_order = Utils.findRequiredViewAsType(source, R.id.ll_history_order, "field 'll_history_order'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddSurveyActivity target = this.target;
    // A second call finds target already null and throws, so each binder must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, so the binder stops holding the
    // activity whatever happens below.
    this.target = null;

    // Each bound field is set to null so the activity no longer references its views after
    // teardown. Reading any of them afterwards yields null.
    target.connection_service_items_add = null;
    target.survey_service_items_lv = null;
    target.view_1 = null;
    target.connection_business_hall_order_llayout = null;
    target.connection_business_hall_order_lv = null;
    target.view_2 = null;
    target.connection_business_hall_order_no_data_tv = null;
    target.connection_business_hall_order_switch_iv = null;
    target.connection_commit_order = null;
    target.tv_add_survey_yes = null;
    target.tv_add_survey_no = null;
    target.tv_add_show = null;
    target.tv_no_install_device_remark_title_must = null;
    target.tv_no_install_device_img_title_must = null;
    target.tv_straight_must = null;
    target.tv_type_must = null;
    target.tv_service_items_must = null;
    target.tv_type_new = null;
    target.tv_type_up = null;
    target.tv_type_show = null;
    target.rly_no_install = null;
    target.ilayout_no_install_img = null;
    target.et_no_install_remark = null;
    target.tv_no_install__remark = null;
    target.rly_no_install_remark = null;
    target.connection_type_llayout = null;
    target.connection_service_items_llayout = null;
    target.ll_history_order = null;
  }
}
