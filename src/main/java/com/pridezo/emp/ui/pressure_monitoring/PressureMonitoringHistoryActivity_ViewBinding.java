/*
 * Connects PressureMonitoringHistoryActivity's view fields to the views of its layout, and
 * releases them again. Either constructor looks up each view by id under a source view and stores
 * it, checked against the field's type, in the matching activity field; unbind later nulls those
 * same fields. Between the two calls the binder holds the activity in target, and unbind may run
 * only once.
 */
package com.pridezo.emp.ui.pressure_monitoring;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ImageListView;

/**
 * Every view field the activity reads must be assigned here and cleared in unbind; a field left
 * out stays null in the activity.
 */
public class PressureMonitoringHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private PressureMonitoringHistoryActivity target;

  public PressureMonitoringHistoryActivity_ViewBinding(
          PressureMonitoringHistoryActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PressureMonitoringHistoryActivity_ViewBinding(
          PressureMonitoringHistoryActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing under source or the view is not of
    // the given class, naming the quoted field in its message; each lookup is independent, so
    // their order does not matter.
    target.tv_pressure_monitoring_history_type = Utils.findRequiredViewAsType(source, R.id.tv_pressure_monitoring_history_type, "field 'tv_pressure_monitoring_history_type'", TextView.class);
    target.clayout_pressure_monitoring_history_main_pipe = Utils.findRequiredViewAsType(source, R.id.clayout_pressure_monitoring_history_main_pipe, "field 'clayout_pressure_monitoring_history_main_pipe'", ConstraintLayout.class);
    target.tv_pressure_monitoring_history_main_pipe_start_value = Utils.findRequiredViewAsType(source, R.id.tv_pressure_monitoring_history_main_pipe_start_value, "field 'tv_pressure_monitoring_history_main_pipe_start_value'", TextView.class);
    target.tv_pressure_monitoring_history_main_pipe_start_time = Utils.findRequiredViewAsType(source, R.id.tv_pressure_monitoring_history_main_pipe_start_time, "field 'tv_pressure_monitoring_history_main_pipe_start_time'", TextView.class);
    target.tv_pressure_monitoring_history_main_pipe_end_value = Utils.findRequiredViewAsType(source, R.id.tv_pressure_monitoring_history_main_pipe_end_value, "field 'tv_pressure_monitoring_history_main_pipe_end_value'", TextView.class);
    target.tv_pressure_monitoring_history_main_pipe_end_time = Utils.findRequiredViewAsType(source, R.id.tv_pressure_monitoring_history_main_pipe_end_time, "field 'tv_pressure_monitoring_history_main_pipe_end_time'", TextView.class);
    target.tv_pressure_monitoring_history_main_pipe_pressure_drop_value = Utils.findRequiredViewAsType(source, R.id.tv_pressure_monitoring_history_main_pipe_pressure_drop_value, "field 'tv_pressure_monitoring_history_main_pipe_pressure_drop_value'", TextView.class);
    target.tv_pressure_monitoring_history_main_pipe_pressure_drop_state = Utils.findRequiredViewAsType(source, R.id.tv_pressure_monitoring_history_main_pipe_pressure_drop_state, "field 'tv_pressure_monitoring_history_main_pipe_pressure_drop_state'", TextView.class);
    target.clayout_pressure_monitoring_history_u_gauge = Utils.findRequiredViewAsType(source, R.id.clayout_pressure_monitoring_history_u_gauge, "field 'clayout_pressure_monitoring_history_u_gauge'", ConstraintLayout.class);
    target.tv_history_u_gauge_start_pressure = Utils.findRequiredViewAsType(source, R.id.tv_history_u_gauge_start_pressure, "field 'tv_history_u_gauge_start_pressure'", TextView.class);
    target.tv_history_u_gauge_end_pressure = Utils.findRequiredViewAsType(source, R.id.tv_history_u_gauge_end_pressure, "field 'tv_history_u_gauge_end_pressure'", TextView.class);
    target.tv_history_u_gauge_pressure_drop = Utils.findRequiredViewAsType(source, R.id.tv_history_u_gauge_pressure_drop, "field 'tv_history_u_gauge_pressure_drop'", TextView.class);
    target.tv_history_u_gauge_qualified_value = Utils.findRequiredViewAsType(source, R.id.tv_history_u_gauge_qualified_value, "field 'tv_history_u_gauge_qualified_value'", TextView.class);
    // The view for this id must be the custom ImageListView widget, not a plain view, or the
    // lookup fails.
    target.ivListview_u_gauge_image = Utils.findRequiredViewAsType(source, R.id.ivListview_u_gauge_image, "field 'ivListview_u_gauge_image'", ImageListView.class);
  }

  @Override
  public void unbind() {
    PressureMonitoringHistoryActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder drops its reference to the activity.
    this.target = null;

    // All fourteen fields set in the constructor are nulled, releasing the activity's hold on the
    // views.
    target.tv_pressure_monitoring_history_type = null;
    target.clayout_pressure_monitoring_history_main_pipe = null;
    target.tv_pressure_monitoring_history_main_pipe_start_value = null;
    target.tv_pressure_monitoring_history_main_pipe_start_time = null;
    target.tv_pressure_monitoring_history_main_pipe_end_value = null;
    target.tv_pressure_monitoring_history_main_pipe_end_time = null;
    target.tv_pressure_monitoring_history_main_pipe_pressure_drop_value = null;
    target.tv_pressure_monitoring_history_main_pipe_pressure_drop_state = null;
    target.clayout_pressure_monitoring_history_u_gauge = null;
    target.tv_history_u_gauge_start_pressure = null;
    target.tv_history_u_gauge_end_pressure = null;
    target.tv_history_u_gauge_pressure_drop = null;
    target.tv_history_u_gauge_qualified_value = null;
    target.ivListview_u_gauge_image = null;
  }
}
