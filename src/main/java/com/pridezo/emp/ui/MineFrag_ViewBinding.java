/*
 * Wires MineFrag's view fields to views found under a given root view and clears them on unbind.
 * The constructor looks up each id with butterknife's Utils and stores the result in the matching
 * fragment field. Lookups are type-checked except for vLineMyScheduling, vLineFullWidth,
 * vLinePaddingWidth and vSettingTop, which are taken as plain View. A missing id, or a view of the
 * wrong type, makes the lookup throw.
 */
package com.pridezo.emp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.RoundImageView;

public class MineFrag_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards, which is how unbind
   * detects a repeated call.
   */
  private MineFrag target;

  /**
   * This is the only constructor, so the caller must pass the fragment's inflated root. All forty
   * lookups happen here at once, so that root must already contain every id; one absent view fails
   * the whole binding.
   */
  public MineFrag_ViewBinding(MineFrag target, View source) {
    this.target = target;

    // Each assignment passes a field description that the lookup uses in its error message when
    // the view is missing or mistyped, so the text should match the field name.
    target.llMyInfo = Utils.findRequiredViewAsType(source, R.id.llMyInfo, "field 'llMyInfo'", LinearLayout.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
    // The head image is checked against RoundImageView, this app's widget class, rather than a
    // plain ImageView, so the layout must use that class for this id.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
    target.rlEmpScore = Utils.findRequiredViewAsType(source, R.id.rlEmpScore, "field 'rlEmpScore'", RelativeLayout.class);
    // rbEmpScore must be a RatingBar in the layout; a different widget type under this id throws
    // here.
    target.rbEmpScore = Utils.findRequiredViewAsType(source, R.id.rbEmpScore, "field 'rbEmpScore'", RatingBar.class);
    target.tvEmpScore = Utils.findRequiredViewAsType(source, R.id.tvEmpScore, "field 'tvEmpScore'", TextView.class);
    target.tvTotalBillCount = Utils.findRequiredViewAsType(source, R.id.tvTotalBillCount, "field 'tvTotalBillCount'", TextView.class);
    target.tvServerCount = Utils.findRequiredViewAsType(source, R.id.tvServerCount, "field 'tvServerCount'", TextView.class);
    target.tvServerMoney = Utils.findRequiredViewAsType(source, R.id.tvServerMoney, "field 'tvServerMoney'", TextView.class);
    target.tvSortCount = Utils.findRequiredViewAsType(source, R.id.tvSortCount, "field 'tvSortCount'", TextView.class);
    target.rlShouldPay = Utils.findRequiredViewAsType(source, R.id.rlShouldPay, "field 'rlShouldPay'", RelativeLayout.class);
    target.tvTotalCash = Utils.findRequiredViewAsType(source, R.id.tvTotalCash, "field 'tvTotalCash'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
    target.imgNewMessageCounts = Utils.findRequiredViewAsType(source, R.id.imgNewMessageCounts, "field 'imgNewMessageCounts'", ImageView.class);
    target.llMyIncomeOrMyGrowUp = Utils.findRequiredViewAsType(source, R.id.llMyIncomeOrMyGrowUp, "field 'llMyIncomeOrMyGrowUp'", LinearLayout.class);
    target.rlThisMonth = Utils.findRequiredViewAsType(source, R.id.rlThisMonth, "field 'rlThisMonth'", RelativeLayout.class);
    target.rlMyIncome = Utils.findRequiredViewAsType(source, R.id.rlMyIncome, "field 'rlMyIncome'", RelativeLayout.class);
    target.rlMyGrowUp = Utils.findRequiredViewAsType(source, R.id.rlMyGrowUp, "field 'rlMyGrowUp'", RelativeLayout.class);
    // Plain findRequiredView does no type check, since these fields only need to be a View; only
    // presence is enforced.
    target.vLineMyScheduling = Utils.findRequiredView(source, R.id.vLineMyScheduling, "field 'vLineMyScheduling'");
    target.vLineFullWidth = Utils.findRequiredView(source, R.id.vLineFullWidth, "field 'vLineFullWidth'");
    target.vLinePaddingWidth = Utils.findRequiredView(source, R.id.vLinePaddingWidth, "field 'vLinePaddingWidth'");
    target.rlMyScheduling = Utils.findRequiredViewAsType(source, R.id.rlMyScheduling, "field 'rlMyScheduling'", RelativeLayout.class);
    target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rlSetting, "field 'rlSetting'", RelativeLayout.class);
    target.vSettingTop = Utils.findRequiredView(source, R.id.vSettingTop, "field 'vSettingTop'");
    target.imgNewSettingCounts = Utils.findRequiredViewAsType(source, R.id.imgNewSettingCounts, "field 'imgNewSettingCounts'", ImageView.class);
    // mine_phone keeps its field name as its id; every field here reads the view with the id of
    // the same name.
    target.mine_phone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'mine_phone'", TextView.class);
    target.rlMySincerity = Utils.findRequiredViewAsType(source, R.id.rlMySincerity, "field 'rlMySincerity'", RelativeLayout.class);
    target.imgRedMySincerity = Utils.findRequiredViewAsType(source, R.id.imgRedMySincerity, "field 'imgRedMySincerity'", ImageView.class);
    target.tvExcitationContent = Utils.findRequiredViewAsType(source, R.id.tvExcitationContent, "field 'tvExcitationContent'", TextView.class);
    target.rlExcitation = Utils.findRequiredViewAsType(source, R.id.rlExcitation, "field 'rlExcitation'", RelativeLayout.class);
    target.tvExcitationContentMonth = Utils.findRequiredViewAsType(source, R.id.tvExcitationContentMonth, "field 'tvExcitationContentMonth'", TextView.class);
    target.tvExcitationMonth = Utils.findRequiredViewAsType(source, R.id.tvExcitationMonth, "field 'tvExcitationMonth'", TextView.class);
    target.rlExcitationMonth = Utils.findRequiredViewAsType(source, R.id.rlExcitationMonth, "field 'rlExcitationMonth'", RelativeLayout.class);
    target.rlRanking = Utils.findRequiredViewAsType(source, R.id.rlRanking, "field 'rlRanking'", RelativeLayout.class);
    target.tvRankingContent = Utils.findRequiredViewAsType(source, R.id.tvRankingContent, "field 'tvRankingContent'", TextView.class);
    target.rlMineDistributor = Utils.findRequiredViewAsType(source, R.id.rlMineDistributor, "field 'rlMineDistributor'", RelativeLayout.class);
    target.tvDistributorState = Utils.findRequiredViewAsType(source, R.id.tvDistributorState, "field 'tvDistributorState'", TextView.class);
    target.rlayout_float = Utils.findRequiredViewAsType(source, R.id.rlayout_float, "field 'rlayout_float'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the stored reference can be cleared before the fields are nulled.
    MineFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order, forty in all;
    // adding or removing a bound view needs a matching change in both places, or the fragment
    // keeps a stale view after unbind.
    target.llMyInfo = null;
    target.llUserInfo = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvMobileNo = null;
    target.rlEmpScore = null;
    target.rbEmpScore = null;
    target.tvEmpScore = null;
    target.tvTotalBillCount = null;
    target.tvServerCount = null;
    target.tvServerMoney = null;
    target.tvSortCount = null;
    target.rlShouldPay = null;
    target.tvTotalCash = null;
    target.rlMessage = null;
    target.imgNewMessageCounts = null;
    target.llMyIncomeOrMyGrowUp = null;
    target.rlThisMonth = null;
    target.rlMyIncome = null;
    target.rlMyGrowUp = null;
    target.vLineMyScheduling = null;
    target.vLineFullWidth = null;
    target.vLinePaddingWidth = null;
    target.rlMyScheduling = null;
    target.rlSetting = null;
    target.vSettingTop = null;
    target.imgNewSettingCounts = null;
    target.mine_phone = null;
    target.rlMySincerity = null;
    target.imgRedMySincerity = null;
    target.tvExcitationContent = null;
    target.rlExcitation = null;
    target.tvExcitationContentMonth = null;
    target.tvExcitationMonth = null;
    target.rlExcitationMonth = null;
    target.rlRanking = null;
    target.tvRankingContent = null;
    target.rlMineDistributor = null;
    target.tvDistributorState = null;
    // After this last field, the fragment holds no view from this binding, and this binder cannot
    // be used again.
    target.rlayout_float = null;
  }
}
