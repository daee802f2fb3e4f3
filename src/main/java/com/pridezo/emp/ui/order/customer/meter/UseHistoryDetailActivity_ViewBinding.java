/*
 * Binds the tier list and the six summary TextViews of a UseHistoryDetailActivity by id and
 * releases them on unbind(). Each lookup is required, so a missing id or a widget of another type
 * in the layout throws while the binding is built.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class UseHistoryDetailActivity_ViewBinding implements Unbinder {
  private UseHistoryDetailActivity target;

  /**
   * Looks up views under the window's decor view, so the content view must already be set.
   */
  public UseHistoryDetailActivity_ViewBinding(UseHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseHistoryDetailActivity_ViewBinding(UseHistoryDetailActivity target, View source) {
    this.target = target;

    // The field listView is filled from the id lv_num and must be a ListViewForScrollView in the
    // layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_num, "field 'listView'", ListViewForScrollView.class);
    target.tv_shangcibiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_shangcibiaoshu, "field 'tv_shangcibiaoshu'", TextView.class);
    target.tv_shangcicaobiao = Utils.findRequiredViewAsType(source, R.id.tv_shangcicaobiao, "field 'tv_shangcicaobiao'", TextView.class);
    target.tv_bencibiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_bencibiaoshu, "field 'tv_bencibiaoshu'", TextView.class);
    target.tv_bencichaobiao = Utils.findRequiredViewAsType(source, R.id.tv_bencichaobiao, "field 'tv_bencichaobiao'", TextView.class);
    target.tv_yongqiliang = Utils.findRequiredViewAsType(source, R.id.tv_yongqiliang, "field 'tv_yongqiliang'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    UseHistoryDetailActivity target = this.target;
    // Clearing target first makes any later unbind() call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tv_shangcibiaoshu = null;
    target.tv_shangcicaobiao = null;
    target.tv_bencibiaoshu = null;
    target.tv_bencichaobiao = null;
    target.tv_yongqiliang = null;
    target.tv_money = null;
  }
}
