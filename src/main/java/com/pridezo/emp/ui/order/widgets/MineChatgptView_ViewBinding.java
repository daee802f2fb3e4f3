/*
 * Binds MineChatgptView's iv_chatgpt field to its layout id, throwing if the view is missing, and
 * nulls it again on unbind. Calling unbind twice throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MineChatgptView_ViewBinding implements Unbinder {
  private MineChatgptView target;

  public MineChatgptView_ViewBinding(MineChatgptView target) {
    // The one-argument form searches the view itself.
    this(target, target);
  }

  public MineChatgptView_ViewBinding(MineChatgptView target, View source) {
    this.target = target;

    target.iv_chatgpt = Utils.findRequiredViewAsType(source, R.id.iv_chatgpt, "field 'iv_chatgpt'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineChatgptView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_chatgpt = null;
  }
}
