/*
 * Binds the check area, the hidden-danger view and the submit button of the history supplement
 * screen by id, and nulls them on unbind.
 */
package com.pridezo.emp.ui.order.historyorder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.securitycheck.widgets.HiddenDangerNewView;

public class HistorySecuritySupplementActivity_ViewBinding implements Unbinder {
  private HistorySecuritySupplementActivity target;

  @UiThread
  public HistorySecuritySupplementActivity_ViewBinding(HistorySecuritySupplementActivity target) {
    // Searches the activity's whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistorySecuritySupplementActivity_ViewBinding(HistorySecuritySupplementActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, so the
    // layout must hold all three ids with these types.
    target.supplement_check = Utils.findRequiredViewAsType(source, R.id.supplement_check, "field 'supplement_check'", RelativeLayout.class);
    target.supplement_hidden = Utils.findRequiredViewAsType(source, R.id.supplement_hidden, "field 'supplement_hidden'", HiddenDangerNewView.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submit_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySecuritySupplementActivity target = this.target;
    // A repeated unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.supplement_check = null;
    target.supplement_hidden = null;
    target.submit_btn = null;
  }
}
