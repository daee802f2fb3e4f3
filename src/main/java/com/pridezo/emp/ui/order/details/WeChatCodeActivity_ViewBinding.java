/*
 * Fills the activity's six annotated view fields from a root view, defaulting to the window's
 * decor view, and unbind clears them again. Each lookup checks both presence and type of the view
 * id, so a layout lacking one of these ids, or holding the wrong widget type, fails when binding
 * rather than later on use.
 */
package com.pridezo.emp.ui.order.details;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class WeChatCodeActivity_ViewBinding implements Unbinder {
    private WeChatCodeActivity target;

    public WeChatCodeActivity_ViewBinding(WeChatCodeActivity target) {
        // Requires the content view to be set already, since lookups search the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WeChatCodeActivity_ViewBinding(WeChatCodeActivity target, View source) {
        this.target = target;

        target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
        target.vLineTitle = Utils.findRequiredView(source, R.id.vLineTitle, "field 'vLineTitle'");
        target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tv_top_hint = Utils.findRequiredViewAsType(source, R.id.tv_top_hint, "field 'tv_top_hint'", TextView.class);
        target.tv_bottom_hint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'tv_bottom_hint'", TextView.class);
    }

    @Override
    public void unbind() {
        WeChatCodeActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgbtnBack = null;
        target.vLineTitle = null;
        target.imgQRCode = null;
        target.tvMoney = null;
        target.tv_top_hint = null;
        target.tv_bottom_hint = null;
    }
}
