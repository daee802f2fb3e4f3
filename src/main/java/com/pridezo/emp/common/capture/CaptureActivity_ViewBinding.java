/*
 * Looks up the scan screen's views by id and stores them in the activity's fields, then clears
 * those fields on unbind. The one-argument constructor searches the whole window through its decor
 * view, so the activity's content must be set before binding. Each lookup throws if the id is
 * absent or the view is not of the stated type, and the message names the field.
 */
package com.pridezo.emp.common.capture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.journeyapps.barcodescanner.BarcodeView;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled in this order, so a failed lookup stops the constructor and leaves the later
   * fields unset.
   */
  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.ivCaptureScanLine = Utils.findRequiredViewAsType(source, R.id.ivCaptureScanLine, "field 'ivCaptureScanLine'", ImageView.class);
    target.zx_barcode_view = Utils.findRequiredViewAsType(source, R.id.zx_barcode_view, "field 'zx_barcode_view'", BarcodeView.class);
    target.btnInput = Utils.findRequiredViewAsType(source, R.id.btnInput, "field 'btnInput'", Button.class);
    target.rlCaptureContainter = Utils.findRequiredViewAsType(source, R.id.rlCaptureContainter, "field 'rlCaptureContainter'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.btnInputBlueThoodCard = Utils.findRequiredViewAsType(source, R.id.btnInputBlueThoodCard, "field 'btnInputBlueThoodCard'", Button.class);
    target.tv_upper_prompt = Utils.findRequiredViewAsType(source, R.id.tv_upper_prompt, "field 'tv_upper_prompt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail at the
    // state check instead of touching the activity again.
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.ivCaptureScanLine = null;
    target.zx_barcode_view = null;
    target.btnInput = null;
    target.rlCaptureContainter = null;
    target.tv_title = null;
    target.tv_prompt = null;
    target.btnInputBlueThoodCard = null;
    target.tv_upper_prompt = null;
  }
}
