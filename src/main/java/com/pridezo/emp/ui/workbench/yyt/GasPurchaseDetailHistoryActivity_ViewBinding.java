/*
 * Connects each @BindView field of the history activity to its view in the layout. Unbinding
 * clears those references again. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches any given root. Every field is looked up by the id of the
 * same name and must be of the declared widget type. unbind may be called once; a second call
 * throws.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class GasPurchaseDetailHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is what marks the bindings as
     * cleared.
     */
    private GasPurchaseDetailHistoryActivity target;

    public GasPurchaseDetailHistoryActivity_ViewBinding(GasPurchaseDetailHistoryActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's
        // content layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public GasPurchaseDetailHistoryActivity_ViewBinding(GasPurchaseDetailHistoryActivity target, View source) {
        // The target is stored first so that unbind can later reach the same activity.
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent
        // from the layout or the view has another type; the quoted text exists only for that
        // message.
        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
        target.tv_print = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tv_print'", TextView.class);
        target.gaspurchase_detail_history_money_title = Utils.findRequiredViewAsType(source, R.id.gaspurchase_detail_history_money_title, "field 'gaspurchase_detail_history_money_title'", TextView.class);
        target.gaspurchase_detail_history_money = Utils.findRequiredViewAsType(source, R.id.gaspurchase_detail_history_money, "field 'gaspurchase_detail_history_money'", TextView.class);
        target.gaspurchase_detail_history_act_money = Utils.findRequiredViewAsType(source, R.id.gaspurchase_detail_history_act_money, "field 'gaspurchase_detail_history_act_money'", TextView.class);
        target.gaspurchase_detail_history_volume_title = Utils.findRequiredViewAsType(source, R.id.gaspurchase_detail_history_volume_title, "field 'gaspurchase_detail_history_volume_title'", TextView.class);
        target.gaspurchase_detail_history_volume = Utils.findRequiredViewAsType(source, R.id.gaspurchase_detail_history_volume, "field 'gaspurchase_detail_history_volume'", TextView.class);
        target.gaspurchase_detail_history_time_title = Utils.findRequiredViewAsType(source, R.id.gaspurchase_detail_history_time_title, "field 'gaspurchase_detail_history_time_title'", TextView.class);
        target.gaspurchase_detail_history_time = Utils.findRequiredViewAsType(source, R.id.gaspurchase_detail_history_time, "field 'gaspurchase_detail_history_time'", TextView.class);
        target.gaspurchase_detail_history_ordernum_title = Utils.findRequiredViewAsType(source, R.id.gaspurchase_detail_history_ordernum_title, "field 'gaspurchase_detail_history_ordernum_title'", TextView.class);
        target.gaspurchase_detail_history_ordernum = Utils.findRequiredViewAsType(source, R.id.gaspurchase_detail_history_ordernum, "field 'gaspurchase_detail_history_ordernum'", TextView.class);
        // Adding a @BindView field to the activity needs a matching lookup here and a matching
        // null assignment in unbind.
        target.gaspurchase_detail_history_list = Utils.findRequiredViewAsType(source, R.id.gaspurchase_detail_history_list, "field 'gaspurchase_detail_history_list'", ListView.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local variable so the check and the clearing below act on the
        // same instance.
        GasPurchaseDetailHistoryActivity target = this.target;
        // A second call finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a later call fail at the check above.
        this.target = null;

        // Dropping each reference means the activity no longer holds its views once unbound.
        target.imgbtnRight = null;
        target.tv_print = null;
        target.gaspurchase_detail_history_money_title = null;
        target.gaspurchase_detail_history_money = null;
        target.gaspurchase_detail_history_act_money = null;
        target.gaspurchase_detail_history_volume_title = null;
        target.gaspurchase_detail_history_volume = null;
        target.gaspurchase_detail_history_time_title = null;
        target.gaspurchase_detail_history_time = null;
        target.gaspurchase_detail_history_ordernum_title = null;
        target.gaspurchase_detail_history_ordernum = null;
        target.gaspurchase_detail_history_list = null;
    }
}
