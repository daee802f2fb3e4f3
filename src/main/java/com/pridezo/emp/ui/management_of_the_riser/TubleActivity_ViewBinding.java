/*
 * Wires the views of a TubleActivity layout into that activity's fields with ButterKnife, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * it can only run once the activity's content view has been set. The two-argument constructor does
 * all seventeen lookups. Each lookup fails if its id is missing or the view has another type. The
 * binding keeps the target until unbind, which nulls every field it set and may be called only
 * once.
 */
package com.pridezo.emp.ui.management_of_the_riser;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class TubleActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields. It is null after unbind, which marks the binding as
   * cleared.
   */
  private TubleActivity target;

  public TubleActivity_ViewBinding(TubleActivity target) {
    // The decor view is the root of the whole window, so every view in the content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public TubleActivity_ViewBinding(TubleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException whose message includes the quoted
    // field description when the id is absent or the view cannot be cast to the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tube_name_layout = Utils.findRequiredViewAsType(source, R.id.tube_name_layout, "field 'tube_name_layout'", RelativeLayout.class);
    target.tv_tuble_name_select = Utils.findRequiredViewAsType(source, R.id.tv_tuble_name_select, "field 'tv_tuble_name_select'", TextView.class);
    target.layout_associating_master_data = Utils.findRequiredViewAsType(source, R.id.layout_associating_master_data, "field 'layout_associating_master_data'", RelativeLayout.class);
    target.tv_tuble_name_select2 = Utils.findRequiredViewAsType(source, R.id.tv_tuble_name_select2, "field 'tv_tuble_name_select2'", TextView.class);
    target.bntOk = Utils.findRequiredViewAsType(source, R.id.bntOk, "field 'bntOk'", TextView.class);
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageView.class);
    // The field name list_rly does not match its id, associating_master_list_rly, so the id must
    // be used when searching the layout.
    target.list_rly = Utils.findRequiredViewAsType(source, R.id.associating_master_list_rly, "field 'list_rly'", RecyclerView.class);
    target.iv_main_riser_help  = Utils.findRequiredViewAsType(source, R.id.iv_main_riser_help, "field 'iv_main_riser_help'", ImageView.class);
    target.cb_install_loaction_yes  = Utils.findRequiredViewAsType(source, R.id.cb_install_loaction_yes, "field 'cb_install_loaction_yes'", CheckBox.class);
    target.cb_install_loaction_no  = Utils.findRequiredViewAsType(source, R.id.cb_install_loaction_no, "field 'cb_install_loaction_no'", CheckBox.class);
    target.tv_install_loaction_show  = Utils.findRequiredViewAsType(source, R.id.tv_install_loaction_show, "field 'tv_install_loaction_show'", TextView.class);
    target.rlayout_install_date = Utils.findRequiredViewAsType(source, R.id.rlayout_install_date, "field 'rlayout_install_date'", RelativeLayout.class);
    target.tv_install_date = Utils.findRequiredViewAsType(source, R.id.tv_install_date, "field 'tv_install_date'", TextView.class);
    target.iv_install_date_title = Utils.findRequiredViewAsType(source, R.id.iv_install_date_title, "field 'iv_install_date_title'", ImageView.class);
    target.tv_install_date_show = Utils.findRequiredViewAsType(source, R.id.tv_install_date_show, "field 'tv_install_date_show'", TextView.class);

  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be nulled first while the views are still cleared
    // through the local.
    TubleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the field before clearing the views makes a second unbind hit the exception above
    // instead of running twice.
    this.target = null;

    // Dropping each reference stops the activity from holding on to its views after unbinding.
    target.tvTitle = null;
    target.tvRight = null;
    target.tube_name_layout = null;
    target.tv_tuble_name_select = null;
    target.layout_associating_master_data = null;
    target.tv_tuble_name_select2 = null;
    target.bntOk = null;
    target.imgbtnBack = null;
    target.list_rly = null;
    target.iv_main_riser_help = null;
    target.cb_install_loaction_yes = null;
    target.cb_install_loaction_no = null;
    target.tv_install_loaction_show = null;
    target.rlayout_install_date = null;
    target.tv_install_date = null;
    target.iv_install_date_title = null;
    target.tv_install_date_show = null;
  }
}
