/*
 * Binds the views of OrderDetailsServicePriceActivity to its fields through ButterKnife and clears
 * those fields again in unbind. The constructor looks up each id under one root view and casts it
 * to the field's type, so a missing id or a wrong widget type fails when the binding is made.
 * unbind releases the activity and nulls every field it set, and it may run only once.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OrderDetailsServicePriceActivity_ViewBinding implements Unbinder {
  private OrderDetailsServicePriceActivity target;

  public OrderDetailsServicePriceActivity_ViewBinding(OrderDetailsServicePriceActivity target) {
    // With this constructor the window's decor view is the search root, so every id below must be
    // somewhere in the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsServicePriceActivity_ViewBinding(OrderDetailsServicePriceActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is what the error message reports.
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.listServiceTypesItem = Utils.findRequiredViewAsType(source, R.id.list_service_types_item, "field 'listServiceTypesItem'", RecyclerView.class);
    target.childTypeItem = Utils.findRequiredViewAsType(source, R.id.child_type_item, "field 'childTypeItem'", RecyclerView.class);
    target.rview_accessories_info = Utils.findRequiredViewAsType(source, R.id.rview_accessories_info, "field 'rview_accessories_info'", RecyclerView.class);
    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", EditText.class);
    target.tv_rightSearch = Utils.findRequiredViewAsType(source, R.id.tv_rightSearch, "field 'tv_rightSearch'", TextView.class);
    target.lin_main = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'lin_main'", LinearLayout.class);
    target.rv_search_item_search = Utils.findRequiredViewAsType(source, R.id.rv_search_item_search, "field 'rv_search_item_search'", RecyclerView.class);
    target.zanwuText = Utils.findRequiredViewAsType(source, R.id.zanwu_magess_text, "field 'zanwuText'", TextView.class);
    target.list_service_company_item = Utils.findRequiredViewAsType(source, R.id.list_service_company_item, "field 'list_service_company_item'", RecyclerView.class);
    target.list_service_station_item = Utils.findRequiredViewAsType(source, R.id.list_service_station_item, "field 'list_service_station_item'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.iv_money = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'iv_money'", ImageView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    target.rl_confirm_wrapper = Utils.findRequiredViewAsType(source, R.id.rl_confirm_wrapper, "field 'rl_confirm_wrapper'", RelativeLayout.class);
    // view_line and root are bound as plain View, so no cast is checked for them.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    OrderDetailsServicePriceActivity target = this.target;
    // A second unbind call throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated call is caught by the check
    // above.
    this.target = null;

    target.imgbtnBack = null;
    target.listServiceTypesItem = null;
    target.childTypeItem = null;
    target.rview_accessories_info = null;
    target.et_searchNameCode = null;
    target.tv_rightSearch = null;
    target.lin_main = null;
    target.rv_search_item_search = null;
    target.zanwuText = null;
    target.list_service_company_item = null;
    target.list_service_station_item = null;
    target.tv_money = null;
    target.iv_money = null;
    target.btn_confirm = null;
    target.rl_confirm_wrapper = null;
    target.view_line = null;
    target.root = null;
  }
}
