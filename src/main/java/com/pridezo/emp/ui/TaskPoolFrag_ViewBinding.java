/*
 * Assigns TaskPoolFrag's eight view fields from a supplied root view and clears them on unbind.
 * Each lookup goes through butterknife's Utils and throws when the id is absent or the view has
 * another type. The list field mlvTaskPoor is read from id lv_task_poor, the only field whose name
 * differs from its id. unbind clears the stored target first, so calling it twice throws
 * IllegalStateException.
 */
package com.pridezo.emp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

import de.halfbit.pinnedsection.PinnedSectionListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TaskPoolFrag_ViewBinding implements Unbinder {
  private TaskPoolFrag target;

  public TaskPoolFrag_ViewBinding(TaskPoolFrag target, View source) {
    this.target = target;

    target.mlvTaskPoor = Utils.findRequiredViewAsType(source, R.id.lv_task_poor, "field 'mlvTaskPoor'", PinnedSectionListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.tvNoTask = Utils.findRequiredViewAsType(source, R.id.tvNoTask, "field 'tvNoTask'", TextView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tv_max_msg = Utils.findRequiredViewAsType(source, R.id.tv_max_msg, "field 'tv_max_msg'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskPoolFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the eight fields assigned above is nulled here; a new bound view needs a matching
    // line in both places.
    target.mlvTaskPoor = null;
    target.ptrClassicFrameLayout = null;
    target.tvNoTask = null;
    target.layoutLoading = null;
    target.imgbtnBack = null;
    target.tvRight = null;
    target.tv_max_msg = null;
    target.tvTitle = null;
  }
}
