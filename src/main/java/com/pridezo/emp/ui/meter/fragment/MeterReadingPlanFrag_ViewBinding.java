/*
 * Binds the four view fields of MeterReadingPlanFrag from its inflated layout and releases them
 * again.
 */
package com.pridezo.emp.ui.meter.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.MGridView;

public class MeterReadingPlanFrag_ViewBinding implements Unbinder
{
    private MeterReadingPlanFrag target;

    public MeterReadingPlanFrag_ViewBinding(MeterReadingPlanFrag target, View source)
    {
        this.target = target;

        // Each lookup fails if the id is missing or the view has the wrong type, and the message
        // names the field, so a layout change is caught when the view binds.
        target.lly = Utils.findRequiredViewAsType(source, R.id.lly, "field 'lly'", LinearLayout.class);
        target.tv_dai_plan = Utils.findRequiredViewAsType(source, R.id.tv_dai_plan, "field 'tv_dai_plan'", TextView.class);
        target.tv_yi_plan = Utils.findRequiredViewAsType(source, R.id.tv_yi_plan, "field 'tv_yi_plan'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gridView'", MGridView.class);
    }

    @Override
    public void unbind()
    {
        // Clearing target makes a second unbind throw instead of silently repeating; the fields
        // are nulled so the fragment holds no views after release.
        MeterReadingPlanFrag target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.lly = null;
        target.tv_dai_plan = null;
        target.tv_yi_plan = null;
        target.gridView = null;
    }
}
