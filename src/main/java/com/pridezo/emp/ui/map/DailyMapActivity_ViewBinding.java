/*
 * Connects DailyMapActivity to its layout. Each of twelve fields is filled with a view looked up
 * by resource id and cast to the field's type. unbind later clears those fields and the held
 * activity, so the views can be released.
 */
package com.pridezo.emp.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pridezo.emp.R;

public class DailyMapActivity_ViewBinding implements Unbinder {
  private DailyMapActivity target;

  /**
   * Searches the window's decor view, so any view in the activity's whole hierarchy can be found.
   */
  public DailyMapActivity_ViewBinding(DailyMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws IllegalStateException, naming the field in the message
   * string, when an id is missing or the view has another type. A layout change can therefore make
   * this constructor fail.
   */
  public DailyMapActivity_ViewBinding(DailyMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.daily_mapView, "field 'mMapView'", MapView.class);
    target.mSetting = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mSetting'", TextView.class);
    target.order_canle_rlayout = Utils.findRequiredViewAsType(source, R.id.order_canle_rlayout, "field 'order_canle_rlayout'", RelativeLayout.class);
    target.daily_order_rlayout = Utils.findRequiredViewAsType(source, R.id.daily_order_rlayout, "field 'daily_order_rlayout'", RelativeLayout.class);
    target.order_address_tv = Utils.findRequiredViewAsType(source, R.id.order_address_tv, "field 'order_address_tv'", TextView.class);
    target.order_service_tv = Utils.findRequiredViewAsType(source, R.id.order_service_tv, "field 'order_service_tv'", TextView.class);
    target.order_source_tv = Utils.findRequiredViewAsType(source, R.id.order_source_tv, "field 'order_source_tv'", TextView.class);
    target.order_change_tv = Utils.findRequiredViewAsType(source, R.id.order_change_tv, "field 'order_change_tv'", TextView.class);
    target.order_urge_tv = Utils.findRequiredViewAsType(source, R.id.order_urge_tv, "field 'order_urge_tv'", TextView.class);
    target.order_time_tv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'order_time_tv'", TextView.class);
    target.view_pager_bottom = Utils.findRequiredViewAsType(source, R.id.view_pager_bottom, "field 'view_pager_bottom'", ViewPager.class);
    target.map_mine_iv = Utils.findRequiredViewAsType(source, R.id.map_mine_iv, "field 'map_mine_iv'", ImageView.class);
  }

  /**
   * Works once per binding. The held target is cleared before the fields are nulled, so a second
   * call throws instead of touching the activity again.
   */
  @Override
  public void unbind() {
    DailyMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mSetting = null;
    target.order_canle_rlayout = null;
    target.daily_order_rlayout = null;
    target.order_address_tv = null;
    target.order_service_tv = null;
    target.order_source_tv = null;
    target.order_change_tv = null;
    target.order_urge_tv = null;
    target.order_time_tv = null;
    target.view_pager_bottom = null;
    target.map_mine_iv = null;
  }
}
