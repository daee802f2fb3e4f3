/*
 * Connects HomeActivity's annotated view fields to views in its layout. The two-argument
 * constructor finds each view by id under the given root, casts it to the field's type and assigns
 * it; the one-argument form uses the activity window's decor view as that root. A missing view or
 * a view of another type makes the lookup fail during construction. unbind sets every field back
 * to null and drops the target, so calling it twice throws IllegalStateException.
 */
package com.pridezo.emp.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.XViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Searches the whole window, so the layout must be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.rbHome = Utils.findRequiredViewAsType(source, R.id.rbHome, "field 'rbHome'", RadioButton.class);
        target.rbTaskPool = Utils.findRequiredViewAsType(source, R.id.rbTaskPool, "field 'rbTaskPool'", RadioButton.class);
        target.rbWorkbench = Utils.findRequiredViewAsType(source, R.id.rbWorkbench, "field 'rbWorkbench'", RadioButton.class);
        target.rbMine = Utils.findRequiredViewAsType(source, R.id.rbMine, "field 'rbMine'", RadioButton.class);
        target.rgTabbar = Utils.findRequiredViewAsType(source, R.id.rgTabbar, "field 'rgTabbar'", RadioGroup.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.xvpContainer, "field 'mViewPager'", XViewPager.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.frame_right_layout = Utils.findRequiredViewAsType(source, R.id.frame_right_layout, "field 'frame_right_layout'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbHome = null;
        target.rbTaskPool = null;
        target.rbWorkbench = null;
        target.rbMine = null;
        target.rgTabbar = null;
        target.mViewPager = null;
        target.drawerLayout = null;
        target.frame_right_layout = null;

    }
}
