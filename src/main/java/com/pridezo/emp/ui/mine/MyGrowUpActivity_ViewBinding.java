/*
 * Binds the activity's @BindView fields to views in its layout for Butterknife, and clears them
 * again on unbind. The constructor looks up each id under a source view, the window's decor view
 * by default, and stores the result in the matching field. Lookup fails at bind time if a required
 * view is missing or has the wrong type. unbind nulls the target reference and every field, and a
 * second call throws.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.HorizontalListView;
import com.pridezo.emp.widgets.PullableScrollView;

public class MyGrowUpActivity_ViewBinding implements Unbinder {
  private MyGrowUpActivity target;

  public MyGrowUpActivity_ViewBinding(MyGrowUpActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view has
    // been set, or no ids will be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyGrowUpActivity_ViewBinding(MyGrowUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or its
    // view is not of the given class, so a layout change that drops or retypes a view fails here.
    target.pScrollView = Utils.findRequiredViewAsType(source, R.id.pScrollView, "field 'pScrollView'", PullableScrollView.class);
    target.rlSkillWage = Utils.findRequiredViewAsType(source, R.id.rlSkillWage, "field 'rlSkillWage'", RelativeLayout.class);
    target.tvSumlabelSalary = Utils.findRequiredViewAsType(source, R.id.tvSumlabelSalary, "field 'tvSumlabelSalary'", TextView.class);
    target.llGetSkill = Utils.findRequiredViewAsType(source, R.id.llGetSkill, "field 'llGetSkill'", LinearLayout.class);
    target.tvGetSkillSize = Utils.findRequiredViewAsType(source, R.id.tvGetSkillSize, "field 'tvGetSkillSize'", TextView.class);
    target.llUngetSkill = Utils.findRequiredViewAsType(source, R.id.llUngetSkill, "field 'llUngetSkill'", LinearLayout.class);
    target.rlTitleTop = Utils.findRequiredViewAsType(source, R.id.rlTitleTop, "field 'rlTitleTop'", RelativeLayout.class);
    target.imgbtnBackTop = Utils.findRequiredViewAsType(source, R.id.imgbtnBackTop, "field 'imgbtnBackTop'", ImageButton.class);
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'tvTitleTop'", TextView.class);
    target.gvSkill = Utils.findRequiredViewAsType(source, R.id.gvSkill, "field 'gvSkill'", GridView.class);
    target.hlv = Utils.findRequiredViewAsType(source, R.id.hlv, "field 'hlv'", HorizontalListView.class);
    target.llMoreSkills = Utils.findRequiredViewAsType(source, R.id.llMoreSkills, "field 'llMoreSkills'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvRightTop = Utils.findRequiredViewAsType(source, R.id.tvRightTop, "field 'tvRightTop'", TextView.class);
    target.imgAccountingType = Utils.findRequiredViewAsType(source, R.id.imgAccountingType, "field 'imgAccountingType'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyGrowUpActivity target = this.target;
    // The cleared target reference marks the binder as used, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that runs after unbinding sees these fields as null; the scroll listener checks
    // rlSkillWage for that case.
    target.pScrollView = null;
    target.rlSkillWage = null;
    target.tvSumlabelSalary = null;
    target.llGetSkill = null;
    target.tvGetSkillSize = null;
    target.llUngetSkill = null;
    target.rlTitleTop = null;
    target.imgbtnBackTop = null;
    target.tvTitleTop = null;
    target.gvSkill = null;
    target.hlv = null;
    target.llMoreSkills = null;
    target.tvRight = null;
    target.tvRightTop = null;
    target.imgAccountingType = null;
  }
}
