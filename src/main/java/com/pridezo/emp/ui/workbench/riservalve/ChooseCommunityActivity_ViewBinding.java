/*
 * Connects the four bound view fields of ChooseCommunityActivity to views in its layout and clears
 * them again. The one-argument constructor searches from the window's decor view. unbind nulls
 * every field and can run only once, because it clears target and throws on a second call.
 */
package com.pridezo.emp.ui.workbench.riservalve;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class ChooseCommunityActivity_ViewBinding implements Unbinder {
  private ChooseCommunityActivity target;

  @UiThread
  public ChooseCommunityActivity_ViewBinding(ChooseCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCommunityActivity_ViewBinding(ChooseCommunityActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or a view of another type, makes this throw with
    // the quoted field name in the message.
    target.rview_choose_community = Utils.findRequiredViewAsType(source, R.id.rview_choose_community, "field 'rview_choose_community'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind fail at the check above
    // instead of nulling fields again.
    this.target = null;

    target.rview_choose_community = null;
    target.layoutNoData = null;
    target.et_searchNameCode = null;
    target.tv_search = null;
  }
}
