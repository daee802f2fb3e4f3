/*
 * Looks up every view the exchange-new-table activity needs from a layout and stores each one in a
 * field of that activity, then clears those fields again on request. Construction does all the
 * lookups at once through the ButterKnife helper Utils, which fails with an exception when a view
 * id is absent or the found view is not of the requested class. The binding keeps a reference to
 * the activity so that unbind can later null the same fields. unbind may run only once per
 * binding, since it clears that reference and then rejects a second call.
 */
package com.pridezo.emp.ui.order.details.operatable;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.ImageListView;

public class ExchangeNewTableActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; non-null from construction until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private ExchangeNewTableActivity target;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set,
   * otherwise every required lookup below finds nothing and throws.
   */
  public ExchangeNewTableActivity_ViewBinding(ExchangeNewTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches the given root view, which lets the same binding work on any view tree
   * that contains these ids, not only the activity window.
   */
  public ExchangeNewTableActivity_ViewBinding(ExchangeNewTableActivity target, View source) {
    // Stored before the lookups so unbind can reach the activity; if a lookup throws, the fields
    // assigned before it stay set and the constructor does not finish.
    this.target = target;

    // Each call takes the view id, a description used only in the error text, and the class to
    // cast to; a missing id or a view of another class stops binding with an exception naming that
    // field.
    target.rly_state = Utils.findRequiredViewAsType(source, R.id.rly_state, "field 'rly_state'", RelativeLayout.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.rly_yongqileixing = Utils.findRequiredViewAsType(source, R.id.rly_yongqileixing, "field 'rly_yongqileixing'", RelativeLayout.class);
    target.tv_yongqileixing = Utils.findRequiredViewAsType(source, R.id.tv_yongqileixing, "field 'tv_yongqileixing'", TextView.class);
    target.tv_yongqileixings = Utils.findRequiredViewAsType(source, R.id.tv_yongqileixings, "field 'tv_yongqileixings'", TextView.class);
    target.rly_biaoliexing = Utils.findRequiredViewAsType(source, R.id.rly_biaoliexing, "field 'rly_biaoliexing'", RelativeLayout.class);
    target.tv_biaoliexing = Utils.findRequiredViewAsType(source, R.id.tv_biaoliexing, "field 'tv_biaoliexing'", TextView.class);
    target.tv_biaoliexings = Utils.findRequiredViewAsType(source, R.id.tv_biaoliexings, "field 'tv_biaoliexings'", TextView.class);
    // The class passed to each lookup decides the cast, not the prefix in the field name, so the
    // activity's field and the layout's view must both be compatible with the class given here.
    target.et_biaoganghao = Utils.findRequiredViewAsType(source, R.id.et_biaoganghao, "field 'et_biaoganghao'", EditText.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.et_biaoganghaos = Utils.findRequiredViewAsType(source, R.id.et_biaoganghaos, "field 'et_biaoganghaos'", TextView.class);
    target.rly_anzhuangriqi = Utils.findRequiredViewAsType(source, R.id.rly_anzhuangriqi, "field 'rly_anzhuangriqi'", RelativeLayout.class);
    target.tv_anzhuangriqi = Utils.findRequiredViewAsType(source, R.id.tv_anzhuangriqi, "field 'tv_anzhuangriqi'", TextView.class);
    target.tv_anzhuangriqis = Utils.findRequiredViewAsType(source, R.id.tv_anzhuangriqis, "field 'tv_anzhuangriqis'", TextView.class);
    target.rly_shengchanriqi = Utils.findRequiredViewAsType(source, R.id.rly_shengchanriqi, "field 'rly_shengchanriqi'", RelativeLayout.class);
    target.tv_shengchanriqi = Utils.findRequiredViewAsType(source, R.id.tv_shengchanriqi, "field 'tv_shengchanriqi'", TextView.class);
    target.tv_baoxiuqi = Utils.findRequiredViewAsType(source, R.id.tv_baoxiuqi, "field 'tv_baoxiuqi'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rly_jiaofeigongsi = Utils.findRequiredViewAsType(source, R.id.rly_jiaofeigongsi, "field 'rly_jiaofeigongsi'", RelativeLayout.class);
    target.tv_jiaofeigongsi = Utils.findRequiredViewAsType(source, R.id.tv_jiaofeigongsi, "field 'tv_jiaofeigongsi'", TextView.class);
    target.tv_jiaofeigongsis = Utils.findRequiredViewAsType(source, R.id.tv_jiaofeigongsis, "field 'tv_jiaofeigongsis'", TextView.class);
    target.rly_biaoshi = Utils.findRequiredViewAsType(source, R.id.rly_biaoshi, "field 'rly_biaoshi'", RelativeLayout.class);
    target.tv_biaoshi = Utils.findRequiredViewAsType(source, R.id.tv_biaoshi, "field 'tv_biaoshi'", TextView.class);
    target.rly_weizhi = Utils.findRequiredViewAsType(source, R.id.rly_weizhi, "field 'rly_weizhi'", RelativeLayout.class);
    target.tv_weizhi = Utils.findRequiredViewAsType(source, R.id.tv_weizhi, "field 'tv_weizhi'", TextView.class);
    target.tv_weizhis = Utils.findRequiredViewAsType(source, R.id.tv_weizhis, "field 'tv_weizhis'", TextView.class);
    target.rly_fanghuka = Utils.findRequiredViewAsType(source, R.id.rly_fanghuka, "field 'rly_fanghuka'", RelativeLayout.class);
    target.tv_fanghuka = Utils.findRequiredViewAsType(source, R.id.tv_fanghuka, "field 'tv_fanghuka'", TextView.class);
    target.tv_fanghukas = Utils.findRequiredViewAsType(source, R.id.tv_fanghukas, "field 'tv_fanghukas'", TextView.class);
    target.rly_fangxiang = Utils.findRequiredViewAsType(source, R.id.rly_fangxiang, "field 'rly_fangxiang'", RelativeLayout.class);
    target.tv_fangxiangs = Utils.findRequiredViewAsType(source, R.id.tv_fangxiangs, "field 'tv_fangxiangs'", TextView.class);
    target.tv_fangxiang = Utils.findRequiredViewAsType(source, R.id.tv_fangxiang, "field 'tv_fangxiang'", TextView.class);
    // Bound as EditText although the name starts with tv_; the layout view under this id must be
    // an EditText or a subclass for the cast to succeed.
    target.tv_jibiaodushu = Utils.findRequiredViewAsType(source, R.id.tv_jibiaodushu, "field 'tv_jibiaodushu'", EditText.class);
    target.tv_biaonieyuliang = Utils.findRequiredViewAsType(source, R.id.tv_biaonieyuliang, "field 'tv_biaonieyuliang'", EditText.class);
    target.tv_yejingyongliang = Utils.findRequiredViewAsType(source, R.id.tv_yejingyongliang, "field 'tv_yejingyongliang'", EditText.class);
    target.rly_yejingyongliang = Utils.findRequiredViewAsType(source, R.id.rly_yejingyongliang, "field 'rly_yejingyongliang'", RelativeLayout.class);
    target.rly_biaonieyuliang = Utils.findRequiredViewAsType(source, R.id.rly_biaonieyuliang, "field 'rly_biaonieyuliang'", RelativeLayout.class);
    // A project widget type; the view under this id must be a ButtonView1 or a subclass, otherwise
    // the cast fails at bind time.
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", ButtonView1.class);
    target.rly_zhangbiaoliexing = Utils.findRequiredViewAsType(source, R.id.rly_zhangbiaoliexing, "field 'rly_zhangbiaoliexing'", RelativeLayout.class);
    target.tv_zhangbiaoliexing = Utils.findRequiredViewAsType(source, R.id.tv_zhangbiaoliexing, "field 'tv_zhangbiaoliexing'", TextView.class);
    // Looked up without a class argument, so the result is a plain View and the activity field
    // only needs to accept View.
    target.rly_table_payment_nub = Utils.findRequiredView(source, R.id.rly_table_payment_nub, "field 'rly_table_payment_nub'");
    target.tv_table_payment_nub = Utils.findRequiredViewAsType(source, R.id.tv_table_payment_nub, "field 'tv_table_payment_nub'", EditText.class);
    target.rly_install_state = Utils.findRequiredViewAsType(source, R.id.rly_install_state, "field 'rly_install_state'", RelativeLayout.class);
    target.tv_install_state = Utils.findRequiredViewAsType(source, R.id.tv_install_state, "field 'tv_install_state'", TextView.class);
    target.iv_meter_detail_camera = Utils.findRequiredViewAsType(source, R.id.iv_meter_detail_camera, "field 'iv_meter_detail_camera'", ImageView.class);
    target.rly_turnover_table = Utils.findRequiredViewAsType(source, R.id.rly_turnover_table, "field 'rly_turnover_table'", RelativeLayout.class);
    // The yes and no choices are two separate required CheckBox views; nothing here links them, so
    // any rule between them lives in the activity.
    target.cb_turnover_table_yes = Utils.findRequiredViewAsType(source, R.id.cb_turnover_table_yes, "field 'cb_turnover_table_yes'", CheckBox.class);
    target.cb_turnover_table_no = Utils.findRequiredViewAsType(source, R.id.cb_turnover_table_no, "field 'cb_turnover_table_no'", CheckBox.class);
    target.rly_verification_date = Utils.findRequiredViewAsType(source, R.id.rly_verification_date, "field 'rly_verification_date'", RelativeLayout.class);
    target.tv_verification_date = Utils.findRequiredViewAsType(source, R.id.tv_verification_date, "field 'tv_verification_date'", TextView.class);
    target.layout_verification_image = Utils.findRequiredViewAsType(source, R.id.layout_verification_image, "field 'layout_verification_image'", LinearLayout.class);
    // Last lookup; when it returns, every field listed above has been assigned a non-null view.
    target.image_list_view_verification_image = Utils.findRequiredViewAsType(source, R.id.image_list_view_verification_image, "field 'image_list_view_verification_image'", ImageListView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the shared field can be cleared right after the check while the
    // activity is still reachable for nulling its fields.
    ExchangeNewTableActivity target = this.target;
    // A second call, or a call after a failed construction path that never set target, throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call to unbind hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they can be collected
    // once the view tree itself is released.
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
    target.rly_shengchanriqi = null;
    target.tv_shengchanriqi = null;
    target.tv_baoxiuqi = null;
    target.tv_left = null;
    target.tv_right = null;
    target.rly_jiaofeigongsi = null;
    target.tv_jiaofeigongsi = null;
    target.tv_jiaofeigongsis = null;
    target.rly_biaoshi = null;
    target.tv_biaoshi = null;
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
    target.rly_yejingyongliang = null;
    target.rly_biaonieyuliang = null;
    target.btnCancleOrder = null;
    target.rly_zhangbiaoliexing = null;
    target.tv_zhangbiaoliexing = null;
    target.rly_table_payment_nub = null;
    target.tv_table_payment_nub = null;
    target.rly_install_state = null;
    target.tv_install_state = null;
    target.iv_meter_detail_camera = null;
    target.rly_turnover_table = null;
    target.cb_turnover_table_yes = null;
    target.cb_turnover_table_no = null;
    target.rly_verification_date = null;
    target.tv_verification_date = null;
    target.layout_verification_image = null;
    // Mirrors the last lookup in the constructor; every field bound there is nulled here, and a
    // field added to one list must be added to the other.
    target.image_list_view_verification_image = null;
  }
}
