/*
 * Fills the fragment's two view fields from the inflated layout and clears them on unbind.
 * findRequiredViewAsType fails if either id is missing or has the wrong view type.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class MeterReadingPaymentHistoryFrag_ViewBinding implements Unbinder {
    private MeterReadingPaymentHistoryFrag target;

    public MeterReadingPaymentHistoryFrag_ViewBinding(MeterReadingPaymentHistoryFrag target, View source) {
        this.target = target;

        target.loadmoreList = Utils.findRequiredViewAsType(source, R.id.loadmoreList, "field 'loadmoreList'", LoadMoreListView.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        MeterReadingPaymentHistoryFrag target = this.target;
        // target is set to null after the first unbind, so a second call throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadmoreList = null;
        target.ptrClassicFrameLayout = null;
    }
}
