/*
 * Fills SuccessActivity's bound view fields by finding each id under a root view and casting the
 * result to the field's declared type, and sets them back to null on unbind. The one-argument
 * constructor uses the activity window's decor view as the root, so the content view has to be set
 * before it runs.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.widgets.PrintSmallTicketImageView;
import com.pridezo.emp.widgets.assembly.NoticeView;

public class SuccessActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private SuccessActivity target;

  public SuccessActivity_ViewBinding(SuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is not found under source, and the
    // quoted field text names the field in that error.
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout, "field 'rlayout'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.reservationOrder_btn = Utils.findRequiredViewAsType(source, R.id.reservationOrder_btn, "field 'reservationOrder_btn'", Button.class);
    target.scan_comment_layout = Utils.findRequiredViewAsType(source, R.id.scan_comment_layout, "field 'scan_comment_layout'", LinearLayout.class);
    target.scan_comment_tv_news = Utils.findRequiredViewAsType(source, R.id.scan_comment_tv_news, "field 'scan_comment_tv_news'", TextView.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", LinearLayout.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.llayout_success = Utils.findRequiredViewAsType(source, R.id.llayout_success, "field 'llayout_success'", LinearLayout.class);
    target.print_view = Utils.findRequiredViewAsType(source, R.id.print_view, "field 'print_view'", PrintSmallTicketImageView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.ll_wechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    target.notice_view_delete = Utils.findRequiredViewAsType(source, R.id.notice_view_delete, "field 'notice_view_delete'", NoticeView.class);
  }

  @Override
  public void unbind() {
    SuccessActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity keeps no references to its views after
    // unbind.
    target.rlayout = null;
    target.tvRight = null;
    target.reservationOrder_btn = null;
    target.scan_comment_layout = null;
    target.scan_comment_tv_news = null;
    target.evaluate = null;
    target.tv_evaluate = null;
    target.llayout_success = null;
    target.print_view = null;
    target.iv_wechat = null;
    target.ll_wechat = null;
    target.notice_view_delete = null;
  }
}
