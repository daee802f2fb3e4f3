/*
 * Binds the history fragment's pull-to-refresh layout and list. The fragment passes its own root
 * view as the source; unbind() clears both fields and throws if it is called a second time.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public class MeterHistoryFrag_ViewBinding implements Unbinder {
    private MeterHistoryFrag target;

    public MeterHistoryFrag_ViewBinding(MeterHistoryFrag target, View source) {
        this.target = target;

        // Both lookups are required and throw if an id is missing or its view has another type.
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.mLoadMoreListView = Utils.findRequiredViewAsType(source, R.id.loadmoreList_record, "field 'mLoadMoreListView'", LoadMoreListView.class);
    }

    @Override
    public void unbind() {
        MeterHistoryFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrClassicFrameLayout = null;
        target.mLoadMoreListView = null;
    }
}
