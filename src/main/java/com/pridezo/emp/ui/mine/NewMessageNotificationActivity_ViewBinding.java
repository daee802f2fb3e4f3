/*
 * Fills and clears the view fields of NewMessageNotificationActivity. The one-argument constructor
 * searches the activity window's decor view. Each lookup requires its id to be present with the
 * expected view type. unbind nulls the fields so the activity no longer holds its views.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class NewMessageNotificationActivity_ViewBinding implements Unbinder {
  private NewMessageNotificationActivity target;

  public NewMessageNotificationActivity_ViewBinding(NewMessageNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMessageNotificationActivity_ViewBinding(NewMessageNotificationActivity target,
      View source) {
    this.target = target;

    target.cbSound = Utils.findRequiredViewAsType(source, R.id.cbSound, "field 'cbSound'", CheckBox.class);
    target.rlNewMessageTone = Utils.findRequiredViewAsType(source, R.id.rlNewMessageTone, "field 'rlNewMessageTone'", RelativeLayout.class);
    target.tvSoundName = Utils.findRequiredViewAsType(source, R.id.tvSoundName, "field 'tvSoundName'", TextView.class);
    target.cbShake = Utils.findRequiredViewAsType(source, R.id.cbShake, "field 'cbShake'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NewMessageNotificationActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbSound = null;
    target.rlNewMessageTone = null;
    target.tvSoundName = null;
    target.cbShake = null;
  }
}
