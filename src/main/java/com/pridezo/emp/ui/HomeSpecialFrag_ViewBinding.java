/*
 * Connects HomeSpecialFrag's annotated fields to the matching views in its layout and routes
 * clicks on the scan icon to onViewClicked. The constructor fails at once, naming the field in the
 * message, when a required view is missing or has the wrong type. unbind reverses both steps and
 * can run only once per binding.
 */
package com.pridezo.emp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeSpecialFrag_ViewBinding implements Unbinder {
  private HomeSpecialFrag target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View ivScanView;

  public HomeSpecialFrag_ViewBinding(final HomeSpecialFrag target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_unFinish = Utils.findRequiredViewAsType(source, R.id.tv_unFinish, "field 'tv_unFinish'", TextView.class);
    target.img_more = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'img_more'", ImageView.class);
    target.rl_selectMore = Utils.findRequiredView(source, R.id.rl_selectMore, "field 'rl_selectMore'");
    target.ll_filter = Utils.findRequiredView(source, R.id.ll_filter, "field 'll_filter'");
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tvNoTask = Utils.findRequiredViewAsType(source, R.id.tvNoTask, "field 'tvNoTask'", TextView.class);
    target.title_layout = Utils.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.imgbtn_select_icon = Utils.findRequiredViewAsType(source, R.id.imgbtn_select_icon, "field 'imgbtn_select_icon'", ImageView.class);
    // One lookup serves both the ivScan field and the click binding; the description names both
    // for error messages.
    View view = Utils.findRequiredView(source, R.id.ivScan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.ivScan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    // The debouncing listener ignores a repeat click that arrives before the current click has
    // been dispatched, so a fast double tap opens the scanner only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeSpecialFrag target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are set to null, delayed code in the fragment sees null views, which is why
    // runViewGone checks for null.
    target.tv_name = null;
    target.tv_unFinish = null;
    target.img_more = null;
    target.rl_selectMore = null;
    target.ll_filter = null;
    target.tv_filter = null;
    target.tvNoTask = null;
    target.title_layout = null;
    target.listView = null;
    target.imgbtn_select_icon = null;
    target.ivScan = null;
    target.ptrClassicFrameLayout = null;

    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
