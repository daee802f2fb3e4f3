/*
 * Looks up the result screen's list and header views and assigns them to
 * SearchAddressResultActivity's fields, then clears them on unbind.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SearchAddressResultActivity_ViewBinding implements Unbinder {
  private SearchAddressResultActivity target;

  public SearchAddressResultActivity_ViewBinding(SearchAddressResultActivity target) {
    // Uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAddressResultActivity_ViewBinding(SearchAddressResultActivity target, View source) {
    this.target = target;

    target.loadmoreList = Utils.findRequiredViewAsType(source, R.id.loadmoreList, "field 'loadmoreList'", ListView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAddressResultActivity target = this.target;
    // A second unbind call throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadmoreList = null;
    target.tvResult = null;
  }
}
