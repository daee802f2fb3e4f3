/*
 * Connects NewTubeActivity's ButterKnife fields to its views, including the riser name rows, the
 * linked master-data list, the install location check boxes and the install date rows. The
 * constructor looks up each id under the given root and casts it. A missing view or wrong type
 * fails there with an exception naming the field. unbind nulls every field it set and may run only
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

public class NewTubeActivity_ViewBinding implements Unbinder {
    private NewTubeActivity target;

    public NewTubeActivity_ViewBinding(NewTubeActivity target) {
        // The search starts from the window's decor view, so this must run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public NewTubeActivity_ViewBinding(NewTubeActivity target, View source) {
        this.target = target;
        // Each lookup searches only under source, so every id must exist in that view tree or
        // binding stops at the first missing one.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tube_name_layout = Utils.findRequiredViewAsType(source, R.id.tube_name_layout, "field 'tube_name_layout'", RelativeLayout.class);
        target.tv_tuble_name_select = Utils.findRequiredViewAsType(source, R.id.tv_tuble_name_select, "field 'tv_tuble_name_select'", TextView.class);
        target.layout_associating_master_data = Utils.findRequiredViewAsType(source, R.id.layout_associating_master_data, "field 'layout_associating_master_data'", RelativeLayout.class);
        target.tv_tuble_name_select2 = Utils.findRequiredViewAsType(source, R.id.tv_tuble_name_select2, "field 'tv_tuble_name_select2'", TextView.class);
        target.bntOk = Utils.findRequiredViewAsType(source, R.id.bntOk, "field 'bntOk'", TextView.class);
        target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageView.class);
        // Here the field name and view id differ: list_rly is bound to
        // associating_master_list_rly, so renaming either side must keep this pairing.
        target.list_rly = Utils.findRequiredViewAsType(source, R.id.associating_master_list_rly, "field 'list_rly'", RecyclerView.class);
        target.iv_main_riser_help = Utils.findRequiredViewAsType(source, R.id.iv_main_riser_help, "field 'iv_main_riser_help'", ImageView.class);
        // The yes and no install-location options are bound as two separate CheckBox views.
        target.cb_install_loaction_yes = Utils.findRequiredViewAsType(source, R.id.cb_install_loaction_yes, "field 'cb_install_loaction_yes'", CheckBox.class);
        target.cb_install_loaction_no = Utils.findRequiredViewAsType(source, R.id.cb_install_loaction_no, "field 'cb_install_loaction_no'", CheckBox.class);
        target.tv_install_loaction_show = Utils.findRequiredViewAsType(source, R.id.tv_install_loaction_show, "field 'tv_install_loaction_show'", TextView.class);
        target.rlayout_install_date = Utils.findRequiredViewAsType(source, R.id.rlayout_install_date, "field 'rlayout_install_date'", RelativeLayout.class);
        target.tv_install_date = Utils.findRequiredViewAsType(source, R.id.tv_install_date, "field 'tv_install_date'", TextView.class);
        target.iv_install_date_title = Utils.findRequiredViewAsType(source, R.id.iv_install_date_title, "field 'iv_install_date_title'", ImageView.class);
        target.tv_install_date_show = Utils.findRequiredViewAsType(source, R.id.tv_install_date_show, "field 'tv_install_date_show'", TextView.class);
    }

    @Override
    public void unbind() {
        NewTubeActivity target = this.target;
        // This guards against a second call, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The fields nulled here are the same ones the constructor binds, so a field added to one
        // list must be added to the other.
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
