/*
 * Butter Knife binding for AddMeterMessageEditerActivity. The constructor assigns each of the
 * activity's annotated view fields by looking up its id under the given root, and unbind sets the
 * same fields back to null. Each lookup uses Utils.findRequiredViewAsType, which fails with a
 * message naming the field when a view is missing or of another type. The layout must therefore
 * hold every id listed here with a matching widget class. Each lookup is independent of the
 * others, and the unbind list mirrors the bind list field for field.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AddMeterMessageEditerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private AddMeterMessageEditerActivity target;

  public AddMeterMessageEditerActivity_ViewBinding(AddMeterMessageEditerActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window rather than in a sub-view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same bindings can be resolved against a view other than the
   * decor view.
   */
  public AddMeterMessageEditerActivity_ViewBinding(AddMeterMessageEditerActivity target, View source) {
    // Stored first so unbind can later reach the same activity.
    this.target = target;

    // Fields prefixed rly_ are bound as RelativeLayout and most tv_ fields as TextView. A layout
    // that changes one of these widget types makes binding fail at that lookup.
    target.rly_state = Utils.findRequiredViewAsType(source, R.id.rly_state, "field 'rly_state'", RelativeLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.rly_yongqileixing = Utils.findRequiredViewAsType(source, R.id.rly_yongqileixing, "field 'rly_yongqileixing'", RelativeLayout.class);
    target.tv_yongqileixing = Utils.findRequiredViewAsType(source, R.id.tv_yongqileixing, "field 'tv_yongqileixing'", TextView.class);
    target.tv_yongqileixings = Utils.findRequiredViewAsType(source, R.id.tv_yongqileixings, "field 'tv_yongqileixings'", TextView.class);
    target.rly_biaoliexing = Utils.findRequiredViewAsType(source, R.id.rly_biaoliexing, "field 'rly_biaoliexing'", RelativeLayout.class);
    target.tv_biaoliexing = Utils.findRequiredViewAsType(source, R.id.tv_biaoliexing, "field 'tv_biaoliexing'", TextView.class);
    target.tv_biaoliexings = Utils.findRequiredViewAsType(source, R.id.tv_biaoliexings, "field 'tv_biaoliexings'", TextView.class);
    // Bound as EditText, so this widget is editable, unlike the TextView fields around it.
    target.et_biaoganghao = Utils.findRequiredViewAsType(source, R.id.et_biaoganghao, "field 'et_biaoganghao'", EditText.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // Despite the et_ prefix, this field is bound as a plain TextView, so the widget for this id
    // must be a TextView or a subclass of it.
    target.et_biaoganghaos = Utils.findRequiredViewAsType(source, R.id.et_biaoganghaos, "field 'et_biaoganghaos'", TextView.class);
    target.rly_anzhuangriqi = Utils.findRequiredViewAsType(source, R.id.rly_anzhuangriqi, "field 'rly_anzhuangriqi'", RelativeLayout.class);
    target.tv_anzhuangriqi = Utils.findRequiredViewAsType(source, R.id.tv_anzhuangriqi, "field 'tv_anzhuangriqi'", TextView.class);
    target.tv_anzhuangriqis = Utils.findRequiredViewAsType(source, R.id.tv_anzhuangriqis, "field 'tv_anzhuangriqis'", TextView.class);
    target.tv_baoxiuqi = Utils.findRequiredViewAsType(source, R.id.tv_baoxiuqi, "field 'tv_baoxiuqi'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rly_jiaofeigongsi = Utils.findRequiredViewAsType(source, R.id.rly_jiaofeigongsi, "field 'rly_jiaofeigongsi'", RelativeLayout.class);
    target.tv_jiaofeigongsi = Utils.findRequiredViewAsType(source, R.id.tv_jiaofeigongsi, "field 'tv_jiaofeigongsi'", TextView.class);
    target.tv_jiaofeigongsis = Utils.findRequiredViewAsType(source, R.id.tv_jiaofeigongsis, "field 'tv_jiaofeigongsis'", TextView.class);
    target.rly_biaoshi = Utils.findRequiredViewAsType(source, R.id.rly_biaoshi, "field 'rly_biaoshi'", RelativeLayout.class);
    target.tv_biaoshi = Utils.findRequiredViewAsType(source, R.id.tv_biaoshi, "field 'tv_biaoshi'", TextView.class);
    target.tv_biaoshis = Utils.findRequiredViewAsType(source, R.id.tv_biaoshis, "field 'tv_biaoshis'", TextView.class);
    target.rly_weizhi = Utils.findRequiredViewAsType(source, R.id.rly_weizhi, "field 'rly_weizhi'", RelativeLayout.class);
    target.tv_weizhi = Utils.findRequiredViewAsType(source, R.id.tv_weizhi, "field 'tv_weizhi'", TextView.class);
    target.tv_weizhis = Utils.findRequiredViewAsType(source, R.id.tv_weizhis, "field 'tv_weizhis'", TextView.class);
    target.rly_fanghuka = Utils.findRequiredViewAsType(source, R.id.rly_fanghuka, "field 'rly_fanghuka'", RelativeLayout.class);
    target.tv_fanghuka = Utils.findRequiredViewAsType(source, R.id.tv_fanghuka, "field 'tv_fanghuka'", TextView.class);
    target.tv_fanghukas = Utils.findRequiredViewAsType(source, R.id.tv_fanghukas, "field 'tv_fanghukas'", TextView.class);
    target.rly_fangxiang = Utils.findRequiredViewAsType(source, R.id.rly_fangxiang, "field 'rly_fangxiang'", RelativeLayout.class);
    target.tv_fangxiangs = Utils.findRequiredViewAsType(source, R.id.tv_fangxiangs, "field 'tv_fangxiangs'", TextView.class);
    target.tv_fangxiang = Utils.findRequiredViewAsType(source, R.id.tv_fangxiang, "field 'tv_fangxiang'", TextView.class);
    // These three tv_ fields are bound as EditText, not TextView, so their layout widgets must be
    // EditText.
    target.tv_jibiaodushu = Utils.findRequiredViewAsType(source, R.id.tv_jibiaodushu, "field 'tv_jibiaodushu'", EditText.class);
    target.tv_biaonieyuliang = Utils.findRequiredViewAsType(source, R.id.tv_biaonieyuliang, "field 'tv_biaonieyuliang'", EditText.class);
    target.tv_yejingyongliang = Utils.findRequiredViewAsType(source, R.id.tv_yejingyongliang, "field 'tv_yejingyongliang'", EditText.class);
    // The same btnCancleOrder id appears in other screens' bindings; each lookup searches only
    // under the source view passed in.
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    target.rly_zhangbiaoliexing = Utils.findRequiredViewAsType(source, R.id.rly_zhangbiaoliexing, "field 'rly_zhangbiaoliexing'", RelativeLayout.class);
    target.tv_zhangbiaoliexing = Utils.findRequiredViewAsType(source, R.id.tv_zhangbiaoliexing, "field 'tv_zhangbiaoliexing'", TextView.class);
    target.rly_biaonieyuliang = Utils.findRequiredViewAsType(source, R.id.rly_biaonieyuliang, "field 'rly_biaonieyuliang'", RelativeLayout.class);
    target.rly_yejingyongliang = Utils.findRequiredViewAsType(source, R.id.rly_yejingyongliang, "field 'rly_yejingyongliang'", RelativeLayout.class);
    target.rly_table_payment_nub = Utils.findRequiredViewAsType(source, R.id.rly_table_payment_nub, "field 'rly_table_payment_nub'", RelativeLayout.class);
    target.tv_table_payment_nub = Utils.findRequiredViewAsType(source, R.id.tv_table_payment_nub, "field 'tv_table_payment_nub'", TextView.class);
    target.rly_install_state = Utils.findRequiredViewAsType(source, R.id.rly_install_state, "field 'rly_install_state'", RelativeLayout.class);
    target.tv_install_state = Utils.findRequiredViewAsType(source, R.id.tv_install_state, "field 'tv_install_state'", TextView.class);
    target.rly_prduction_date = Utils.findRequiredViewAsType(source, R.id.rly_prduction_date, "field 'rly_prduction_date'", RelativeLayout.class);
    target.tv_prduction_date_select = Utils.findRequiredViewAsType(source, R.id.tv_prduction_date_select, "field 'tv_prduction_date_select'", TextView.class);
    target.rly_subject_flag = Utils.findRequiredViewAsType(source, R.id.rly_subject_flag, "field 'rly_subject_flag'", RelativeLayout.class);
    target.tv_subject_flag = Utils.findRequiredViewAsType(source, R.id.tv_subject_flag, "field 'tv_subject_flag'", TextView.class);
    // Bound as TextView like tv_subject_flag above; both ids must exist in the layout.
    target.subject_flag = Utils.findRequiredViewAsType(source, R.id.subject_flag, "field 'subject_flag'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still has the activity
    // to work on.
    AddMeterMessageEditerActivity target = this.target;
    // A second unbind call throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; calling a method on one of
    // these fields after unbind throws NullPointerException.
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
    target.rly_jiaofeigongsi = null;
    target.tv_jiaofeigongsi = null;
    target.tv_jiaofeigongsis = null;
    target.rly_biaoshi = null;
    target.tv_biaoshi = null;
    target.tv_biaoshis = null;
    target.rly_weizhi = null;
    target.tv_weizhi = null;
    target.tv_weizhis = null;
    target.rly_fanghuka = null;
    target.tv_fanghuka = null;
    target.tv_fanghukas = null;
    target.rly_fangxiang = null;
    target.tv_fangxiangs = null;
    target.tv_fangxiang = null;
    target.tv_jibiaodushu = null;
    target.tv_biaonieyuliang = null;
    target.tv_yejingyongliang = null;
    target.btnCancleOrder = null;
    target.rly_zhangbiaoliexing = null;
    target.tv_zhangbiaoliexing = null;
    target.rly_biaonieyuliang = null;
    target.rly_yejingyongliang = null;
    target.rly_table_payment_nub = null;
    target.tv_table_payment_nub = null;
    target.rly_install_state = null;
    target.tv_install_state = null;
    target.rly_prduction_date = null;
    target.tv_prduction_date_select = null;
    target.rly_subject_flag = null;
    target.tv_subject_flag = null;
    // Every field bound in the constructor is cleared in this list, so a field added to one list
    // must be added to the other.
    target.subject_flag = null;
  }
}
