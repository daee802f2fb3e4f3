/*
 * Connects MapAddressActivity to its layout by filling sixteen fields with views looked up by id.
 * The views fall into three groups: a confirm text with the service and family summary views, then
 * matching start and end sections. Each section has a service and a family group, and each group
 * is made of a container layout, an image and a text. unbind nulls every field and drops the
 * activity reference.
 */
package com.pridezo.emp.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MapAddressActivity_ViewBinding implements Unbinder {
  private MapAddressActivity target;

  /**
   * Looks views up from the window's decor view, so the activity's content must be set before this
   * runs.
   */
  public MapAddressActivity_ViewBinding(MapAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if its id is absent from the layout or the view is
   * not of the requested class. Renaming an id in the layout without updating this binding
   * therefore fails when the binding is created. The field names, including their spelling, must
   * match the activity's fields exactly.
   */
  public MapAddressActivity_ViewBinding(MapAddressActivity target, View source) {
    this.target = target;

    target.address_certain_btn = Utils.findRequiredViewAsType(source, R.id.address_certain_btn, "field 'address_certain_btn'", TextView.class);
    target.address_service_tv = Utils.findRequiredViewAsType(source, R.id.address_service_tv, "field 'address_service_tv'", TextView.class);
    target.address_family_tv = Utils.findRequiredViewAsType(source, R.id.address_family_tv, "field 'address_family_tv'", TextView.class);
    target.adress_family_llayout = Utils.findRequiredViewAsType(source, R.id.adress_family_llayout, "field 'adress_family_llayout'", LinearLayout.class);
    // The start group and the end group below use the same pattern. Each group is a clickable
    // container layout, an ImageView used as a check mark, and a label, with one group for service
    // and one for family.
    target.address_start_service_llayout = Utils.findRequiredViewAsType(source, R.id.address_start_service_llayout, "field 'address_start_service_llayout'", LinearLayout.class);
    target.address_start_service_cb = Utils.findRequiredViewAsType(source, R.id.address_start_service_cb, "field 'address_start_service_cb'", ImageView.class);
    target.address_start_service_tv = Utils.findRequiredViewAsType(source, R.id.address_start_service_tv, "field 'address_start_service_tv'", TextView.class);
    target.address_start_family_llayout = Utils.findRequiredViewAsType(source, R.id.address_start_family_llayout, "field 'address_start_family_llayout'", LinearLayout.class);
    target.address_start_family_cb = Utils.findRequiredViewAsType(source, R.id.address_start_family_cb, "field 'address_start_family_cb'", ImageView.class);
    target.address_start_family_tv = Utils.findRequiredViewAsType(source, R.id.address_start_family_tv, "field 'address_start_family_tv'", TextView.class);
    target.address_end_service_llayout = Utils.findRequiredViewAsType(source, R.id.address_end_service_llayout, "field 'address_end_service_llayout'", LinearLayout.class);
    target.address_end_service_cb = Utils.findRequiredViewAsType(source, R.id.address_end_service_cb, "field 'address_end_service_cb'", ImageView.class);
    target.address_end_service_tv = Utils.findRequiredViewAsType(source, R.id.address_end_service_tv, "field 'address_end_service_tv'", TextView.class);
    target.address_end_family_llayout = Utils.findRequiredViewAsType(source, R.id.address_end_family_llayout, "field 'address_end_family_llayout'", LinearLayout.class);
    target.address_end_family_cb = Utils.findRequiredViewAsType(source, R.id.address_end_family_cb, "field 'address_end_family_cb'", ImageView.class);
    target.address_end_family_tv = Utils.findRequiredViewAsType(source, R.id.address_end_family_tv, "field 'address_end_family_tv'", TextView.class);
  }

  /**
   * Can run only once. The target is copied locally and cleared first, so a repeated call throws
   * "Bindings already cleared." The activity's own fields are then nulled so it holds no stale
   * views.
   */
  @Override
  public void unbind() {
    MapAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_certain_btn = null;
    target.address_service_tv = null;
    target.address_family_tv = null;
    target.adress_family_llayout = null;
    target.address_start_service_llayout = null;
    target.address_start_service_cb = null;
    target.address_start_service_tv = null;
    target.address_start_family_llayout = null;
    target.address_start_family_cb = null;
    target.address_start_family_tv = null;
    target.address_end_service_llayout = null;
    target.address_end_service_cb = null;
    target.address_end_service_tv = null;
    target.address_end_family_llayout = null;
    target.address_end_family_cb = null;
    target.address_end_family_tv = null;
  }
}
