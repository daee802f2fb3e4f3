/*
 * Looks up each view the AssemBlyTestActivity layout needs by resource id and stores it in the
 * matching activity field, then sets those same fields back to null when unbound. Binding happens
 * once, in the constructor, and covers all 24 fields. After that, unbind may run only once,
 * because a second call throws. The activity keeps its field types, and Butter Knife's Utils
 * checks that the view found under each id has the type asked for.
 */
package com.pridezo.emp.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.ButtonView2;
import com.pridezo.emp.widgets.assembly.ButtonView3;
import com.pridezo.emp.widgets.assembly.EditTextView;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.emp.widgets.assembly.NoticeView;
import com.pridezo.emp.widgets.assembly.NumberSelectView;
import com.pridezo.emp.widgets.table.TableView;

public class AssemBlyTestActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. Setting it to null in unbind also marks this
   * binding as already cleared.
   */
  private AssemBlyTestActivity target;

  /**
   * Uses the window's decor view as the search root. The activity's content view must therefore
   * already be set before this runs, or every required lookup fails.
   */
  public AssemBlyTestActivity_ViewBinding(AssemBlyTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is absent under source or the view found has
   * a different class. The quoted field name is only used in that error message. The lookups do
   * not depend on one another, so their order has no effect.
   */
  public AssemBlyTestActivity_ViewBinding(AssemBlyTestActivity target, View source) {
    this.target = target;

    // The five number selectors come from five distinct ids. Each one is stored in its own field,
    // and no selector is shared between fields.
    target.numberSelectView1 = Utils.findRequiredViewAsType(source, R.id.numberSelectView1, "field 'numberSelectView1'", NumberSelectView.class);
    target.numberSelectView2 = Utils.findRequiredViewAsType(source, R.id.numberSelectView2, "field 'numberSelectView2'", NumberSelectView.class);
    target.numberSelectView3 = Utils.findRequiredViewAsType(source, R.id.numberSelectView3, "field 'numberSelectView3'", NumberSelectView.class);
    target.numberSelectView4 = Utils.findRequiredViewAsType(source, R.id.numberSelectView4, "field 'numberSelectView4'", NumberSelectView.class);
    target.numberSelectView5 = Utils.findRequiredViewAsType(source, R.id.numberSelectView5, "field 'numberSelectView5'", NumberSelectView.class);
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.editTextView, "field 'editTextView'", EditTextView.class);
    target.imageListView = Utils.findRequiredViewAsType(source, R.id.imageListView, "field 'imageListView'", ImageListView.class);
    // Both of these fields are ImageListView but come from different ids. Swapping the ids would
    // bind each field to the other list without any error.
    target.imageListViewEdit = Utils.findRequiredViewAsType(source, R.id.imageListViewEdit, "field 'imageListViewEdit'", ImageListView.class);
    target.buttonview_camera = Utils.findRequiredViewAsType(source, R.id.buttonview_camera, "field 'buttonview_camera'", ButtonView1.class);
    target.tableview = Utils.findRequiredViewAsType(source, R.id.tableview, "field 'tableview'", TableView.class);
    target.tableview2 = Utils.findRequiredViewAsType(source, R.id.tableview2, "field 'tableview2'", TableView.class);
    target.buttonview1_1 = Utils.findRequiredViewAsType(source, R.id.buttonview1_1, "field 'buttonview1_1'", ButtonView1.class);
    target.buttonview1_2 = Utils.findRequiredViewAsType(source, R.id.buttonview1_2, "field 'buttonview1_2'", ButtonView1.class);
    target.buttonview1_1_no = Utils.findRequiredViewAsType(source, R.id.buttonview1_1_no, "field 'buttonview1_1_no'", ButtonView1.class);
    target.buttonview1_2_no = Utils.findRequiredViewAsType(source, R.id.buttonview1_2_no, "field 'buttonview1_2_no'", ButtonView1.class);
    target.buttonview2_1 = Utils.findRequiredViewAsType(source, R.id.buttonview2_1, "field 'buttonview2_1'", ButtonView2.class);
    target.buttonview2_1_no = Utils.findRequiredViewAsType(source, R.id.buttonview2_1_no, "field 'buttonview2_1_no'", ButtonView2.class);
    target.buttonview2_2_no = Utils.findRequiredViewAsType(source, R.id.buttonview2_2_no, "field 'buttonview2_2_no'", ButtonView2.class);
    target.buttonview3 = Utils.findRequiredViewAsType(source, R.id.buttonview3, "field 'buttonview3'", ButtonView3.class);
    target.notice_view_delete = Utils.findRequiredViewAsType(source, R.id.notice_view_delete, "field 'notice_view_delete'", NoticeView.class);
    target.notice_view = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'notice_view'", NoticeView.class);
    target.notice_view_center = Utils.findRequiredViewAsType(source, R.id.notice_view_center, "field 'notice_view_center'", NoticeView.class);
    // These two are plain LinearLayout containers. Since the type check is only against
    // LinearLayout, any subclass of it placed under these ids also binds.
    target.llayout_label_1 = Utils.findRequiredViewAsType(source, R.id.llayout_label_1, "field 'llayout_label_1'", LinearLayout.class);
    target.llayout_label_2 = Utils.findRequiredViewAsType(source, R.id.llayout_label_2, "field 'llayout_label_2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first, so the field can be nulled before the activity's fields
    // are cleared.
    AssemBlyTestActivity target = this.target;
    // A second unbind finds the field already null and throws here. Nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the 24 fields set in the constructor, so the activity no longer holds
    // references into the bound view hierarchy. A field added to the constructor needs a matching
    // line here.
    target.numberSelectView1 = null;
    target.numberSelectView2 = null;
    target.numberSelectView3 = null;
    target.numberSelectView4 = null;
    target.numberSelectView5 = null;
    target.editTextView = null;
    target.imageListView = null;
    target.imageListViewEdit = null;
    target.buttonview_camera = null;
    target.tableview = null;
    target.tableview2 = null;
    target.buttonview1_1 = null;
    target.buttonview1_2 = null;
    target.buttonview1_1_no = null;
    target.buttonview1_2_no = null;
    target.buttonview2_1 = null;
    target.buttonview2_1_no = null;
    target.buttonview2_2_no = null;
    target.buttonview3 = null;
    target.notice_view_delete = null;
    target.notice_view = null;
    target.notice_view_center = null;
    target.llayout_label_1 = null;
    target.llayout_label_2 = null;
  }
}
