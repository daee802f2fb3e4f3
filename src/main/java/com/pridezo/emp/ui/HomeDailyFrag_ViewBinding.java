/*
 * Connects HomeDailyFrag's view fields to its layout: the constructor looks up each of the five
 * views by id under the root view the caller passes in, casts it and assigns it, failing if one is
 * missing or of another type. unbind nulls those fields and forgets the fragment; a second call
 * throws IllegalStateException. There is no single-argument constructor, so the caller must supply
 * the fragment's own root view.
 */
package com.pridezo.emp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeDailyFrag_ViewBinding implements Unbinder {
    private HomeDailyFrag target;

    @UiThread
    public HomeDailyFrag_ViewBinding(HomeDailyFrag target, View source) {
        this.target = target;

        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tvNoTask = Utils.findRequiredViewAsType(source, R.id.tvNoTask, "field 'tvNoTask'", TextView.class);
        target.btnTaskPool = Utils.findRequiredViewAsType(source, R.id.btnTaskPool, "field 'btnTaskPool'", Button.class);
        target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDailyFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call stops at the check above.
        this.target = null;

        target.ptrClassicFrameLayout = null;
        target.listView = null;
        target.tvNoTask = null;
        target.btnTaskPool = null;
        target.ivMap = null;

    }
}
