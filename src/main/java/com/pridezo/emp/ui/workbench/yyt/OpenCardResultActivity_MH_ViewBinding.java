/*
 * Looks up twenty-two views of an OpenCardResultActivity_MH screen by resource id, stores each one
 * in a field of that activity, and clears those fields again on unbind. The constructor does every
 * lookup at once, so the layout must already be inflated when it runs. If any id is absent or
 * belongs to a different widget type, construction fails with an exception that names the field.
 * unbind() is the only other member and can run only once per binding; after it, the activity
 * holds no references to these views.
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

public class OpenCardResultActivity_MH_ViewBinding implements Unbinder {
  /**
   * The activity whose view fields are filled in. unbind() sets it to null, so it also records
   * whether the binding has already been cleared.
   */
  private OpenCardResultActivity_MH target;

  /**
   * Searches the activity's whole window tree through getDecorView(). That tree only contains
   * these ids once the content view is set, so construct the binding after that point.
   */
  public OpenCardResultActivity_MH_ViewBinding(OpenCardResultActivity_MH target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the lookups can run against any view that contains these ids, not
   * only the window's decor view.
   */
  public OpenCardResultActivity_MH_ViewBinding(OpenCardResultActivity_MH target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or an id bound to another widget class, throws, and
    // the quoted string names the field in the message. Assignments after a failing one never run,
    // but the fields already assigned stay set.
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
    OpenCardResultActivity_MH target = this.target;
    // A second unbind() on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are nulled makes the check above fail for any later
    // call. The local copy still points at the activity for the rest of this method.
    this.target = null;

    // Dropping every view reference lets the views be collected while the activity object stays
    // alive. Any code that reads these fields afterwards gets null.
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
