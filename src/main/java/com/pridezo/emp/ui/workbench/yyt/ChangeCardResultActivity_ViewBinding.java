/*
 * Connects the view fields of ChangeCardResultActivity to views in its layout and clears them
 * again. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each ID under the given source view with findRequiredViewAsType, which
 * checks both that the view is present and that it has the expected type. unbind nulls every
 * field, and it can run only once per binding.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ChangeCardResultActivity_ViewBinding implements Unbinder {
  private ChangeCardResultActivity target;

  public ChangeCardResultActivity_ViewBinding(ChangeCardResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is kept so that unbind can reach the same activity later; all ten fields must be
   * found under source, or construction fails.
   */
  public ChangeCardResultActivity_ViewBinding(ChangeCardResultActivity target, View source) {
    this.target = target;

    target.replace_card_result_state_iv = Utils.findRequiredViewAsType(source, R.id.replace_card_result_state_iv, "field 'replace_card_result_state_iv'", ImageView.class);
    target.replace_card_result_state_tv = Utils.findRequiredViewAsType(source, R.id.replace_card_result_state_tv, "field 'replace_card_result_state_tv'", TextView.class);
    target.tv_read_card = Utils.findRequiredViewAsType(source, R.id.tv_read_card, "field 'tv_read_card'", TextView.class);
    target.change_card_cardid = Utils.findRequiredViewAsType(source, R.id.change_card_cardid, "field 'change_card_cardid'", TextView.class);
    target.change_card_count = Utils.findRequiredViewAsType(source, R.id.change_card_count, "field 'change_card_count'", TextView.class);
    target.change_card_remark = Utils.findRequiredViewAsType(source, R.id.change_card_remark, "field 'change_card_remark'", TextView.class);
    target.tv_buyCount = Utils.findRequiredViewAsType(source, R.id.tv_buyCount, "field 'tv_buyCount'", TextView.class);
    target.tv_CardType = Utils.findRequiredViewAsType(source, R.id.tv_CardType, "field 'tv_CardType'", TextView.class);
    target.tv_infoTip = Utils.findRequiredViewAsType(source, R.id.tv_infoTip, "field 'tv_infoTip'", TextView.class);
    target.tvBlueToothCode = Utils.findRequiredViewAsType(source, R.id.tvBlueToothCode, "field 'tvBlueToothCode'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeCardResultActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so an added binding needs a matching
    // line in both places.
    target.replace_card_result_state_iv = null;
    target.replace_card_result_state_tv = null;
    target.tv_read_card = null;
    target.change_card_cardid = null;
    target.change_card_count = null;
    target.change_card_remark = null;
    target.tv_buyCount = null;
    target.tv_CardType = null;
    target.tv_infoTip = null;
    target.tvBlueToothCode = null;
  }
}
