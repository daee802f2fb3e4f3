/*
 * Binds the views of MyStockIsManyCompanyYesActivity by resource id into its fields and releases
 * them in unbind, following the same pattern as the MyStockIsManyCompanyNoActivity binding but
 * with expandable lists for the stock and search results. It also binds extra views for content
 * text, a total count and a second search bar in the title area. The one-argument constructor
 * searches the activity's decor view, and the two-argument form searches any view it is given.
 * Every lookup fails if an id is missing or the view has a different type.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.HorizontalListView;

public class MyStockIsManyCompanyYesActivity_ViewBinding implements Unbinder {
  private MyStockIsManyCompanyYesActivity target;

  public MyStockIsManyCompanyYesActivity_ViewBinding(MyStockIsManyCompanyYesActivity target) {
    // Uses the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyStockIsManyCompanyYesActivity_ViewBinding(MyStockIsManyCompanyYesActivity target,
      View source) {
    this.target = target;

    target.tv_rightSearch = Utils.findRequiredViewAsType(source, R.id.tv_rightSearch, "field 'tv_rightSearch'", TextView.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.lin_topSeclect = Utils.findRequiredViewAsType(source, R.id.lin_topSeclect, "field 'lin_topSeclect'", LinearLayout.class);
    target.svcBigList = Utils.findRequiredViewAsType(source, R.id.svcBigList, "field 'svcBigList'", HorizontalListView.class);
    // Both result lists are ExpandableListView here, so the layout must declare that class under
    // these ids or binding fails.
    target.list_stock_expandable = Utils.findRequiredViewAsType(source, R.id.list_stock_expandable, "field 'list_stock_expandable'", ExpandableListView.class);
    target.list_search_stock_expandable = Utils.findRequiredViewAsType(source, R.id.list_search_stock_expandable, "field 'list_search_stock_expandable'", ExpandableListView.class);
    // btn_select holds the button whose id is btnSure; the names do not match, so search by id
    // when changing either one.
    target.btn_select = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btn_select'", Button.class);
    target.relat_bottom = Utils.findRequiredViewAsType(source, R.id.relat_bottom, "field 'relat_bottom'", RelativeLayout.class);
    // et_searchNameCode is the first search field; et_searchNameCode_title below is a second,
    // separate ClearEditText inside the title search layout.
    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
    target.lin_select = Utils.findRequiredViewAsType(source, R.id.lin_select, "field 'lin_select'", LinearLayout.class);
    target.relat_check = Utils.findRequiredViewAsType(source, R.id.relat_check, "field 'relat_check'", RelativeLayout.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.relat_stock = Utils.findRequiredViewAsType(source, R.id.relat_stock, "field 'relat_stock'", RelativeLayout.class);
    target.relat_applyStock = Utils.findRequiredViewAsType(source, R.id.relat_applyStock, "field 'relat_applyStock'", RelativeLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.btn_applyStock = Utils.findRequiredViewAsType(source, R.id.btn_applyStock, "field 'btn_applyStock'", Button.class);
    // tv_total_num and tv_content have no counterpart in the MyStockIsManyCompanyNoActivity
    // binding, so that activity's layout does not need to define them.
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.ll_service_station = Utils.findRequiredViewAsType(source, R.id.ll_service_station, "field 'll_service_station'", LinearLayout.class);
    target.iv_server_name = Utils.findRequiredViewAsType(source, R.id.iv_server_name, "field 'iv_server_name'", ImageView.class);
    target.tv_server_name = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
    target.img_triangle_down = Utils.findRequiredViewAsType(source, R.id.img_triangle_down, "field 'img_triangle_down'", ImageView.class);
    // search_layout and search_layout_title are two separate LinearLayouts, and both must exist in
    // this layout for binding to succeed.
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.search_layout_title = Utils.findRequiredViewAsType(source, R.id.search_layout_title, "field 'search_layout_title'", LinearLayout.class);
    target.et_searchNameCode_title = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode_title, "field 'et_searchNameCode_title'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    MyStockIsManyCompanyYesActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 27 fields bound in the constructor so the activity keeps no view references after
    // release; keep this list in step with the lookups above.
    target.tv_rightSearch = null;
    target.imgbtnBack = null;
    target.lin_topSeclect = null;
    target.svcBigList = null;
    target.list_stock_expandable = null;
    target.list_search_stock_expandable = null;
    target.btn_select = null;
    target.relat_bottom = null;
    target.et_searchNameCode = null;
    target.lin_select = null;
    target.relat_check = null;
    target.img_check = null;
    target.tv_check = null;
    target.tvSure = null;
    target.relat_stock = null;
    target.relat_applyStock = null;
    target.tv_content = null;
    target.btn_applyStock = null;
    target.tv_total_num = null;
    target.img_search = null;
    target.ll_service_station = null;
    target.iv_server_name = null;
    target.tv_server_name = null;
    target.img_triangle_down = null;
    target.search_layout = null;
    target.search_layout_title = null;
    target.et_searchNameCode_title = null;
  }
}
