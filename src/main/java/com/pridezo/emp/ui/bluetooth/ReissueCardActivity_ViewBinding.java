/*
 * Wires the reissue-card screen's thirty-four views into ReissueCardActivity and clears them on
 * unbind. The two-argument constructor resolves each id against source in a fixed order, checks
 * the widget class where one is given, and writes the result into the activity; unbind nulls the
 * same fields. target is the only state: it is set once, cleared by the first unbind, and used to
 * make any second unbind throw. The one-argument form searches the window's decor view, so the
 * layout must already be set.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ReissueCardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is the signal a second unbind checks.
   */
  private ReissueCardActivity target;

  /**
   * Binding before the content view is set fails at the first lookup, rlOldCardCodeTip.
   */
  public ReissueCardActivity_ViewBinding(ReissueCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All ids are required. A missing id or a wrong class throws IllegalStateException with the
   * quoted field text, and fields bound before the failure stay set.
   */
  public ReissueCardActivity_ViewBinding(ReissueCardActivity target, View source) {
    this.target = target;

    target.rlOldCardCodeTip = Utils.findRequiredViewAsType(source, R.id.rlOldCardCodeTip, "field 'rlOldCardCodeTip'", RelativeLayout.class);
    target.rlOldCardCode = Utils.findRequiredViewAsType(source, R.id.rlOldCardCode, "field 'rlOldCardCode'", RelativeLayout.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
    target.rlRadioGroup = Utils.findRequiredViewAsType(source, R.id.rlRadioGroup, "field 'rlRadioGroup'", RelativeLayout.class);
    target.tvOldCardNo = Utils.findRequiredViewAsType(source, R.id.tvOldCardNo, "field 'tvOldCardNo'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.llType, "field 'llType'", LinearLayout.class);
    target.rlCardInfoTip = Utils.findRequiredViewAsType(source, R.id.rlCardInfoTip, "field 'rlCardInfoTip'", RelativeLayout.class);
    target.rlNewCardInfoTip = Utils.findRequiredViewAsType(source, R.id.rlNewCardInfoTip, "field 'rlNewCardInfoTip'", RelativeLayout.class);
    target.etNewCardCode = Utils.findRequiredViewAsType(source, R.id.etNewCardCode, "field 'etNewCardCode'", EditText.class);
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.imgScan, "field 'imgScan'", ImageView.class);
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.etMobilePhone, "field 'etMobilePhone'", EditText.class);
    // llReissueCardReason is checked as a RelativeLayout, not a LinearLayout, so the layout must
    // declare this id with a RelativeLayout or a subclass of it.
    target.llReissueCardReason = Utils.findRequiredViewAsType(source, R.id.llReissueCardReason, "field 'llReissueCardReason'", RelativeLayout.class);
    target.tvReissueCardReason = Utils.findRequiredViewAsType(source, R.id.tvReissueCardReason, "field 'tvReissueCardReason'", TextView.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rlMoney, "field 'rlMoney'", RelativeLayout.class);
    // tvMoney is checked as an EditText; a plain TextView with this id fails the check.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", EditText.class);
    target.llRead = Utils.findRequiredViewAsType(source, R.id.llRead, "field 'llRead'", LinearLayout.class);
    target.btnReadCard = Utils.findRequiredViewAsType(source, R.id.btnReadCard, "field 'btnReadCard'", Button.class);
    // llReissueCard is checked as a Button, so a layout container with this id would fail the
    // check.
    target.llReissueCard = Utils.findRequiredViewAsType(source, R.id.llReissueCard, "field 'llReissueCard'", Button.class);
    target.llReissueCardStatus = Utils.findRequiredViewAsType(source, R.id.llReissueCardStatus, "field 'llReissueCardStatus'", LinearLayout.class);
    target.imgReissueCardStatus = Utils.findRequiredViewAsType(source, R.id.imgReissueCardStatus, "field 'imgReissueCardStatus'", ImageView.class);
    target.imgReissueCard = Utils.findRequiredViewAsType(source, R.id.imgReissueCard, "field 'imgReissueCard'", ImageView.class);
    target.tvReissueCardStatus = Utils.findRequiredViewAsType(source, R.id.tvReissueCardStatus, "field 'tvReissueCardStatus'", TextView.class);
    target.tvReissueCardStatusError = Utils.findRequiredViewAsType(source, R.id.tvReissueCardStatusError, "field 'tvReissueCardStatusError'", TextView.class);
    // rgCardType must be a RadioGroup in the layout, or binding stops here.
    target.rgCardType = Utils.findRequiredViewAsType(source, R.id.rgCardType, "field 'rgCardType'", RadioGroup.class);
    target.tvICCode = Utils.findRequiredViewAsType(source, R.id.tvICCode, "field 'tvICCode'", TextView.class);
    target.tvCardCout = Utils.findRequiredViewAsType(source, R.id.tvCardCout, "field 'tvCardCout'", TextView.class);
    target.tvGasCount = Utils.findRequiredViewAsType(source, R.id.tvGasCount, "field 'tvGasCount'", TextView.class);
    target.tvCardRemark = Utils.findRequiredViewAsType(source, R.id.tvCardRemark, "field 'tvCardRemark'", TextView.class);
    // line_rlMoney is only checked for presence; any View type is accepted.
    target.line_rlMoney = Utils.findRequiredView(source, R.id.line_rlMoney, "field 'line_rlMoney'");
    target.rlICCode = Utils.findRequiredViewAsType(source, R.id.rlICCode, "field 'rlICCode'", RelativeLayout.class);
    target.rlCardCout = Utils.findRequiredViewAsType(source, R.id.rlCardCout, "field 'rlCardCout'", RelativeLayout.class);
    target.rlGasCount = Utils.findRequiredViewAsType(source, R.id.rlGasCount, "field 'rlGasCount'", RelativeLayout.class);
    target.rlCardRemark = Utils.findRequiredViewAsType(source, R.id.rlCardRemark, "field 'rlCardRemark'", RelativeLayout.class);
    target.rlAreaCode = Utils.findRequiredViewAsType(source, R.id.rlAreaCode, "field 'rlAreaCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReissueCardActivity target = this.target;
    // Throws on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set by the constructor, so the activity stops referencing its views; code
    // that uses them afterwards throws NullPointerException.
    target.rlOldCardCodeTip = null;
    target.rlOldCardCode = null;
    target.llTip = null;
    target.rlRadioGroup = null;
    target.tvOldCardNo = null;
    target.llType = null;
    target.rlCardInfoTip = null;
    target.rlNewCardInfoTip = null;
    target.etNewCardCode = null;
    target.imgScan = null;
    target.etMobilePhone = null;
    target.llReissueCardReason = null;
    target.tvReissueCardReason = null;
    target.rlMoney = null;
    target.tvMoney = null;
    target.llRead = null;
    target.btnReadCard = null;
    target.llReissueCard = null;
    target.llReissueCardStatus = null;
    target.imgReissueCardStatus = null;
    target.imgReissueCard = null;
    target.tvReissueCardStatus = null;
    target.tvReissueCardStatusError = null;
    target.rgCardType = null;
    target.tvICCode = null;
    target.tvCardCout = null;
    target.tvGasCount = null;
    target.tvCardRemark = null;
    target.line_rlMoney = null;
    target.rlICCode = null;
    target.rlCardCout = null;
    target.rlGasCount = null;
    target.rlCardRemark = null;
    target.rlAreaCode = null;
  }
}
