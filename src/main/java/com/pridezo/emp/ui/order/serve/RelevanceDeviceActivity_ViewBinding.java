/*
 * Binds the expandable list, the two action buttons and root onto RelevanceDeviceActivity, and
 * routes clicks on btnAssociate, btnReplace and tv_add to its onClick. Each clicked view is stored
 * in its own field because unbind must remove the three listeners after it has nulled the activity
 * fields. tv_add has no activity field and is reachable only through its stored view. unbind may
 * run once.
 */
package com.pridezo.emp.ui.order.serve;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class RelevanceDeviceActivity_ViewBinding implements Unbinder {
  private RelevanceDeviceActivity target;

  /**
   * Holds btnAssociate for listener removal; the next two fields hold btnReplace and tv_add.
   */
  private View view2131296431;

  private View view2131296476;

  private View view2131300348;

  public RelevanceDeviceActivity_ViewBinding(RelevanceDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RelevanceDeviceActivity_ViewBinding(final RelevanceDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.lv_relevance_device, "field 'expandableListView'", ExpandableListView.class);
    // Fetched as a plain View so the same view is cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnAssociate, "field 'btnAssociate' and method 'onClick'");
    target.btnAssociate = Utils.castView(view, R.id.btnAssociate, "field 'btnAssociate'", Button.class);
    view2131296431 = view;
    // Debouncing drops repeat clicks until this one is handled, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReplace, "field 'btnReplace' and method 'onClick'");
    target.btnReplace = Utils.castView(view, R.id.btnReplace, "field 'btnReplace'", Button.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // tv_add is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view2131300348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RelevanceDeviceActivity target = this.target;
    // A second unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.btnAssociate = null;
    target.btnReplace = null;
    target.root = null;

    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131300348.setOnClickListener(null);
    view2131300348 = null;
  }
}
