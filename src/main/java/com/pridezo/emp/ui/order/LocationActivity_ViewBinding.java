/*
 * Binds each @BindView field of LocationActivity to the view with the matching id under a root
 * view, and clears them all again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pridezo.emp.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  public LocationActivity_ViewBinding(LocationActivity target) {
    // The decor view covers the whole window, so every id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    // Each lookup must succeed; the description string names the field in the error Butterknife
    // raises when a view is missing or of another type.
    target.llAllMap = Utils.findRequiredViewAsType(source, R.id.llAllMap, "field 'llAllMap'", LinearLayout.class);
    target.tvAddressSearch = Utils.findRequiredViewAsType(source, R.id.tvAddressSearch, "field 'tvAddressSearch'", TextView.class);
    target.rlStikkyHeader = Utils.findRequiredViewAsType(source, R.id.rlStikkyHeader, "field 'rlStikkyHeader'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.ivCurrentPosition = Utils.findRequiredViewAsType(source, R.id.ivCurrentPosition, "field 'ivCurrentPosition'", ImageView.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lvAddress, "field 'lvAddress'", ListView.class);
    target.llSearchView = Utils.findRequiredViewAsType(source, R.id.llSearchView, "field 'llSearchView'", LinearLayout.class);
    target.imgbtnBackSearch = Utils.findRequiredViewAsType(source, R.id.imgbtnBackSearch, "field 'imgbtnBackSearch'", ImageButton.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.lvSearchAddress = Utils.findRequiredViewAsType(source, R.id.lvSearchAddress, "field 'lvSearchAddress'", ListView.class);
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAllMap = null;
    target.tvAddressSearch = null;
    target.rlStikkyHeader = null;
    // After this, mapView is null in the activity, the same state onDestroy leaves it in.
    target.mapView = null;
    target.ivLocation = null;
    target.ivCurrentPosition = null;
    target.lvAddress = null;
    target.llSearchView = null;
    target.imgbtnBackSearch = null;
    target.edSearch = null;
    target.tvSearch = null;
    target.lvSearchAddress = null;
  }
}
