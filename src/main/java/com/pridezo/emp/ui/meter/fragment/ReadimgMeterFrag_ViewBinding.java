/*
 * Connects the fragment's ButterKnife fields to its layout. The constructor finds each required
 * view in source by id and assigns it to the fragment's package-private field;
 * findRequiredViewAsType throws when a view is missing or of the wrong type. unbind clears the
 * same fields and drops the target, so unbinding twice fails.
 */
package com.pridezo.emp.ui.meter.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ReadimgMeterFrag_ViewBinding implements Unbinder {
    private ReadimgMeterFrag target;

    public ReadimgMeterFrag_ViewBinding(ReadimgMeterFrag target, View source) {
        this.target = target;

        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tvTaskCount, "field 'tvTaskCount'", TextView.class);
        target.pb_progressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'pb_progressbar'", ProgressBar.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.listReadMeterTask = Utils.findRequiredViewAsType(source, R.id.list_readMeterTask, "field 'listReadMeterTask'", ListView.class);
        target.lin_today_Task = Utils.findRequiredViewAsType(source, R.id.lin_today_Task, "field 'lin_today_Task'", LinearLayout.class);
        target.tvFiflter = Utils.findRequiredViewAsType(source, R.id.tvFiflter, "field 'tvFiflter'", TextView.class);
        target.tvNoTask = Utils.findRequiredViewAsType(source, R.id.tvNoTask, "field 'tvNoTask'", TextView.class);
        target.tvScan = Utils.findRequiredViewAsType(source, R.id.tvScan, "field 'tvScan'", TextView.class);
        // The field name differs from its id, btnPlanMeterTask, which is the id that onClick
        // switches on.
        target.btnPlan = Utils.findRequiredViewAsType(source, R.id.btnPlanMeterTask, "field 'btnPlan'", Button.class);
    }

    @Override
    public void unbind() {
        ReadimgMeterFrag target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, the fragment's refreshComplete and autoRefresh look the refresh
        // layout up again by id.
        target.ptrClassicFrameLayout = null;
        target.tvTaskCount = null;
        target.pb_progressbar = null;
        target.tv_num = null;
        target.listReadMeterTask = null;
        target.lin_today_Task = null;
        target.tvFiflter = null;
        target.tvNoTask = null;
        target.tvScan = null;
        target.btnPlan = null;
    }
}
