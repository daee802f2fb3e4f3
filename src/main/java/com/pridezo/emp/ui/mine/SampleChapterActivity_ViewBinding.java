/*
 * Butter Knife binding that copies the activity's six views into its fields and clears them again.
 * Creating it looks each view up by id, and unbind nulls the fields and drops the target, so a
 * second unbind throws.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SampleChapterActivity_ViewBinding implements Unbinder {
  private SampleChapterActivity target;

  /**
   * Uses the window's decor view as the root the views are searched under.
   */
  public SampleChapterActivity_ViewBinding(SampleChapterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SampleChapterActivity_ViewBinding(SampleChapterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // string names the field in that message.
    target.tv_no_sample_chapter = Utils.findRequiredViewAsType(source, R.id.tv_no_sample_chapter, "field 'tv_no_sample_chapter'", TextView.class);
    target.llServerStation = Utils.findRequiredViewAsType(source, R.id.ll_server_station, "field 'llServerStation'", LinearLayout.class);
    target.tv_server_name = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.lvChapterList = Utils.findRequiredViewAsType(source, R.id.lv_chapter_list, "field 'lvChapterList'", ListView.class);
    target.img_main_service_station = Utils.findRequiredViewAsType(source, R.id.img_main_service_station, "field 'img_main_service_station'", ImageView.class);
  }

  @Override
  public void unbind() {
    SampleChapterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_sample_chapter = null;
    target.llServerStation = null;
    target.tv_server_name = null;
    target.llBottom = null;
    target.lvChapterList = null;
    target.img_main_service_station = null;
  }
}
