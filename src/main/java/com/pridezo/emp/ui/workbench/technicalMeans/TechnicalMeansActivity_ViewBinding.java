/*
 * Binds TechnicalMeansActivity's view fields to views in its layout by id through ButterKnife's
 * Unbinder, and sets them back to null on unbind. The lookup helpers throw if a view is missing or
 * has another type, using the given field description in the message.
 */
package com.pridezo.emp.ui.workbench.technicalMeans;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.widgets.XCFlowLayout;

public class TechnicalMeansActivity_ViewBinding implements Unbinder {
  private TechnicalMeansActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public TechnicalMeansActivity_ViewBinding(TechnicalMeansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is looked up in source by its id and cast to its declared type.
   */
  public TechnicalMeansActivity_ViewBinding(TechnicalMeansActivity target, View source) {
    this.target = target;

    target.technical_means_content_xlayout = Utils.findRequiredViewAsType(source, R.id.technical_means_content_xlayout, "field 'technical_means_content_xlayout'", XCFlowLayout.class);
    target.technical_means_imge_layout = Utils.findRequiredViewAsType(source, R.id.technical_means_imge_layout, "field 'technical_means_imge_layout'", IncrementLayout.class);
    target.rlayout_technical_means_lable_and_displacement = Utils.findRequiredViewAsType(source, R.id.rlayout_technical_means_lable_and_displacement, "field 'rlayout_technical_means_lable_and_displacement'", RelativeLayout.class);
    target.llayout_technical_means_lable_and_displacement_content = Utils.findRequiredViewAsType(source, R.id.llayout_technical_means_lable_and_displacement_content, "field 'llayout_technical_means_lable_and_displacement_content'", LinearLayout.class);
    target.tv_technical_means_lable_and_displacement_content = Utils.findRequiredViewAsType(source, R.id.tv_technical_means_lable_and_displacement_content, "field 'tv_technical_means_lable_and_displacement_content'", TextView.class);
    target.rlayout_technical_means_master_data = Utils.findRequiredViewAsType(source, R.id.rlayout_technical_means_master_data, "field 'rlayout_technical_means_master_data'", RelativeLayout.class);
    target.llayout_technical_means_master_data = Utils.findRequiredViewAsType(source, R.id.llayout_technical_means_master_data, "field 'llayout_technical_means_master_data'", LinearLayout.class);
    target.tv_technical_means_master_data_content = Utils.findRequiredViewAsType(source, R.id.tv_technical_means_master_data_content, "field 'tv_technical_means_master_data_content'", TextView.class);
    // This view is bound without a type check because the field is a plain View.
    target.technical_means_master_data_line = Utils.findRequiredView(source, R.id.technical_means_master_data_line, "field 'technical_means_master_data_line'");
    target.bnt_submit = Utils.findRequiredViewAsType(source, R.id.bnt_submit, "field 'bnt_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    TechnicalMeansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the IllegalStateException above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.technical_means_content_xlayout = null;
    target.technical_means_imge_layout = null;
    target.rlayout_technical_means_lable_and_displacement = null;
    target.llayout_technical_means_lable_and_displacement_content = null;
    target.tv_technical_means_lable_and_displacement_content = null;
    target.rlayout_technical_means_master_data = null;
    target.llayout_technical_means_master_data = null;
    target.tv_technical_means_master_data_content = null;
    target.technical_means_master_data_line = null;
    target.bnt_submit = null;
  }
}
