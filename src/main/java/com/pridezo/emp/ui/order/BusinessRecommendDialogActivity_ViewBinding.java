/*
 * Binds and clears five views of a BusinessRecommendDialogActivity: a text view, a linear layout,
 * a pager, an image view and one plain view. Lookups start at a given root, or at the window's
 * decor view through the one-argument constructor.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class BusinessRecommendDialogActivity_ViewBinding implements Unbinder {
    private BusinessRecommendDialogActivity target;

    public BusinessRecommendDialogActivity_ViewBinding(BusinessRecommendDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessRecommendDialogActivity_ViewBinding(BusinessRecommendDialogActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this constructor throw, so the layout must
        // keep all five ids.
        target.dig_title = Utils.findRequiredViewAsType(source, R.id.dig_title, "field 'dig_title'",
                TextView.class);
        target.ll_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'll_point'",
                LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'",
                ViewPager.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'",
                ImageView.class);
        // Bound as a plain View, so any view type is accepted for this id.
        target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    }

    @Override
    public void unbind() {
        BusinessRecommendDialogActivity target = this.target;
        // The first unbind nulls target; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dig_title = null;
        target.ll_point = null;
        target.viewPager = null;
        target.imgClose = null;
        target.view_1 = null;
    }
}
