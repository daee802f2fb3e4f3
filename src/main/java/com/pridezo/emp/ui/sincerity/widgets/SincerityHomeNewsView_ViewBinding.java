/*
 * Finds the score text and arrow image of SincerityHomeNewsView by id and stores them in its
 * fields; unbind clears both.
 */
package com.pridezo.emp.ui.sincerity.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SincerityHomeNewsView_ViewBinding implements Unbinder {
  private SincerityHomeNewsView target;

  public SincerityHomeNewsView_ViewBinding(SincerityHomeNewsView target) {
    // The widget itself is the search root, since it inflates its layout into itself.
    this(target, target);
  }

  public SincerityHomeNewsView_ViewBinding(SincerityHomeNewsView target, View source) {
    this.target = target;

    target.view_sencerity_home_score = Utils.findRequiredViewAsType(source, R.id.view_sencerity_home_score, "field 'view_sencerity_home_score'", TextView.class);
    target.view_sencerity_home_right_iv = Utils.findRequiredViewAsType(source, R.id.view_sencerity_home_right_iv, "field 'view_sencerity_home_right_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SincerityHomeNewsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing the fields again.
    this.target = null;

    target.view_sencerity_home_score = null;
    target.view_sencerity_home_right_iv = null;
  }
}
