/*
 * Connects the three views of FirstDownloadActivity's layout to the activity's fields, and clears
 * them again in unbind. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredViewAsType throws if an id is missing or its view has a different type.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.NumberProgressBar;

public class FirstDownloadActivity_ViewBinding implements Unbinder {
  private FirstDownloadActivity target;

  public FirstDownloadActivity_ViewBinding(FirstDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstDownloadActivity_ViewBinding(FirstDownloadActivity target, View source) {
    this.target = target;

    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", NumberProgressBar.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnDownload, "field 'btnDownload'", Button.class);
  }

  @Override
  public void unbind() {
    FirstDownloadActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.mProgress = null;
    target.btnDownload = null;
  }
}
