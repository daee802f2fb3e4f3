/*
 * Connects seven view fields of GasPurchaseTypeSelecteActivity, including an NFC card row, to
 * their views by id, and clears them again on unbind. The activity can rely on those fields only
 * between binding and unbind.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class GasPurchaseTypeSelecteActivity_ViewBinding implements Unbinder {
  private GasPurchaseTypeSelecteActivity target;

  public GasPurchaseTypeSelecteActivity_ViewBinding(GasPurchaseTypeSelecteActivity target) {
    // The views are looked up in the activity's decor view, so the content layout must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public GasPurchaseTypeSelecteActivity_ViewBinding(GasPurchaseTypeSelecteActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has a different type.
    // That includes gas_purchase_type_selete_nfc_card, so this layout must contain that row.
    target.gas_purchase_type_selete_bluetooth_card = Utils.findRequiredViewAsType(source, R.id.gas_purchase_type_selete_bluetooth_card, "field 'gas_purchase_type_selete_bluetooth_card'", LinearLayout.class);
    target.gas_purchase_type_selete_ic_card = Utils.findRequiredViewAsType(source, R.id.gas_purchase_type_selete_ic_card, "field 'gas_purchase_type_selete_ic_card'", LinearLayout.class);
    target.gas_purchase_type_selete_nfc_card = Utils.findRequiredViewAsType(source, R.id.gas_purchase_type_selete_nfc_card, "field 'gas_purchase_type_selete_nfc_card'", LinearLayout.class);
    target.gas_purchase_type_selete_ic_card_wq = Utils.findRequiredViewAsType(source, R.id.gas_purchase_type_selete_ic_card_wq, "field 'gas_purchase_type_selete_ic_card_wq'", LinearLayout.class);
    target.gas_purchase_read_card_fail = Utils.findRequiredViewAsType(source, R.id.gas_purchase_read_card_fail, "field 'gas_purchase_read_card_fail'", RelativeLayout.class);
    target.gas_purchase_read_card_fail_work = Utils.findRequiredViewAsType(source, R.id.gas_purchase_read_card_fail_work, "field 'gas_purchase_read_card_fail_work'", Button.class);
    target.gas_purchase_read_card_fail_readcard = Utils.findRequiredViewAsType(source, R.id.gas_purchase_read_card_fail_readcard, "field 'gas_purchase_read_card_fail_readcard'", Button.class);
  }

  @Override
  public void unbind() {
    GasPurchaseTypeSelecteActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws. Nulling all seven fields
    // releases the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gas_purchase_type_selete_bluetooth_card = null;
    target.gas_purchase_type_selete_ic_card = null;
    target.gas_purchase_type_selete_nfc_card = null;
    target.gas_purchase_type_selete_ic_card_wq = null;
    target.gas_purchase_read_card_fail = null;
    target.gas_purchase_read_card_fail_work = null;
    target.gas_purchase_read_card_fail_readcard = null;
  }
}
