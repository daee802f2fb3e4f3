/*
 * Links the activity's llayout_download field to its view from the inflated layout and clears it
 * on unbind. The one-argument constructor searches from the window's decor view.
 */
package com.pridezo.emp.ui.workbench.app;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OperationPlatformAppActivity_ViewBinding implements Unbinder {
  private OperationPlatformAppActivity target;

  public OperationPlatformAppActivity_ViewBinding(OperationPlatformAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OperationPlatformAppActivity_ViewBinding(OperationPlatformAppActivity target, View source) {
    this.target = target;


    target.llayout_download = Utils.findRequiredViewAsType(source, R.id.llayout_download, "field 'llayout_download'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OperationPlatformAppActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout_download = null;
  }
}
