/*
 * Connects the activity's view fields to the views with matching ids, and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument form takes any
 * root view. Each lookup is a required find, so a missing id or a view of the wrong type fails at
 * bind time, with the quoted field name in the message.
 */
package com.pridezo.emp.ui.workbench;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.XViewPager;

public class ApplyForRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ApplyForRecordActivity target;

  public ApplyForRecordActivity_ViewBinding(ApplyForRecordActivity target) {
    // The decor view must already hold the activity's layout, so this runs after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyForRecordActivity_ViewBinding(ApplyForRecordActivity target, View source) {
    this.target = target;

    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.xvpContainer, "field 'mViewPager'", XViewPager.class);
    target.m_tvMyapplication = Utils.findRequiredViewAsType(source, R.id.tv_myapplication, "field 'm_tvMyapplication'", TextView.class);
    // Fields typed as plain View need no type check, so these use findRequiredView with no class.
    target.vMyapplication = Utils.findRequiredView(source, R.id.vMyapplication, "field 'vMyapplication'");
    target.m_tvpplicationtome = Utils.findRequiredViewAsType(source, R.id.tv_applicationtome, "field 'm_tvpplicationtome'", TextView.class);
    target.vApplicationtome = Utils.findRequiredView(source, R.id.vApplicationtome, "field 'vApplicationtome'");
    target.ll_service_station = Utils.findRequiredView(source, R.id.ll_server_station, "field 'll_service_station'");
    target.img_main_service_station = Utils.findRequiredViewAsType(source, R.id.img_main_service_station, "field 'img_main_service_station'", ImageView.class);
    target.tv_server_name = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyForRecordActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference first so the binding no longer holds the activity.
    this.target = null;

    // After this every bound field is null, so any later access to these views in the activity
    // throws NullPointerException.
    target.imgbtnBack = null;
    target.mViewPager = null;
    target.m_tvMyapplication = null;
    target.vMyapplication = null;
    target.m_tvpplicationtome = null;
    target.vApplicationtome = null;
    target.ll_service_station = null;
    target.img_main_service_station = null;
    target.tv_server_name = null;
  }
}
