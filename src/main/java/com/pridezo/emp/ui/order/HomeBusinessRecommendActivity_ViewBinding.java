/*
 * Binds the recommendation activity's single RecyclerView field to the view with its id, taken
 * from an explicit root view or from the activity's decor view, and clears it on unbind. A second
 * unbind throws IllegalStateException because the first call nulls the target reference.
 */
package com.pridezo.emp.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class HomeBusinessRecommendActivity_ViewBinding implements Unbinder {
  private HomeBusinessRecommendActivity target;

  @UiThread
  public HomeBusinessRecommendActivity_ViewBinding(HomeBusinessRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBusinessRecommendActivity_ViewBinding(HomeBusinessRecommendActivity target,
      View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a RecyclerView.
    target.rv_insurance = Utils.findRequiredViewAsType(source, R.id.rv_insurance, "field 'rv_insurance'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBusinessRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_insurance = null;
  }
}
