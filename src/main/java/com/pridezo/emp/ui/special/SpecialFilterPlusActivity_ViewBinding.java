/*
 * Attaches the eleven views of SpecialFilterPlusActivity to its fields and releases them again.
 * The one-argument constructor looks in the activity window's decor view. A missing id, or a view
 * of the wrong type, throws while binding. unbind clears the stored target first, so a second call
 * throws IllegalStateException instead of nulling the fields twice.
 */
package com.pridezo.emp.ui.special;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class SpecialFilterPlusActivity_ViewBinding implements Unbinder {
  private SpecialFilterPlusActivity target;

  public SpecialFilterPlusActivity_ViewBinding(SpecialFilterPlusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialFilterPlusActivity_ViewBinding(SpecialFilterPlusActivity target, View source) {
    this.target = target;

    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.lv_num = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'lv_num'", ListView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_building = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'tv_building'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.rly_button = Utils.findRequiredViewAsType(source, R.id.rly_button, "field 'rly_button'", RelativeLayout.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    // ll_switch is declared as a plain View, so it is found without a type check.
    target.ll_switch = Utils.findRequiredView(source, R.id.ll_switch, "field 'll_switch'");
  }

  @Override
  public void unbind() {
    SpecialFilterPlusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any handler that touches these fields would read null, so unbind belongs
    // after the activity stops using its views.
    target.et_searchNameCode = null;
    target.tvRight = null;
    target.lv_num = null;
    target.tv_search = null;
    target.tv_content = null;
    target.tv_building = null;
    target.tv_unit = null;
    target.tv_room = null;
    target.rly_button = null;
    target.btnCancleOrder = null;
    target.ll_switch = null;
  }
}
