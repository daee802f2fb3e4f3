/*
 * Connects ManagementOfTheRiserActivity's ButterKnife fields to its views. The constructor looks
 * up the four views by id and casts them, and unbind clears them so the activity drops its view
 * references.
 */
package com.pridezo.emp.ui.management_of_the_riser;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class ManagementOfTheRiserActivity_ViewBinding implements Unbinder {
    private ManagementOfTheRiserActivity target;

    public ManagementOfTheRiserActivity_ViewBinding(ManagementOfTheRiserActivity target) {
        // The window's decor view is used as the search root, so the activity's content view must
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ManagementOfTheRiserActivity_ViewBinding(ManagementOfTheRiserActivity target, View source) {
        this.target = target;

        // The error text names the field, so a missing view or wrong type points to the field and
        // not just the id.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.imagbtmBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imagbtmBack'", ImageView.class);
        target.management_of_the_tiser_rly = Utils.findRequiredViewAsType(source, R.id.management_of_the_tiser_rly, "field 'management_of_the_tiser_rly'", RecyclerView.class);
        target.tv_zanwu = Utils.findRequiredViewAsType(source, R.id.tv_zanwu, "field 'tv_zanwu'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ManagementOfTheRiserActivity target = this.target;
        // A second unbind throws, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvRight = null;
        target.imagbtmBack = null;
        target.management_of_the_tiser_rly = null;
        target.tv_zanwu=null;
    }
}
