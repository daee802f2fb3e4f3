/*
 * Binds the list, the title, the count title and the count views of an ImageListHistoryView by id
 * from a source view into the target's fields. findRequiredViewAsType throws if a view is missing
 * or has another type. unbind() clears the target and nulls the same four fields, so a second call
 * throws IllegalStateException.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class ImageListHistoryView_ViewBinding implements Unbinder {
  private ImageListHistoryView target;

  public ImageListHistoryView_ViewBinding(ImageListHistoryView target) {
    // Looks the views up inside the target view itself.
    this(target, target);
  }

  public ImageListHistoryView_ViewBinding(ImageListHistoryView target, View source) {
    this.target = target;

    target.view_image_history_lv = Utils.findRequiredViewAsType(source, R.id.view_image_history_lv, "field 'view_image_history_lv'", ListViewForScrollView.class);
    target.view_image_history_title = Utils.findRequiredViewAsType(source, R.id.view_image_history_title, "field 'view_image_history_title'", TextView.class);
    target.view_image_history_image_num_title = Utils.findRequiredViewAsType(source, R.id.view_image_history_image_num_title, "field 'view_image_history_image_num_title'", TextView.class);
    target.view_image_history_image_num = Utils.findRequiredViewAsType(source, R.id.view_image_history_image_num, "field 'view_image_history_image_num'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageListHistoryView target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_image_history_lv = null;
    target.view_image_history_title = null;
    target.view_image_history_image_num_title = null;
    target.view_image_history_image_num = null;
  }
}
