/*
 * Fills VideoCenterActivity's four view fields from a root view by id, and clears them again in
 * unbind. The one-argument constructor uses the activity window's decor view as that root.
 */
package com.pridezo.emp.ui.workbench.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.lib.smartlayout.SmartTabLayout;

public class VideoCenterActivity_ViewBinding implements Unbinder {
    private VideoCenterActivity target;

    public VideoCenterActivity_ViewBinding(VideoCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoCenterActivity_ViewBinding(VideoCenterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the message
        // names the field.
        target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", LinearLayout.class);
        target.stl = Utils.findRequiredViewAsType(source, R.id.stl, "field 'stl'", SmartTabLayout.class);
        target.vMasked = Utils.findRequiredViewAsType(source, R.id.vMasked, "field 'vMasked'", ImageView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        VideoCenterActivity target = this.target;
        // unbind may run only once per binding; a second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingTargetView = null;
        target.stl = null;
        target.vMasked = null;
        target.vp = null;
    }
}
