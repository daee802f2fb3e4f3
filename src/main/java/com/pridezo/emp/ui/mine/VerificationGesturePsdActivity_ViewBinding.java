/*
 * Binds VerificationGesturePsdActivity's view fields: the constructor looks up each id in the
 * source view and assigns it, and unbind() drops them again. The one-argument constructor searches
 * the window's decor view, so the content view must already be set.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.GestureLockView;

/**
 * 验证手势密码页面的视图绑定
 */
public class VerificationGesturePsdActivity_ViewBinding implements Unbinder {
  private VerificationGesturePsdActivity target;

  public VerificationGesturePsdActivity_ViewBinding(VerificationGesturePsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerificationGesturePsdActivity_ViewBinding(VerificationGesturePsdActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
    target.gestureLockView = Utils.findRequiredViewAsType(source, R.id.gestureLockView, "field 'gestureLockView'", GestureLockView.class);
    target.tvLoginOrLoginVerification = Utils.findRequiredViewAsType(source, R.id.tvLoginOrLoginVerification, "field 'tvLoginOrLoginVerification'", TextView.class);
  }

  @Override
  public void unbind() {
    VerificationGesturePsdActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.imgbtnBack = null;
    target.tvInfo = null;
    target.tvPrompt = null;
    target.gestureLockView = null;
    target.tvLoginOrLoginVerification = null;
  }
}
