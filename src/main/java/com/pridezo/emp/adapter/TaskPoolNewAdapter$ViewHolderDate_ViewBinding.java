/*
 * Binds the date header holder's one text field to its view by id and type, and unbind nulls it so
 * the holder stops referencing the view.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class TaskPoolNewAdapter$ViewHolderDate_ViewBinding implements Unbinder {
  private TaskPoolNewAdapter.ViewHolderDate target;

  public TaskPoolNewAdapter$ViewHolderDate_ViewBinding(TaskPoolNewAdapter.ViewHolderDate target,
      View source) {
    this.target = target;

    target.tv_dateStr = Utils.findRequiredViewAsType(source, R.id.tv_dateStr, "field 'tv_dateStr'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskPoolNewAdapter.ViewHolderDate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dateStr = null;
  }
}
