/*
 * Binds the content, type and look TextViews and the reason LinearLayout of a
 * VisitNoMeetHistoryView from ids under a source view, and releases them on unbind. A missing id
 * or a wrong view type fails at binding time rather than on first use.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class VisitNoMeetHistoryView_ViewBinding implements Unbinder {
  private VisitNoMeetHistoryView target;

  public VisitNoMeetHistoryView_ViewBinding(VisitNoMeetHistoryView target) {
    // Searches the target's own children, so its layout must be inflated before this runs.
    this(target, target);
  }

  public VisitNoMeetHistoryView_ViewBinding(VisitNoMeetHistoryView target, View source) {
    this.target = target;

    target.view_history_visit_cotent = Utils.findRequiredViewAsType(source, R.id.view_history_visit_cotent, "field 'view_history_visit_cotent'", TextView.class);
    target.view_history_visit_type = Utils.findRequiredViewAsType(source, R.id.view_history_visit_type, "field 'view_history_visit_type'", TextView.class);
    target.view_history_visit_look = Utils.findRequiredViewAsType(source, R.id.view_history_visit_look, "field 'view_history_visit_look'", TextView.class);
    target.view_history_visit_reason_llayout = Utils.findRequiredViewAsType(source, R.id.view_history_visit_reason_llayout, "field 'view_history_visit_reason_llayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VisitNoMeetHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call fail the check above.
    this.target = null;

    target.view_history_visit_cotent = null;
    target.view_history_visit_type = null;
    target.view_history_visit_look = null;
    target.view_history_visit_reason_llayout = null;
  }
}
