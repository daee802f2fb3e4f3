/*
 * Binds AddModifySampleChapterActivity's view fields by id with Butter Knife and clears them again
 * on unbind. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor looks up each id under source and casts it to the field's type. unbind may run only
 * once, and afterwards the activity's fields are null.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ListViewForScrollView;

public class AddModifySampleChapterActivity_ViewBinding implements Unbinder {
  private AddModifySampleChapterActivity target;

  @UiThread
  public AddModifySampleChapterActivity_ViewBinding(AddModifySampleChapterActivity target) {
    // Views are found under the decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddModifySampleChapterActivity_ViewBinding(AddModifySampleChapterActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.tv_server_name = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tv_server_name'", TextView.class);
    target.llServerStation = Utils.findRequiredViewAsType(source, R.id.ll_server_station, "field 'llServerStation'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewForScrollView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.relat_addMaterial, "field 'rlAdd'", RelativeLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.ed_sampleName = Utils.findRequiredViewAsType(source, R.id.ed_sampleName, "field 'ed_sampleName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddModifySampleChapterActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the binding no longer refers to the activity.
    this.target = null;

    target.tv_server_name = null;
    target.llServerStation = null;
    target.listView = null;
    target.rlAdd = null;
    target.tvAdd = null;
    target.btnConfirm = null;
    target.ed_sampleName = null;
  }
}
