/*
 * Binds the task screen's more button, pager and two tab labels to the activity's fields, then
 * clears them in unbind(). Each lookup is required: a missing id, or a view of another type, makes
 * the constructor throw.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.XViewPager;

public class MeterReadingTaskActivity_ViewBinding implements Unbinder {
    private MeterReadingTaskActivity target;

    /**
     * For an activity, the window's decor view is the root searched for every id.
     */
    public MeterReadingTaskActivity_ViewBinding(MeterReadingTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeterReadingTaskActivity_ViewBinding(MeterReadingTaskActivity target, View source) {
        this.target = target;

        target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtnRight, "field 'imgbtnRight'", ImageButton.class);
        // The pager id must hold an XViewPager, since the activity calls its setEnableScroll.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.xvpContainer, "field 'mViewPager'", XViewPager.class);
        target.tv_taskBill = Utils.findRequiredViewAsType(source, R.id.tv_taskBill, "field 'tv_taskBill'", TextView.class);
        target.tv_myPlan = Utils.findRequiredViewAsType(source, R.id.tv_myPlan, "field 'tv_myPlan'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is cleared before the views, so a second unbind throws instead of acting on a
        // released activity.
        MeterReadingTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgbtnRight = null;
        target.mViewPager = null;
        target.tv_taskBill = null;
        target.tv_myPlan = null;
    }
}
