/*
 * Attaches the open-card screen's nineteen views to fields of OpenCardActivity and detaches them
 * again. Construction walks the ids in a fixed order, checks each view against the declared widget
 * type and stores it in the activity. unbind nulls the same fields and clears target. The
 * one-argument form uses the window's decor view, so it only succeeds after the layout is in the
 * window. Only one unbind per instance is allowed.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OpenCardActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind uses this to reject a second call.
   */
  private OpenCardActivity target;

  public OpenCardActivity_ViewBinding(OpenCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains the layout, not only the decor view. All nineteen ids are
   * required, and a missing one or a wrong widget class throws IllegalStateException naming the
   * field.
   */
  public OpenCardActivity_ViewBinding(OpenCardActivity target, View source) {
    this.target = target;

    // imgbtnBack must be an ImageButton; a plain ImageView with this id fails the type check.
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tvCardId, "field 'tvCardId'", TextView.class);
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tvCardCount, "field 'tvCardCount'", TextView.class);
    target.tvGasCount = Utils.findRequiredViewAsType(source, R.id.tvGasCount, "field 'tvGasCount'", TextView.class);
    target.tvCardRemark = Utils.findRequiredViewAsType(source, R.id.tvCardRemark, "field 'tvCardRemark'", TextView.class);
    // etMobilePhone is checked as an EditText; a plain TextView with this id fails the check.
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.etMobilePhone, "field 'etMobilePhone'", EditText.class);
    target.btnOpenCard = Utils.findRequiredViewAsType(source, R.id.btnOpenCard, "field 'btnOpenCard'", Button.class);
    target.rlOpenCard = Utils.findRequiredViewAsType(source, R.id.rlOpenCard, "field 'rlOpenCard'", RelativeLayout.class);
    target.tvCardInfotip = Utils.findRequiredViewAsType(source, R.id.tvCardInfotip, "field 'tvCardInfotip'", TextView.class);
    target.llOpenCardStatus = Utils.findRequiredViewAsType(source, R.id.llOpenCardStatus, "field 'llOpenCardStatus'", LinearLayout.class);
    target.tvOpenCardStatus = Utils.findRequiredViewAsType(source, R.id.tvOpenCardStatus, "field 'tvOpenCardStatus'", TextView.class);
    target.tvOpenCardStatusError = Utils.findRequiredViewAsType(source, R.id.tvOpenCardStatusError, "field 'tvOpenCardStatusError'", TextView.class);
    target.imgOpenCardStatus = Utils.findRequiredViewAsType(source, R.id.imgOpenCardStatus, "field 'imgOpenCardStatus'", ImageView.class);
    target.rlCardId = Utils.findRequiredViewAsType(source, R.id.rlCardId, "field 'rlCardId'", RelativeLayout.class);
    target.rlCardCount = Utils.findRequiredViewAsType(source, R.id.rlCardCount, "field 'rlCardCount'", RelativeLayout.class);
    target.rlGasCount = Utils.findRequiredViewAsType(source, R.id.rlGasCount, "field 'rlGasCount'", RelativeLayout.class);
    target.rlCardRemark = Utils.findRequiredViewAsType(source, R.id.rlCardRemark, "field 'rlCardRemark'", RelativeLayout.class);
    target.rlAreaCode = Utils.findRequiredViewAsType(source, R.id.rlAreaCode, "field 'rlAreaCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OpenCardActivity target = this.target;
    // A second unbind throws here instead of nulling fields of an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to its views, and touching any of
    // these fields throws NullPointerException.
    target.imgbtnBack = null;
    target.tvCode = null;
    target.tvCardId = null;
    target.tvCardCount = null;
    target.tvGasCount = null;
    target.tvCardRemark = null;
    target.etMobilePhone = null;
    target.btnOpenCard = null;
    target.rlOpenCard = null;
    target.tvCardInfotip = null;
    target.llOpenCardStatus = null;
    target.tvOpenCardStatus = null;
    target.tvOpenCardStatusError = null;
    target.imgOpenCardStatus = null;
    target.rlCardId = null;
    target.rlCardCount = null;
    target.rlGasCount = null;
    target.rlCardRemark = null;
    target.rlAreaCode = null;
  }
}
