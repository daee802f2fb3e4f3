/*
 * Connects the four view fields of PhoneSovleActivity to views found by id under a root view.
 * Binding fails if a view is missing or has the wrong type. unbind sets the fields back to null
 * and may run only once.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.widgets.XCFlowLayout;

public class PhoneSovleActivity_ViewBinding implements Unbinder {
  private PhoneSovleActivity target;

  public PhoneSovleActivity_ViewBinding(PhoneSovleActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneSovleActivity_ViewBinding(PhoneSovleActivity target, View source) {
    this.target = target;

    target.restrictEditTextView = Utils.findRequiredViewAsType(source, R.id.restrictEditTextView, "field 'restrictEditTextView'", RestrictEditTextView.class);
    target.bnt_submit = Utils.findRequiredViewAsType(source, R.id.bnt_submit, "field 'bnt_submit'", TextView.class);
    target.phone_solve_reason_xlayout = Utils.findRequiredViewAsType(source, R.id.phone_solve_reason_xlayout, "field 'phone_solve_reason_xlayout'", XCFlowLayout.class);
    target.phone_sovle_imge_layout = Utils.findRequiredViewAsType(source, R.id.phone_sovle_imge_layout, "field 'phone_sovle_imge_layout'", IncrementLayout.class);
  }

  @Override
  public void unbind() {
    PhoneSovleActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restrictEditTextView = null;
    target.bnt_submit = null;
    target.phone_solve_reason_xlayout = null;
    target.phone_sovle_imge_layout = null;
  }
}
