/*
 * Fills VideoCenterFrag's pull-to-refresh frame and grid fields from the given root view by id,
 * checking that each is present and of the expected type, and nulls them in unbind.
 */
package com.pridezo.emp.ui.workbench.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreGridView;

public class VideoCenterFrag_ViewBinding implements Unbinder {
    private VideoCenterFrag target;

    public VideoCenterFrag_ViewBinding(VideoCenterFrag target, View source) {
        this.target = target;

        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", LoadMoreGridView.class);
    }

    @Override
    public void unbind() {
        VideoCenterFrag target = this.target;
        // A second unbind finds target already cleared and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrClassicFrameLayout = null;
        target.gv = null;
    }
}
