/*
 * Binds the views of HouseMessageEditerActivity's layout to that activity's fields and later
 * clears them, in the Butter Knife Unbinder pattern. One constructor takes the window's decor view
 * as the lookup root and passes it to the other. That constructor resolves each resource id under
 * the root, casts the view to the declared widget type and stores it on the target. unbind
 * reverses this by dropping the stored target and nulling every field the constructor set, and it
 * can succeed only once per binding.
 */
package com.pridezo.emp.ui.order.customer.house;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HouseMessageEditerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the two-argument constructor and reset to null by unbind, which treats null as proof
   * that the bindings were already cleared.
   */
  private HouseMessageEditerActivity target;

  /**
   * All lookups happen at once and go through getWindow().getDecorView(), so the activity's layout
   * must already be set; a view that is not yet in the hierarchy is not found.
   */
  public HouseMessageEditerActivity_ViewBinding(HouseMessageEditerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id. Butter Knife throws IllegalStateException naming the
   * quoted field if the view is absent or is not of the given class. A widget added here also
   * needs a matching null assignment in unbind.
   */
  public HouseMessageEditerActivity_ViewBinding(HouseMessageEditerActivity target, View source) {
    this.target = target;

    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_xiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu, "field 'tv_xiaoqu'", TextView.class);
    target.tv_xiaoqu_show = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu_show, "field 'tv_xiaoqu_show'", TextView.class);
    target.iv_right2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'iv_right2'", ImageView.class);
    target.tv_xiaoqu_must = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu_must, "field 'tv_xiaoqu_must'", TextView.class);
    target.tv_loudong = Utils.findRequiredViewAsType(source, R.id.tv_loudong, "field 'tv_loudong'", TextView.class);
    target.tv_bulding = Utils.findRequiredViewAsType(source, R.id.tv_bulding, "field 'tv_bulding'", TextView.class);
    target.tv_bulding_show = Utils.findRequiredViewAsType(source, R.id.tv_bulding_show, "field 'tv_bulding_show'", TextView.class);
    target.tv_bulding_must = Utils.findRequiredViewAsType(source, R.id.tv_bulding_must, "field 'tv_bulding_must'", TextView.class);
    target.iv_right1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'iv_right1'", ImageView.class);
    target.relat_buld = Utils.findRequiredViewAsType(source, R.id.relat_buld, "field 'relat_buld'", RelativeLayout.class);
    // tv_danyuan and tv_fangjianhao are bound as EditText, not TextView, so the activity's fields
    // must be declared with a type that EditText can be assigned to.
    target.tv_danyuan = Utils.findRequiredViewAsType(source, R.id.tv_danyuan, "field 'tv_danyuan'", EditText.class);
    target.tv_danyuan_show = Utils.findRequiredViewAsType(source, R.id.tv_danyuan_show, "field 'tv_danyuan_show'", TextView.class);
    target.tv_danyuan_must = Utils.findRequiredViewAsType(source, R.id.tv_danyuan_must, "field 'tv_danyuan_must'", TextView.class);
    target.tv_fangjianhao = Utils.findRequiredViewAsType(source, R.id.tv_fangjianhao, "field 'tv_fangjianhao'", EditText.class);
    target.tv_fangjianhao_show = Utils.findRequiredViewAsType(source, R.id.tv_fangjianhao_show, "field 'tv_fangjianhao_show'", TextView.class);
    target.tv_fangjianhao_must = Utils.findRequiredViewAsType(source, R.id.tv_fangjianhao_must, "field 'tv_fangjianhao_must'", TextView.class);
    target.tv_danyuandanwei = Utils.findRequiredViewAsType(source, R.id.tv_danyuandanwei, "field 'tv_danyuandanwei'", TextView.class);
    target.tv_danyuandanwei_must = Utils.findRequiredViewAsType(source, R.id.tv_danyuandanwei_must, "field 'tv_danyuandanwei_must'", TextView.class);
    target.tv_danyuandanwei_show = Utils.findRequiredViewAsType(source, R.id.tv_danyuandanwei_show, "field 'tv_danyuandanwei_show'", TextView.class);
    target.iv_right7 = Utils.findRequiredViewAsType(source, R.id.iv_right7, "field 'iv_right7'", ImageView.class);
    target.rly_xiaoqu = Utils.findRequiredViewAsType(source, R.id.rly_xiaoqu, "field 'rly_xiaoqu'", RelativeLayout.class);
    // btnCancleOrder is bound as a Button, and the container rows (rly_, relat_) are bound as
    // RelativeLayout; a layout change to another widget class fails here at bind time.
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    target.rly_danyuandanwei = Utils.findRequiredViewAsType(source, R.id.rly_danyuandanwei, "field 'rly_danyuandanwei'", RelativeLayout.class);
    target.rly_zhihuanzhuangtai = Utils.findRequiredViewAsType(source, R.id.rly_zhihuanzhuangtai, "field 'rly_zhihuanzhuangtai'", RelativeLayout.class);
    target.tv_zhihuanzhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhihuanzhuangtai, "field 'tv_zhihuanzhuangtai'", TextView.class);
    target.tv_zhihuanzhuangtai_must = Utils.findRequiredViewAsType(source, R.id.tv_zhihuanzhuangtai_must, "field 'tv_zhihuanzhuangtai_must'", TextView.class);
    target.tv_zhihuanzhuangtai_show = Utils.findRequiredViewAsType(source, R.id.tv_zhihuanzhuangtai_show, "field 'tv_zhihuanzhuangtai_show'", TextView.class);
    target.iv_right5 = Utils.findRequiredViewAsType(source, R.id.iv_right5, "field 'iv_right5'", ImageView.class);
    target.rly_change_date = Utils.findRequiredViewAsType(source, R.id.rly_change_date, "field 'rly_change_date'", RelativeLayout.class);
    target.rly_hourse_lable = Utils.findRequiredViewAsType(source, R.id.rly_hourse_lable, "field 'rly_hourse_lable'", RelativeLayout.class);
    target.tv_change_date = Utils.findRequiredViewAsType(source, R.id.tv_change_date, "field 'tv_change_date'", TextView.class);
    target.tv_house_property_remark = Utils.findRequiredViewAsType(source, R.id.tv_house_property_remark, "field 'tv_house_property_remark'", TextView.class);
    // houseInfoLin is the one field whose name differs from its resource id house_info_lin; the
    // quoted string uses the field name so that error messages point to the Java field.
    target.houseInfoLin = Utils.findRequiredViewAsType(source, R.id.house_info_lin, "field 'houseInfoLin'", LinearLayout.class);
    target.tv_hourse_lable = Utils.findRequiredViewAsType(source, R.id.tv_hourse_lable, "field 'tv_hourse_lable'", TextView.class);
    target.llayout_house_technical_means = Utils.findRequiredViewAsType(source, R.id.llayout_house_technical_means, "field 'llayout_house_technical_means'", LinearLayout.class);
    target.et_house_property_phone = Utils.findRequiredViewAsType(source, R.id.et_house_property_phone, "field 'et_house_property_phone'", EditText.class);
    target.tv_house_property_phone_show = Utils.findRequiredViewAsType(source, R.id.tv_house_property_phone_show, "field 'tv_house_property_phone_show'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is nulled. A second
    // unbind therefore fails fast with IllegalStateException instead of touching an activity whose
    // bindings are gone.
    HouseMessageEditerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to its view tree. These assignments
    // mirror the constructor's 38 assignments in the same order, so both lists must change
    // together.
    target.tv_city = null;
    target.tv_xiaoqu = null;
    target.tv_xiaoqu_show = null;
    target.iv_right2 = null;
    target.tv_xiaoqu_must = null;
    target.tv_loudong = null;
    target.tv_bulding = null;
    target.tv_bulding_show = null;
    target.tv_bulding_must = null;
    target.iv_right1 = null;
    target.relat_buld = null;
    target.tv_danyuan = null;
    target.tv_danyuan_show = null;
    target.tv_danyuan_must = null;
    target.tv_fangjianhao = null;
    target.tv_fangjianhao_show = null;
    target.tv_fangjianhao_must = null;
    target.tv_danyuandanwei = null;
    target.tv_danyuandanwei_must = null;
    target.tv_danyuandanwei_show = null;
    target.iv_right7 = null;
    target.rly_xiaoqu = null;
    target.btnCancleOrder = null;
    target.rly_danyuandanwei = null;
    target.rly_zhihuanzhuangtai = null;
    target.tv_zhihuanzhuangtai = null;
    target.tv_zhihuanzhuangtai_must = null;
    target.tv_zhihuanzhuangtai_show = null;
    target.iv_right5 = null;
    target.rly_change_date = null;
    target.rly_hourse_lable = null;
    target.tv_change_date = null;
    target.tv_house_property_remark = null;
    target.houseInfoLin = null;
    target.tv_hourse_lable = null;
    target.llayout_house_technical_means = null;
    target.et_house_property_phone = null;
    target.tv_house_property_phone_show = null;
  }
}
