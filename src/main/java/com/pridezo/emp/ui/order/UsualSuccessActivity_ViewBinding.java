/*
 * Binds the views of UsualSuccessActivity's success screen into its fields and clears them again,
 * using Butter Knife's Unbinder pattern. The one-argument constructor takes the activity window's
 * decor view as the search root and passes it to the two-argument constructor. That constructor
 * looks up each view by resource id and assigns it, type-checked, to the matching field. unbind
 * drops the reference to the activity and then nulls every bound field, so it can succeed only
 * once per binding.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.widgets.PrintSmallTicketImageView;
import com.pridezo.emp.widgets.assembly.NoticeView;

public class UsualSuccessActivity_ViewBinding implements Unbinder {
  private UsualSuccessActivity target;

  /**
   * The whole window's decor view is searched, so this must run after the activity has set its
   * content view; otherwise the required lookups below find nothing and throw.
   */
  public UsualSuccessActivity_ViewBinding(UsualSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UsualSuccessActivity_ViewBinding(UsualSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name appears in that error message so the failing binding can
    // be identified.
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout, "field 'rlayout'", RelativeLayout.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.notice_view_delete = Utils.findRequiredViewAsType(source, R.id.notice_view_delete, "field 'notice_view_delete'", NoticeView.class);
    target.order_btn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'order_btn'", Button.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.scan_comment_layout = Utils.findRequiredViewAsType(source, R.id.scan_comment_layout, "field 'scan_comment_layout'", LinearLayout.class);
    target.scan_comment_tv_news = Utils.findRequiredViewAsType(source, R.id.scan_comment_tv_news, "field 'scan_comment_tv_news'", TextView.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", LinearLayout.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.llayout_success = Utils.findRequiredViewAsType(source, R.id.llayout_success, "field 'llayout_success'", LinearLayout.class);
    target.print_view = Utils.findRequiredViewAsType(source, R.id.print_view, "field 'print_view'", PrintSmallTicketImageView.class);
    target.no_appopintment_btn = Utils.findRequiredViewAsType(source, R.id.no_appopintment_btn, "field 'no_appopintment_btn'", Button.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.ll_wechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UsualSuccessActivity target = this.target;
    // A second call finds target already set to null by the first call and fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity stop referencing these views, so they can be released
    // while the activity object itself may still be held.
    target.rlayout = null;
    target.tv_mark = null;
    target.notice_view_delete = null;
    target.order_btn = null;
    target.imgbtnBack = null;
    target.tvRight = null;
    target.scan_comment_layout = null;
    target.scan_comment_tv_news = null;
    target.evaluate = null;
    target.tv_evaluate = null;
    target.llayout_success = null;
    target.print_view = null;
    target.no_appopintment_btn = null;
    target.iv_wechat = null;
    target.ll_wechat = null;
  }
}
