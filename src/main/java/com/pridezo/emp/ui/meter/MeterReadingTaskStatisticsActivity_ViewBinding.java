/*
 * Sets each view field of MeterReadingTaskStatisticsActivity to the view found by id in a source
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the source. Each lookup goes through a required-view helper given the field name for its
 * error message, so a missing id or wrong view type stops construction instead of leaving a null
 * field. unbind nulls every field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.pridezo.emp.ui.meter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class MeterReadingTaskStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MeterReadingTaskStatisticsActivity target;

  public MeterReadingTaskStatisticsActivity_ViewBinding(MeterReadingTaskStatisticsActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MeterReadingTaskStatisticsActivity_ViewBinding(MeterReadingTaskStatisticsActivity target,
      View source) {
    this.target = target;

    // The lookups follow the activity's field order. A new @BindView field there needs a matching
    // lookup here and a matching null in unbind.
    target.tv_pending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'tv_pending'", TextView.class);
    target.tv_planned = Utils.findRequiredViewAsType(source, R.id.tv_planned, "field 'tv_planned'", TextView.class);
    target.tv_unplanned = Utils.findRequiredViewAsType(source, R.id.tv_unplanned, "field 'tv_unplanned'", TextView.class);
    target.tv_draw_up_a_plan = Utils.findRequiredViewAsType(source, R.id.tv_draw_up_a_plan, "field 'tv_draw_up_a_plan'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_completed = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tv_completed'", TextView.class);
    target.lly = Utils.findRequiredViewAsType(source, R.id.lly, "field 'lly'", LinearLayout.class);
    target.lly_date = Utils.findRequiredViewAsType(source, R.id.lly_date, "field 'lly_date'", LinearLayout.class);
    target.ll_screen_meter = Utils.findRequiredViewAsType(source, R.id.ll_screen_meter, "field 'll_screen_meter'", LinearLayout.class);
    target.tv_paid_money = Utils.findRequiredViewAsType(source, R.id.tv_paid_money, "field 'tv_paid_money'", TextView.class);
    target.tv_paid_reading = Utils.findRequiredViewAsType(source, R.id.tv_paid_reading, "field 'tv_paid_reading'", TextView.class);
    target.tv_money_gas = Utils.findRequiredViewAsType(source, R.id.tv_money_gas, "field 'tv_money_gas'", TextView.class);
    target.lin_readmeter_Statistics = Utils.findRequiredViewAsType(source, R.id.lin_readmeter_Statistics, "field 'lin_readmeter_Statistics'", LinearLayout.class);
    target.relat_readmeter_Statistics_title = Utils.findRequiredViewAsType(source, R.id.relat_readmeter_Statistics_title, "field 'relat_readmeter_Statistics_title'", RelativeLayout.class);
    target.rl_paid_reading = Utils.findRequiredViewAsType(source, R.id.rl_paid_reading, "field 'rl_paid_reading'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.frame_right_layout = Utils.findRequiredViewAsType(source, R.id.frame_right_layout, "field 'frame_right_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MeterReadingTaskStatisticsActivity target = this.target;
    // This check is what makes a second unbind fail loudly instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be garbage-collected even while the activity
    // object stays reachable.
    target.tv_pending = null;
    target.tv_planned = null;
    target.tv_unplanned = null;
    target.tv_draw_up_a_plan = null;
    target.tv_date = null;
    target.tv_completed = null;
    target.lly = null;
    target.lly_date = null;
    target.ll_screen_meter = null;
    target.tv_paid_money = null;
    target.tv_paid_reading = null;
    target.tv_money_gas = null;
    target.lin_readmeter_Statistics = null;
    target.relat_readmeter_Statistics_title = null;
    target.rl_paid_reading = null;
    target.drawerLayout = null;
    target.frame_right_layout = null;
  }
}
