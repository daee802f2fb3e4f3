/*
 * Connects RecyclingDetailsActivity's annotated view fields to views found by id under a root view
 * and sends taps on the return button to the activity's onClick. The one-argument constructor uses
 * the window's decor view as that root. Each lookup throws if its id is missing or the view has
 * the wrong type. unbind nulls the fields, detaches the listener and may run only once.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.LabelView1;

public class RecyclingDetailsActivity_ViewBinding implements Unbinder {
  private RecyclingDetailsActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's field has been cleared.
   */
  private View buttonView1View;

  public RecyclingDetailsActivity_ViewBinding(RecyclingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecyclingDetailsActivity_ViewBinding(final RecyclingDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_recycling_details_date = Utils.findRequiredViewAsType(source, R.id.tv_recycling_details_date, "field 'tv_recycling_details_date'", TextView.class);
    target.tv_recycling_details_number = Utils.findRequiredViewAsType(source, R.id.tv_recycling_details_number, "field 'tv_recycling_details_number'", TextView.class);
    target.label_view1 = Utils.findRequiredViewAsType(source, R.id.label_view1, "field 'label_view1'", LabelView1.class);
    target.tv_recycling_details_state = Utils.findRequiredViewAsType(source, R.id.tv_recycling_details_state, "field 'tv_recycling_details_state'", TextView.class);
    target.lv_recycling_details = Utils.findRequiredViewAsType(source, R.id.lv_recycling_details, "field 'lv_recycling_details'", ListViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.button_view1, "field 'button_view1' and method 'onClick'");
    target.button_view1 = Utils.castView(view, R.id.button_view1, "field 'button_view1'", ButtonView1.class);
    buttonView1View = view;
    // ButterKnife's debouncing listener ignores a tap that arrives right after another one, so one
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_recycling_details_bottom_space = Utils.findRequiredView(source, R.id.view_recycling_details_bottom_space, "field 'view_recycling_details_bottom_space'");
  }

  @Override
  public void unbind() {
    RecyclingDetailsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recycling_details_date = null;
    target.tv_recycling_details_number = null;
    target.label_view1 = null;
    target.tv_recycling_details_state = null;
    target.lv_recycling_details = null;
    target.button_view1 = null;
    target.view_recycling_details_bottom_space = null;

    // Removing the listener drops its reference to the activity, which could otherwise outlive the
    // screen through the view.
    buttonView1View.setOnClickListener(null);
    buttonView1View = null;
  }
}
