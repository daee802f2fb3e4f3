/*
 * Binds and clears the tab header, back button, title bar and pager fields of a
 * BusinessRecommendActivity through Butter Knife helper lookups. Each constructor finds every id
 * under a root view and stores the typed view; unbind nulls all nine fields once.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.XViewPager;

public class BusinessRecommendActivity_ViewBinding implements Unbinder {
    private BusinessRecommendActivity target;

    /**
     * Searches the whole window by starting from the decor view.
     */
    public BusinessRecommendActivity_ViewBinding(BusinessRecommendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessRecommendActivity_ViewBinding(BusinessRecommendActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing under the root or the view has another type, so
        // these ids must stay in the activity layout.
        target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'",
                ImageButton.class);
        target.tvBusinessRecommend = Utils.findRequiredViewAsType(source, R.id.tvBusinessRecommend, "field 'tvBusinessRecommend'",
                TextView.class);
        // The underline views are bound as plain View, so no type is checked for them.
        target.vBusinessRecommend = Utils.findRequiredView(source, R.id.vBusinessRecommend, "field 'vBusinessRecommend'");
        target.llBusinessRecommend = Utils.findRequiredViewAsType(source, R.id.llBusinessRecommend, "field 'llBusinessRecommend'",
                LinearLayout.class);
        target.tvBusinessMainCommodity = Utils.findRequiredViewAsType(source, R.id.tvBusinessMainCommodity, "field 'tvBusinessMainCommodity'",
                TextView.class);
        target.vBusinessMainCommodity = Utils.findRequiredView(source, R.id.vBusinessMainCommodity, "field 'vBusinessMainCommodity'");
        target.llBusinessMainCommodity = Utils.findRequiredViewAsType(source, R.id.llBusinessMainCommodity, "field 'llBusinessMainCommodity'",
                LinearLayout.class);

        target.title = Utils.findRequiredViewAsType(source,R.id.title, "field 'title'",
                RelativeLayout.class);
        // The layout id vp fills the field mViewPager and must be an XViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'",
                XViewPager.class);
    }

    @Override
    public void unbind() {
        BusinessRecommendActivity target = this.target;
        // Nulling target marks the binding as used, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgbtnBack = null;
        target.tvBusinessRecommend = null;
        target.vBusinessRecommend = null;
        target.llBusinessRecommend = null;
        target.tvBusinessMainCommodity = null;
        target.vBusinessMainCommodity = null;
        target.llBusinessMainCommodity = null;
        target.title = null;
        target.mViewPager = null;
    }
}
