/*
 * Looks up the views of MyStockIsManyCompanyNoActivity by resource id, stores them in the
 * activity's fields, and releases those references in unbind. The one-argument constructor
 * searches the whole window through the decor view, while the two-argument form searches whatever
 * view it is given. Each lookup checks the view's type, so if the view under an id is not of the
 * declared class, binding fails right away rather than later when the field is used.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.HorizontalListView;

public class MyStockIsManyCompanyNoActivity_ViewBinding implements Unbinder {
  private MyStockIsManyCompanyNoActivity target;

  /**
   * Must run after the activity's content view is set, because the decor view is searched only as
   * it stands at that moment.
   */
  public MyStockIsManyCompanyNoActivity_ViewBinding(MyStockIsManyCompanyNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyStockIsManyCompanyNoActivity_ViewBinding(MyStockIsManyCompanyNoActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from the layout.
    target.tv_rightSearch = Utils.findRequiredViewAsType(source, R.id.tv_rightSearch, "field 'tv_rightSearch'", TextView.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.lin_topSeclect = Utils.findRequiredViewAsType(source, R.id.lin_topSeclect, "field 'lin_topSeclect'", LinearLayout.class);
    target.svcBigList = Utils.findRequiredViewAsType(source, R.id.svcBigList, "field 'svcBigList'", HorizontalListView.class);
    target.list_stock = Utils.findRequiredViewAsType(source, R.id.list_stock, "field 'list_stock'", ListView.class);
    target.list_searchStock = Utils.findRequiredViewAsType(source, R.id.list_searchStock, "field 'list_searchStock'", ListView.class);
    // The field and id names differ here: btn_select holds the view with id btnSure, so renaming
    // either one means changing this line too.
    target.btn_select = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btn_select'", Button.class);
    target.relat_bottom = Utils.findRequiredViewAsType(source, R.id.relat_bottom, "field 'relat_bottom'", RelativeLayout.class);
    // clearEditText is bound to the search input whose id is et_searchNameCode.
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'clearEditText'", ClearEditText.class);
    target.lin_select = Utils.findRequiredViewAsType(source, R.id.lin_select, "field 'lin_select'", LinearLayout.class);
    target.relat_check = Utils.findRequiredViewAsType(source, R.id.relat_check, "field 'relat_check'", RelativeLayout.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    // tvSure is a separate TextView with its own id, not the btnSure button bound to btn_select
    // above.
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.relat_stock = Utils.findRequiredViewAsType(source, R.id.relat_stock, "field 'relat_stock'", RelativeLayout.class);
    target.relat_applyStock = Utils.findRequiredViewAsType(source, R.id.relat_applyStock, "field 'relat_applyStock'", RelativeLayout.class);
    target.btn_applyStock = Utils.findRequiredViewAsType(source, R.id.btn_applyStock, "field 'btn_applyStock'", Button.class);
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.ll_service_station = Utils.findRequiredViewAsType(source, R.id.ll_service_station, "field 'll_service_station'", LinearLayout.class);
    target.iv_server_name = Utils.findRequiredViewAsType(source, R.id.iv_server_name, "field 'iv_server_name'", ImageView.class);
    target.tv_server_name = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
    target.img_triangle_down = Utils.findRequiredViewAsType(source, R.id.img_triangle_down, "field 'img_triangle_down'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyStockIsManyCompanyNoActivity target = this.target;
    // Guards against a second unbind: the first call sets target to null, so calling again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set to null here, so the activity keeps no view
    // references once released; any field added above needs a matching line here.
    target.tv_rightSearch = null;
    target.imgbtnBack = null;
    target.lin_topSeclect = null;
    target.svcBigList = null;
    target.list_stock = null;
    target.list_searchStock = null;
    target.btn_select = null;
    target.relat_bottom = null;
    target.clearEditText = null;
    target.lin_select = null;
    target.relat_check = null;
    target.img_check = null;
    target.tv_check = null;
    target.tvSure = null;
    target.relat_stock = null;
    target.relat_applyStock = null;
    target.btn_applyStock = null;
    target.img_search = null;
    target.ll_service_station = null;
    target.iv_server_name = null;
    target.tv_server_name = null;
    target.img_triangle_down = null;
  }
}
