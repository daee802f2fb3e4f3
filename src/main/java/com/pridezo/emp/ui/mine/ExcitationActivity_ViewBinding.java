/*
 * Binds ExcitationActivity's annotated view fields by looking up each id in a source view and
 * assigning the result; unbind() sets those fields back to null and releases the activity.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.table.TableView;

public class ExcitationActivity_ViewBinding implements Unbinder {
    private ExcitationActivity target;

    public ExcitationActivity_ViewBinding(ExcitationActivity target) {
        // The one-argument form searches the activity window's decor view, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ExcitationActivity_ViewBinding(ExcitationActivity target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw IllegalStateException, with the quoted
        // field description, when the id is missing from source; the AsType form also casts the
        // view to the given class.
        target.vLineTitle = Utils.findRequiredView(source, R.id.vLineTitle, "field 'vLineTitle'");
        target.llayout_excitation_message = Utils.findRequiredViewAsType(source, R.id.llayout_excitation_message, "field 'llayout_excitation_message'", LinearLayout.class);
        target.tv_excitation_messge = Utils.findRequiredViewAsType(source, R.id.tv_excitation_messge, "field 'tv_excitation_messge'", TextView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", ImageView.class);
        target.llayout_excitation_select_date = Utils.findRequiredViewAsType(source, R.id.llayout_excitation_select_date, "field 'llayout_excitation_select_date'", LinearLayout.class);
        target.tv_excitation_select_date = Utils.findRequiredViewAsType(source, R.id.tv_excitation_select_date, "field 'tv_excitation_select_date'", TextView.class);
        target.view_tableview = Utils.findRequiredViewAsType(source, R.id.view_tableview, "field 'view_tableview'", TableView.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ExcitationActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        target.vLineTitle = null;
        target.llayout_excitation_message = null;
        target.tv_excitation_messge = null;
        target.ivTitle = null;
        target.llayout_excitation_select_date = null;
        target.tv_excitation_select_date = null;
        target.view_tableview = null;
        target.view_pager = null;
    }
}
