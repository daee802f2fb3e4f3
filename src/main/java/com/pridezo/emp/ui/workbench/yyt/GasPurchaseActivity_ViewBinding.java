/*
 * Binds the seventeen views of the gas purchase screen into the activity's fields and clears them
 * again. Each lookup finds a view by id under the source view and casts it to the field's type;
 * the quoted field name is used in the exception thrown when the view is missing or of another
 * class. unbind may run only once, and afterwards every bound field is null, so activity code must
 * not touch these views after it.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;

public class GasPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind, which is how a second unbind is detected.
   */
  private GasPurchaseActivity target;

  public GasPurchaseActivity_ViewBinding(GasPurchaseActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GasPurchaseActivity_ViewBinding(GasPurchaseActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of a different class stops binding with an
    // exception naming the field.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.gaspurchase_user_name = Utils.findRequiredViewAsType(source, R.id.gaspurchase_user_name, "field 'gaspurchase_user_name'", TextView.class);
    target.gaspurchase_user_address = Utils.findRequiredViewAsType(source, R.id.gaspurchase_user_address, "field 'gaspurchase_user_address'", TextView.class);
    target.gaspurchase_user_card_number = Utils.findRequiredViewAsType(source, R.id.gaspurchase_user_card_number, "field 'gaspurchase_user_card_number'", TextView.class);
    target.gaspurchase_times = Utils.findRequiredViewAsType(source, R.id.gaspurchase_times, "field 'gaspurchase_times'", TextView.class);
    target.gaspurchase_user_account_balance = Utils.findRequiredViewAsType(source, R.id.gaspurchase_user_account_balance, "field 'gaspurchase_user_account_balance'", TextView.class);
    target.gaspurchase_user_card_gas_number = Utils.findRequiredViewAsType(source, R.id.gaspurchase_user_card_gas_number, "field 'gaspurchase_user_card_gas_number'", TextView.class);
    target.gaspurchase_insurance = Utils.findRequiredViewAsType(source, R.id.gaspurchase_insurance, "field 'gaspurchase_insurance'", LinearLayout.class);
    target.gaspurchase_insurance_buy = Utils.findRequiredViewAsType(source, R.id.gaspurchase_insurance_buy, "field 'gaspurchase_insurance_buy'", LinearLayout.class);
    target.gaspurchase_insurance_title = Utils.findRequiredViewAsType(source, R.id.gaspurchase_insurance_title, "field 'gaspurchase_insurance_title'", TextView.class);
    target.gaspurchase_insurance_hit = Utils.findRequiredViewAsType(source, R.id.gaspurchase_insurance_hit, "field 'gaspurchase_insurance_hit'", LinearLayout.class);
    target.gas_purchase_gridview_gasnumber = Utils.findRequiredViewAsType(source, R.id.gas_purchase_gridview_gasnumber, "field 'gas_purchase_gridview_gasnumber'", MGridView.class);
    target.gas_purchase_gridview_edit_num = Utils.findRequiredViewAsType(source, R.id.gas_purchase_gridview_edit_num, "field 'gas_purchase_gridview_edit_num'", ClearEditText.class);
    target.gas_purchase_gridview_buy_gas_year = Utils.findRequiredViewAsType(source, R.id.gas_purchase_gridview_buy_gas_year, "field 'gas_purchase_gridview_buy_gas_year'", TextView.class);
    target.gas_purchase_gridview_gascostdetailed_list = Utils.findRequiredViewAsType(source, R.id.gas_purchase_gridview_gascostdetailed_list, "field 'gas_purchase_gridview_gascostdetailed_list'", ListViewForScrollView.class);
    target.gaspurchase_money = Utils.findRequiredViewAsType(source, R.id.gaspurchase_money, "field 'gaspurchase_money'", TextView.class);
    target.gaspurchase_pay = Utils.findRequiredViewAsType(source, R.id.gaspurchase_pay, "field 'gaspurchase_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    GasPurchaseActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity no longer holds the views; any later read of
    // these fields gets null.
    target.tvRight = null;
    target.gaspurchase_user_name = null;
    target.gaspurchase_user_address = null;
    target.gaspurchase_user_card_number = null;
    target.gaspurchase_times = null;
    target.gaspurchase_user_account_balance = null;
    target.gaspurchase_user_card_gas_number = null;
    target.gaspurchase_insurance = null;
    target.gaspurchase_insurance_buy = null;
    target.gaspurchase_insurance_title = null;
    target.gaspurchase_insurance_hit = null;
    target.gas_purchase_gridview_gasnumber = null;
    target.gas_purchase_gridview_edit_num = null;
    target.gas_purchase_gridview_buy_gas_year = null;
    target.gas_purchase_gridview_gascostdetailed_list = null;
    target.gaspurchase_money = null;
    target.gaspurchase_pay = null;
  }
}
