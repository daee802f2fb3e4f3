/*
 * Binds twenty-two views of an OpenCardResultActivity screen to fields of that activity by
 * resource id, and nulls them all again on unbind. The constructor performs every lookup eagerly,
 * so it needs a view tree that already contains the inflated layout. If an id is missing or has an
 * unexpected widget type, construction stops with an exception naming that field. unbind() may be
 * called once per binding; a repeat call throws rather than doing nothing.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OpenCardResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. unbind() nulls it, so it also records whether this binding
   * has been released.
   */
  private OpenCardResultActivity target;

  /**
   * Uses the window's decor view as the search root. That view holds these ids only after the
   * activity's content view has been set, so create the binding after that.
   */
  public OpenCardResultActivity_ViewBinding(OpenCardResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so lookups can be made against a subtree or another container holding
   * the same ids.
   */
  public OpenCardResultActivity_ViewBinding(OpenCardResultActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id, or a view that is not of the given class, raises an
    // exception whose message uses the quoted field description. A failure stops the remaining
    // assignments, while the fields already assigned keep their views.
    target.llOpenCardStatus = Utils.findRequiredViewAsType(source, R.id.llOpenCardStatus, "field 'llOpenCardStatus'", LinearLayout.class);
    target.imgOpenCardStatus = Utils.findRequiredViewAsType(source, R.id.imgOpenCardStatus, "field 'imgOpenCardStatus'", ImageView.class);
    target.tvOpenCardStatus = Utils.findRequiredViewAsType(source, R.id.tvOpenCardStatus, "field 'tvOpenCardStatus'", TextView.class);
    target.tvOpenCardStatusError = Utils.findRequiredViewAsType(source, R.id.tvOpenCardStatusError, "field 'tvOpenCardStatusError'", TextView.class);
    target.llayoutOpenSuccess = Utils.findRequiredViewAsType(source, R.id.llayoutOpenSuccess, "field 'llayoutOpenSuccess'", LinearLayout.class);
    target.btnOpenSuccessWork = Utils.findRequiredViewAsType(source, R.id.btnOpenSuccessWork, "field 'btnOpenSuccessWork'", Button.class);
    target.btnOpenSuccessBuyGas = Utils.findRequiredViewAsType(source, R.id.btnOpenSuccessBuyGas, "field 'btnOpenSuccessBuyGas'", Button.class);
    target.llayoutOpenFail = Utils.findRequiredViewAsType(source, R.id.llayoutOpenFail, "field 'llayoutOpenFail'", LinearLayout.class);
    target.btnOpenFailReadCard = Utils.findRequiredViewAsType(source, R.id.btnOpenFailReadCard, "field 'btnOpenFailReadCard'", Button.class);
    target.btnOpenFailOpenCard = Utils.findRequiredViewAsType(source, R.id.btnOpenFailOpenCard, "field 'btnOpenFailOpenCard'", Button.class);
    target.llayoutOpenFailAgain = Utils.findRequiredViewAsType(source, R.id.llayoutOpenFailAgain, "field 'llayoutOpenFailAgain'", LinearLayout.class);
    target.btnOpenFailAgainWork = Utils.findRequiredViewAsType(source, R.id.btnOpenFailAgainWork, "field 'btnOpenFailAgainWork'", Button.class);
    target.btnOpenFailAgainReadCard = Utils.findRequiredViewAsType(source, R.id.btnOpenFailAgainReadCard, "field 'btnOpenFailAgainReadCard'", Button.class);
    target.tvBlueToothCode = Utils.findRequiredViewAsType(source, R.id.tvBlueToothCode, "field 'tvBlueToothCode'", TextView.class);
    target.rlBlueCard = Utils.findRequiredViewAsType(source, R.id.rlBlueCard, "field 'rlBlueCard'", RelativeLayout.class);
    target.tvIcCardId = Utils.findRequiredViewAsType(source, R.id.tvIcCardId, "field 'tvIcCardId'", TextView.class);
    target.rlCardId = Utils.findRequiredViewAsType(source, R.id.rlCardId, "field 'rlCardId'", RelativeLayout.class);
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tvCardCount, "field 'tvCardCount'", TextView.class);
    target.tvGasCount = Utils.findRequiredViewAsType(source, R.id.tvGasCount, "field 'tvGasCount'", TextView.class);
    target.tvCardRemark = Utils.findRequiredViewAsType(source, R.id.tvCardRemark, "field 'tvCardRemark'", TextView.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'tvAreaCode'", TextView.class);
    target.tvMobilePhone = Utils.findRequiredViewAsType(source, R.id.tvMobilePhone, "field 'tvMobilePhone'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenCardResultActivity target = this.target;
    // A second unbind() on the same binding throws here instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored reference first means any later unbind() hits the check above. This
    // method keeps working through its local copy.
    this.target = null;

    // Releasing every view reference lets the view tree be collected even if the activity object
    // is still reachable. Code reading these fields after this point sees null.
    target.llOpenCardStatus = null;
    target.imgOpenCardStatus = null;
    target.tvOpenCardStatus = null;
    target.tvOpenCardStatusError = null;
    target.llayoutOpenSuccess = null;
    target.btnOpenSuccessWork = null;
    target.btnOpenSuccessBuyGas = null;
    target.llayoutOpenFail = null;
    target.btnOpenFailReadCard = null;
    target.btnOpenFailOpenCard = null;
    target.llayoutOpenFailAgain = null;
    target.btnOpenFailAgainWork = null;
    target.btnOpenFailAgainReadCard = null;
    target.tvBlueToothCode = null;
    target.rlBlueCard = null;
    target.tvIcCardId = null;
    target.rlCardId = null;
    target.tvCardCount = null;
    target.tvGasCount = null;
    target.tvCardRemark = null;
    target.tvAreaCode = null;
    target.tvMobilePhone = null;
  }
}
