/*
 * Binds the activity's four view fields through ButterKnife. The constructor looks each id up in
 * the decor view or the given source and assigns the matching field. unbind nulls those fields,
 * and a second call throws.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ApplyForToMeDetailsActivity_ViewBinding implements Unbinder {
  private ApplyForToMeDetailsActivity target;

  public ApplyForToMeDetailsActivity_ViewBinding(ApplyForToMeDetailsActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyForToMeDetailsActivity_ViewBinding(ApplyForToMeDetailsActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.listAppltDetails = Utils.findRequiredViewAsType(source, R.id.list_apply_details, "field 'listAppltDetails'", ListView.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
    target.btn_refuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btn_refuse'", Button.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
  }

  @Override
  public void unbind() {
    ApplyForToMeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listAppltDetails = null;
    target.lin_bottom = null;
    target.btn_refuse = null;
    target.btn_sure = null;
  }
}
