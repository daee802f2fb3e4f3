/*
 * Connects the search-by-address screen to its layout: the constructors look up seven views by id
 * under a root view and store them in the activity's fields, and unbind clears those fields again.
 */
package com.pridezo.emp.ui.management_of_the_riser;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class PressAdressSouSuoActivity_ViewBinding implements Unbinder {
  private PressAdressSouSuoActivity target;

  public PressAdressSouSuoActivity_ViewBinding(PressAdressSouSuoActivity target) {
    // Without an explicit root, the window's decor view is searched, so the whole window is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  public PressAdressSouSuoActivity_ViewBinding(PressAdressSouSuoActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or not of the stated type, so the layout
    // must keep these ids and types.
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
    target.rly_house = Utils.findRequiredViewAsType(source, R.id.rly_house, "field 'rly_house'", RelativeLayout.class);
    target.tv_xiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu, "field 'tv_xiaoqu'", TextView.class);
    target.relat_buld = Utils.findRequiredViewAsType(source, R.id.relat_buld, "field 'relat_buld'", RelativeLayout.class);
    target.tv_bulding = Utils.findRequiredViewAsType(source, R.id.tv_bulding, "field 'tv_bulding'", TextView.class);
    target.rl_unit = Utils.findRequiredViewAsType(source, R.id.rl_unit, "field 'rl_unit'", RelativeLayout.class);
    target.tv_duanyuan = Utils.findRequiredViewAsType(source, R.id.tv_duanyuan, "field 'tv_duanyuan'", TextView.class);
  }

  @Override
  public void unbind() {
    PressAdressSouSuoActivity target = this.target;
    // Because target is nulled before the fields, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancleOrder = null;
    target.rly_house = null;
    target.tv_xiaoqu = null;
    target.relat_buld = null;
    target.tv_bulding = null;
    target.rl_unit = null;
    target.tv_duanyuan = null;
  }
}
