/*
 * Binds the six views of the read-card screen into ReadCardActivity and releases them in unbind.
 * The target field is the only state: it is set in the constructor and cleared on the first
 * unbind, so a repeated unbind throws.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ReadCardActivity_ViewBinding implements Unbinder {
  private ReadCardActivity target;

  /**
   * Uses the window's decor view, so the activity's content view must be set before this runs.
   */
  public ReadCardActivity_ViewBinding(ReadCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if its id is missing or the view has another type.
   * For example, if etBlueToothCardCode were only a TextView in the layout, the EditText check
   * would fail.
   */
  public ReadCardActivity_ViewBinding(ReadCardActivity target, View source) {
    this.target = target;

    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rlTip, "field 'rlTip'", RelativeLayout.class);
    target.btnReadCard = Utils.findRequiredViewAsType(source, R.id.btnReadCard, "field 'btnReadCard'", Button.class);
    target.tvBlueToothCardCode = Utils.findRequiredViewAsType(source, R.id.tvBlueToothCardCode, "field 'tvBlueToothCardCode'", TextView.class);
    target.etBlueToothCardCode = Utils.findRequiredViewAsType(source, R.id.etBlueToothCardCode, "field 'etBlueToothCardCode'", EditText.class);
    target.imgScan = Utils.findRequiredViewAsType(source, R.id.imgScan, "field 'imgScan'", ImageView.class);
    target.llReadCard = Utils.findRequiredViewAsType(source, R.id.llReadCard, "field 'llReadCard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReadCardActivity target = this.target;
    // Rejects a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTip = null;
    target.btnReadCard = null;
    target.tvBlueToothCardCode = null;
    target.etBlueToothCardCode = null;
    target.imgScan = null;
    target.llReadCard = null;
  }
}
